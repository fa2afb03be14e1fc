/*
 * Receives the activation data (school id, account, name, phone, SMS code and the two image-code
 * values) and passes all of it to the phone verification fragment it hosts. readExtras must fill
 * these fields before initViews builds the fragment from them.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.ui.fragment.VerificationPhoneFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 用户学生激活时填写手机号界面
 */

public class VerificationPhoneActivity extends BaseActivity {

    /**
     * These values are held only to pass to the fragment; nothing else here reads them.
     */
    private long schoolId;
    private String userAccount;
    private String name;
    private String phone;
    private String smsCode;
    private String imageCodeMd5;
    private String imgAuthCode;

    @Override
    protected void readExtras(Bundle savedInstanceState) {
        // Each value is read from the given bundle. A missing key gives 0 for schoolId and null
        // for the strings, and a null bundle would throw here.
        schoolId = savedInstanceState.getLong("schoolId");
        userAccount = savedInstanceState.getString("userAccount");
        name = savedInstanceState.getString("name");
        phone = savedInstanceState.getString("phone");
        smsCode = savedInstanceState.getString("smsCode");
        imageCodeMd5 = savedInstanceState.getString("imageCodeMd5");
        imgAuthCode = savedInstanceState.getString("imgAuthCode");
    }

    /**
     * 初始化视图控件
     */
    @Override
    protected void initViews() {
        FragmentManager fm = getSupportFragmentManager();

        // 添加片段到Activity
        VerificationPhoneFragment fragment = (VerificationPhoneFragment) fm
                .findFragmentById(R.id.content);

        // A fragment the fragment manager restored into R.id.content after recreation is reused,
        // so no second copy is added.
        if (fragment == null) {
            fragment = VerificationPhoneFragment.newInstance(schoolId, userAccount,
                    name, phone, smsCode, imageCodeMd5, imgAuthCode);
            FragmentUtils.addFragment(fm, fragment, R.id.content);
        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onNetDisconnected() {
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {
    }

    @Override
    protected void onNetConnected(NetUtils.NetType netType) {
    }
}
