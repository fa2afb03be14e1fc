/*
 * Shows a swipeable, full-screen gallery of images named by file keys, with one fragment per key.
 * In delete mode the menu action removes the current image, and leaving the screen returns the
 * remaining keys as the result. Otherwise the action downloads the current image and writes it to
 * the save directory on a background thread. The position field, kept in step by the page
 * listener, tells the menu action and the title which image is current.
 */
package com.belderen.client.tutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.MultiTouchViewPager;
import com.belderen.client.tutor.fragment.PreviewBigImgFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;

/**
 * @desc 图片预览
 */

public class PreviewBigImgActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.view_pager)
    MultiTouchViewPager mViewPager;

    private PreviewPagerAdapter pagerAdapter;

    /**
     * Taken from the "show_delete" extra; it decides the menu title, what the menu action does,
     * and whether leaving returns a result.
     */
    private boolean showDelete;

    /**
     * Index of the page the user has settled on; it starts as the "position" extra and is updated
     * as the pager settles.
     */
    private int position;

    /**
     * When this extra is non-empty, the menu action is hidden, so the image can be neither removed
     * nor saved.
     */
    private String cartoon;

    private MenuItem handleMenuItem;

    /**
     * Holds the running save subscription so that onDestroy can cancel it.
     */
    private Disposable saveDisposable;

    /**
     * Backing list for the pager adapter; removals in delete mode change it directly, and its
     * contents form the result.
     */
    private ArrayList<String> fileKeys=new ArrayList<>();

    private ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A zero offset means the pager has come to rest on a page, so only then are the
            // current index and the title updated.
            if (positionOffset==0&&positionOffsetPixels==0){
                PreviewBigImgActivity.this.position=position;
                updateTitle();
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        handleMenuItem =menu.findItem(R.id.action_handle);
        // The same menu item does two jobs: it is "remove" in delete mode and "save" otherwise.
        if (showDelete){
            handleMenuItem.setTitle(R.string.action_remove);
        }else{
            handleMenuItem.setTitle(R.string.action_save);
        }

        if (!TextUtils.isEmpty(cartoon)){
            handleMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                // In delete mode the Up button returns the remaining keys, just as Back does.
                if (showDelete){
                    finishWithSelection();
                }else{
                    finish();
                }
                return true;
            case R.id.action_handle:
                if (showDelete){
                    // The current image is removed by index, and the adapter is refreshed so its
                    // pages are rebuilt from the shorter list.
                    fileKeys.remove(position);
                    pagerAdapter.notifyDataSetChanged();
                    // Once the last image is removed there is nothing to show, so an empty array
                    // is returned at once and the screen closes.
                    if (fileKeys.size()==0){
                        Intent result=new Intent();
                        result.putExtra("result_preview",new String[0]);
                        setResult(RESULT_OK,result);
                        finish();
                    }
                }else{
                    savePicture(fileKeys.get(position));
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void finishWithSelection(){
        // The remaining keys are copied into an array because the result extra is read back as a
        // String[] under "result_preview".
        String[] fileKeysArray=new String[fileKeys.size()];
        fileKeysArray=fileKeys.toArray(fileKeysArray);
        Intent result=new Intent();
        result.putExtra("result_preview",fileKeysArray);
        setResult(RESULT_OK,result);
        finish();
    }

    @Override
    public void onBackPressed() {
       if (showDelete){
           finishWithSelection();
       }else{
           finish();
       }
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a save still in flight, so its callbacks do not touch the activity
        // after it is gone.
        if (saveDisposable!=null){
            saveDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_preview_big_img;
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        // All four values come from the launch extras; a missing "file_keys" array leaves the list
        // empty, and a missing "position" gives 0.
        showDelete=savedInstanceState.getBoolean("show_delete");
        position=savedInstanceState.getInt("position");
        cartoon=savedInstanceState.getString("cartoon");
        String[] fileKeysArray=savedInstanceState.getStringArray("file_keys");
        if (fileKeysArray!=null){
            int pageCount=fileKeysArray.length;
            // The sublist from 0 to length covers the whole array, so every key is added in order.
            fileKeys.addAll(Arrays.asList(fileKeysArray).subList(0,pageCount));
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setSupportActionBar(mToolbar);
        pagerAdapter=new PreviewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // The pager is moved to the page the caller asked for before the title is first drawn from
        // the same position.
        mViewPager.setCurrentItem(position,true);
        pagerAdapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    class PreviewPagerAdapter extends FragmentStatePagerAdapter{
        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PreviewBigImgFragment.newInstance(fileKeys.get(position));
        }

        @Override
        public int getCount() {
            return fileKeys.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed, so after a
            // removal the pages are rebuilt and the removed image disappears.
            return POSITION_NONE;
        }
    }

    public void updateTitle(){
        if (fileKeys.size()>1){
            // With more than one image the title shows the index and the total: at position 2 of 5
            // images, the format gets 3 and 5; a single image shows a plain preview title.
            mToolbar.setTitle(getString(R.string.image_index,this.position+1,fileKeys.size()));
        }else{
            mToolbar.setTitle(R.string.title_preview);
        }

    }


    public void savePicture(final String fileKey){
        // The download runs on a new thread, and the file is written inside map on that same
        // thread; the callbacks are then moved to the main thread for the dialog and the toasts.
        ApiUrls.createRxService(BeldeRenAPI.class)
                .saveFile("api/show/picture?fileKey="+fileKey+"&psize=P19201080")
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ResponseBody,Boolean>(){
                    @Override
                    public Boolean apply(@NonNull ResponseBody responseBody) throws Exception {
                        // A false result is turned into an IOException so that a failed write
                        // reaches onError, just as a failed download does.
                        if (!saveResponseBody(responseBody,fileKey)){
                            throw new IOException("save failed");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                       // The subscription is stored before any work runs, so onDestroy can cancel
                       // it, and the progress dialog appears before the download starts.
                       saveDisposable=d;
                       showProgressDialog();
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        onSaveResult(aBoolean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(R.string.text_save_failure);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Success is reported in onComplete, with a toast naming the save
                        // directory; both this path and the error path dismiss the progress
                        // dialog.
                        showToast(getString(R.string.text_save_pic_location, ImageUrlUtils.getSaveDirectory()));
                        dismissProgressDialog();
                    }

                    public void onSaveResult(@NonNull Boolean aBoolean) {

                    }
                });
    }

    /**
     * Copies the response bytes to the save file for the key and returns true only when the whole
     * stream has been written.
     */
    private static boolean saveResponseBody(ResponseBody body,String fileKey) {
        FileOutputStream outputStream=null;
        try {
            InputStream inputStream=body.byteStream();
            outputStream=new FileOutputStream(ImageUrlUtils.getSaveFile(fileKey));
            BufferedInputStream bis=new BufferedInputStream(inputStream);
            // The stream is copied in chunks of at most 1024 bytes; read returns -1 at the end of
            // the stream, which ends the loop.
            byte[] data=new byte[1024];
            int count;
            while ((count=bis.read(data))!=-1){
                outputStream.write(data,0,count);
                outputStream.flush();
            }
            outputStream.close();
            bis.close();
            inputStream.close();
            return true;
            }catch (Exception e){
           // Any exception while writing is turned into false instead of being thrown; the
           // caller turns false into an error so it reaches onError.
           return false;
        }finally {
            // The finally block closes the file stream and the response body on every path,
            // including after the early closes on success.
            if (outputStream!=null){
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            body.close();
        }
    }
}
