/*
 * Shows and edits the signed-in user's profile: head image, nickname, phone number, student
 * number, school and grade, all read from mUserInfoPrefs. A head change runs selectImage, then the
 * crop screen, then upload, whose returned file key goes to modifyInfo. A nickname change comes
 * from the inline dialog or from InputActivity and goes straight to modifyInfo. mTypeModify is the
 * shared state that tells modifyInfo which field to send and which cached value and view to update
 * on success, so it must be set before each flow reaches modifyInfo. School and grade are edited
 * on another screen and re-read in onResume; logout clears the session, stored counters and all
 * activities.
 */
package com.belderen.client.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.homework.event.NewMsgEvent;
import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.login.ui.activity.LoginActivity;
import com.belderen.client.mine.model.entity.UploadFileEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.ModifyInfoParams;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.utils.Const;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Describe: 个人信息
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Request codes for readyGoForResult; onActivityResult uses them to tell the image picker, the
     * crop screen and the nickname input screen apart.
     */
    private static final int REQUEST_IMAGE = 110;
    private static final int REQUEST_CROP = 111;
    private static final int REQUEST_INPUT = 112;

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_student_no)
    TextView mTvStudentNo;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.iv_school_arrow)
    ImageView mIvSchoolArrow;
    @BindView(R.id.iv_grade_arrow)
    ImageView mIvGradeArrow;
    @BindView(R.id.ll_student_no)
    LinearLayout mLlStudentNo;

    private String mNickName;
    /**
     * Values for mTypeModify; modifyInfo compares against them both when building the request and
     * when applying a successful response.
     */
    private static int TYPE_MODIFY_HEAD_IMG_KEY = 1;
    private static int TYPE_MODIFY_NICK_NAME = 2;
    private int mTypeModify;
    /**
     * File key returned by upload and sent by modifyInfo as the new head image id; it is written
     * to Prefs only after the server accepts the change.
     */
    private String mHeadImgKey;
    private ArrayList<String> mSelectPath;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_info;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        UserInfo userInfo = mUserInfoPrefs.getUserInfo();
        // With no head key the view keeps what the layout shows; otherwise the key is loaded as a
        // circular image, with the default student drawable as both placeholder and error image.
        if (!TextUtils.isEmpty(userInfo.getHeadImgKey())) {
            CommonUtils.loadCircleImage(mContext, mIvHead, userInfo.getHeadImgKey(), R.drawable.ic_default_circle_student, R.drawable.ic_default_circle_student);
        }
        mTvNickName.setText(userInfo.getNickName());
        mTvAccount.setText(userInfo.getPhoneNumber());
        // 学号为空时不显示学号一栏
        mLlStudentNo.setVisibility(TextUtils.isEmpty(userInfo.getAccountNumber()) ? View.GONE : View.VISIBLE);
        mTvStudentNo.setText(userInfo.getAccountNumber());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 学校与年级：从学习信息页返回时显示修改后的值
        UserInfo userInfo = mUserInfoPrefs.getUserInfo();
        mTvSchool.setText(userInfo.getSchoolName());
        mTvGrade.setText(userInfo.getGradeName());
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker was opened in single mode, so only the first path is used and handed
                // to the crop screen.
                mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                Bundle bundle = new Bundle();
                bundle.putString("file_path", mSelectPath.get(0));
                bundle.putInt("type", 1);
                //跳转裁剪图片
                readyGoForResult(CropPhotoActivity.class, REQUEST_CROP, bundle);
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // The crop screen returns the cropped file's path under the same file_path key.
                // The progress dialog opened here stays up through upload and modifyInfo and is
                // closed by whichever step finishes or fails.
                String path = data.getStringExtra("file_path");
                File file = new File(path);
                showProgressDialog();
                upload(file);
            }
        } else if (requestCode == REQUEST_INPUT && resultCode == RESULT_OK) {
            // The ll_nick_name click that opened InputActivity does not set mTypeModify, so it is
            // set here before modifyInfo reads it.
            mTypeModify = TYPE_MODIFY_NICK_NAME;
            mNickName = data.getStringExtra("result_text");
            showProgressDialog();
            modifyInfo();
        }
    }


    @OnClick({R.id.rl_head, R.id.iv_head, R.id.tv_modify_password, R.id.ll_nick, R.id.tv_logout,
            R.id.ll_nick_name, R.id.ll_school, R.id.ll_grade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // Set before picking so that the later upload, which ends in modifyInfo, sends the
                // head key rather than a nickname.
                mTypeModify = TYPE_MODIFY_HEAD_IMG_KEY;
                selectImage();
                break;
            case R.id.iv_head:
                //查看图片
                if (!TextUtils.isEmpty(mUserInfoPrefs.getUserInfo().getHeadImgKey())) {
                    String[] files = {mUserInfoPrefs.getUserInfo().getHeadImgKey()};
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("file_keys", files);
                    readyGo(PreviewBigImgActivity.class, bundle);
                }
                break;
            case R.id.ll_nick:
                // Inline dialog path: its callback fills mNickName and calls modifyInfo directly,
                // without going through onActivityResult.
                mTypeModify = TYPE_MODIFY_NICK_NAME;
                showInputDialog();
                break;
            case R.id.ll_nick_name:
                // 输入界面修改昵称
                Bundle input = new Bundle();
                input.putInt("arg_input_type", 1);
                input.putString("arg_old_name", mTvNickName.getText().toString());
                readyGoForResult(InputActivity.class, REQUEST_INPUT, input);
                break;
            case R.id.tv_modify_password:
                readyGo(ModifyPasswordActivity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.ll_school:
            // Both rows open the same screen; the values it changes show up here through onResume.
            case R.id.ll_grade:
                //学习信息
                readyGo(StudyInfoActivity.class);
                break;
        }
    }

    private void selectImage() {
        Bundle bundle = new Bundle();
        // The camera entry is enabled, and single mode limits the result list to one path, which
        // onActivityResult relies on.
        bundle.putBoolean(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        bundle.putInt(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        readyGoForResult(MultiImageSelectorActivity.class, REQUEST_IMAGE, bundle);
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.text_modify_nick_title)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRangeRes(0, 8, R.color.red)
                .input(R.string.hint_input_nick, 0, false, new MaterialDialog.InputCallback() {
                    @Override public void onInput(MaterialDialog dialog, CharSequence input) {
                        mNickName = input.toString();
                        showProgressDialog();
                        modifyInfo();
                    }
                }).show();
    }

    private void showLogoutDialog() {

        new MaterialDialog.Builder(this)
                .content(R.string.text_message_logout)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        //删除用户数据
                        SessionManager.getInstance().clear();

                        //跳转到登录页面
                        readyGoThenKill(LoginActivity.class);
                        //清除数据
                        clearPrefsData();
                        showToast(R.string.text_message_logout_success);
                        //清除所有activity
                        AppManager.getInstance().clear();
                    }
                })
                .show();
    }

    private void clearPrefsData() {
        // Resets the push client id and the unread, homework and practice values so none of them
        // remain after logout; the three subject counters are keyed 1, 2 and 3.
        ConfigPrefs.getInstance().setPutMsgClientId("");
        ConfigPrefs.getInstance().setSubjectNewMsgCount(1, 0);
        ConfigPrefs.getInstance().setSubjectNewMsgCount(2, 0);
        ConfigPrefs.getInstance().setSubjectNewMsgCount(3, 0);
        ConfigPrefs.getInstance().setTutorUnreadCount(0);
        ConfigPrefs.getInstance().setHomeworkStatus("");
        ConfigPrefs.getInstance().setFinishedPracticeCount(0);
    }

    private void modifyInfo() {
        ModifyInfoParams para = new ModifyInfoParams();
        // Only the field matching mTypeModify is set on the params; the other is left as
        // ModifyInfoParams has it.
        if (mTypeModify == TYPE_MODIFY_HEAD_IMG_KEY) {
            para.setHeadImgId(mHeadImgKey);
        } else if (mTypeModify == TYPE_MODIFY_NICK_NAME) {
            para.setNickname(mNickName);
        }

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<BaseEntity> call = api.modifyInfo(para);
        call.enqueue(new Callback<BaseEntity>() {
            @Override public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                // Closed for every response, including the dialog that was opened before upload on
                // the head image path.
                dismissProgressDialog();
                // Two separate checks: response.isSuccess is the HTTP result and body().isSuccess
                // is the server's own result; local data changes only when both pass, and
                // otherwise a message is shown.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        // The new value is set on the UserInfo object, written to Prefs under its
                        // Const key and shown in the view, so the cached profile matches what the
                        // server accepted.
                        if (mTypeModify == TYPE_MODIFY_NICK_NAME) {
                            //更新昵称
                            UserInfo userInfo = mUserInfoPrefs.getUserInfo();
                            userInfo.setNickName(mNickName);
                            Prefs.putString(Const.NICK_NAME, mNickName);
                            mTvNickName.setText(mNickName);
                        } else if (mTypeModify == TYPE_MODIFY_HEAD_IMG_KEY) {
                            //更新头像key
                            UserInfo userInfo = mUserInfoPrefs.getUserInfo();
                            userInfo.setHeadImgKey(mHeadImgKey);
                            Prefs.putString(Const.HEAD_IMG_KEY, mHeadImgKey);
                            CommonUtils.loadCircleImage(mContext, mIvHead, mHeadImgKey, R.drawable.ic_default_circle_student, R.drawable.ic_default_circle_student);
                        }
                        showToast(response.body().getMsg());

                        //判断是否需要更新"我的"
                        EventBus.getDefault().post(new NewMsgEvent(false));
                    } else {
                        showToast(response.body().getMsg());
                    }

                } else {
                    //服务器异常
                    showToast(response.message());
                }
            }

            @Override public void onFailure(Throwable t) {
                dismissProgressDialog();
                // Reached when the call itself fails, as opposed to a server error; the message is
                // logged and a generic network error is shown.
                Logger.e(TAG_LOG, t.getMessage());
                showToast(R.string.error_network);
            }
        });
    }

    /**
     * Sends the image file as a multipart upload, with device id, platform, version, login token
     * and usage type as plain text parts. On status 0 the returned file key is stored in
     * mHeadImgKey and modifyInfo is called while the progress dialog stays open. Every other
     * outcome closes the dialog and shows a message, so mTypeModify must already be
     * TYPE_MODIFY_HEAD_IMG_KEY before this is called.
     */
    public void upload(File imgFile) {
        //上传的字符串
        String version = CommonUtils.getSoftwareVersionName(BelderenApp.getInstance().getBaseContext());
        String device_id = CommonUtils.getDeviceId(BelderenApp.getInstance().getBaseContext());
        String token = mUserInfoPrefs.getUserInfo().getToken();

        MediaType type = MediaType.parse("text/plain");
        // A missing device id becomes an empty string, so RequestBody.create gets a non-null
        // string.
        if (device_id == null) {
            device_id = "";
        }
        RequestBody body_device_id = RequestBody.create(type, device_id);

        RequestBody body_platform_type = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody body_version = RequestBody.create(MediaType.parse("text/plain"), version);
        RequestBody body_loginToken = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody body_file_usage_type = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody body_file = RequestBody.create(MediaType.parse("image/*"), imgFile);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("device_id", body_device_id);

        map.put("platform_type", body_platform_type);
        map.put("version", body_version);
        map.put("loginToken", body_loginToken);
        map.put("fileUsageType", body_file_usage_type);
        if (imgFile != null) {
            // The key ends the part name after file and appends a filename attribute, so for a
            // file named a.jpg the image part is sent as file with filename a.jpg.
            map.put("file\";filename=" + imgFile.getName(), body_file);
        }

        BeldeRenAPI api = BeldeRenService.createUploadService(BeldeRenAPI.class);
        Call<UploadFileEntity> call = api.upload(map);
        call.enqueue(new Callback<UploadFileEntity>() {
            @Override
            public void onResponse(Response<UploadFileEntity> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    // Status 0 is the success value; only then is the file key read from the
                    // response data.
                    if (response.body().getStatus() == 0) {
                        //上传成功
                        mHeadImgKey = response.body().getData().getFileKey();
                        //修改头像
                        modifyInfo();
                    } else {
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
}
