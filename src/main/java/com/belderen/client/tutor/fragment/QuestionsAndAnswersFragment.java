/*
 * Shows two tabs in a ViewPager linked to a TabLayout, each holding a
 * QuestionsAndAnswersListFragment created with 0 and 1. initData sets the toolbar as action bar,
 * builds the page list and then gives the pager an adapter over the child fragment manager; tab
 * titles come from the adapter's string resources. The other base hooks are empty.
 */
package com.belderen.client.tutor.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class QuestionsAndAnswersFragment extends BaseFragment {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Page fragments in tab order: index 0 goes with the question title, index 1 with the answer
     * title in titleResIds.
     */
    private List<Fragment> pages;

    public static QuestionsAndAnswersFragment newInstance() {
        QuestionsAndAnswersFragment fragment = new QuestionsAndAnswersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions_and_answers;
    }

    @Override
    protected void initData() {
        setupViewPager();
    }

    private void setupViewPager() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        pages = new ArrayList<>();
        // The page list is built anew on each setupViewPager call.
        pages.add(QuestionsAndAnswersListFragment.newInstance(0));
        pages.add(QuestionsAndAnswersListFragment.newInstance(1));

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        QuestionsPagerAdapter pagerAdapter = new QuestionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the tabs are created from the adapter's two page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private class QuestionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Its length, 2, is the page count, so pages must hold at least two entries or getItem
         * throws IndexOutOfBoundsException.
         */
        private final int[] titleResIds = new int[]{R.string.text_question, R.string.text_answer};

        public QuestionsPagerAdapter(FragmentManager fm) {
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
            // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
            // position, e.g. on first display; restored pages come from the manager instead of
            // this list.
            return pages.get(position);
        }
    }
}
