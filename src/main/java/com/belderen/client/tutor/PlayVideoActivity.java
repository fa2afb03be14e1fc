/*
 * Plays one video full screen. The URL comes from an intent extra, prefixed with
 * BeldeRenService.PLAY_VIDEO_URL. The top and bottom control bars fade in and out through messages
 * posted to EventHandler, and single taps toggle them. The seek bar works in the same millisecond
 * units as VideoView positions. mStopPosition is the state shared by pause, startPlay and seek-bar
 * drags: every start seeks to it first. If the extra is missing, onCreate finishes before any view
 * or handler is set up.
 */
package com.belderen.client.tutor;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.toolbox.utils.CommonUtils;

public class PlayVideoActivity extends BaseActivity {
      private static final String TAG = PlayVideoActivity.class.getSimpleName();

    /**
     * Intent extra key for the video path. A missing or empty value closes the activity at once.
     */
    public static final String ARG_VIDEO_URL = "arg_video_url";
    private VideoView mVideoView;
    private TextView mVideoPlayTimeView;
    private TextView mVideoPlayedTimeView;
    private SeekBar mVideoSeekBar;
    private View mVideoBottomBar;
    private View mVideoTopBar;
    private ImageView mIvPlayPause;
    private View mBackView;

    /**
     * Total duration in milliseconds. It is set once the player is prepared and also used as the
     * seek bar's max.
     */
    private int mVideoPlayTime;
    /**
     * Millisecond position that startPlay seeks to. It is updated by pause and by releasing the
     * seek bar.
     */
    private int mStopPosition;

    /**
     * Created only in onCreate when a URL is present. It is tied to the main thread's looper
     * because it is constructed there.
     */
    private EventHandler mEventHandler;
    private GestureDetector mGestureDetector;

    private Animation mTopBarInAnim;
    private Animation mTopBarOutAnim;
    private Animation mBottomBarInAnim;
    private Animation mBottomBarOutAnim;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_playvideo_layout;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // When finish() is called here, the platform skips onResume and goes to onDestroy. That is
        // why onDestroy checks mVideoView for null.
        final String url = getIntent().getStringExtra(ARG_VIDEO_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            setupView();
            loadViewInOutAnimation();

            mEventHandler = new EventHandler();
            // No separator is added, so an extra of "a.mp4" plays PLAY_VIDEO_URL + "a.mp4".
            mVideoView.setVideoURI(Uri.parse(BeldeRenService.PLAY_VIDEO_URL + url));
            mVideoView.requestFocus();

            mGestureDetector = new GestureDetector(this, new MyGestureListener());
            // Playback starts from the beginning of the video.
            mStopPosition = 0;
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the first, starts playback after 200 ms from mStopPosition.
        // Returning from the background therefore continues where the video paused.
        mVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay();
            }
        }, 200);
    }

    @Override
    protected void onPause() {
        // Pausing before super records the current position into mStopPosition for the next
        // onResume.
        pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }

    private void setupView() {

        mVideoView = (VideoView) this.findViewById(R.id.vv_video);
        mBackView = this.findViewById(R.id.tv_video_title);
        mVideoSeekBar = (SeekBar) this.findViewById(R.id.video_seekbar);
        mVideoPlayedTimeView = (TextView) this.findViewById(R.id.video_played_time);
        mVideoPlayTimeView = (TextView) this.findViewById(R.id.video_time_length);
        mVideoBottomBar = this.findViewById(R.id.ll_video_bottom_bar);
        mVideoTopBar = this.findViewById(R.id.rl_video_top_bar);
        mIvPlayPause = (ImageView) this.findViewById(R.id.iv_play_pause);

        mVideoSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        // The duration is only known after preparation, so the seek bar's max and the total-time
        // label are set here.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                             @Override
                                             public void onPrepared(MediaPlayer mp) {

                                                 // Buffering updates act as the progress tick. The
                                                 // seek bar and played-time label move only when this
                                                 // callback fires, and the percent value is ignored.
                                                 mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

                                                     int currentPosition;
                                                     int duration;

                                                     @Override
                                                     public void onBufferingUpdate(MediaPlayer mp, int percent) {
                                                         currentPosition = mVideoView.getCurrentPosition();
                                                         duration = mVideoView.getDuration();
                                                         mVideoSeekBar.setProgress(currentPosition);
                                                         updatePlayedTime(currentPosition);
                                                     }
                                                 });

                                                 mVideoPlayTime = mVideoView.getDuration();
                                                 mVideoSeekBar.setMax(mVideoPlayTime);
                                                 // The leading slash makes the two labels read as
                                                 // "played/total", for example "01:05" followed by
                                                 // "/03:20".
                                                 mVideoPlayTimeView.setText("/" + CommonUtils.formatTime(mVideoPlayTime, "mm:ss"));
                                             }
                                         }
        );

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mIvPlayPause.setImageResource(R.drawable.ic_video_play_normal);
                // Message 4 is MSG_FINISH, so the activity closes 2 seconds after the video ends.
                mEventHandler.sendEmptyMessageDelayed(4, 2000);
            }
        });

        mIvPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    //正在播放，暂停
                    pause();
                } else {
                    //目前是暂停，开始
                    startPlay();
                }
            }
        });

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                }
                // Back finishes immediately, after pausing if the video is playing.
                mEventHandler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * progress is in milliseconds and shown as "mm:ss".
     */
    private void updatePlayedTime(long progress) {
        String currTime = CommonUtils.formatTime(progress, "mm:ss");
        mVideoPlayedTimeView.setText(currTime);
    }

    private boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    private void pause() {
        // Only acts while playing, so calling it while paused leaves mStopPosition unchanged.
        if (isPlaying()) {
            mVideoView.pause();
            mStopPosition = mVideoView.getCurrentPosition();
            mIvPlayPause.setImageResource(R.drawable.ic_video_play_normal);
        }
    }


    /**
     * Always seeks to mStopPosition before starting, then queues message 2 (MSG_HIDE_COVER_BAR) to
     * hide the bars after 3 seconds. It is reached from onResume, the play button, seek-bar
     * release and MSG_START_PLAY.
     */
    private void startPlay() {
        if (mVideoView != null) {
            mIvPlayPause.setImageResource(R.drawable.ic_video_pause_normal);
            mVideoView.seekTo(mStopPosition);
            mVideoView.start();
            mEventHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    private void loadViewInOutAnimation() {
        //上，下view动画初始化
        mTopBarInAnim = AnimationUtils.loadAnimation(this, R.anim.video_top_bar_in);
        mTopBarOutAnim = AnimationUtils.loadAnimation(this, R.anim.video_top_bar_out);
        mBottomBarInAnim = AnimationUtils.loadAnimation(this, R.anim.video_bottom_bar_in);
        mBottomBarOutAnim = AnimationUtils.loadAnimation(this, R.anim.video_bottom_bar_out);
        // The out-animations set the bars to GONE when they end. Tap handling relies on this,
        // since isShown then reports false.
        mTopBarOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mVideoTopBar != null) {
                    mVideoTopBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mBottomBarOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mVideoBottomBar != null) {
                    mVideoBottomBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Remembers the last progress value so that releasing the thumb seeks exactly where the drag
     * ended.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        private int seekBarProgress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            seekBarProgress = progress;
            // Only user drags update the label here. Programmatic progress from the buffering
            // callback already updates it.
            if (fromUser) {
                updatePlayedTime(seekBarProgress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Cancels the pending hide so the bars stay visible while dragging. startPlay on
            // release schedules a new one.
            mEventHandler.removeMessages(2);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A drag to 45000 sets mStopPosition to 45000, so startPlay resumes at 0:45.
            mStopPosition = seekBarProgress;
            startPlay();
        }
    };


    /**
     * Returns true only when the gesture detector consumes the event. The detector is null if the
     * activity opened without a URL.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handle = false;

        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            handle = true;
        } else {
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:

                    break;
            }
        }
        return handle;
    }

    /**
     * The message codes here match the literal 2 and 4 sent elsewhere in this class. Changing a
     * constant means changing those literals too.
     */
    private class EventHandler extends Handler {
        /**
         * 开始播放
         */
        private static final int MSG_START_PLAY = 0;
        /**
         * 隐藏上、下View
         */
        private static final int MSG_HIDE_COVER_BAR = 2;
        /**
         * 显示上、下View
         */
        private static final int MSG_SHOW_COVER_BAR = 3;
        /**
         * 结束播放
         */
        private static final int MSG_FINISH = 4;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_PLAY:
                    startPlay();
                    break;
                case MSG_HIDE_COVER_BAR:
                    // Starting only the out-animations is enough. Their listeners set visibility
                    // to GONE when they finish.
                    mVideoTopBar.startAnimation(mTopBarOutAnim);
                    mVideoBottomBar.startAnimation(mBottomBarOutAnim);
                    break;
                case MSG_SHOW_COVER_BAR:
                    mVideoTopBar.setVisibility(View.VISIBLE);
                    mVideoTopBar.startAnimation(mTopBarInAnim);
                    mVideoBottomBar.setVisibility(View.VISIBLE);
                    mVideoBottomBar.startAnimation(mBottomBarInAnim);

                    // Drops any hide still queued from startPlay so the freshly shown bars are not
                    // hidden by it. No new hide is scheduled here.
                    removeMessages(MSG_HIDE_COVER_BAR);
                    break;
                case MSG_FINISH:
                    finish();
                    break;
            }
        }
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * The bottom bar's visibility decides the toggle: a visible bar is hidden, and a hidden
         * bar is shown.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            if (mVideoBottomBar.isShown()) {
                mEventHandler.sendEmptyMessage(EventHandler.MSG_HIDE_COVER_BAR);
            } else {
                mEventHandler.sendEmptyMessage(EventHandler.MSG_SHOW_COVER_BAR);
            }
            return super.onSingleTapUp(e);
        }


    }
}
