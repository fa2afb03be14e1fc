/*
 * Plays one video source on a SurfaceView and drives its own controls, all built in code. prepare
 * creates a fresh MediaPlayer for the current source and prepares it asynchronously. onPrepared
 * then sets prepared, enables the button and sizes the seek bar, after which start and pause
 * toggle playback. While playing, progressUpdater polls the position every half second. The
 * surface may appear before or after the player exists, so both prepare and surfaceCreated attach
 * the display. Errors and window detachment release the player, and errors also show the retry
 * text.
 */
package com.belderen.client.library.widgets.easyvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 简单的视频播放器：SurfaceView 上用 MediaPlayer 播放 {@link #setSource(Uri)} 给出的视频，
 * 底部有播放/暂停按钮、进度条和时间，右上角有“完成”按钮；出错时显示“重试”。
 * 视频准备好后停在第一帧，由用户点播放开始。状态变化通过 {@link EasyVideoPlayerCallback} 回调。
 */
public class EasyVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Shown while playing; playDrawableRes is shown in every other state.
     */
    private static final int PAUSE_ICON = android.R.drawable.ic_media_pause;
    private static final long PROGRESS_INTERVAL_MS = 500L;

    private final SurfaceView surfaceView;
    private final ImageButton playPauseButton;
    private final SeekBar seekBar;
    private final TextView timeView;
    private final TextView retryView;

    private EasyVideoPlayerCallback callback;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private Uri source;
    /**
     * True only between onPrepared and the next release; every MediaPlayer call that needs a
     * prepared player is guarded by it.
     */
    private boolean prepared;
    private int playDrawableRes = android.R.drawable.ic_media_play;

    /**
     * Reschedules itself only while playing, so the loop ends by itself after pause or completion.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public EasyVideoPlayer(Context context) {
        this(context, null);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int padding = dp(8);

        // Children are added surface first and controls last, and FrameLayout draws in that order,
        // so the buttons sit above the video.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        TextView submitView = new TextView(context);
        submitView.setText("完成");
        submitView.setTextColor(Color.WHITE);
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submitView.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        submitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // source is null if setSource was never called.
                    callback.onSubmit(EasyVideoPlayer.this, source);
                }
            }
        });
        addView(submitView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        retryView = new TextView(context);
        retryView.setText("加载失败，点击重试");
        retryView.setTextColor(Color.WHITE);
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        retryView.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        retryView.setVisibility(GONE);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryView.setVisibility(GONE);
                if (callback != null) {
                    callback.onRetry(EasyVideoPlayer.this, source);
                }
                // prepare releases any leftover player first, so retrying never stacks players.
                prepare();
            }
        });
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.setBackgroundColor(0x99000000);
        controls.setPadding(padding, 0, padding, 0);

        playPauseButton = new ImageButton(context);
        playPauseButton.setBackgroundColor(Color.TRANSPARENT);
        playPauseButton.setImageResource(playDrawableRes);
        // Stays disabled until onPrepared, and releasePlayer disables it again.
        playPauseButton.setEnabled(false);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything other than an active prepared player goes to start, which itself does
                // nothing before preparation.
                if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        controls.addView(playPauseButton, new LinearLayout.LayoutParams(dp(48), dp(48)));

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user moves seek; updateProgress also calls setProgress, which would
                // otherwise seek the player back to its own position on every poll.
                if (fromUser && mediaPlayer != null && prepared) {
                    mediaPlayer.seekTo(progress);
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView.setText(formatTime(0) + " / " + formatTime(0));
        controls.addView(timeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Rounds to the nearest pixel: 8 dp at density 1.33 is 10.64, giving 11 px.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setCallback(EasyVideoPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置并开始加载视频（网络地址或本地文件）。
     */
    public void setSource(Uri source) {
        this.source = source;
        // A null source only releases the current player and leaves the view idle.
        prepare();
    }

    /**
     * 设置“播放”状态下按钮的图标。
     */
    public void setPlayDrawableRes(int resId) {
        playDrawableRes = resId;
        updatePlayPauseIcon();
    }

    public void start() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        mediaPlayer.start();
        updatePlayPauseIcon();
        // Removing first keeps a second updater loop from starting when start runs while already
        // playing.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    public void pause() {
        // The isPlaying check makes onPaused fire only on a real change from playing to paused.
        if (mediaPlayer == null || !prepared || !mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        updatePlayPauseIcon();
        removeCallbacks(progressUpdater);
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    private void updatePlayPauseIcon() {
        boolean playing = mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        playPauseButton.setImageResource(playing ? PAUSE_ICON : playDrawableRes);
    }

    /**
     * Starts loading the source; the surface is attached once it exists.
     */
    private void prepare() {
        // The old player is released first, so each view has at most one MediaPlayer.
        releasePlayer();
        if (source == null) {
            return;
        }
        prepared = false;
        playPauseButton.setEnabled(false);
        retryView.setVisibility(GONE);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                playPauseButton.setEnabled(true);
                // Seek bar units are milliseconds: a 90,500 ms video gives max 90500, and progress
                // is the current position.
                seekBar.setMax(mp.getDuration());
                updateProgress();
                updatePlayPauseIcon();
                if (callback != null) {
                    callback.onPrepared(EasyVideoPlayer.this);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                removeCallbacks(progressUpdater);
                // The player has stopped here, so the icon returns to play; pressing play calls
                // start, which restarts a completed MediaPlayer from the beginning.
                updateProgress();
                updatePlayPauseIcon();
                if (callback != null) {
                    callback.onCompletion(EasyVideoPlayer.this);
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Can arrive before layout; fitSurface then skips and the surface keeps its full
                // size.
                fitSurface(width, height);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Secondary progress is a share of max: 40 percent of 90500 gives 36200.
                seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
                if (callback != null) {
                    callback.onBuffering(percent);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showError(new Exception("MediaPlayer error " + what + ", " + extra));
                // Returning true marks the error as handled, so MediaPlayer does not follow it
                // with onCompletion.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), source);
            // When the surface does not exist yet, surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            if (callback != null) {
                callback.onPreparing(this);
            }
            // Returns at once; controls stay disabled until onPrepared, and a failure thrown above
            // lands in showError.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Sizes the surface to the video's aspect ratio, as large as fits in this view.
     */
    private void fitSurface(int videoWidth, int videoHeight) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the view size is 0, and the surface then keeps its match-parent size.
        if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0) {
            return;
        }
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        // Compares aspect ratios by cross-multiplying: a 1920x1080 view with a 640x480 video gives
        // 921600 against 691200, so height is 1080 and width 1440.
        if (width * videoHeight > height * videoWidth) {
            params.height = height;
            params.width = height * videoWidth / videoHeight;
        } else {
            params.width = width;
            params.height = width * videoHeight / videoWidth;
        }
        surfaceView.setLayoutParams(params);
    }

    private void showError(Exception e) {
        // Release comes first, so the retry text appears over an idle view with a disabled button.
        releasePlayer();
        retryView.setVisibility(VISIBLE);
        if (callback != null) {
            callback.onError(this, e);
        }
    }

    private void releasePlayer() {
        // The updater is removed before release so a pending poll never reaches a released player;
        // prepared is cleared so guards treat the player as unusable, and the icon then resets to
        // the play image.
        removeCallbacks(progressUpdater);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playPauseButton.setEnabled(false);
        updatePlayPauseIcon();
    }

    private void updateProgress() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        seekBar.setProgress(position);
        timeView.setText(formatTime(position) + " / " + formatTime(mediaPlayer.getDuration()));
    }

    private static String formatTime(int millis) {
        // Negative times count as 0, and minutes do not wrap: 125,400 ms shows 02:05 and 3,725,000
        // ms shows 62:05.
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a player created later by prepare can attach to it.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            // Pauses before detaching the display, and onPaused fires if it was playing.
            pause();
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before releasePlayer nulls the player, so onStopped fires only when a player
        // existed.
        boolean hadPlayer = mediaPlayer != null;
        releasePlayer();
        if (hadPlayer && callback != null) {
            callback.onStopped(this);
        }
        super.onDetachedFromWindow();
    }
}
