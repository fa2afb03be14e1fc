/*
 * Shows a swipeable, zoomable full-screen preview of a list of image keys, starting at a given
 * index, and lets the user remove the image on screen. readArguments fills position, fileKeys,
 * taskQuestionIndex and source before initView builds the pager. The page listener keeps position
 * in step with the page the pager has settled on, so the title and removal both act on the visible
 * image. The adapter and the remove dialog share the same fileKeys list. Leaving by back or home
 * goes through exitPreview, which posts the edited list on EventBus only when something was
 * removed.
 */
package com.belderen.client.schoolwork.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.schoolwork.event.PhotoEventPayload;
import com.belderen.client.toolbox.utils.ImageLoader;
import com.belderen.client.toolbox.view.MultiTouchViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

/**
 * 照片预览页面
 */
public class PhotoPreviewActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    MultiTouchViewPager mViewPager;

    /**
     * Set from the arguments, then updated by pageChangeListener, and used as the index the remove
     * dialog deletes.
     */
    private int position;//当前索引
    private List<String> fileKeys;//文件key列表
    private int taskQuestionIndex;//题号
    /**
     * Static, so it is shared by every instance and overwritten by each readArguments; when
     * non-empty no remove menu is created, and the value "tag_handler" makes pages load as local
     * images.
     */
    public static String source;//来源

    private PhotoPagerAdapter adapter;

    private ActionBar actionBar;

    /**
     * Stays null when no menu was inflated, and refreshTitle checks for that before toggling it.
     */
    private MenuItem handleMenuItem;

    /**
     * 文件是否改变
     */
    private boolean modified;

    /**
     * 读取传递的参数
     */
    @Override
    protected void readArguments(Bundle bundle) {

        // Missing int keys default to 0, so without arguments the preview opens on the first image
        // and reports question index 0.
        position = bundle.getInt("position", 0);
        fileKeys = bundle.getStringArrayList("file_keys");
        taskQuestionIndex = bundle.getInt("task_question_index");
        source = bundle.getString("source");
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    /**
     * 是否使用EventBus
     */
    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 初始化控件布局
     */
    @Override
    protected void initView() {

        adapter = new PhotoPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Runs after the adapter is attached so the start page exists; ViewPager clamps an index
        // outside the page count to the nearest valid page.
        mViewPager.setCurrentItem(position, true);

        // refreshTitle returns early without an action bar, so it is fetched first; the title is
        // formatted from position + 1 and the key count, so start index 0 with 3 keys gives 1 and
        // 3.
        actionBar = getSupportActionBar();
        refreshTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // With a non-empty source nothing is inflated, so handleMenuItem stays null and the remove
        // action never appears.
        if (!TextUtils.isEmpty(source)) {
            return true;
        }
        // 加载菜单
        getMenuInflater().inflate(R.menu.menu_preview, menu);

        handleMenuItem = menu.findItem(R.id.action_handle);
        if (handleMenuItem != null) {
            handleMenuItem.setTitle(R.string.action_remove);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                exitPreview();
                return true;
            case R.id.action_handle:
                showRemoveDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showRemoveDialog(){

        new MaterialDialog.Builder(this).content(R.string.preview_remove).
                positiveText(R.string.btn_ok).
                negativeText(R.string.btn_cancel).
                titleColor(ContextCompat.getColor(mContext, R.color.blue)).
                contentColor(ContextCompat.getColor(mContext, R.color.black_light)).
                positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector)).
                negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector)).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull final DialogAction which) {

                        // Removes only when the list exists and the shown index is inside it.
                        if(fileKeys!=null && fileKeys.size()>position){

                            //从列表中移除
                            fileKeys.remove(position);
                            // Because getItemPosition returns POSITION_NONE, this makes the pager
                            // drop and rebuild its pages, so the removed image disappears and
                            // later images shift down one index.
                            adapter.notifyDataSetChanged();

                            // Marks the list as edited so exitPreview posts the result.
                            modified = true;

                            // Removing the last image leaves nothing to show, so the preview
                            // closes and still reports the now empty list.
                            if(fileKeys.size() == 0){
                                exitPreview();
                            }
                        }
                    }
                }).
                show();
    }

    /**
     * Single exit path for back and home. When modified, it wraps taskQuestionIndex and the
     * current fileKeys in a PhotoEventPayload, posts that as an EventCenter with code 456 on the
     * default EventBus, then finishes; otherwise it only finishes.
     */
    private void exitPreview() {

        //照片有改动
        if (modified) {

            //发送照片改动事件
            PhotoEventPayload payload = new PhotoEventPayload(taskQuestionIndex, fileKeys);

            EventCenter eventCenter = new EventCenter(456, payload);
            EventBus.getDefault().post(eventCenter);

            finish();
        }else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        exitPreview();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected View getStatusView() {
        return null;
    }

    /**
     * 监听事件
     */
    @Override
    protected void initListener() {

    }

    /**
     * 接收EventCenter事件
     */
    @Override
    protected void onEventMessage(EventCenter event) {

    }

    /**
     * 网络状态改变返回
     */
    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    /**
     * ViewPager界面切换监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Zero offset in both forms means the pager has come to rest on a page, so only then
            // is that page taken as the current position and the title redrawn.
            if (positionOffset == 0 && positionOffsetPixels == 0) {

                PhotoPreviewActivity.this.position = position;

                refreshTitle();
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Rewrites the "index of count" title and enables the remove item only while at least one key
     * remains.
     */
    public void refreshTitle(){

        if(actionBar == null){
            return;
        }
        actionBar.setTitle(getString(R.string.image_index, (position + 1), fileKeys.size()));

        if(handleMenuItem != null){
            if (fileKeys.size()>0) {
                handleMenuItem.setEnabled(true);
            }else {
                handleMenuItem.setEnabled(false);
            }
        }
    }

    /**
     * 照片轮播的ViewPager adapter
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return createPageView(container, position);
        }

        @Override
        public int getCount() {

            if (fileKeys == null) {

                return 0;
            }
            return fileKeys.size();
        }

        /**
         * 创建ViewPager对应的子View
         *
         * @param position 当前索引位置
         */
        public View createPageView(ViewGroup container, int position) {

            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setBackgroundResource(R.color.sr_window_background);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A page loads as a local image when source is "tag_handler" or its key contains
            // "huiKe/crop_pic"; every other key goes through loadImage with a fixed extra string
            // argument.
            if (!TextUtils.isEmpty(source) && ("tag_handler".equals(source)) || fileKeys.get(position).contains("huiKe/crop_pic")) {

                ImageLoader.loadLocalImage(PhotoPreviewActivity.this, photoView, fileKeys.get(position), R.drawable.default_error, R.drawable.preview_error);

            } else {

                ImageLoader.loadImage(PhotoPreviewActivity.this, photoView, fileKeys.get(position), "P19201080", R.drawable.default_error, R.drawable.preview_error);
            }

            // The view is both added to the container and returned as the page key, which
            // isViewFromObject matches by identity and destroyItem removes.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {

            // Reports every page as gone after a data change, so none is reused at a stale index.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
