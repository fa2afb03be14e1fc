/*
 * Shows one comic chapter's details by putting a CartoonChapterDetailFragment, built with the
 * chapter id from the launch extras, into R.id.content. getIntentData must have stored the id
 * before initViews reads it. An existing fragment in the container is kept instead of adding
 * another.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.ui.fragment.CartoonChapterDetailFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 漫画详情章节
 */
public class CartoonChapterDetailActivity extends BaseActivity {
    private long chapterId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cartoon_chapter_detail;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // Bundle.getLong yields 0 when "chapterId" is absent, so a launch without the extra opens
        // the fragment with chapter 0.
        chapterId = bundle.getLong("chapterId");
    }

    @Override
    protected void initViews() {
        CartoonChapterDetailFragment fragment = (CartoonChapterDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        // chapterId is used only when no fragment is present; a fragment already found in
        // R.id.content is reused as is.
        if (fragment == null) {
            fragment = CartoonChapterDetailFragment.newInstance(chapterId);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onPauseView() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }
}
