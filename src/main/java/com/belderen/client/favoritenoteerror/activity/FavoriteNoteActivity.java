/*
 * Hosts the favorite-note screen for one subject. The subject code and name are read from the
 * launching bundle, then a FavoriteNoteFragment built from them is placed into the common layout's
 * content container. The event bus, network callbacks and loading view are left unused.
 */
package com.belderen.client.favoritenoteerror.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.favoritenoteerror.fragment.FavoriteNoteFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * @describe 笔记题目页面
 */
public class FavoriteNoteActivity extends BaseActivity {

    private int subjectCode = 0;
    private String subjectName;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getInt yields 0 and getString yields null when the key is absent, so a missing
        // subject reaches the fragment as code 0 with a null name.
        subjectCode = bundle.getInt("subject_code");
        subjectName = bundle.getString("subject_name");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void initViewsAndEvents() {
        FavoriteNoteFragment fragment = (FavoriteNoteFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        // After recreation the fragment manager has already restored the fragment into
        // R.id.content, so a new one is added only when none is found; otherwise a second fragment
        // would stack on the first.
        if (fragment == null) {
            // 添加笔记Fragment
            fragment = FavoriteNoteFragment.newInstance(subjectCode, subjectName);
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.content);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
