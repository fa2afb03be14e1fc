/*
 * Shows one message by placing a MessageContentFragment in the shared content container, built
 * from three intent extras. The @Route path lets ARouter open this screen by that string. Only the
 * layout and fragment setup do any work; the other callbacks are empty.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.ui.fragment.MessageContentFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * @desc : 消息内容
 */

@Route(path = "/app/MessageContentActivity")
public class MessageContentActivity extends BaseActivity {

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

        loadFragment();

    }

    /**
     * Intent extras are read only when the container is empty, so a restored fragment is reused
     * without consulting the intent again.
     */
    private void loadFragment() {

        MessageContentFragment messageContentFragment = (MessageContentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);

        if (messageContentFragment == null) {

            // getStringExtra gives null when arg_info is missing, while the two int extras fall
            // back to 0. For example, an intent carrying only arg_info yields position 0 and
            // source type 0.
            messageContentFragment = MessageContentFragment.newInstance(getIntent().getStringExtra("arg_info"),
                    getIntent().getIntExtra("arg_position", 0),
                    getIntent().getIntExtra("arg_source_type", 0));

            FragmentUtils.addFragment(getSupportFragmentManager(), messageContentFragment, R.id.content);
        }

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void handleBundleExtras(Bundle savedInstanceState) {

    }


}
