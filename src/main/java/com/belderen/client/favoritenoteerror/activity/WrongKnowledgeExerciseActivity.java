/*
 * Shows wrong-question practice grouped by one knowledge point. The knowledge id and name come
 * from the launching bundle, and the name becomes the toolbar title. A
 * WrongExerciseRecentlyFragment built with newKnowledgeInstance fills the content container, and
 * the event bus and network callbacks go unused.
 */
package com.belderen.client.favoritenoteerror.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.favoritenoteerror.fragment.WrongExerciseRecentlyFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * @describe 按知识点组题的错题练习页面
 */
public class WrongKnowledgeExerciseActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private long knowledgeId;
    private String knowledgeName;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_wrong_knowledge_exercise;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // getLong gives 0 and getString null when the keys are missing, and both values are passed
        // on to the title and fragment unchanged.
        knowledgeId = bundle.getLong("knowledge_id");
        knowledgeName = bundle.getString("knowledge_name");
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewsAndEvents() {
        // toolbar title
        mToolbar.setTitle(knowledgeName);
        setSupportActionBar(mToolbar);

        WrongExerciseRecentlyFragment fragment = (WrongExerciseRecentlyFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        // A fragment the manager restored after recreation is reused; a new knowledge-based
        // fragment is added only when the container is empty.
        if (fragment == null) {
            fragment = WrongExerciseRecentlyFragment.newKnowledgeInstance(knowledgeId, knowledgeName);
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
