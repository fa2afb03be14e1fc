/*
 * Hosts three ExamsListPaletteFragment pages, for grade codes 10, 11 and 12, in a ViewPager linked
 * to a TabLayout whose tab titles come from R.array.grade. setupTabs reads the subject from the
 * arguments, installs the toolbar as the activity's action bar and builds the pages. The search
 * icon opens SearchExamsListActivity with the grade code of the page on screen.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.activity.SearchExamsListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ExamsListFragment extends BaseFragment {
    public static final String KEY_SUBJECT_CODE = "subject_code";
    public static final String KEY_SUBJECT_NAME = "subject_name";

    /**
     * 科目名称
     */
    private String subjectName;

    /**
     * 科目代码
     */
    private int subjectCode;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private List<Fragment> fragments;

    @OnClick(R.id.iv_search)
    public void onClick(View view) {
        // 记录友盟统计
        MobclickAgent.onEvent(this.mContext, "20036");
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SUBJECT_CODE, subjectCode);
        bundle.putInt("task_type_code", 1);
        // Page index 0 maps to grade 10, 1 to 11 and 2 to 12, the same codes the pages are built
        // with; any other index keeps 10. task_type_code 1 matches the type given to each page.
        int gradeCode = 10;
        if (mViewPager.getCurrentItem() != 0) {
            if (mViewPager.getCurrentItem() == 1) {
                gradeCode = 11;
            } else if (mViewPager.getCurrentItem() == 2) {
                gradeCode = 12;
            }
        }
        bundle.putInt("grade_code", gradeCode);
        launchActivity(SearchExamsListActivity.class, bundle);
    }

    public static ExamsListFragment newInstance(int subjectCode, String subjectName) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SUBJECT_CODE, subjectCode);
        bundle.putString(KEY_SUBJECT_NAME, subjectName);
        ExamsListFragment fragment = new ExamsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setupTabs();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_exams_list;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void setupTabs() {
        // The arguments are read here, not in newInstance, and onClick relies on subjectCode being
        // set by this step. The cast below requires the host to be an AppCompatActivity.
        subjectCode = getArguments().getInt(KEY_SUBJECT_CODE);
        subjectName = getArguments().getString(KEY_SUBJECT_NAME);
        mToolbar.setTitle("");
        ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // The list's order must match both the tab title order and the index-to-grade mapping in
        // onClick.
        fragments = new ArrayList<>();
        fragments.add(ExamsListPaletteFragment.newInstance(subjectCode, 1, 10));
        fragments.add(ExamsListPaletteFragment.newInstance(subjectCode, 1, 11));
        fragments.add(ExamsListPaletteFragment.newInstance(subjectCode, 1, 12));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 3 keeps all three pages alive while the user swipes between them.
        mViewPager.setOffscreenPageLimit(3);
    }


    /**
     * getCount comes from the titles array while getItem indexes the fragments list, so the two
     * must have the same length.
     */
    private class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * The string array is read when the adapter is built, so the fragment must be attached at
         * that point.
         */
        private final String[] titles = getResources().getStringArray(R.array.grade);

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
