/*
 * Lists the classes the user can join and handles a join request. A presenter, set from outside,
 * loads the list when the fragment is first visible and calls back showClassList, showError or
 * showNetError. Tapping a row sends a join request for that class's group id; showJoinSuccess or
 * showJoinError ends the request. On success the joined flag is kept in memory and in preferences,
 * and the host activity closes.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;
import com.belderen.client.library.utils.PrefKeys;
import com.belderen.client.mine.model.entity.ClassListEntity;
import com.belderen.client.mine.presenter.ClassListPresenter;
import com.belderen.client.mine.ui.adapter.ClassListAdapter;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

/**
 * 班级列表：选择一个班级加入
 */
public class ClassListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ClassListAdapter adapter;
    /**
     * setPresenter must be called before the fragment first becomes visible, since
     * onFirstUserVisible and both retry handlers use it without a null check.
     */
    private ClassListPresenter presenter;
    /**
     * Holds the list last shown, so that a tapped row position can be mapped to its group id.
     */
    private List<ClassListEntity.DataEntity.ClassInfoListEntity> classList;

    public static ClassListFragment newInstance() {
        ClassListFragment fragment = new ClassListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        // The list view is the area the base class uses for the loading, empty and error states.
        return mRecyclerView;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassListAdapter(mContext);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onFirstUserVisible() {
        showLoading();
        presenter.loadClassList();
    }

    public void setPresenter(ClassListPresenter presenter) {
        this.presenter = presenter;
    }

    public void showClassList(ClassListEntity.DataEntity data) {
        hideLoading();
        // A null payload, a null list and an empty list all lead to the same empty state, and the
        // old list is kept as it was.
        if (data == null || data.getClassInfoList() == null || data.getClassInfoList().isEmpty()) {
            toggleShowEmpty(true, getString(R.string.text_class_list_empty), null);
        } else {
            classList = data.getClassInfoList();
            adapter.setData(classList);
        }
    }

    @Override
    public void showError(String msg) {
        // Retrying shows the loading state again and repeats the same load as the first visit.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadClassList();
            }
        });
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadClassList();
            }
        });
    }

    /**
     * 点击“加入”
     */
    @Override
    public void onItemClick(View view, int position) {
        showProgressDialog();
        // The group id comes from the list shown by the last successful load; the result returns
        // through showJoinSuccess or showJoinError.
        presenter.joinClass(classList.get(position).getGroupId());
    }

    public void showJoinSuccess(String msg) {
        dismissProgressDialog();
        // The flag is set both on the in-memory user info and in preferences, so the joined state
        // holds for this session and after a restart.
        mSessionManager.getUserInfo().setJoinedClass(true);
        Prefs.putBoolean(PrefKeys.HAS_JOINED_CLASS, true);
        showToast(msg);
        getActivity().finish();
    }

    public void showJoinError(String msg) {
        dismissProgressDialog();
        // A null message falls back to the generic network error text.
        showToast(msg == null ? getString(R.string.error_network) : msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is detached only if one was ever set.
            presenter.detach();
        }
    }
}
