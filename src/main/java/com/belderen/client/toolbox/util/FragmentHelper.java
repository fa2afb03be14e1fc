/*
 * Forwards fragment adding to FragmentUtils.addFragment with the same manager, fragment and
 * container id. How the transaction runs is decided entirely by that method.
 */
package com.belderen.client.toolbox.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * Desc 页面添加 Fragment
 */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    /**
     * 把 fragment 添加到 containerId 对应的容器
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        FragmentUtils.addFragment(fragmentManager, fragment, containerId);
    }
}
