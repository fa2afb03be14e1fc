/*
 * Collects four profile values (school, enrollment year, class number and arts/science track) and
 * submits them in one request. Each value is held in an int field that stays -1 until chosen. The
 * school comes in through an EVENT_SEARCH_SCHOOL event, the year list is fetched from the server,
 * and class and track are picked from local lists in dialogs. Picking the third listed year sets
 * the track to 0 and disables its row, while any other year resets the track to -1. The menu's
 * complete action sends the request only when no field is still -1; on status 0 the returned user
 * info is saved and the home screen opens.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.mvp.model.SchoolListEntity;
import com.belderen.client.login.mvp.model.SchoolYearsEntity;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.BaseParams;
import com.belderen.client.rest.params.ImproveInformationParams;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.utils.Const;

import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ImproveInformationActivity extends BaseActivity {

    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_enter_year)
    TextView mTvEnterYear;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_arts_and_science)
    TextView mTvArtsAndScience;
    @BindView(R.id.rl_arts_and_science)
    RelativeLayout mRlArtsAndScience;


    /**
     * -1 means "not chosen yet", and checkInformation uses this marker for all four fields.
     */
    private int mSchoolId = -1;
    private int mClassNumber = -1;
    private int mEnterSchoolYear = -1;
    /**
     * Track code is which + 1 from the track dialog, 0 when the third listed year is picked, and
     * -1 while unset.
     */
    private int mMajorCode = -1;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_improve_information;
    }

    @Override
    protected void initViewsAndEvents() {

    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {
        //学校选择结果
        if (eventCenter.getEventCode() == Const.EVENT_SEARCH_SCHOOL) {
            // The cast assumes the data for this event code is a school result entity; any other
            // type would throw ClassCastException.
            SchoolListEntity.DataEntity.ResultEntity resultEntity = (SchoolListEntity.DataEntity.ResultEntity) eventCenter
                    .getData();
            mSchoolId = resultEntity.getSchoolId();
            String schoolName = resultEntity.getName();
            mTvSchool.setText(schoolName);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_improve_information, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of the super call is ignored and true is always returned, so every menu item
        // counts as handled.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_complete:
                // The progress dialog is shown only after validation passes, so a failed check
                // leaves no dialog open that would need dismissing.
                if (checkInformation()) {
                    showProgressDialog();
                    improveInformation();
                }
                break;
        }
        return true;
    }

    @OnClick({R.id.rl_school, R.id.rl_enter_year, R.id.rl_class,
            R.id.rl_arts_and_science})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_school:
                readyGo(SearchSchoolActivity.class);
                break;
            case R.id.rl_enter_year:
                // The dialog shown here is dismissed in both callbacks of fetchEnterSchoolYear,
                // whatever the outcome.
                showProgressDialog();
                fetchEnterSchoolYear();
                break;
            case R.id.rl_class:
                showclassNoDialog();
                break;
            case R.id.rl_arts_and_science:
                showArtsScienceDialog();
                break;
            default:
                break;
        }
    }

    //检测信息完整性
    public boolean checkInformation() {
        boolean isok = true;
        // Fields are checked in the order school, year, class, track, and the chain stops at the
        // first missing one, so only one toast appears; with neither school nor year set, only the
        // school error shows.
        if (mSchoolId == -1) {
            showToast(R.string.error_choose_school);
            isok = false;
        } else if (mEnterSchoolYear == -1) {
            showToast(R.string.error_choose_enter_year);
            isok = false;
        } else if (mClassNumber == -1) {
            showToast(R.string.error_choose_class);
            isok = false;
        } else if (mMajorCode == -1) {
            showToast(R.string.error_choose_art_science);
            isok = false;
        }
        return isok;
    }

    private void improveInformation() {
        ImproveInformationParams para = new ImproveInformationParams();
        para.setSchoolId(mSchoolId);
        para.setClassNumber(mClassNumber);
        para.setEnterSchoolYear(mEnterSchoolYear);
        para.setMajorCode(mMajorCode);
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<UserInfoEntity> call = api.improveInformation(para);
        call.enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Response<UserInfoEntity> response, Retrofit retrofit) {
                // Dismissing first means every response path, success or error, clears the
                // progress dialog.
                dismissProgressDialog();
                if (response.isSuccess()) {
                    // A successful HTTP response can still carry a non-zero status, in which case
                    // the server's message is toasted instead of navigating.
                    if (response.body().getStatus() == 0) {
                        CommonUtils.saveUserInfoPreference(response.body().getData());
                        AppManager.getInstance().clear();
                        readyGo(HomeActivity.class);
                    } else {
                        showToast(response.body().getMsg());
                    }
                } else {
                    //返回不成功
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG_LOG, t.getMessage());
                showToast(R.string.error_network);
            }
        });
    }


    private void fetchEnterSchoolYear() {
        // The year list request carries only base params and no profile values.
        BaseParams para = new BaseParams();
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<SchoolYearsEntity> call = api.fetchEnterSchoolYears(para);

        call.enqueue(new Callback<SchoolYearsEntity>() {
            @Override
            public void onResponse(Response<SchoolYearsEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    if (response.body().getStatus() == 0) {
                        List<SchoolYearsEntity.DataEntity.EnterSchoolYearEntity> enterSchoolYearEntities =
                                response.body().getData().getEnterSchoolYear();
                        showYearDialog(enterSchoolYearEntities);
                    } else {
                        showToast(response.body().getMsg());
                    }
                } else {
                    //返回不成功
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG_LOG, t.getMessage());
                showToast(R.string.error_network);
            }
        });
    }

    //显示班级选择Dialog
    private void showclassNoDialog() {
        String[] classNo = CommonUtils.createClass(this);
        new MaterialDialog.Builder(this).title(R.string.text_choose_class_no)
                .items(classNo).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                //编号由1开始
                mTvClass.setText(text);
                // which is zero-based while class numbers start at 1, so tapping the third item
                // stores class 3.
                mClassNumber = which + 1;
            }
        }).positiveText(R.string.btn_cancel).show();
    }

    //显示入学年份Dialog
    private void showYearDialog(final List<SchoolYearsEntity.DataEntity.EnterSchoolYearEntity> enterSchoolYearEntities) {
        // At most the first three years are listed, and years has one slot per listed year.
        int size = enterSchoolYearEntities.size();
        // For example, five years from the server yield three dialog items, and an empty list
        // yields a dialog with no items.
        if (size > 3) {
            size = 3;
        }
        String[] years = new String[size];
        for (int i = 0; i < size; i++) {
            years[i] = enterSchoolYearEntities.get(i).getYear();
        }
        new MaterialDialog.Builder(this).title(R.string.text_choose_enter_school_year)
                .items(years).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                mTvEnterYear.setText(text);
                // which also indexes the entity list, because the years array holds the first size
                // entries of that list in the same order.
                mTvGrade.setText(enterSchoolYearEntities.get(which).getGradeShortName());
                // Integer.valueOf throws NumberFormatException if the year text is not numeric.
                mEnterSchoolYear = Integer.valueOf(enterSchoolYearEntities.get(which).getYear());
                //第三项不分文理科
                if (which == 2) {
                    mTvArtsAndScience.setText(R.string.text_major);
                    // 0 passes the -1 check in checkInformation, so the disabled track row never
                    // has to be chosen.
                    mMajorCode = 0;
                    mRlArtsAndScience.setClickable(false);
                    mRlArtsAndScience.setEnabled(false);
                } else {
                    mTvArtsAndScience.setText(R.string.hint_choose);
                    // Resetting to -1 forces a new track choice after any year change, even if a
                    // track was picked before.
                    mMajorCode = -1;
                    mRlArtsAndScience.setClickable(true);
                    mRlArtsAndScience.setEnabled(true);
                }
            }
        }).show();
    }

    //显示文理科选择Dialog
    private void showArtsScienceDialog() {
        String[] artScience = getResources().getStringArray(R.array.major_items);
        new MaterialDialog.Builder(this).title(R.string.text_choose_major)
                .items(artScience).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                mTvArtsAndScience.setText(text);
                // Codes from this dialog start at 1, keeping them distinct from the 0 used for the
                // third year.
                mMajorCode = which + 1;
            }
        }).show();
    }
}
