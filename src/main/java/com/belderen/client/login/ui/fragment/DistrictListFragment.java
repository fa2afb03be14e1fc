/*
 * Shows one level of a region hierarchy as a vertical list and lets the user step down through it.
 * newInstance stores a level code, a parent region id and a title as arguments. initData reads
 * them, sets up the toolbar and list, and asks the presenter to load that level. The presenter
 * answers through showDistricts, showError, showNetworkError or showEmpty. Tapping a row at level
 * 1 or 2 opens another DistrictListFragment one level deeper for that row's region. At level 3 a
 * tap opens SearchSchoolFragment instead. Each step goes on the back stack, so Back walks back up
 * the hierarchy.
 */
package com.belderen.client.login.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.login.contract.DistrictListContract;
import com.belderen.client.login.presenter.DistrictListPresenter;
import com.belderen.client.login.model.entity.DistrictListEntity;
import com.belderen.client.login.ui.adapter.DistrictListAdapter;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 所在地区列表
 *
 */
public class DistrictListFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener, DistrictListContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Holds the rows currently shown. onItemClick looks up the tapped row by position in this
     * adapter's data, so positions must match the list that showDistricts last set.
     */
    private DistrictListAdapter adapter;
    /**
     * Filled in by the presenter's constructor during onCreate. It stays null until then, which is
     * why onDestroy checks it before calling detach.
     */
    private DistrictListContract.Presenter presenter;
    /**
     * Id of the region whose children this list shows. It is passed to loadDistricts together with
     * geographyType, and onItemClick replaces it with the tapped row's region id.
     */
    private int parentId;
    /**
     * Level code taken from the arguments. onItemClick switches on it and handles only 1, 2 and 3;
     * for any other value a row tap does nothing.
     */
    private int geographyType;
    private String districtName;

    /**
     * The values travel in the argument Bundle so that Android can rebuild the fragment with them.
     * The keys written here must match the ones initData reads.
     */
    public static DistrictListFragment newInstance(int geographyType, int parentId, String districtName) {
        DistrictListFragment fragment = new DistrictListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("geography_type", geographyType);
        bundle.putInt("parent_id", parentId);
        bundle.putString("district_name", districtName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initStatusViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the presenter registers itself through setPresenter
        new DistrictListPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        // A missing int key reads as 0 and a missing name reads as null.
        geographyType = getArguments().getInt("geography_type");
        parentId = getArguments().getInt("parent_id");
        districtName = getArguments().getString("district_name");
        mToolbar.setTitle(districtName);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Draws item_divider between rows, inset by spacing_normal on the left and by spacing_zero
        // on the right.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .drawable(R.drawable.item_divider)
                .marginResId(R.dimen.spacing_normal, R.dimen.spacing_zero)
                .build());

        adapter = new DistrictListAdapter(context);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // The loading state stays up until a presenter callback replaces it; showDistricts clears
        // it through hideLoading before filling the list.
        showLoading();
        presenter.loadDistricts(geographyType, parentId);
    }

    @Override
    public void showDistricts(List<DistrictListEntity> data) {
        hideLoading();
        adapter.setData(data);
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        // The retry action shows loading again and repeats the same request with the current
        // geographyType and parentId.
        toggleShowError(true, errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadDistricts(geographyType, parentId);
            }
        });
    }

    @Override
    public void showNetworkError() {
        // Same retry path as showError, but it uses the network-error view.
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadDistricts(geographyType, parentId);
            }
        });
    }

    @Override
    public void showEmpty(String emptyBlankMessage) {
        // No click listener is passed, so the empty state offers no retry.
        toggleShowEmpty(true, R.drawable.ic_blank_search, emptyBlankMessage, null);
    }

    @Override
    public void setPresenter(DistrictListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_district_list;
    }

    @Override
    protected void initAdditional() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads the row from the adapter's current list; a position outside that list throws
        // IndexOutOfBoundsException.
        DistrictListEntity item = adapter.getData().get(position);
        switch (geographyType) {
            case 1:
                // Level 1 leads to a level-2 list for the tapped region. For example, a row with
                // region id 310 builds newInstance(2, 310, rowName).
                geographyType = 2;
                parentId = item.getRegionId();
                districtName = item.getName();
                FragmentTransaction transaction1 = getHostFragmentManager().beginTransaction();
                transaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The animations are given in the order enter, exit, pop-enter, pop-exit. The next
                // list slides in from the right, and on Back the transition plays in reverse.
                transaction1.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
                transaction1.replace(R.id.content, DistrictListFragment.newInstance(geographyType, parentId, districtName));
                // Putting the transaction on the back stack lets Back restore this list instead of
                // leaving the screen.
                transaction1.addToBackStack(null);
                transaction1.commit();
                break;
            case 2:
                geographyType = 3;
                parentId = item.getRegionId();
                districtName = item.getName();
                FragmentTransaction transaction2 = getHostFragmentManager().beginTransaction();
                transaction2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction2.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
                transaction2.replace(R.id.content, DistrictListFragment.newInstance(geographyType, parentId, districtName));
                transaction2.addToBackStack(null);
                transaction2.commit();
                break;
            case 3:
                // At level 3 geographyType stays 3. SearchSchoolFragment receives a fixed first
                // argument of 2, followed by the level, the tapped region id and its name.
                parentId = item.getRegionId();
                districtName = item.getName();
                FragmentTransaction transaction3 = getHostFragmentManager().beginTransaction();
                transaction3.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction3.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
                transaction3.replace(R.id.content, SearchSchoolFragment.newInstance(2, geographyType, parentId, districtName));
                transaction3.addToBackStack(null);
                transaction3.commit();
                break;
        }
    }

}
