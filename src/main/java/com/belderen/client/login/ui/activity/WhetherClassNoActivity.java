/*
 * Offers two buttons, both handled here, that open either the join-class screen or the information
 * screen; this activity stays open.
 */
package com.belderen.client.login.ui.activity;

import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;

/**
 * 是否有班级号：有则加入班级，没有则完善个人信息
 */
public class WhetherClassNoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whether_class_no;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_has_class_no).setOnClickListener(this);
        findViewById(R.id.btn_no_class_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any clicked view other than btn_has_class_no takes the else branch, so only these two
        // ids should be registered with this listener.
        if (view.getId() == R.id.btn_has_class_no) {
            readyGo(JoinClassActivity.class);
        } else {
            readyGo(ImproveInformationActivity.class);
        }
    }
}
