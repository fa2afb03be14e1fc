/*
 * Shows a tips screen before taking photos. The begin button turns the tips preference off when
 * the checkbox is ticked, then returns RESULT_OK to the caller and closes. The base class hooks
 * are left empty, no loading view is given and the event bus is not registered.
 */
package com.belderen.client.schoolwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.prefs.PhotoTipsPrefs;

/**
 * 拍照提示界面
 */
public class TakePhotoTipsActivity extends BaseActivity {
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo_tips;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void parseArguments(Bundle args) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onNetChange(NetUtils.NetType type) {

    }

    @Override
    protected void initContent() {

    }

    @OnClick(R.id.btn_begin)
    public void onClick(View view){
        // When the box is unticked, the preference is left unchanged.
        if(mCheckbox.isChecked()){
            //不再提示下次不再弹出
            PhotoTipsPrefs.getInstance().setShowTakePhotoTips(false);
        }
        //开始拍照
        setResult(RESULT_OK);
        finish();
    }
}
