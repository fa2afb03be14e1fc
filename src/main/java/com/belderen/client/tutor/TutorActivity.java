package com.belderen.client.tutor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.tutor.fragment.TutorFragment;

/**
 * Hosts TutorFragment in R.id.content.
 */
public class TutorActivity extends BaseActivity {

    private static final String TAG = TutorActivity.class.getSimpleName();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tutor;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        init();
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
    protected View getLoadingTargetView() {
        return null;
    }

    private void init() {
        int tutorUnreadCount = ConfigPrefs.getInstance().getTutorUnreadCount();
        Logger.d(TAG, "tutor unread count: " + tutorUnreadCount);
        // Any unread tutor message gives argument 1, otherwise 0. For example, 3 unread gives 1
        // and 0 unread gives 0.
        Fragment fragment = TutorFragment.newInstance(tutorUnreadCount > 0 ? 1 : 0);
        // Called from initViewsAndEvents, so the fragment is added each time that setup runs.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, fragment, TAG_LOG)
                .commit();
    }


}
