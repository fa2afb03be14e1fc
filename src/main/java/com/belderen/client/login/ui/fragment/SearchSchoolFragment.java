/*
 * Lists schools in two modes chosen by the type argument. Mode 1 queries by the keyword in the
 * search box, re-querying on each text change; any other mode loads one district's schools at
 * start with the search UI hidden. Results, errors and empty states come back through
 * SchoolListContract.View, and the retry handlers of both error views call loadSchools, which
 * repeats the query that suits the mode. Tapping a school posts it on the default EventBus and
 * closes the host activity, while tv_search opens DistrictListActivity with parent_id 0.
 */
package com.belderen.client.login.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.login.contract.SchoolListContract;
import com.belderen.client.login.model.entity.SchoolInfoEntity;
import com.belderen.client.login.presenter.SchoolListPresenter;
import com.belderen.client.login.ui.activity.DistrictListActivity;
import com.belderen.client.login.ui.adapter.SearchSchoolAdapter;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SearchSchoolFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener, SchoolListContract.View {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private SearchSchoolAdapter adapter;
    private SchoolListContract.Presenter presenter;

    /**
     * Read from the arguments in initViews; after the one-argument factory the district fields are
     * 0 and null, since Bundle.getInt defaults to 0 and getString to null.
     */
    private int schoolType;
    private int districtId;
    private int districtType;
    private String districtName;

    /**
     * @param schoolType 1 按关键字搜索学校，2 查看区域内的学校
     */
    public static SearchSchoolFragment newInstance(int schoolType) {
        SearchSchoolFragment fragment = new SearchSchoolFragment();
        Bundle args = new Bundle();
        args.putInt("type", schoolType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The district values stored here are read back in initViews and reused by loadSchools on
     * retry.
     */
    public static SearchSchoolFragment newInstance(int schoolType, int districtType, int districtId, String districtName) {
        SearchSchoolFragment fragment = new SearchSchoolFragment();
        Bundle args = new Bundle();
        args.putInt("type", schoolType);
        args.putInt("district_type", districtType);
        args.putInt("district_id", districtId);
        args.putString("district_name", districtName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_school;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a presenter that never registered through setPresenter.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void initViews() {
        schoolType = getArguments().getInt("type");
        districtType = getArguments().getInt("district_type");
        districtId = getArguments().getInt("district_id");
        districtName = getArguments().getString("district_name");
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(android.support.v7.widget.LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).drawable(R.drawable.item_divider)
                .marginResId(R.dimen.spacing_normal, R.dimen.spacing_zero).build());
        adapter = new SearchSchoolAdapter(mContext);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Both modes use the presenter (the search box in mode 1, loadDistrictSchools below in
        // mode 2), and the field is only filled via setPresenter.
        new SchoolListPresenter(this);
        // Mode 2 loads right away and hides both search views; mode 1 waits for input.
        if (schoolType == 2) {
            mToolbar.setTitle(districtName);
            mTvSearch.setVisibility(View.GONE);
            mRlSearch.setVisibility(View.GONE);
            showLoading();
            // The same districtId fills all three id parameters, here and in loadSchools.
            presenter.loadDistrictSchools(districtId, districtId, districtId, districtType);
        }
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
    }

    @Override
    public void showSchools(List<SchoolInfoEntity> list) {
        hideLoading();
        adapter.setData(list);
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Retry reruns the mode's query through loadSchools; in mode 1 it uses the box's current
        // text, which may have changed since the failure.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadSchools();
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadSchools();
            }
        });
    }

    private void loadSchools() {
        // Any type other than 1 falls back to the district query, and mode 1 sends the trimmed
        // text even when it is empty.
        if (schoolType == 1) {
            presenter.searchSchools(mEtSearch.getText().toString().trim());
        } else {
            presenter.loadDistrictSchools(districtId, districtId, districtId, districtType);
        }
    }

    @Override
    public void showEmpty(String msg) {
        // A null listener gives the empty state no retry action.
        toggleShowEmpty(true, R.drawable.ic_blank_search, msg, null);
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void setPresenter(SchoolListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes the adapter's current data, which is the list last passed to setData.
        SchoolInfoEntity entity = (SchoolInfoEntity) adapter.getData().get(position);
        EventCenter eventCenter = new EventCenter<>(266, entity);
        // The school is posted before finish, so subscribers get it as this screen closes.
        EventBus.getDefault().post(eventCenter);
        getActivity().finish();
    }

    @OnClick({R.id.iv_search, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                String schoolName = mEtSearch.getText().toString().trim();
                // An empty keyword only shows the hint instead of querying.
                if (!TextUtils.isEmpty(schoolName)) {
                    showLoading();
                    presenter.searchSchools(schoolName);
                } else {
                    showToast(R.string.hint_search_school_key);
                }
                break;
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                bundle.putInt("geography_type", 1);
                bundle.putInt("parent_id", 0);
                bundle.putString("district_name", getString(R.string.text_whole_nation));
                launchActivity(DistrictListActivity.class, bundle);
                break;
        }
    }

    @OnTextChanged(R.id.et_search)
    public void onTextChanged(CharSequence text) {
        // Clearing the box empties the list data and shows the search hint as the empty state; any
        // other change queries with the raw, untrimmed text, so typing "ab" sends "a" and then
        // "ab".
        if (text.length() == 0) {
            if (!adapter.getData().isEmpty()) {
                adapter.getData().clear();
            }
            toggleShowEmpty(true, R.drawable.ic_blank_search, getString(R.string.hint_search_school_key), null);
        } else {
            showLoading();
            presenter.searchSchools(text.toString());
        }
    }
}
