package com.belderen.client.tutor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two TutorListFragment pages, 0 and 1, in a tabbed ViewPager. The ARG_POS argument picks
 * which page opens first.
 */
public class TutorFragment extends BaseFragment {

    public static final String ARG_POS = "arg_pos";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private List<Fragment> mFragmentList;

    private int mFirstPosition;

    public static TutorFragment newInstance(int position) {
        TutorFragment fragment = new TutorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POS, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments fall back to page 0. A position outside 0 to 1 is not checked here.
        mFirstPosition = getArguments() == null ? 0 : getArguments().getInt(ARG_POS);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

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
        init();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tutor;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go only to the second page, and only while it is visible. mFragmentList is
        // filled in init, so this runs only after the views are set up.
        Fragment fragment = mFragmentList.get(1);
        if(fragment != null && !fragment.isHidden() && fragment.isVisible()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void init() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        mFragmentList = new ArrayList<>();
        // The order of this list must match TAB_NAME, because getItem and getPageTitle use the
        // same index.
        mFragmentList.add(TutorListFragment.newInstance(0));
        mFragmentList.add(TutorListFragment.newInstance(1));
        TutorPageAdapter adapter = new TutorPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // Set only after the adapter is attached, since before that the ViewPager has no pages to
        // select.
        mViewPager.setCurrentItem(mFirstPosition, true);
    }

    private class TutorPageAdapter extends FragmentPagerAdapter {
        /**
         * Its length sets the page count. If it grows past mFragmentList's size, getItem throws
         * IndexOutOfBoundsException.
         */
        private final int[] TAB_NAME = {
                R.string.text_untutor,
                R.string.text_tutored,
        };

        public TutorPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TAB_NAME[position]);
        }

        @Override
        public int getCount() {
            return TAB_NAME.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
    }
}
