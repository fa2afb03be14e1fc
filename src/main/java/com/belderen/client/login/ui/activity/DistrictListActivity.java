/*
 * Lets the user drill down from province to city to district, then hands the chosen district to
 * SearchSchoolActivity. The screen loads the province list on start. Each tap on a province or
 * city moves mGeography_type down one level, stores the tapped id in mParentId and fetches again,
 * so the same RecyclerView shows each level in turn. fetchDistrictList is the only loader, and its
 * retry handlers reuse mGeography_type and mParentId, so those two fields must describe the level
 * being fetched before any call. The pending Call is kept so onDestroy can cancel it.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.mvp.model.DistrictListEntity;
import com.belderen.client.login.ui.adapter.DistrictListAdapter;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FetchDistrictListParams;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@SuppressWarnings("ConstantConditions")
public class DistrictListActivity extends BaseActivity implements BaseRecyclerViewAdapter.ItemClickListener {
    public static final String PROVINCE_ID = "provinceId";
    public static final String CITY_ID = "cityId";
    public static final String DISTRICT_ID = "districtId";

    /**
     * 省
     */
    private static final int TYPE_PROVINCE = 1;
    /**
     * 城市
     */
    private static final int TYPE_CITY = 2;
    /**
     * 区域
     */
    private static final int TYPE_DISTRICT = 3;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The list the adapter currently shows; onItemClick indexes it by adapter position, so it is
     * replaced together with the adapter items on each non-empty load.
     */
    private List<DistrictListEntity.DataEntity.GeographyEntity> mDataEntities;
    private DistrictListAdapter mAdapter;

    /**
     * Current level: 1 is province, 2 is city and 3 is district, matching the TYPE_ constants; it
     * starts at the province level.
     */
    private int mGeography_type = 1;
    /**
     * Id of the item tapped at the previous level; it is 0 at the province level, where it is not
     * sent.
     */
    private int mParentId = 0;
    private String mDistrictType;
    private Call<DistrictListEntity> call;
    /**
     * Set in onDestroy after cancelling, so the failure callback for that cancelled call shows no
     * error view.
     */
    private boolean isCancel;

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {
    }


    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_district_list;
    }


    @Override
    protected void initViewsAndEvents() {
        mDataEntities = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .drawable(R.drawable.item_diliver)
                        .marginResId(R.dimen.spacing_normal, R.dimen.spacing_normal).build());
        mAdapter = new DistrictListAdapter(this);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The loading view covers the RecyclerView (see getLoadingTargetView) until the callback
        // calls hideLoading.
        showLoading();
        fetchDistrictList(mGeography_type, mParentId);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }


    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
            isCancel = true;
        }
    }

    /**
     * Province and city taps move one level down before fetching, so if that fetch fails the retry
     * reloads the new level with the tapped parent. A district tap ends the flow: it starts
     * SearchSchoolActivity with type 2, districtType set to "districtId" and the district id under
     * that same key, then finishes this screen. For example, tapping a province with id 5 sets the
     * level to 2 and mParentId to 5, and requests cities with parentId 5.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (mGeography_type) {
            case TYPE_PROVINCE:
                mGeography_type = TYPE_CITY;
                mParentId = mDataEntities.get(position).getGeographyId();
                mDistrictType = PROVINCE_ID;
                showLoading();
                fetchDistrictList(mGeography_type, mDataEntities.get(position).getGeographyId());
                break;
            case TYPE_CITY:
                mGeography_type = TYPE_DISTRICT;
                mParentId = mDataEntities.get(position).getGeographyId();
                mDistrictType = CITY_ID;
                showLoading();
                fetchDistrictList(mGeography_type, mDataEntities.get(position).getGeographyId());
                break;
            case TYPE_DISTRICT:
                mDistrictType = DISTRICT_ID;
                DistrictListEntity.DataEntity.GeographyEntity geographyEntity = mDataEntities.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("districtType", mDistrictType);
                bundle.putInt(DISTRICT_ID, geographyEntity.getGeographyId());
                readyGo(SearchSchoolActivity.class, bundle);
                finish();
                break;
        }
    }

    private void fetchDistrictList(int geography_type, int value) {
        FetchDistrictListParams para = new FetchDistrictListParams();

        para.setGeographyType(geography_type);
        // At the province level no parent is set and value is ignored, so the first call, made
        // with 0, asks for the province list.
        if (geography_type == TYPE_CITY || geography_type == TYPE_DISTRICT)
            para.setParentId(value);

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);

        // Kept in the field so onDestroy can cancel the request still pending; each new fetch
        // overwrites it.
        call = api.fetchDistrictList(para);
        call.enqueue(new Callback<DistrictListEntity>() {
            @Override
            public void onResponse(Response<DistrictListEntity> response, Retrofit retrofit) {
                hideLoading();
                if (response.isSuccess()) {
                    // Status 0 is treated as success; any other status shows the server's message
                    // with a retry.
                    if (response.body().getStatus() == 0) {
                        // An empty level shows the empty view with the server message and leaves
                        // mDataEntities and the adapter as they were.
                        if (response.body().getData().getGeography().size() == 0) {
                            toggleShowEmpty(true, response.body().getMsg(), null);
                        } else {
                            mDataEntities = response.body().getData().getGeography();
                            mAdapter.setItems(mDataEntities);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Retry fetches the current level and parent again, which onItemClick has
                        // already advanced.
                        toggleShowError(true, response.body().getMsg(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                fetchDistrictList(mGeography_type, mParentId);
                            }
                        });
                    }
                } else {
                    toggleShowError(true, response.message(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            fetchDistrictList(mGeography_type, mParentId);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Skips logging and UI work when the failure comes from the cancel in onDestroy,
                // because the views are being torn down.
                if (!isCancel) {
                    Logger.e(TAG_LOG, t.getMessage());
                    hideLoading();
                    toggleNetworkError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            fetchDistrictList(mGeography_type, mParentId);
                        }
                    });
                }
            }
        });
    }
}
