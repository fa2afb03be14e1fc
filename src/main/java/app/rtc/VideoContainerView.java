/*
 * A VideoCanvas whose own view is a full-size, centered FrameLayout; it stores fill mode, flip,
 * rotation and mirror settings and forwards each one to an optional target canvas. setTargetView
 * replays the stored settings onto a new target, so settings made before the target existed still
 * apply to it.
 */
package app.rtc;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import brtc.engine.VideoCanvas;

import org.jaltavia.sdk.BRTCDef;

public class VideoContainerView extends VideoCanvas {
    private VideoCanvas target;
    /**
     * Kept here because setMirrored and setTargetView need it; the other settings use inherited
     * fields.
     */
    private boolean mirrored;

    public VideoContainerView(Context context) {
        super(context);
    }

    @Override
    protected void createView() {
        view = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void applyBackground() {
        if (backgroundEnabled) {
            // The background colour is applied only when backgroundEnabled is set; otherwise the
            // layout keeps its default.
            view.setBackgroundColor(-11555586);
        }
    }

    @Override
    @Deprecated
    public void setRotation(int rotation){
        this.rotation = rotation;
        if (target != null){
            target.setRotation(rotation);
        }
    }

    public void setTargetView(VideoCanvas view) {
        target = view;
        // A null target stops forwarding, and later setters only store their values.
        if (target == null) {
            return;
        }

        target.setFlip(flipX, flipY);
        target.setFillMode(fillMode);
        target.setRotation(rotation);
        target.setMirrored(mirrored);
    }

    public VideoCanvas getTargetView() {
        return target;
    }

    @Override
    public void setMirrored(boolean enable) {
        mirrored = enable;

        if (target != null) {
            target.setMirrored(enable);
        }
    }

    @Override
    @Deprecated
    public void setFillMode(BRTCDef.BRTCVideoFillMode mode){
        fillMode = mode;

        if (target != null) {
            target.setFillMode(mode);
        }
    }

    @Override
    @Deprecated
    public void setFlip(boolean flipX, boolean flip){
        this.flipX = flipX;
        this.flipY = flip;

        if (target != null) {
            target.setFlip(flipX, flip);
        }
    }

    public Context getHostContext() {
        return context;
    }
}
