/*
 * Adds a fragment to a container view with one committed transaction; addFragmentToActivity
 * forwards to addFragment, so the two behave alike.
 */
package com.belderen.client.toolbox.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Desc 页面添加 Fragment
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * 把 fragment 添加到 containerId 对应的容器
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment);
        // commit schedules the transaction for later, so the fragment is not attached on return;
        // it throws once the host has saved its state.
        transaction.commit();
    }

    /**
     * 同 addFragment
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        addFragment(fragmentManager, fragment, containerId);
    }
}
