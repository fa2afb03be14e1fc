/*
 * Plays one video named by the launching intent, streaming it from the resource server. The
 * activity registers itself as the player's callback, so the player reports its state changes back
 * here. Only errors, completion and the submit action do anything; the other callbacks are left
 * empty.
 */
package com.belderen.client.tutor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.library.widgets.easyvideoplayer.EasyVideoPlayer;
import com.belderen.client.library.widgets.easyvideoplayer.EasyVideoPlayerCallback;

/**
 * @desc 播放视频
 */

public class EasyVideoPlayerActivity extends AppCompatActivity implements EasyVideoPlayerCallback {

    private EasyVideoPlayer videoPlayer;

    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_video_player);
        // The "video_url" extra is a path relative to ApiUrls.RESOURCE_URL, so the two are joined
        // before parsing; for example, "v/a.mp4" becomes RESOURCE_URL + "v/a.mp4".
        videoUrl=getIntent().getStringExtra("video_url");
        videoPlayer= (EasyVideoPlayer) findViewById(R.id.player);
        assert videoPlayer!=null;
        videoPlayer.setCallback(this);
        Uri uri=Uri.parse(ApiUrls.RESOURCE_URL+videoUrl);
        videoPlayer.setSource(uri);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground, so audio does not keep
        // playing behind other screens.
        videoPlayer.pause();
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
        // Every player error is reported as a network error, whatever exception arrives; the
        // dialog only informs the user, and the activity stays open.
        new MaterialDialog.Builder(this)
                .title(R.string.title_error)
                .content(R.string.error_network)
                .titleColor(ContextCompat.getColor(this, R.color.blue))
                .contentColor(ContextCompat.getColor(this, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(this, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .show();
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri uri) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
        // When playback ends, the button goes back to the play icon so the user can start the
        // video again.
        player.setPlayDrawableRes(R.drawable.evp_action_play);
    }

    @Override
    public void onStopped(EasyVideoPlayer player) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {
        // The player's submit action is used to close the screen.
        finish();
    }

    @Override
    public void onBuffering(int percent) {

    }
}
