/*
 * Hosts the math formula tree screen: it inflates a shared single-container layout, places a
 * MathFormulaTreeFragment in R.id.content unless one is already there, and then builds a
 * MathFormulaTreePresenter around that fragment. The fragment lookup comes first, so the presenter
 * gets whichever instance is actually in the container.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.presenter.MathFormulaTreePresenter;
import com.belderen.client.mine.ui.fragment.MathFormulaTreeFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * @desc : 数学公式树
 */

public class MathFormulaTreeActivity extends BaseActivity {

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

        // A fragment manager re-attaches fragments after the activity is recreated, so looking up
        // R.id.content first avoids stacking a second fragment over the restored one.
        MathFormulaTreeFragment mathFormulaTreeFragment = (MathFormulaTreeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);

        if (mathFormulaTreeFragment == null) {

            mathFormulaTreeFragment = MathFormulaTreeFragment.newInstance();

            FragmentUtils.addFragment(getSupportFragmentManager(), mathFormulaTreeFragment, R.id.content);

        }

        // Runs on both paths, whether the fragment is new or reused, and the presenter reference
        // is not stored by this activity.
        new MathFormulaTreePresenter(mathFormulaTreeFragment);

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

    @Override
    protected void onResume() {
        super.onResume();
    }
}
