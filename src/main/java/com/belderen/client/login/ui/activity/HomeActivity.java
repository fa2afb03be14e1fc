/*
 * Builds the main screen: five pages in fixed order (practice, homework, live, tutor, mine) in a
 * ViewPager, with a bottom tab bar kept in step with it. addTab appends to fragments and to the
 * tab list together, so a page's index and its tab's index always match. After the pages are set
 * up, initViews starts push and asks the server for the latest version, which may lead to the
 * upgrade prompt.
 */
package com.belderen.client.login.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belderen.client.R;
import com.belderen.client.homework.ui.fragment.HomeworkFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.login.mvp.model.TabEntity;
import com.belderen.client.mine.mvp.model.UpgradEntity;
import com.belderen.client.mine.ui.fragment.MineFragment;
import com.belderen.client.practice.fragment.PracticeFragment;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.BaseParams;
import com.belderen.client.toolbox.dialog.UpgradeEvent;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.fragment.TutorFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 首页：底部Tab切换各模块页面
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    /**
     * Filled only by addTab and read by the pager adapter; a fragment's position in this list is
     * its tab position.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        addTab(tabs, PracticeFragment.newInstance(), R.string.tab_practice, R.drawable.ic_practice_selected,
                R.drawable.ic_practice_normal);
        addTab(tabs, HomeworkFragment.newInstance(), R.string.tab_homework, R.drawable.ic_homework_selected,
                R.drawable.ic_homework_normal);
        // The live page is looked up through the router by its path rather than created directly,
        // then cast to Fragment.
        addTab(tabs, (Fragment) ARouter.getInstance().build("/live/LiveFragment").navigation(), R.string.tab_live,
                R.drawable.ic_live_selected, R.drawable.ic_live_normal);
        addTab(tabs, TutorFragment.newInstance(0), R.string.tab_tutor, R.drawable.ic_tutor_selected,
                R.drawable.ic_tutor_normal);
        addTab(tabs, MineFragment.newInstance(), R.string.tab_mine, R.drawable.ic_mine_selected,
                R.drawable.ic_mine_normal);
        // With five pages the limit is 5, which keeps every page alive so switching tabs does not
        // recreate fragments; max keeps the limit at least 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager has no
                // fragment for that position yet, so after recreation the restored instance is
                // shown, not the one in this list.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mTabLayout.setTabData(tabs);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false turns off the scroll animation, so a tab tap jumps straight to the
                // page.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes between pages.
                mTabLayout.setCurrentTab(position);
            }
        });
        // 登录后启动推送，并检查新版本
        PushManager.getInstance().initialize(getApplicationContext());
        checkLastVersion();
    }

    /**
     * 服务器有新版本时记下版本名（“我的”、设置、关于里的新版本标记）并提示升级，强制升级只能升级或退出
     */
    private void checkLastVersion() {
        // onFailure is empty, so a network failure leaves the stored version name unchanged and
        // shows nothing.
        BeldeRenService.createService(BeldeRenAPI.class).fetchLastVersion(new BaseParams()).enqueue(new Callback<UpgradEntity>() {
            @Override
            public void onResponse(Response<UpgradEntity> response, Retrofit retrofit) {
                // Stops if the activity is closing or either the HTTP call or the server reply
                // failed; in those cases the stored version name is also left as it was.
                if (isFinishing() || !response.isSuccess() || !response.body().isSuccess()) {
                    return;
                }
                UpgradEntity.DataEntity data = response.body().getData();
                boolean newer = data != null && data.getNewVersionInfo() != null;
                // The stored name is the server's version when one is offered, otherwise this
                // app's own version name, which overwrites any older stored value.
                PhotoTipsPrefs.getInstance().setLatestVersionName(newer ? data.getNewVersionInfo().getVersion()
                        : ImageUrlUtils.getVersionName(mContext));
                if (newer) {
                    new UpgradeEvent(HomeActivity.this, data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void addTab(ArrayList<CustomTabEntity> tabs, Fragment fragment, int title, int selectedIcon,
                        int unselectedIcon) {
        // title is a string resource id resolved here; the two icons are passed on as drawable
        // ids.
        fragments.add(fragment);
        tabs.add(new TabEntity(getString(title), selectedIcon, unselectedIcon));
    }
}
