/*
 * Lists provinces and handles a tap in one of two modes, chosen by the source argument. When
 * source is non-empty, the fragment acts as a picker: it posts the tapped province on the event
 * bus with code 476 and closes the activity. Otherwise it records the province's id and name and
 * asks the presenter for that province's cities, showing a progress dialog while it waits. The
 * presenter arrives through setPresenter and must be set before initViewsAndEvents requests the
 * province list.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.contract.PracticeDistrictContract;
import com.belderen.client.mine.model.entity.PracticeDistrictEntity;
import com.belderen.client.mine.ui.adapter.PracticeDistrictListAdapter;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class PracticeDistrictFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener, PracticeDistrictContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private PracticeDistrictListAdapter adapter;

    private PracticeDistrictContract.Presenter presenter;

    /**
     * Read from the arguments in initViewsAndEvents. Null or empty selects city-loading mode; any
     * other value selects picker mode.
     */
    private String source;
    /**
     * The province last tapped in city-loading mode; both fields are filled just before
     * loadCityList is called.
     */
    private long selectedProvinceId;
    private String selectedProvinceName;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_practice_district;
    }

    @Override
    protected boolean isBindEventBus() {
        // No event bus binding is needed here: onItemClick posts through EventBus.getDefault
        // directly, and posting does not require the sender to be registered.
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments must be non-null, so this fragment has to be created with an arguments
        // bundle.
        source = getArguments().getString("source");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Dividers use the item_divider drawable, inset by spacing_normal on both sides.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.item_divider)
                .marginResId(R.dimen.spacing_normal, R.dimen.spacing_normal)
                .build());

        adapter = new PracticeDistrictListAdapter(mContext);
        // In picker mode the adapter is given a null selected province name.
        if (!TextUtils.isEmpty(source)) {
            adapter.setSelectedProvinceName(null);
        }
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        showLoading();
        presenter.loadProvinceList();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void setPresenter(PracticeDistrictContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // In picker mode the object posted is the adapter's row entity at that position itself.
        if (!TextUtils.isEmpty(source)) {
            // Opened for picking: hand the chosen province back and close
            EventBus.getDefault().post(new EventCenter(476, adapter.getData().get(position)));
            getActivity().finish();
        } else {
            // In city mode the list stays open; the dialog covers the wait for the city request.
            showProgressDialog();
            PracticeDistrictEntity.DataEntity.ProvinceInfoEntity infoEntity = adapter.getData().get(position);
            selectedProvinceId = infoEntity.getProvinceId();
            selectedProvinceName = infoEntity.getProvinceName();
            presenter.loadCityList(selectedProvinceId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if setPresenter was never called, so it is checked before
        // unsubscribing.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

}
