/*
 * Hosts a single HomeworkAnswerCardFragment in R.id.content and does nothing else: it reads no
 * arguments and has no event, network or data handling.
 */
package com.belderen.client.homework.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.homework.ui.fragment.HomeworkAnswerCardFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;

public class HomeworkAnswerCardActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_answer_card;
    }

    @Override
    protected void initViews() {
        HomeworkAnswerCardFragment fragment = (HomeworkAnswerCardFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // After recreation, the fragment manager restores the earlier fragment, so a new one is
        // added only when none is found; this avoids two stacked copies.
        if (fragment == null) {
            fragment = HomeworkAnswerCardFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
    }

    @Override
    public void finish() {
        // Only delegates to the base finish.
        super.finish();
    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void onNetStatus(NetUtils.NetType netType) {
    }

    @Override
    protected View getContentView() {
        // Returns null, so no content view is offered to the base class.
        return null;
    }
}
