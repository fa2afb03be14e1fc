/*
 * Hosts a toolbar and a two-tab ViewPager for one subject's favorites, with tab titles taken from
 * string resources. Both tabs are RecentlyFragment instances built from the same subject code and
 * page number. The title, subject code and page number come from the arguments written by
 * newInstance and are read in initPage, which runs when the base class calls initData. The
 * fragment does not use the event bus.
 */
package com.belderen.client.favorite_note_error.fragment;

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
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteNoteFragment extends BaseFragment {

    /**
     * 科目收藏夹标题
     */
    public static final String TITLE_KEY = "title";

    /**
     * 收藏夹科目编码
     */
    public static final String SUBJECT_CODE_KEY = "subject_code";

    /**
     * The page number is passed unchanged to each RecentlyFragment tab.
     */
    public static final String PAGE_NUM_KEY = "page_num";

    /**
     * 科目收藏夹标题
     */
    private String title;

    /**
     * 收藏夹科目编码
     */
    private int subjectCode;

    /**
     * Overwritten in initPage by the argument, which reads as 0 when absent.
     */
    private int pageNum = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Built in initPage before the pager adapter is attached, since getItem reads it. Its size
     * must match titleResIds, because getCount comes from the titles.
     */
    private List<Fragment> fragments;

    public static FavoriteNoteFragment newInstance(String title, int subjectCode, int pageNum) {
        Bundle args = new Bundle();

        args.putString(TITLE_KEY, title);
        args.putInt(SUBJECT_CODE_KEY, subjectCode);
        args.putInt(PAGE_NUM_KEY, pageNum);
        FavoriteNoteFragment favoriteNoteFragment = new FavoriteNoteFragment();
        favoriteNoteFragment.setArguments(args);
        return favoriteNoteFragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initListener() {
    }


    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initData() {
        initPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_note;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    private void initPage() {
        title = getArguments().getString(TITLE_KEY);
        subjectCode = getArguments().getInt(SUBJECT_CODE_KEY);
        pageNum = getArguments().getInt(PAGE_NUM_KEY);

        mToolbar.setTitle(title);
        // 设置Toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        fragments = new ArrayList<>();
        // Both tabs get identical arguments; only their titles differ.
        fragments.add(RecentlyFragment.newInstance(subjectCode, pageNum));
        fragments.add(RecentlyFragment.newInstance(subjectCode, pageNum));

        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than to the activity's.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(tabPagerAdapter);
        // 关联ViewPager与TabLayout
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order sets the tab order, and the length sets the tab count. Adding a title without
         * a matching entry in fragments makes getItem throw IndexOutOfBoundsException.
         */
        private final int[] titleResIds = {
                R.string.text_recently,
                R.string.text_classify
        };

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the outer fragment's resources, so it needs the fragment to be attached.
            return FavoriteNoteFragment.this.getString(titleResIds[position]);
        }

        @Override
        public int getCount() {
            return titleResIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position instead of creating a new one.
            return fragments.get(position);
        }
    }
}
