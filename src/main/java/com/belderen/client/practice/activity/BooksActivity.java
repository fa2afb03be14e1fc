/*
 * Hosts the book list for one subject. The subject code read from the launch bundle goes both to
 * the fragment in R.id.content_frame and to the presenter built for it. Each resume also records
 * an analytics event. Event-bus handling and a loading view are not enabled.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.event.MessageEvent;
import com.belderen.client.practice.presenter.BooksPresenter;
import com.belderen.client.practice.fragment.BooksFragment;
import com.belderen.client.toolbox.util.FragmentHelper;
import com.umeng.analytics.MobclickAgent;

public class BooksActivity extends BaseActivity {

    private int subjectCode;

    @Override
    protected void parseArguments(Bundle bundle) {
        // If the "subject_code" key is absent, Bundle.getInt returns 0, so the fragment and
        // presenter would be built with code 0.
        subjectCode = bundle.getInt("subject_code");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_books;
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void handleEventBus(MessageEvent messageEvent) {

    }

    @Override
    protected void initFragment() {
        // Reuses a fragment the fragment manager already holds in the frame, such as one restored
        // after recreation, so a second copy is not added. A new BooksPresenter is still made for
        // whichever fragment ends up in use.
        BooksFragment fragment = (BooksFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = BooksFragment.newInstance(subjectCode);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
        new BooksPresenter(subjectCode, fragment);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(context, "10068");
    }

}
