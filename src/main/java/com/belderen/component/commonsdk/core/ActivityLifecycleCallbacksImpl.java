/*
 * Hooks into every activity's lifecycle but acts only when a BaseActivity starts, installing its
 * toolbar as the support action bar with an up button and the activity title; the other callbacks
 * do nothing.
 */
package com.belderen.component.commonsdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.belderen.client.R;
import com.belderen.component.commonsdk.base.BaseActivity;

/**
 * 组件页面（commonsdk 的 BaseActivity）布局中有 id 为 toolbar 的 Toolbar 时，把它设为 ActionBar，
 * 显示页面标题和返回按钮（返回按钮在页面的 onOptionsItemSelected 中作为 android.R.id.home 处理）
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        // The cast assumes every BaseActivity is an AppCompatActivity; otherwise it throws
        // ClassCastException.
        AppCompatActivity compatActivity = (AppCompatActivity) activity;
        // Looked up at start rather than creation, when a layout set in onCreate is in place.
        View view = activity.findViewById(R.id.toolbar);
        // Start runs on each return to the foreground; the null check keeps the setup to the first
        // start, and an activity that already has an action bar is left alone.
        if (view instanceof Toolbar && compatActivity.getSupportActionBar() == null) {
            compatActivity.setSupportActionBar((Toolbar) view);
            ActionBar actionBar = compatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(activity.getTitle());
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
