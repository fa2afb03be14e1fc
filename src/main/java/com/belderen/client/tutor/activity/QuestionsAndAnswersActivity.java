/*
 * Hosts the questions-and-answers screen by placing its fragment in the shared single-container
 * layout. Apart from that, every hook is left empty, and the event bus is not used.
 */
package com.belderen.client.tutor.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;
import com.belderen.client.tutor.fragment.QuestionsAndAnswersFragment;

public class QuestionsAndAnswersActivity extends BaseActivity {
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
        showQuestionsFragment();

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

    private void showQuestionsFragment() {
        // After recreation the fragment manager has already restored the fragment, so it is
        // reused; a new one is added only when the container is empty.
        QuestionsAndAnswersFragment fragment = (QuestionsAndAnswersFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = QuestionsAndAnswersFragment.newInstance();
            FragmentUtils
                    .addFragment(getSupportFragmentManager(), fragment,
                            R.id.content);
        }
    }

}
