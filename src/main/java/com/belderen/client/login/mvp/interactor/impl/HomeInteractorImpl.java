/*
 * Supplies the home screen's pages and tabs: three fragments in the order homework, discover,
 * mine, and three tab entries built from the tabs string array with selected and unselected icons.
 * Each method builds a new list on every call. The tab list is assembled in the same order as the
 * fragment list, so index i of one lines up with index i of the other.
 */
package com.belderen.client.login.mvp.interactor.impl;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.belderen.client.R;
import com.belderen.client.discover.fragment.DiscoverFragment;
import com.belderen.client.homework.ui.fragment.HomeworkFragment;
import com.belderen.client.login.mvp.interactor.IHomeInteractor;
import com.belderen.client.login.mvp.model.TabEntity;
import com.belderen.client.mine.ui.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面Interactor
 */

public class HomeInteractorImpl implements IHomeInteractor {

    /**
     * 获取Pager数据
     *
     * @return List<Fragment>
     */
    @Override
    public List<Fragment> getPagerFragments() {
        //初始化Fragment
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Position in this list sets the page order: homework is page 0, discover is 1 and mine is
        // 2.
        fragments.add(HomeworkFragment.newInstance());
        fragments.add(DiscoverFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        return fragments;
    }

    /**
     * 获取Tab数据
     *
     * @param context
     * @return List<CustomTabEntity>
     */
    @Override
    public List<CustomTabEntity> getTabListData(Context context) {
        //初始化Tab
        String[] titles = context.getResources().getStringArray(R.array.tabs);
        // The two icon arrays run parallel to the titles array by index, so adding a tab means
        // extending all three at the same position and adding a matching fragment above.
        int[] mIconSelectIds = {
                R.drawable.ic_homework_selected, R.drawable.ic_discover_selected,
                R.drawable.ic_mine_selected};
        int[] mIconUnselectIds = {
                R.drawable.ic_homework_normal, R.drawable.ic_discover_normal,
                R.drawable.ic_mine_normal};
        // Titles are read by the fixed indexes 0 to 2, so the tabs array resource needs at least
        // three entries or titles[2] throws ArrayIndexOutOfBoundsException; any extra entries are
        // ignored.
        List<CustomTabEntity> tabEntities = new ArrayList<>();
        //初始化Tab列表数据列表
        tabEntities.add(new TabEntity(titles[0], mIconSelectIds[0], mIconUnselectIds[0]));
        tabEntities.add(new TabEntity(titles[1], mIconSelectIds[1], mIconUnselectIds[1]));
        tabEntities.add(new TabEntity(titles[2], mIconSelectIds[2], mIconUnselectIds[2]));

        return tabEntities;
    }
}
