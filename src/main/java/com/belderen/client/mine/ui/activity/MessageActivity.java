/*
 * Hosts the message center by placing a MessageFragment in the common content container, adding it
 * only when the container is empty.
 */
package com.belderen.client.mine.ui.activity;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.mine.ui.fragment.MessageFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * @desc : 消息中心
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // After the activity is recreated the fragment manager restores the fragment, so adding
        // again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), MessageFragment.newInstance(), R.id.content);
        }
    }
}
