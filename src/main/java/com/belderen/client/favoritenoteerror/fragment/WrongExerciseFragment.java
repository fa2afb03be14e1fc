/*
 * Hosts a subject's wrong-answer exercises in two tabbed pages, newest first and grouped by
 * knowledge point, inside a ViewPager. initViews calls setupTabs, which reads the subject from the
 * arguments, builds both child fragments and the adapter, and links the tabs to the pager. It then
 * gives each tab a custom half-circle view and styles them through a selection listener. The
 * practice button becomes visible when the grouped page posts event 646, and clicking it opens the
 * practice activity for the same subject.
 */
package com.belderen.client.favoritenoteerror.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.schoolwork.activity.SchoolWorkPracticeExerciseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题
 *
 */
public class WrongExerciseFragment extends BaseFragment  {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_clear)
    Button mBtnClear;

    /**
     * Sets both the number and the order of pages: index 0 is the newest page, index 1 the grouped
     * page, matching the order of fragments.
     */
    private final int[] tabTitles = new int[]{R.string.text_newest, R.string.text_classify};
    /**
     * ViewPager中要用到的Fragment集合
     */
    private List<Fragment> fragments;
    private int subjectCode;
    private String subjectName;

    public static WrongExerciseFragment newInstance(int subjectCode, String subjectName) {
        Bundle args = new Bundle();
        args.putInt("subject_code", subjectCode);
        args.putString("subject_name",subjectName);
        WrongExerciseFragment fragment = new WrongExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_exercise;
    }

    @Override
    protected void initViews() {
        setupTabs();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Must stay true to receive event 646 from the grouped page.
        return true;
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    protected void onViewVisible() {

    }

    @Override
    protected void onViewHidden() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Once shown, the button is not hidden again by this class, even if a later reload of
            // the grouped page fails.
            case 646:
                //加载完数据,显示错题专练按钮
                mBtnClear.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setupTabs() {
        // Stored here because startWrongPractice reads them later; getArguments() is null for an
        // instance not created through newInstance.
        subjectCode = getArguments().getInt("subject_code");
        subjectName = getArguments().getString("subject_name");

        //设置Toolbar标题
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        //设置Tab模式为可滚动
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Built once per setupTabs; the adapter's getItem returns these same instances by
        // position.
        fragments = new ArrayList<>();
        fragments.add(WrongExerciseRecentlyFragment.newSubjectInstance(subjectCode,subjectName));
        fragments.add(WrongExerciseClassifyFragment.newInstance(subjectCode,subjectName));
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        WrongExercisePagerAdapter pagerAdapter = new WrongExercisePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        //TabLayout加载viewpager
        mTabLayout.setupWithViewPager(mViewPager);
        //向Tab中添加自定义View
        setTabCustomViews();
        // Selected and reselected tabs get the filled shape with white text, and unselected tabs
        // the outlined shape with blue text. The left half-circle drawables are used when the
        // selected position is 0, the right ones otherwise. Added after setTabCustomViews, because
        // each callback reads tab.getCustomView(), which is null for a tab without a custom view.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    TextView textView = (TextView)tab.getCustomView().findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.left_blue_half_circle_stroke_normal);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                } else {
                    TextView textView = (TextView)tab.getCustomView().findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.right_blue_half_circle_stroke_normal);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The branch follows getSelectedTabPosition rather than the position of the tab
                // passed in.
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    TextView textView = (TextView)tab.getCustomView().findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.left_blue_white_half_circle_stroke_normal);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
                } else {
                    TextView textView = (TextView)tab.getCustomView().findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.right_blue_white_half_circle_stroke_normal);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    TextView textView = (TextView)tab.getCustomView().findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.left_blue_half_circle_stroke_normal);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                } else {
                    TextView textView = (TextView)tab.getCustomView().findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.right_blue_half_circle_stroke_normal);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                }
            }
        });

        //重置Tab样式
        initTabStyles();
    }

    @OnClick({R.id.btn_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            // The only id bound to this method is btn_clear, so the default branch does nothing.
            case R.id.btn_clear:
                //专项训练
                startWrongPractice();
                break;
            default:
                break;
        }
    }

    /**
     * 开始错题专练
     */
    private void startWrongPractice() {
        // The subject comes from setupTabs, so this must run after initViews; the task name comes
        // from the practice text resource.
        Bundle bundle = new Bundle();
        bundle.putInt("subject_code",subjectCode);
        bundle.putString("subject_name", subjectName);
        //错题专练任务类型
        bundle.putInt("task_type_code", 17);
        bundle.putString("task_name",mContext.getResources().getString(R.string.text_practice_wrong));
        openActivity(SchoolWorkPracticeExerciseActivity.class, bundle);
    }

    /**
     * 重置Tab样式
     */
    private void initTabStyles() {
        //设置默认左边的Tab选中,右边未选中状态
        mTabLayout.getTabAt(0).select();
        // Tab 0 is styled through the listener when select() fires on it; tab 1 has not yet gone
        // through the listener, so its outlined style is set here directly.
        TextView textView = (TextView)mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab);
        textView.setBackgroundResource(R.drawable.right_blue_white_half_circle_stroke_normal);
        textView.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
    }

    /**
     * 给TabLayout的每个Tab设置自定义View
     */
    private void setTabCustomViews() {
        // Must run after setupWithViewPager, which rebuilds the tabs from the adapter and would
        // drop custom views set earlier; the indices 0 and 1 assume the two titles in tabTitles.
        mTabLayout.getTabAt(0).setCustomView(createTabView(0));
        mTabLayout.getTabAt(1).setCustomView(createTabView(1));
    }



    /**
     * 创建Tab的自定义view
     * @param position 下标索引
     * @return
     */
    public View createTabView(int position) {
        //生成新TabView
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_error_tab_layout, null);
        //设置TabView的文字
        TextView textView = (TextView) view.findViewById(R.id.tv_tab);
        // position indexes tabTitles, so any value other than 0 or 1 throws
        // ArrayIndexOutOfBoundsException.
        textView.setText(tabTitles[position]);
        //设置TabView的宽高
        int width = (int) getResources().getDimension(R.dimen.layout_large_70);
        // Both sizes come from dimension resources and are truncated to whole pixels by the int
        // cast.
        int height = (int) getResources().getDimension(R.dimen.layout_little);
        //LinearLayout.LayoutParams: 线性布局
        LinearLayout.LayoutParams linelayoutParams = new LinearLayout.LayoutParams(width, height);
        // Inflating with a null parent leaves the view without layout params, so they are set here
        // explicitly.
        view.setLayoutParams(linelayoutParams);
        return view;
    }

    /**
     * ViewPager的适配器
     */
    private class WrongExercisePagerAdapter extends FragmentPagerAdapter {

        public WrongExercisePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same array as the custom tab views, so both show the same text.
            return getString(tabTitles[position]);
        }

        @Override
        public int getCount() {
            // The count is taken from tabTitles while getItem reads fragments, so both lists must
            // keep the same length.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
