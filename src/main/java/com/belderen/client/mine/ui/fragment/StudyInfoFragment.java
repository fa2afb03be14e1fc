/*
 * Shows the student's school, entry year, grade, class and arts/science stream from the cached
 * user info, plus the textbook chosen for each subject, and lets the user change school, year,
 * class and stream while not joined to a class. A row click stores which field is being changed in
 * mTypeModify and then gathers a new value. The value comes from the school search screen through
 * an event, from a year list fetched from the server, or from a local list dialog. modifyInfo then
 * sends a request carrying only that field. On success the callback writes the value into the
 * UserInfo object, into Prefs and into the views, and a school change also refetches the whole
 * profile so the textbook rows update.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.login.mvp.model.SchoolListEntity;
import com.belderen.client.login.mvp.model.SchoolYearsEntity;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.login.ui.activity.SearchSchoolActivity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.BaseParams;
import com.belderen.client.rest.params.ModifyInfoParams;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.utils.Const;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 学习信息Fragment.
 */
public class StudyInfoFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;//ActionBar

    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.rl_school)
    RelativeLayout mRlSchool;
    @BindView(R.id.tv_enter_year)
    TextView mTvEnterYear;
    @BindView(R.id.rl_enter_year)
    RelativeLayout mRlEnterYear;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.rl_class)
    RelativeLayout mRlClass;
    @BindView(R.id.tv_arts_and_science)
    TextView mTvArtsAndScience;
    @BindView(R.id.rl_arts_and_science)
    RelativeLayout mRlArtsAndScience;

    @BindView(R.id.tv_chinese_material_title)
    TextView mTvChineseMaterialTitle;
    @BindView(R.id.tv_chinese_material)
    TextView mTvChineseMaterial;
    @BindView(R.id.tv_math_material_title)
    TextView mTvMathMaterialTitle;
    @BindView(R.id.tv_math_material)
    TextView mTvMathMaterial;
    @BindView(R.id.tv_english_material_title)
    TextView mTvEnglishMaterialTitle;
    @BindView(R.id.tv_english_material)
    TextView mTvEnglishMaterial;

    @BindView(R.id.ll_chinese)
    LinearLayout mLlChinese;
    @BindView(R.id.ll_math)
    LinearLayout mLlMath;
    @BindView(R.id.ll_english)
    LinearLayout mLlEnglish;

    /**
     * Pending values between a pick and the server reply, with -1 meaning nothing picked yet. The
     * dialogs and the event handler set them before calling modifyInfo, and the success callback
     * reads them when the reply arrives, not when the request was sent.
     */
    private int mSchoolId = -1;
    private String mSchoolName;
    private int mEnterSchoolYear = -1;
    private String mEnterYear;
    private int mGradeCode = -1;
    private String mGradeName;
    private int mClassNumber = -1;
    private String mClassName;
    private int mMajorCode = -1;
    private String mMajorName;

    /**
     * Set in onClick before any value is gathered; modifyInfo uses it to choose the single field
     * it puts in the request. It keeps its default of 0 until a row is clicked, and 0 matches none
     * of the four codes below.
     */
    private int mTypeModify;
    /**
     * Codes for mTypeModify; each code pairs one clickable row with one request field and one
     * success branch in modifyInfo.
     */
    private static int TYPE_MODIFY_SCHOOL_ID = 1;
    private static int TYPE_MODIFY_CLASS_NUMBER = 2;
    private static int TYPE_MODIFY_ENTER_SCHOOL_YEAR = 3;
    private static int TYPE_MODIFY_MAJOR_CODE = 4;

    /**
     * The argument bundle is empty; the fragment reads everything it shows from mUserInfoPrefs
     * instead.
     */
    public static StudyInfoFragment newInstance() {
        StudyInfoFragment fragment = new StudyInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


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
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_study_info;
    }

    /**
     * Entry year and class number are stored as ints and shown through the unit_year and
     * unit_class format strings. The other fields are shown as stored text.
     */
    @Override
    protected void initViewsAndEvents() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        UserInfo userInfo = mUserInfoPrefs.getUserInfo();

        String school = userInfo.getSchoolName();
        int enterYear = userInfo.getEnterSchoolYear();
        String gradeName = userInfo.getGradeName();
        int classNumber = userInfo.getClassNumber();
        String majorName = userInfo.getMajorName();

        mTvSchool.setText(school);
        // For example, an entry year of 2015 is passed as the format argument of
        // R.string.unit_year.
        mTvEnterYear.setText(mContext.getResources().getString(R.string.unit_year, enterYear));
        mTvGrade.setText(gradeName);
        mTvClass.setText(mContext.getResources().getString(R.string.unit_class, classNumber));
        mTvArtsAndScience.setText(majorName);

        refreshMaterialUI();
        // Being joined to a class locks all four editable rows. Setting both clickable and enabled
        // to false stops the @OnClick handler from firing and also renders the rows disabled. The
        // grade row is never clickable, because grade follows from the entry year.
        if(!userInfo.isJoinedClass()){
            mRlSchool.setClickable(true);
            mRlSchool.setEnabled(true);
            mRlEnterYear.setClickable(true);
            mRlEnterYear.setEnabled(true);
            mRlClass.setClickable(true);
            mRlClass.setEnabled(true);
            mRlArtsAndScience.setClickable(true);
            mRlArtsAndScience.setEnabled(true);
        }else{
            mRlSchool.setClickable(false);
            mRlSchool.setEnabled(false);
            mRlEnterYear.setClickable(false);
            mRlEnterYear.setEnabled(false);
            mRlClass.setClickable(false);
            mRlClass.setEnabled(false);
            mRlArtsAndScience.setClickable(false);
            mRlArtsAndScience.setEnabled(false);
        }
    }

    /**
     * 刷新选择的中英数教材信息.
     */
    private void refreshMaterialUI() {
        // Reads the user info from prefs on every call, so it reflects whatever fetchInfo last
        // saved. The materials list must be non-null because size() is called on it directly.
        UserInfo userInfo = mUserInfoPrefs.getUserInfo();
        List<UserInfoEntity.DataEntity.StudentInfoEntity.MaterialsEntity> materialsEntities = userInfo.getMaterials();

        // Subject codes 1, 2 and 3 fill the Chinese, math and English rows, and other codes are
        // ignored. All rows are hidden first, so only subjects present in the materials are shown.
        mLlChinese.setVisibility(View.GONE);
        mLlMath.setVisibility(View.GONE);
        mLlEnglish.setVisibility(View.GONE);
        // If two entries share a subject code, the later one overwrites the texts of the earlier
        // one in the same row.
        int size = materialsEntities.size();
        for (int i = 0; i < size; i++) {
            UserInfoEntity.DataEntity.StudentInfoEntity.MaterialsEntity materialsEntity = materialsEntities.get(i);

            switch (materialsEntity.getSubjectCode()) {
                case 1://语文
                    mLlChinese.setVisibility(View.VISIBLE);
                    // The row title is the subject name passed through the text_material format
                    // string, and the body is the material name.
                    mTvChineseMaterialTitle.setText(mContext.getResources().getString(R.string.text_material, materialsEntity.getSubjectName()));
                    mTvChineseMaterial.setText(materialsEntity.getMaterialName());
                    break;
                case 2://数学
                    mLlMath.setVisibility(View.VISIBLE);
                    mTvMathMaterialTitle.setText(mContext.getResources().getString(R.string.text_material, materialsEntity.getSubjectName()));
                    mTvMathMaterial.setText(materialsEntity.getMaterialName());
                    break;
                case 3://英语
                    mLlEnglish.setVisibility(View.VISIBLE);
                    mTvEnglishMaterialTitle.setText(mContext.getResources().getString(R.string.text_material, materialsEntity.getSubjectName()));
                    mTvEnglishMaterial.setText(materialsEntity.getMaterialName());
                    break;
            }
        }
    }

    /**
     * Only the school search result is handled here. The event data is cast to the school result
     * entity, so another payload type under this code would throw ClassCastException. mTypeModify
     * was already set to the school code when the row was clicked. No progress dialog is shown
     * before this request, but the response callbacks still call dismissProgressDialog.
     */
    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == Const.EVENT_SEARCH_SCHOOL) {
            SchoolListEntity.DataEntity.ResultEntity resultEntity = (SchoolListEntity.DataEntity.ResultEntity) eventCenter.getData();

            mSchoolId = resultEntity.getSchoolId();
            mSchoolName = resultEntity.getName();
            modifyInfo();
        }
    }

    /**
     * The school value arrives later through eventOnMainThread. The year list is first loaded from
     * the server. Class and stream come from local dialogs.
     */
    @OnClick({R.id.rl_school, R.id.rl_enter_year, R.id.rl_class, R.id.rl_arts_and_science})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_school:
                mTypeModify = TYPE_MODIFY_SCHOOL_ID;
                readyGo(SearchSchoolActivity.class);
                break;
            case R.id.rl_enter_year:
                mTypeModify = TYPE_MODIFY_ENTER_SCHOOL_YEAR;
                showProgressDialog();
                fetchEnterSchoolYear();
                break;
            case R.id.rl_class://选择班级
                mTypeModify = TYPE_MODIFY_CLASS_NUMBER;
                showclassNoDialog();
                break;
            case R.id.rl_arts_and_science:
                mTypeModify = TYPE_MODIFY_MAJOR_CODE;
                showArtsScienceDialog();
                break;
        }
    }

    /**
     * Loads the selectable entry years and passes them to showYearDialog. A status of 0 in the
     * body means success, and any other status shows the server's message. A non-2xx HTTP response
     * shows the HTTP message, and a transport failure is logged and shows the generic network
     * error. Every branch dismisses the progress dialog that onClick opened.
     */
    private void fetchEnterSchoolYear() {
        BaseParams para = new BaseParams();
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<SchoolYearsEntity> call = api.fetchEnterSchoolYears(para);
        call.enqueue(new Callback<SchoolYearsEntity>() {
            @Override
            public void onResponse(Response<SchoolYearsEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    if (response.body().getStatus() == 0) {
                        List<SchoolYearsEntity.DataEntity.EnterSchoolYearEntity> enterSchoolYearEntities = response.body().getData().getEnterSchoolYear();
                        showYearDialog(enterSchoolYearEntities);
                    } else {
                        showToast(response.body().getMsg());
                    }
                } else {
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

    /**
     * Only the field matching mTypeModify is set on the params. If no row has been clicked, no
     * field is set and no success branch runs. mTypeModify is copied into a final local so the
     * anonymous callback can read it.
     */
    private void modifyInfo() {
        ModifyInfoParams para = new ModifyInfoParams();
        final int typeModify = mTypeModify;
        if (mTypeModify == TYPE_MODIFY_SCHOOL_ID) {
            para.setSchoolId(mSchoolId);
        } else if (mTypeModify == TYPE_MODIFY_ENTER_SCHOOL_YEAR) {
            para.setEnterSchoolYear(mEnterSchoolYear);
        } else if (mTypeModify == TYPE_MODIFY_CLASS_NUMBER) {
            para.setGroupNo(mClassNumber);
        } else if (mTypeModify == TYPE_MODIFY_MAJOR_CODE) {
            para.setMajor(mMajorCode);
        }

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<BaseEntity> call = api.modifyInfo(para);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    if (response.body().getStatus() == 0) {
                        // The branch is chosen from the type captured when the request was sent.
                        if (typeModify == TYPE_MODIFY_SCHOOL_ID) {
                            // A school change updates the in-memory UserInfo and the separate
                            // Prefs keys, then the view. The textbooks depend on the school, so
                            // fetchInfo is called afterwards to reload them.
                            UserInfo userInfo = mUserInfoPrefs.getUserInfo();
                            userInfo.setSchoolName(mSchoolName);
                            userInfo.setSchoolId(mSchoolId);

                            Prefs.putString(Const.SCHOOL_NAME, mSchoolName);
                            Prefs.putInt(Const.SCHOOL_ID, mSchoolId);

                            mTvSchool.setText(mSchoolName);

                            //刷新用户信息，展示用户选择的中相应的教材版本
                            fetchInfo();
                        } else if (typeModify == TYPE_MODIFY_ENTER_SCHOOL_YEAR) {
                            // Entry year, grade code and grade name change together because the
                            // grade is derived from the chosen year on the server list entry.
                            // mEnterYear is the year string that was shown in the dialog.
                            UserInfo userInfo = mUserInfoPrefs.getUserInfo();
                            userInfo.setEnterSchoolYear(mEnterSchoolYear);
                            userInfo.setGradeCode(mGradeCode);
                            userInfo.setGradeName(mGradeName);

                            Prefs.putInt(Const.ENTER_SCHOOL_YEAR, mEnterSchoolYear);
                            Prefs.putString(Const.GRADE_NAME, mGradeName);
                            Prefs.putInt(Const.GRADE_CODE, mGradeCode);

                            mTvEnterYear.setText(mEnterYear);
                            mTvGrade.setText(mGradeName);
                            if (mGradeCode == 10) {//重置文理信息并禁止选择文理
                                // The stream is reset to code 0 with the text_major label, and
                                // that reset is written to UserInfo, to Prefs and to the view
                                // before the row is disabled.
                                mMajorName = mContext.getResources().getString(R.string.text_major);
                                mMajorCode = 0;
                                mTvArtsAndScience.setText(mMajorName);
                                userInfo.setMajorCode(mMajorCode);
                                userInfo.setMajorName(mMajorName);
                                Prefs.putInt(Const.MAJOR_CODE, mMajorCode);
                                Prefs.putString(Const.MAJOR_NAME, mMajorName);
                                mRlArtsAndScience.setClickable(false);
                                mRlArtsAndScience.setEnabled(false);
                            } else {
                                // Code 0 comes only from the grade-10 reset above. For example,
                                // changing from a grade-10 year to another year turns code 0 into
                                // code 1 with the art label and enables the row again.
                                if (userInfo.getMajorCode() == 0) {
                                    mMajorName = getResources().getString(R.string.text_major_art);
                                    mMajorCode = 1;
                                    Prefs.putInt(Const.MAJOR_CODE, mMajorCode);
                                    Prefs.putString(Const.MAJOR_NAME, mMajorName);
                                    mTvArtsAndScience.setText(mMajorName);
                                }
                                mRlArtsAndScience.setClickable(true);
                                mRlArtsAndScience.setEnabled(true);
                            }

                        } else if (typeModify == TYPE_MODIFY_CLASS_NUMBER) {
                            // mClassName is the dialog item text, so the view shows the label the
                            // user tapped rather than a formatted number.
                            UserInfo userInfo = mUserInfoPrefs.getUserInfo();
                            userInfo.setClassNumber(mClassNumber);

                            Prefs.putInt(Const.CLASS_NUMBER, mClassNumber);
                            mTvClass.setText(mClassName);
                        } else if (typeModify == TYPE_MODIFY_MAJOR_CODE) {
                            UserInfo userInfo = mUserInfoPrefs.getUserInfo();
                            userInfo.setMajorCode(mMajorCode);
                            userInfo.setMajorName(mMajorName);

                            Prefs.putInt(Const.MAJOR_CODE, mMajorCode);
                            Prefs.putString(Const.MAJOR_NAME, mMajorName);
                            mTvArtsAndScience.setText(mMajorName);
                        }
                    } else {
                        // A non-zero status means the server refused the change. None of the
                        // cached values or views are updated, so the pending fields simply differ
                        // from what is stored.
                        dismissProgressDialog();
                        showToast(response.body().getMsg());
                    }
                } else {
                    dismissProgressDialog();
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

    /**
     * 选择班级的对话框
     */
    private void showclassNoDialog() {
        // The item index is 0-based, so the class number is which + 1. For example, tapping the
        // third item sends class 3. The positive button uses the cancel label and only closes the
        // dialog, without changing anything.
        String[] classNo = CommonUtils.createClass(mContext);

        new MaterialDialog.Builder(mContext)
                .title(R.string.text_choose_class_no)
                .items(classNo)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        mClassNumber = which + 1;
                        mClassName = text.toString();

                        showProgressDialog();
                        modifyInfo();
                    }
                })
                .positiveText(R.string.btn_cancel)
                .show();
    }

    /**
     * 显示入学年份对话框
     */
    private void showYearDialog(final List<SchoolYearsEntity.DataEntity.EnterSchoolYearEntity> enterSchoolYearEntities) {
        // At most the first three years from the server are offered. For example, with five
        // entries only entries 0–2 become items, so which always indexes into the received list.
        int size = enterSchoolYearEntities.size();
        if (size > 3) {
            size = 3;
        }
        String[] years = new String[size];
        for (int i = 0; i < size; i++) {
            years[i] = enterSchoolYearEntities.get(i).getYear();
        }

        new MaterialDialog.Builder(mContext)
                .title(R.string.text_choose_enter_school_year)
                .items(years)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // text equals years[which], which is the same year string that is then
                        // parsed into mEnterSchoolYear. A year that is not numeric makes
                        // Integer.valueOf throw NumberFormatException.
                        mEnterYear = text.toString();
                        mGradeName = enterSchoolYearEntities.get(which).getGradeShortName();
                        mEnterSchoolYear = Integer.valueOf(enterSchoolYearEntities.get(which).getYear());
                        mGradeCode = enterSchoolYearEntities.get(which).getGradeCode();

                        showProgressDialog();
                        modifyInfo();
                    }
                })
                .show();
    }

    private void showArtsScienceDialog() {
        // The stream code is the 1-based position in the major_items array: the first item gives 1
        // and the second gives 2. Code 0 is never produced here and is set only by the grade-10
        // reset.
        String[] artScience = getResources().getStringArray(R.array.major_items);

        new MaterialDialog.Builder(mContext)
                .title(R.string.text_choose_major)
                .items(artScience)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        mMajorCode = which + 1;
                        mMajorName = text.toString();
                        showProgressDialog();
                        modifyInfo();
                    }
                })
                .show();
    }

    /**
     * Reloads the full profile after a school change. The response is saved to prefs before
     * refreshMaterialUI runs, because refreshMaterialUI reads the materials back from prefs rather
     * than from the response. Failure handling follows the same three branches as
     * fetchEnterSchoolYear.
     */
    private void fetchInfo() {
        BaseParams para = new BaseParams();
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<UserInfoEntity> call = api.fetchInfo(para);
        call.enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Response<UserInfoEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    if (response.body().getStatus() == 0) {
                        CommonUtils.saveUserInfoPreference(response.body().getData());
                        refreshMaterialUI();
                    } else {
                        showToast(response.body().getMsg());
                    }
                } else {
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
}
