/*
 * Supplies the welcome pager with one WelcomeFragment per drawable in welcomeImages, telling each
 * page its own index and the page total.
 */
package com.belderen.client.login.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belderen.client.R;
import com.belderen.client.login.ui.fragment.WelcomeFragment;

/**
 * 欢迎Ｖｉｅｗｐａｇｅｒ的适配器
 */
public class WelcomePagerAdapter extends FragmentPagerAdapter
{
    /**
     * Both page order and page count come from this array, so adding an entry adds a page.
     */
    private int[] welcomeImages = new int[]{R.drawable.bg_welcome_01, R.drawable.bg_welcome_02, R.drawable.bg_welcome_03};

    public WelcomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return WelcomeFragment.newInstance(position, welcomeImages.length, welcomeImages[position]);
    }

    @Override
    public int getCount() {
        return welcomeImages.length;
    }
}
