/*
 * Hosts a TutorAsksFragment in the shared common layout and connects it to a TutorAsksPresenter
 * built from tutorial ids passed in the arguments. initFragment reads tutorialIds, so the
 * presenter gets the parsed ids only if parseArguments has run first.
 */
package com.belderen.client.tutor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.tutor.presenter.TutorAsksPresenter;
import com.belderen.client.tutor.fragment.TutorAsksFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

import java.util.List;

/**
 * 我的求辅导
 */
public class TutorAsksActivity extends BaseActivity {
    /**
     * Ids decoded from the "tutorial_ids" JSON string; stays null when that string is null or
     * empty.
     */
    private List<Long> tutorialIds;

    @Override
    protected void parseArguments(Bundle bundle) {
        String ids = bundle.getString("tutorial_ids");
        if (!TextUtils.isEmpty(ids)) {
            Gson gson = new Gson();
            // Expects a JSON array such as [12,34], which Gson turns into a List of two Longs; the
            // anonymous TypeToken subclass keeps the generic element type that erasure would
            // otherwise lose.
            tutorialIds = gson.fromJson(ids, new TypeToken<List<Long>>() {
            }.getType());
        }
    }


    @Override
    protected void initFragment() {
        // Reuses a fragment already in R.id.content, e.g. one restored after the activity is
        // recreated, so only one instance is ever added.
        TutorAsksFragment fragment = (TutorAsksFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = TutorAsksFragment.newInstance();
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content);
        }
        // The presenter is kept in no field here; each call makes a new one with the current ids
        // and the found or new fragment.
        new TutorAsksPresenter(tutorialIds, fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

}
