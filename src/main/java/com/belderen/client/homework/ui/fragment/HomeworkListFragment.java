/*
 * Shows one subject's homework as three tabbed pages, each a ChildHomeworkListFragment built from
 * the current subject code and name. newInstance puts the subject into the argument bundle, and
 * setupViewPager reads it back when the views are initialised. It then wires pager, adapter and
 * tab strip. updateSubject changes fields and arguments together and then makes the adapter
 * rebuild every page, so later view setups and page rebuilds both see the new subject.
 */
package com.belderen.client.homework.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;

public class HomeworkListFragment extends BaseFragment {
    private int subjectCode;
    private String subjectName;


    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private HomeworkPagerAdapter pagerAdapter;

    /**
     * The bundle keys written here must match the ones read in setupViewPager and rewritten in
     * updateSubject.
     */
    public static HomeworkListFragment newInstance(int subjectCode, String subjectName) {
        Bundle bundle = new Bundle();
        bundle.putInt("subject_code", subjectCode);
        bundle.putString("subject_name", subjectName);
        HomeworkListFragment fragment = new HomeworkListFragment();


        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        setupViewPager();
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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homework_list;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setupViewPager() {
        // These reads refresh the fields on every view setup from the arguments, which
        // updateSubject keeps in step with the current subject.
        subjectCode = getArguments().getInt("subject_code");

        subjectName = getArguments().getString("subject_name");

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to its activity.
        pagerAdapter = new HomeworkPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 on each side exceeds the three pages, so once created every page stays
        // attached while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        // Called after setAdapter because the tab strip takes its page count and titles from the
        // pager's adapter.
        mTabLayout.setViewPager(mViewPager);

    }


    private class HomeworkPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Array order fixes the page order: getCount returns its length and getPageTitle indexes
         * it by position, so it must stay aligned with the branches in getItem.
         */
        private final int[] titleResIds = {
                R.string.text_un_finish,
                R.string.text_finished,
                R.string.text_deadline_homework};


        public HomeworkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titleResIds[position]);
        }

        @Override
        public int getCount() {
            return titleResIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 passes 10, position 1 passes 20 and any other position passes 30, with 12
            // and the current subject fields the same for every page.
            if (position == 0) {
                return ChildHomeworkListFragment.newInstance(subjectCode, subjectName, 12, 10);

            } else if (position == 1) {
                return ChildHomeworkListFragment.newInstance(subjectCode, subjectName, 12, 20);
            }
            return ChildHomeworkListFragment.newInstance(subjectCode, subjectName, 12, 30);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces the pages to be recreated when the subject changes
            return POSITION_NONE;
        }
    }


    /**
     * getItem reads the fields directly, so they change first. The arguments are changed too,
     * because setupViewPager reloads the fields from them the next time the views are set up. If
     * the adapter exists, notifyDataSetChanged together with POSITION_NONE makes the pager drop
     * its pages and rebuild them through getItem with the new subject. Before the views are set
     * up, only the fields and arguments change.
     */
    public void updateSubject(int subjectCode, String subjectName) {
        this.subjectCode = subjectCode;
        this.subjectName = subjectName;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("subject_code", subjectCode);
            args.putString("subject_name", subjectName);
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

    }
}
