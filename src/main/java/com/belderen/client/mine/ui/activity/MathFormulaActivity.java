/*
 * Shows one math formula. getIntentData reads a title and a formula id from the launch extras.
 * initViews puts a MathFormulaFragment built with the title into R.id.content, or reuses the one
 * already there, and gives the id to a new MathFormulaPresenter wired to that fragment.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.presenter.MathFormulaPresenter;
import com.belderen.client.mine.ui.fragment.MathFormulaFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 数学公式界面
 */
public class MathFormulaActivity extends BaseActivity {
    private String title;
    private long formulaId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // Missing extras leave title null and formulaId 0, and both are passed on as they are.
        title = bundle.getString("title");
        formulaId = bundle.getLong("formula_id");
    }

    @Override
    protected void initViews() {
        MathFormulaFragment fragment = (MathFormulaFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = MathFormulaFragment.newInstance(title);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
        // The id goes only to the presenter, so it is supplied again even when the fragment was
        // restored.
        new MathFormulaPresenter(formulaId, fragment);
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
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
