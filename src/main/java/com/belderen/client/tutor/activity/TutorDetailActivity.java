/*
 * Shows one tutorial's detail in a TutorDetailFragment and gives the tutorial id to a
 * TutorDetailPresenter. parseArguments supplies the keyboard flag and list position, which reach a
 * fragment only when a new one is created.
 */
package com.belderen.client.tutor.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;
import com.belderen.client.tutor.presenter.TutorDetailPresenter;
import com.belderen.client.tutor.fragment.TutorDetailFragment;

/**
 * Desc: 详情activity
 */
public class TutorDetailActivity extends BaseActivity {

    private long tutorialId;
    private int position;
    private boolean showKeyboard;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // Missing keys give 0, 0 and false; "show_key_bord" matches the key that
        // HotExerciseTutorFragment writes when opening this screen.
        tutorialId = bundle.getLong("tutorial_id");
        position = bundle.getInt("position");
        showKeyboard = bundle.getBoolean("show_key_bord");
    }

    @Override
    protected void initFragment() {
       TutorDetailFragment fragment = (TutorDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content);
       // Only a new fragment receives showKeyboard and position; a fragment already in
       // R.id.content is reused as it is.
       if(fragment == null) {
           fragment = TutorDetailFragment.newInstance(showKeyboard,position);
           FragmentUtils.addFragmentToActivity(getSupportFragmentManager(),fragment,R.id.content);
       }
       // A new presenter is made on each call with mContext and the tutorial id, bound to
       // whichever fragment is present.
       new TutorDetailPresenter(mContext,tutorialId,fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    @Override
    protected void initListener() {

    }

}
