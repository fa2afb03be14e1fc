/*
 * Hosts the hot-exercise tutoring screen in the shared single-container layout. It reuses or adds
 * the fragment in R.id.content and then builds a presenter for it. It opts out of the event bus,
 * and its network hooks do nothing.
 */
package com.belderen.client.tutor.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;
import com.belderen.client.tutor.presenter.HotExerciseTutorPresenter;
import com.belderen.client.tutor.fragment.HotExerciseTutorFragment;

/**
 *@desc 获取热点难题
 */
public class HotExerciseTutorActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // After a configuration change the fragment manager has already restored the fragment, so
        // it is looked up first; adding it again would stack a second copy in the container.
        HotExerciseTutorFragment tutorFragment = (HotExerciseTutorFragment)getSupportFragmentManager()
                .findFragmentById(R.id.content);

        if (tutorFragment == null) {
            tutorFragment = HotExerciseTutorFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), tutorFragment, R.id.content);
        }

        // A new presenter is built on every call and handed whichever fragment instance is
        // current, reused or new; the activity keeps no reference to it.
        new HotExerciseTutorPresenter(tutorFragment);

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }
}
