/*
 * Sends a class code and a real name, both trimmed, to join a class. The source type read from the
 * extras decides what happens after success. Coming from the profile flow, it opens the home
 * screen. Coming from the class screen, it posts EVENT_JOIN_CLASS on the default EventBus and
 * finishes. Validation runs before the progress dialog is shown, and each response path dismisses
 * that dialog.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.JoinClassParams;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.utils.Const;

import de.greenrobot.event.EventBus;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class JoinClassActivity extends BaseActivity {
    //从完善信息界面过来
    public static final int TYPE_IMPROVE_INFO = 0x01;
    //从班级界面过来
    public static final int TYPE_CLASS = 0x02;
    //传递数据类型
    public static final String TYPE_SOURCE = "source";
    @BindView(R.id.et_class_no)
    EditText mEtClassNo;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;

    /**
     * This defaults to TYPE_IMPROVE_INFO, and getInt falls back to the same value when the extras
     * lack the source key.
     */
    private int mSourceType = TYPE_IMPROVE_INFO;

    @Override
    protected void getBundleExtras(Bundle extras) {
        mSourceType = extras.getInt(TYPE_SOURCE, TYPE_IMPROVE_INFO);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_join_class;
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

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false means this screen receives no EventCenter events; it only posts them,
        // through the default EventBus after a successful join.
        return false;
    }


    @OnClick(R.id.btn_join)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                if (checkInformation()) {
                    showProgressDialog();
                    joinClass();
                }
                break;
            default:
                break;
        }
    }

    //检测信息完整性
    public boolean checkInformation() {
        boolean isok = true;
        // Trimming makes whitespace-only input count as empty, so "   " triggers the class-code
        // error.
        String classNo = mEtClassNo.getText().toString().trim();
        String realName = mEtRealName.getText().toString().trim();
        if (TextUtils.isEmpty(classNo)) {
            showToast(R.string.error_class_no);
            isok = false;
        } else if (TextUtils.isEmpty(realName)) {
            showToast(R.string.error_real_name);
            isok = false;
        }
        return isok;
    }

    private void joinClass() {
        JoinClassParams para = new JoinClassParams();
        // The fields are read again here rather than passed from checkInformation, with the same
        // trimming so the sent values match the ones validated.
        String realName = mEtRealName.getText().toString().trim();
        String classNo = mEtClassNo.getText().toString().trim();
        para.setRealName(realName);
        para.setJoinClassCode(classNo);
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<UserInfoEntity> call = api.joinClass(para);
        call.enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Response<UserInfoEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    // On status 0 the server's message is toasted as well, so success also shows
                    // feedback before navigating.
                    if (response.body().getStatus() == 0) {
                        showToast(response.body().getMsg());
                        CommonUtils.saveUserInfoPreference(response.body().getData());
                        // If the source type matches neither constant, the user info is still
                        // saved but the screen stays open.
                        if (mSourceType == TYPE_IMPROVE_INFO) {
                            AppManager.getInstance().clear();
                            readyGo(HomeActivity.class);
                        } else if (mSourceType == TYPE_CLASS) {
                            //更新用户班级信息
                            EventBus.getDefault().post(new EventCenter<>(Const.EVENT_JOIN_CLASS));
                            finish();
                        }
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
                // Network-level failures are logged and shown as a generic network error rather
                // than the exception text.
                Logger.e(TAG_LOG, t.getMessage());
                showToast(R.string.error_network);
            }
        });
    }
}
