/*
 * Renders video for the TRTC path by wrapping a SurfaceView in a TXCloudVideoView and placing the
 * surface in a FrameLayout supplied by bindContainer. In fit mode the surface shrinks to the
 * largest rectangle with the video's aspect ratio that fits the container and is centered; other
 * modes make it fill the container. Fill-mode, rotation, video-size and container-layout changes
 * post updateLayoutParams to the base class handler instead of changing layout directly.
 * setZOrderOnTop likewise posts a reattach of the surface.
 */
package app.rtc2;

import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.utils.LogUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

import brtc.engine.VideoCanvas;

import org.jaltavia.sdk.BRTCDef$BRTCVideoFillMode;

class CloudVideoCanvas extends VideoCanvas {
    private SurfaceView surfaceView;
    private int videoWidth;
    private int videoHeight;
    private FrameLayout container;

    /**
     * Scales the video by the smaller of the width and height ratios so neither side overflows.
     * Example: a 1080x1920 container with 640x360 video gives ratios 1.6875 and 5.33, so 1080x607
     * after truncation. Before any video size is known, the whole container size is returned.
     */
    private Pair<Integer, Integer> computeFitSize() {
        int containerWidth;
        int containerHeight;
        if (videoWidth == 0 || videoHeight == 0) {
            containerWidth = container.getWidth();
            containerHeight = container.getHeight();
            return new Pair<>(containerWidth, containerHeight);
        }
        containerWidth = container.getWidth();
        containerHeight = container.getHeight();
        float ratio = Math.min(containerWidth * 1f / videoWidth, containerHeight * 1f / videoHeight);

        return new Pair<>((int) (videoWidth * ratio), (int) (videoHeight * ratio));
    }

    /**
     * The overlay flag is set while the surface is detached and is applied when it is added again.
     * removeAllViews also drops any other children of the container, and the surface keeps its
     * existing layout params.
     */
    private void reattachSurface(boolean overlay) {
        surfaceView.setZOrderMediaOverlay(overlay);
        container.removeAllViews();
        container.addView(surfaceView, surfaceView.getLayoutParams());
    }

    private void updateLayoutParams() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        // A view has no layout params until it is added to a parent, so updates posted before the
        // surface reaches the container are skipped.
        if (layoutParams == null) {
            return;
        }
        if (fillMode == BRTCDef$BRTCVideoFillMode.BRTCVideoFillMode_Fit) {
            Pair<Integer, Integer> sizeInfo = computeFitSize();
            layoutParams.width = sizeInfo.first;
            layoutParams.height = sizeInfo.second;
            layoutParams.gravity = Gravity.CENTER;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        surfaceView.setLayoutParams(layoutParams);
    }

    @Override
    protected void createViews() {
        surfaceView = new SurfaceView(context);
        TXCloudVideoView videoView = new TXCloudVideoView(surfaceView);
        view = videoView;
        setMirror(localMirror, mirror);
        setFillMode(fillMode);
        setRotation(rotation);
    }

    /**
     * The surface is added through the handler rather than directly, and the listener then
     * requests a layout update each time the container's bounds change.
     */
    void bindContainer(View containerView) {
        container = (FrameLayout) containerView;
        handler.post(this::addSurfaceToContainer);
        container.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    private void addSurfaceToContainer() {
        container.addView(surfaceView);
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout callbacks also fire when nothing moved, and unchanged bounds need no resize.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return;
        }
        scheduleLayoutUpdate();
    }

    private void scheduleLayoutUpdate() {
        handler.post(this::updateLayoutParams);
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
        handler.post(() -> reattachSurface(onTop));
    }

    @Override
    public void setMirror(boolean local, boolean mirror) {
        TXCloudVideoView videoView = (TXCloudVideoView) view;
        LogUtil.i("BRTCTXCanvas", "setMirror: " + local);
        videoView.setMirror(local);
    }

    @Override
    public void setFillMode(BRTCDef$BRTCVideoFillMode mode) {
        this.fillMode = mode;
        TXCloudVideoView videoView = (TXCloudVideoView) view;
        switch (mode) {
            case BRTCVideoFillMode_Fill:
                videoView.setRenderMode(0);
                break;
            default:
                videoView.setRenderMode(1);
        }
        scheduleLayoutUpdate();
    }

    @Override
    public void setRotation(int deg) {
        this.rotation = deg;
        TXCloudVideoView canvas = (TXCloudVideoView) view;
        canvas.setRenderRotation(deg);
        scheduleLayoutUpdate();
    }

    void setVideoSize(int width, int height) {
        int oldWidth = this.videoWidth;
        int oldHeight = this.videoHeight;
        this.videoWidth = width;
        this.videoHeight = height;
        // Only a real size change posts a layout update, because computeFitSize depends on the
        // video size.
        if (oldWidth != width || oldHeight != height) {
            scheduleLayoutUpdate();
        }
    }

    @Override
    protected void applyBackground() {
        if (showBackground) {
            view.setBackgroundColor(0xFF4FACFE);
        }
    }

    CloudVideoCanvas(Context context) {
        super(context);
    }
}
