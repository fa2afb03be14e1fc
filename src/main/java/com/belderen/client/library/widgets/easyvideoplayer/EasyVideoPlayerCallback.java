/*
 * Declares what an EasyVideoPlayer reports to its host, all on the main thread: loading and
 * readiness, play and pause changes, completion, release, buffering percent, errors, and the retry
 * and submit button taps.
 */
package com.belderen.client.library.widgets.easyvideoplayer;

import android.net.Uri;

/**
 * {@link EasyVideoPlayer} 的播放状态与按钮回调，均在主线程调用。
 */
public interface EasyVideoPlayerCallback {

    /**
     * 开始准备（加载）视频。
     */
    void onPreparing(EasyVideoPlayer player);

    /**
     * 视频已可以播放。
     */
    void onPrepared(EasyVideoPlayer player);

    /**
     * Playback has begun; onPaused reports the opposite change.
     */
    void onStarted(EasyVideoPlayer player);

    /**
     * Playback has been paused.
     */
    void onPaused(EasyVideoPlayer player);

    /**
     * 播放到结尾。
     */
    void onCompletion(EasyVideoPlayer player);

    /**
     * 播放器被释放（例如视图离开窗口）。
     */
    void onStopped(EasyVideoPlayer player);

    /**
     * 网络视频的缓冲进度，0 到 100。
     */
    void onBuffering(int percent);

    /**
     * 准备或播放出错。
     */
    void onError(EasyVideoPlayer player, Exception e);

    /**
     * 出错后用户点了“重试”，播放器随即重新加载 source。
     */
    void onRetry(EasyVideoPlayer player, Uri source);

    /**
     * 用户点了右上角的“完成”按钮。
     */
    void onSubmit(EasyVideoPlayer player, Uri source);
}
