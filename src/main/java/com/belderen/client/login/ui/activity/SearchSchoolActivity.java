/*
 * Finds schools either by a typed keyword or by a district passed in the launching intent, lists
 * them, and posts the chosen school on the default EventBus before closing. In district mode the
 * search bar is hidden and the list is fetched once at startup. In keyword mode, each non-blank
 * text change or a tap on the search icon triggers a fetch. getSchoolList builds parameters from
 * mType and either the district fields or the edit text, cancels the request still held in call,
 * and keeps the new one. Callbacks compare their own request with that field, so a superseded
 * request never updates the screen.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.mvp.model.SchoolListEntity;
import com.belderen.client.login.ui.adapter.SearchSchoolAdapter;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.GetSchoolListParams;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.belderen.client.toolbox.utils.Const;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class SearchSchoolActivity extends BaseActivity implements BaseRecyclerViewAdapter.ItemClickListener {

    /**
     * Values for mType: 1 searches by keyword, 2 lists the schools of the district given in the
     * extras.
     */
    public static final int TYPE_ACTION_SEARCH_KEY = 1;
    public static final int TYPE_ACTION_SEARCH_DISTRICT = 2;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DISTRICT_TYPE = "districtType";
    public static final String EXTRA_DISTRICT_ID = "districtId";

    /**
     * Sent with every request and never changed in this class, so only page 1 with a page size of
     * 50 is ever asked for.
     */
    private static int PAGE_NUM = 1;
    private static int PAGE_SIZE = 50;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    private SearchSchoolAdapter mAdapter;

    /**
     * mType picks the search mode, and mDistrictType decides which request field mDistrictId
     * fills.
     */
    private int mType;
    private int mDistrictId;
    private String mDistrictType;

    /**
     * Replaced by each successful response; onItemClick indexes it by adapter position, so it must
     * be the list last handed to the adapter.
     */
    private List<SchoolListEntity.DataEntity.ResultEntity> mResultEntities;
    /**
     * call is the latest enqueued request, or null after the text is cleared. isCancel is set in
     * onDestroy so a failure caused by that cancellation is not reported.
     */
    private Call<SchoolListEntity> call;
    private boolean isCancel;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing type falls back to 1 (keyword search), and a missing district id falls back to
        // 0.
        mType = extras.getInt(EXTRA_TYPE, 1);
        mDistrictType = extras.getString(EXTRA_DISTRICT_TYPE);
        mDistrictId = extras.getInt(EXTRA_DISTRICT_ID, 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_school;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {

        mResultEntities = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.item_diliver)
                .marginResId(R.dimen.spacing_normal, R.dimen.spacing_normal)
                .build());

        mAdapter = new SearchSchoolAdapter(this);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // District mode needs no input, so the keyword bar and district link are hidden and the
        // fetch starts at once; keyword mode waits for the user.
        if (mType == TYPE_ACTION_SEARCH_DISTRICT) {
            mTvSearch.setVisibility(View.GONE);
            mRlSearch.setVisibility(View.GONE);
            showLoading();
            getSchoolList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late callback from touching views of a destroyed screen.
        if (call != null) {
            call.cancel();
            isCancel = true;
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // A blank keyword shows a hint toast instead of sending a request.
                String key = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    showLoading();
                    getSchoolList();
                } else {
                    showToast(R.string.hint_search_school_key);
                }
                break;
            case R.id.tv_search:
                // The district link opens DistrictListActivity rather than searching.
                readyGo(DistrictListActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Posts the tapped school under Const.EVENT_SEARCH_SCHOOL for whatever screen subscribes,
        // then closes this one.
        SchoolListEntity.DataEntity.ResultEntity resultEntity = mResultEntities.get(position);
        EventCenter<SchoolListEntity.DataEntity.ResultEntity> eventCenter = new EventCenter<>(Const.EVENT_SEARCH_SCHOOL, resultEntity);
        EventBus.getDefault().post(eventCenter);
        finish();
    }

    @OnTextChanged(R.id.et_search)
    public void onTextChanged(CharSequence s) {
        // Clearing the text sets call to null, so a request still in flight sees thisCall != call
        // in its callback and is ignored; the list is emptied and the no-search state is shown.
        if (s.toString().trim().length() == 0) {
            if (call != null) {
                call.cancel();
                call = null;
            }
            if (!mResultEntities.isEmpty()) {
                mResultEntities.clear();
            }
            String title = getResources().getString(R.string.text_no_search_title);
            String msg = getResources().getString(R.string.text_no_search);
            showEmpty(R.drawable.ic_no_search, title, msg, null);
        } else {
            // Every keystroke starts a new request. getSchoolList cancels the previous one, so
            // onDestroy only has the latest one left to cancel.
            showLoading();
            getSchoolList();
        }
    }

    private void getSchoolList() {
        GetSchoolListParams para = new GetSchoolListParams();
        if (mType == TYPE_ACTION_SEARCH_DISTRICT) {
            // Exactly one location field is set from the district type: for example, "cityId" with
            // id 12 sends cityId "12". An unrecognised type sets none, leaving only the paging
            // values.
            if ("provinceId".equals(mDistrictType)) {
                para.setProvinceId(mDistrictId + "");
            } else if ("cityId".equals(mDistrictType)) {
                para.setCityId(mDistrictId + "");
            } else if ("districtId".equals(mDistrictType)) {
                para.setDistrictId(mDistrictId + "");
            }
        } else {
            // Reads the edit text at call time, so the request uses the text as it is when the
            // fetch starts.
            String keyWord = mEtSearch.getText().toString().trim();
            para.setKeyword(keyWord);
        }
        para.setPageNum(PAGE_NUM);
        para.setPageSize(PAGE_SIZE);
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        // Cancels the earlier request before replacing it in call.
        if (call != null) {
            call.cancel();
        }
        call = api.getSchoolList(para);
        // Each callback keeps its own request. For example, typing "a" then "ab" enqueues A then
        // B; call is B, so A's late response returns early and leaves the loading state to B.
        final Call<SchoolListEntity> thisCall = call;
        call.enqueue(new Callback<SchoolListEntity>() {
            @Override
            public void onResponse(Response<SchoolListEntity> response, Retrofit retrofit) {
                if (thisCall != call) {
                    return;
                }
                hideLoading();
                // Status 0 replaces the list; otherwise an empty body shows the no-search state
                // and anything else shows the error view.
                if (response.isSuccess()) {
                    //there is no error from rest , normal json object is returned
                    if (response.body().getStatus() == 0) {
                        mResultEntities = response.body().getData().getResult();
                        mAdapter.setItems(mResultEntities);
                        mAdapter.notifyDataSetChanged();
                    } else if (response.body().isEmpty()) {
                        String title = getResources().getString(R.string.text_no_search_title);
                        String msg = getResources().getString(R.string.text_no_search);
                        showEmpty(R.drawable.ic_no_search, title, msg, null);
                    } else {
                        toggleShowError(true, "", null);
                    }
                } else {
                    //there is a error from rest , 4xx or 5xx is returned
                    toggleShowError(true, "", null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure is reported only while the screen is alive and the request is still
                // the current one.
                if (!isCancel && thisCall == call) {
                    Logger.e(TAG_LOG, t.getMessage());
                    hideLoading();
                    toggleShowError(true, "", null);
                }
            }
        });
    }
}
