/*
 * Shows one tutoring exercise's content to a student. It reads the exercise and teacher ids from
 * the launch intent, fetches the content over Retrofit, and lays out the text, teacher avatar and
 * name, a single image or an image grid, and a video button. When the content holds only a video,
 * it shows a loading dialog and starts PlayVideoActivity after one second. The pending flag, the
 * handler and the dialog field let onPause cancel that delay and onResume restart it, and
 * returning from the player then closes this screen. Once content arrives, a result intent
 * carrying the ids, the teacher avatar key and the name is set, with a result code chosen by the
 * vote flag.
 */
package com.belderen.client.tutor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.homework.ui.activity.PhotoPreviewActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.TutorGetContentParams;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.tutor.activity.PreviewBigImgActivity;
import com.belderen.client.tutor.entities.TutorContent;
import com.belderen.client.tutor.event.TutorUnreadEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * @desc 辅导详情
 */
public class TutorContentActivity extends BaseActivity {

    @BindView(R.id.rl_tutor_content_container)
    RelativeLayout mRlTutorContentContainer;

    /**
     * Both ids default to -1 when absent from the launch intent. A negative exercise id ends the
     * activity in onCreate, while the teacher id is passed unchecked to the request and the result
     * intent.
     */
    private long mTutorExerciseId;
    private long mTeacherId;

    private static final String TAG = TutorContentActivity.class.getSimpleName();
    /**
     * Intent extra keys that callers use to pass the exercise and teacher ids as longs.
     */
    public static final String ARG_TUTOR_ID = "arg_tutor_id";
    public static final String ARG_TEACHER_ID = "arg_teacher_id";
    /**
     * Request code for PlayVideoActivity; onActivityResult matches on it to close this screen
     * after an only-video playback.
     */
    public static final int REQ_CODE = 200;

    private TextView mTvEmpty;
    private ImageView mIvAvatar;
    private TextView mTvTeacherName;
    private TextView mTvContent;

    private View mBottomView;
    private View mBtnVideo;
    private ImageView mIvSinglePic;
    private GridView mGvMultiPic;
    private MultiPicAdapter mMultiPicAdapter;

    /**
     * Set from the fetched content. playVideo passes mVideoUrl on, and the single-image click
     * handler ignores taps while mSinglePicUrl is still empty.
     */
    private String mVideoUrl;
    private String mSinglePicUrl;

    private MaterialDialog mPlayVideoDialog;

    /**
     * mAutoPlayPending stays true from scheduling until the runnable runs. If onPause removes the
     * callback first, the flag stays set, so onResume shows the dialog and posts the one-second
     * delay again.
     */
    private final Handler mAutoPlayHandler = new Handler();
    private boolean mAutoPlayPending;
    /**
     * Clears the pending flag first so a later onResume will not reschedule, then launches the
     * player, then closes the loading dialog if onPause has not already dropped it.
     */
    private final Runnable mAutoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            mAutoPlayPending = false;
            playVideo();
            if (mPlayVideoDialog != null)
                mPlayVideoDialog.dismiss();
        }
    };

    /**
     * mIsOnlyVideo becomes true only when content arrives with nothing but a video URL, and it
     * makes the player's return finish this activity. mIsVoted is true only when isvote is 1, and
     * it picks the result code.
     */
    private boolean mIsOnlyVideo;
    private boolean mIsVoted;

    /**
     * Result returned to the caller: the ids are added in onCreate, and the teacher avatar key and
     * name are added once content loads.
     */
    private Intent mResultIntent;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing intent or a missing extra yields -1 for either id.
        mTutorExerciseId = (getIntent() == null)
                ? -1
                : getIntent().getLongExtra(ARG_TUTOR_ID, -1);
        mTeacherId = (getIntent() == null)
                ? -1
                : getIntent().getLongExtra(ARG_TEACHER_ID, -1);

        // Stops before any view setup or network request when no usable exercise id was passed;
        // for example, an intent without ARG_TUTOR_ID gives -1 and closes the screen.
        if (mTutorExerciseId < 0) {
            finish();
            return;
        }
        mMultiPicAdapter = new MultiPicAdapter();

        mResultIntent = new Intent();
        mResultIntent.putExtra("teacherid", mTeacherId);
        mResultIntent.putExtra("tutorexerciseid", mTutorExerciseId);

        // Views must be found before the request starts, because the callbacks write to mTvEmpty
        // and the content views.
        setupViews();
        mIsOnlyVideo = false;
        showLoading();
        asyncGetContent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tutor_content_layout;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mRlTutorContentContainer;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restarts an auto-play that onPause interrupted; the dialog is rebuilt because onPause set
     * the field to null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAutoPlayPending) {
            showPlayVideoDialog();
            mAutoPlayHandler.postDelayed(mAutoPlayRunnable, 1000);
        }
    }

    /**
     * Cancels the pending auto-play and drops the dialog so it is not left showing over a paused
     * or closing activity. mAutoPlayPending is left unchanged so onResume can reschedule.
     */
    @Override
    protected void onPause() {
        mAutoPlayHandler.removeCallbacks(mAutoPlayRunnable);
        if (null != mPlayVideoDialog) {
            if (mPlayVideoDialog.isShowing())
                mPlayVideoDialog.dismiss();
            mPlayVideoDialog = null;
        }
        super.onPause();
    }

    /**
     * Acts only when returning from the player in only-video mode, where the screen has nothing
     * else to show, and closes it half a second later. Other request codes, and returns when the
     * normal layout is shown, are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE && mIsOnlyVideo) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    /**
     * Looks up the views once. The bottom video bar and the empty-state text start hidden until
     * onGetContent decides what to show.
     */
    private void setupViews() {
        mBottomView = findViewById(R.id.ll_tutor_content_bottom);
        mBottomView.setVisibility(View.GONE);

        mBtnVideo = findViewById(R.id.ll_tutor_content_video);
        // Manual play checks connectivity first and shows an error dialog instead of starting the
        // player when offline.
        mBtnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetworkStatus()) {
                    playVideo();
                } else {
                    showNetworkErrorDialog();
                }
            }
        });

        mIvAvatar = (ImageView) findViewById(R.id.iv_tutor_content_avatar);
        mTvTeacherName = (TextView) findViewById(R.id.tv_tutor_content_teacher_name);
        mTvContent = (TextView) findViewById(R.id.tv_tutor_content);

        mIvSinglePic = (ImageView) findViewById(R.id.iv_tutor_content_single_img);
        // Opens the full-size preview with a one-element array at position 0; taps before an image
        // URL is set do nothing.
        mIvSinglePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mSinglePicUrl)) {
                    String[] imgUrls = new String[]{mSinglePicUrl};
                    Intent intent = new Intent(TutorContentActivity.this, PreviewBigImgActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("file_keys", imgUrls);
                    startActivity(intent);
                }
            }
        });

        mGvMultiPic = (GridView) findViewById(R.id.gv_tutor_content_multi_img);
        mGvMultiPic.setAdapter(mMultiPicAdapter);

        mTvEmpty = (TextView) findViewById(R.id.tv_tutor_content_empty_view);
        mTvEmpty.setVisibility(View.GONE);
    }

    /**
     * @desc 异步获取辅导详情内容
     */
    private void asyncGetContent() {
        // The class id comes from the stored user info, and the request is always marked as coming
        // from a student.
        TutorGetContentParams params = new TutorGetContentParams();
        params.setTutorialExerciseId(mTutorExerciseId);
        params.setTeacherId(mTeacherId);
        params.setClassId(UserInfoPrefs.getInstance().getUserInfo().getClassId());
        params.setIsStudent(true);

        BeldeRenAPI api = BeldeRenService.createTutorService(BeldeRenAPI.class);
        Call<TutorContent> call = api.getTutorContent(params);
        call.enqueue(new retrofit.Callback<TutorContent>() {
            @Override
            public void onResponse(Response<TutorContent> response, Retrofit retrofit) {

                // Any HTTP response, successful or not, hides the loader and posts
                // TutorUnreadEvent(true) on the default EventBus. onFailure hides the loader but
                // posts no event.
                hideLoading();

                TutorUnreadEvent event = new TutorUnreadEvent(true);
                EventBus.getDefault().post(event);

                // A response that reports no success shows the error text in the empty view
                // instead of content.
                if (response.isSuccess()) {
                    onGetContent(response.body());
                } else {
                    mTvEmpty.setVisibility(View.VISIBLE);
                    mTvEmpty.setText(R.string.tutor_content_error);

                    // an unsuccessful response usually carries no body
                    String msg = response.body() != null ? response.body().getMsg() : response.message();
                    Logger.d(TAG, "get tutor content error: " + msg);
                }
            }

            @Override
            public void onFailure(Throwable t) {

                hideLoading();

                mTvEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(R.string.tutor_content_error);

                Logger.d(TAG, "get tutor content error: " + t.getMessage());
            }
        });
    }

    private boolean checkNetworkStatus() {
        return NetUtils.isNetworkConnected(this);
    }

    /**
     * @desc 显示网络错误对话框
     */
    private void showNetworkErrorDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.tutor_content_network_error)
                .cancelable(false)
                .positiveText(R.string.tutor_confirm)
                .show();
    }

    /**
     * @desc 显示正在加载视频对话框
     */
    private void showPlayVideoDialog() {
        // Reuses the existing dialog when there is one; after onPause clears the field, a fresh
        // one is built. It is non-cancelable, so the user cannot dismiss it while waiting.
        if (mPlayVideoDialog == null) {
            mPlayVideoDialog = new MaterialDialog.Builder(this)
                    .content(R.string.tutor_content_play_video)
                    .cancelable(false)
                    .build();
        }
        mPlayVideoDialog.show();
    }

    /**
     * @desc 处理获取详情内容
     */
    private void onGetContent(TutorContent response) {
        // Content counts as valid only with a non-null body, status 0 and a non-null data object;
        // anything else shows the error text.
        if (response != null && response.getStatus() == 0 && response.getData() != null) {
            TutorContent detail = response.getData();
            String content = detail.getContent();
            mVideoUrl = detail.getVideourl();
            String avatarKey = detail.getTeacherheaderimg();
            String name = detail.getTeachername();
            String[] imgUrls = detail.getImgurl();

            // isvote must equal exactly 1 to count as voted; for example, 0 or 2 both give false.
            mIsVoted = detail.getIsvote() == 1;

            mResultIntent.putExtra("teacherurl", avatarKey);
            mResultIntent.putExtra("teachername", name);
            // The result code is 0 (Activity.RESULT_CANCELED) when voted and -1
            // (Activity.RESULT_OK) when not. It is set before any layout, so the caller receives
            // it in only-video mode too.
            setResult(mIsVoted ? 0 : -1 , mResultIntent);

            // Only-video case: no text, no images and a non-empty video URL. For example, content
            // "", imgurl null and videourl set takes this branch; the same data with one image
            // goes to the normal layout instead.
            if (TextUtils.isEmpty(content)
                    && (imgUrls == null || imgUrls.length <= 0)
                    && !TextUtils.isEmpty(mVideoUrl)) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(R.string.tutor_content_empty);

                mIsOnlyVideo = true;

                // With a network, shows the loading dialog and launches the player after 1000 ms
                // through the handler. Offline, only the error dialog appears and nothing is
                // scheduled.
                if (checkNetworkStatus()) {
                    showPlayVideoDialog();

                    mAutoPlayPending = true;
                    mAutoPlayHandler.postDelayed(mAutoPlayRunnable, 1000);
                } else {
                    showNetworkErrorDialog();
                }
            } else {
                mTvEmpty.setVisibility(View.GONE);

                // Image layout by count: a null or empty array hides both views, and exactly one
                // non-empty URL uses the single ImageView. Two or more URLs use the grid. A single
                // empty URL falls to the last branch and hides both.
                if (imgUrls == null || imgUrls.length <= 0) {
                    mIvSinglePic.setVisibility(View.GONE);
                    mGvMultiPic.setVisibility(View.GONE);

                } else if (imgUrls.length == 1 && !TextUtils.isEmpty(imgUrls[0])) {
                    mIvSinglePic.setVisibility(View.VISIBLE);
                    mGvMultiPic.setVisibility(View.GONE);
                    CommonUtils.loadImage(this, mIvSinglePic, imgUrls[0], R.drawable.default_image, R.drawable.default_image);

                    mSinglePicUrl = imgUrls[0];
                } else if (imgUrls.length > 1) {
                    mIvSinglePic.setVisibility(View.GONE);
                    mGvMultiPic.setVisibility(View.VISIBLE);

                    mMultiPicAdapter.updateList(imgUrls);
                } else {
                    mIvSinglePic.setVisibility(View.GONE);
                    mGvMultiPic.setVisibility(View.GONE);
                }

                // In the normal layout, the video bar appears whenever a video URL exists
                // alongside the other content.
                if (TextUtils.isEmpty(detail.getVideourl())) {
                    mBottomView.setVisibility(View.GONE);
                } else {
                    mBottomView.setVisibility(View.VISIBLE);
                }

                CommonUtils.loadImage(this, mIvAvatar, avatarKey, R.drawable.ic_default_teacher, R.drawable.ic_default_teacher);
                // A null or empty teacher name is shown as blank text.
                mTvTeacherName.setText(TextUtils.isEmpty(name) ? "" : name);
                mTvContent.setText(content);
            }
        } else {
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText(R.string.tutor_content_error);
        }
    }

    /**
     * @desc 播放视频
     */
    private void playVideo() {

        // Launched for a result so that onActivityResult can close the screen after an only-video
        // playback.
        Intent actionVideo = new Intent();//实例化一个Intent对象
        actionVideo.setClass(TutorContentActivity.this, PlayVideoActivity.class);
        actionVideo.putExtra("arg_video_url", mVideoUrl);
        startActivityForResult(actionVideo , REQ_CODE);
    }

    /**
     * Grid adapter over the image URL array; updateList replaces the array and refreshes the grid.
     */
    private class MultiPicAdapter extends BaseAdapter {

        private String[] mImageUrls;

        public int getCount() {
            return mImageUrls == null ? 0 : mImageUrls.length;
        }

        public String getItem(int position) {
            // With no array set, getCount is 0, so the grid does not ask for items; the
            // empty-string fallback only serves direct calls.
            return mImageUrls == null ? "" : mImageUrls[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Only new rows are inflated and recycled rows are reused. The click listener is set
            // again each time, so it carries the row's current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(TutorContentActivity.this).inflate(
                        R.layout.item_tutor_content_image_layout, parent, false);
            }

            final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_tutor_content_item);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the whole current URL array into an ArrayList at click time and opens
                    // the preview at the tapped position.
                    Intent intent = new Intent(TutorContentActivity.this, PhotoPreviewActivity.class);
                    intent.putExtra("position", position);
                    ArrayList<String> imageList = new ArrayList<>();
                    for (int i = 0, size=mImageUrls.length; i < size; i++) {
                        imageList.add(mImageUrls[i]);
                    }
                    intent.putStringArrayListExtra("file_keys", imageList);
                    intent.putExtra("source", "without_delete");
                    startActivity(intent);
                }
            });

            // URLs are trimmed before logging and loading, so leading or trailing whitespace in a
            // URL is not passed to the image loader.
            Logger.d(TAG, "content img " + position + ": " + getItem(position).trim());
            CommonUtils.loadImage(TutorContentActivity.this, iv, getItem(position).trim(), R.drawable.default_image, R.drawable.default_image);

            return convertView;
        }

        /**
         * Stores the given array itself rather than a copy; notifyDataSetChanged makes the grid
         * call getCount and getView again.
         */
        public void updateList(String[] urls) {
            this.mImageUrls = urls;
            notifyDataSetChanged();
        }
    }
}
