/*
 * A VideoCanvas whose render view is a StreamSurfaceRenderer placed into a caller-supplied
 * FrameLayout. init creates that renderer and registers an attach-state listener. Attaching the
 * view to a window posts the renderer's setup to the handler and detaching posts its release, with
 * eglContextCreated keeping the two paired. Mirror, fill mode, rotation and z-order are kept in
 * fields and applied by tasks posted to the same handler, so they run in call order after any
 * pending setup. Fill mode and rotation reach the renderer only after setViewContainer2 has set a
 * container, because both return early without one.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.Logging;
import com.baijiayun.RendererCommon;
import com.baijiayun.utils.LogUtil;

import brtc.engine.VideoCanvas;

import org.jaltavia.sdk.BRTCDef$BRTCVideoFillMode;
import org.jaltavia.sdk.BRTCDef$BRTCVideoRotation;
import org.jaltavia.webrtc.sdk.StreamSurfaceRenderer;

class VloudVideoView extends VideoCanvas{

    /**
     * True from the moment a setup is posted until a release is posted; it is flipped on the
     * calling thread and not when the posted task runs, so repeated attach events before the task
     * runs post only one setup.
     */
    private boolean eglContextCreated;
    /**
     * The FrameLayout from setViewContainer2; while it is null, fill mode, rotation, z-order
     * re-adding and clearViews do nothing.
     */
    private FrameLayout viewContainer;
    /**
     * Last mirror flags, kept so that init can reapply them to a newly created renderer.
     */
    private boolean mirror;
    private boolean mirrorVertically;
    /**
     * Last requested z-order overlay flag, applied when the view is added to a container.
     */
    private boolean zOrderMediaOverlay;
    /**
     * Created once and reused across init calls, so the same listener object can be removed in
     * clearViews and updateZOrderMediaOverlay.
     */
    private View.OnAttachStateChangeListener attachListener;

    VloudVideoView(Context context) {
        super(context);
    }

    /**
     * Replaces renderView with a new renderer on each call and reapplies the stored mirror, fill
     * mode and rotation; fill mode and rotation are skipped while no container is set.
     */
    @Override
    protected void init() {
        LogUtil.d("EGLDEBUG", "init() " + attachListener);
        renderView = new StreamSurfaceRenderer(context);
        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    LogUtil.d("EGLDEBUG","onViewAttachedToWindow() " + streamId + " viewContainer: " + String.valueOf(viewContainer));
                    if (streamId != null) {
                        if (viewContainer != null) {
                            LogUtil.i("BRTCVideoView", "VloudViewRenderer(" + renderView.hashCode() + ") for " + streamId
                                    + " [+] to FrameLayout " + viewContainer.hashCode());
                        }
                    }
                    createEglContext();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LogUtil.d("EGLDEBUG","onViewDetachedFromWindow() " + streamId + " viewContainer: " + String.valueOf(viewContainer));
                    if (streamId != null) {
                        if (viewContainer != null) {
                            LogUtil.i("BRTCVideoView", "VloudViewRenderer(" + VloudVideoView.this.renderView.hashCode() + ") for " + streamId
                                    + " [-] from FrameLayout " + viewContainer.hashCode());
                        }
                    }
                    destroyEglContext();
                }
            };

        }
        renderView.addOnAttachStateChangeListener(attachListener);
        setMirror(mirror, mirrorVertically);
        setFillMode(fillMode);
        setRotation(rotation);
    }

    private void createEglContext(){
        LogUtil.d("EGLDEBUG","createEglContext: " + eglContextCreated + " view: " + renderView);
        // The flag stops a second setup being posted for a renderer that already has one pending
        // or done.
        if (!eglContextCreated){
            handler.post(VloudVideoView.this::initCurrentRenderer);
            eglContextCreated = true;
        }
        LogUtil.d("EGLDEBUG","createEglContext: " + eglContextCreated + " view: " + renderView);
    }

    private void destroyEglContext(){
        LogUtil.d("EGLDEBUG","destroyEglContext: " + eglContextCreated + " view: " + renderView);
        if (eglContextCreated){
            handler.post(VloudVideoView.this::releaseCurrentRenderer);
            eglContextCreated = false;
        }
        LogUtil.d("EGLDEBUG","destroyEglContext: " + eglContextCreated + " view: " + renderView);
    }

    private void initCurrentRenderer(){
        // The cast relies on renderView still being the StreamSurfaceRenderer created by init.
        initViewRenderer((StreamSurfaceRenderer) renderView);
    }

    private void releaseCurrentRenderer(){
        releaseViewRenderer((StreamSurfaceRenderer) renderView);
    }

    /**
     * Init the specified renderer
     */
    private void initViewRenderer(StreamSurfaceRenderer renderer){
        // Passes streamId to the renderer, and logs the first rendered frame and each resolution
        // change to both Logging and LogUtil.
        if(renderer != null) {
            LogUtil.i("BRTCVideoView", "init VloudViewRenderer(" + renderer.hashCode() + ") for " + streamId);
            renderer.setupRenderer(new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {
                    String msg = "onFirstFrameRendered(" + renderer.hashCode() + ") for " + streamId;
                    Logging.report(Logging.Severity.LS_INFO, "BRTCVideoView", msg);
                    LogUtil.i("BRTCVideoView", msg);
                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                    String msg = "onFrameResolutionChanged(" + renderer.hashCode() + ")(" + videoWidth + "x" + videoHeight + "," + rotation + ") for " + streamId;
                    Logging.report(Logging.Severity.LS_INFO, "BRTCVideoView", msg);
                    LogUtil.i("BRTCVideoView", msg);
                }
            }, streamId);
        }
    }

    /**
     * Release the specified renderer
     */
    private void releaseViewRenderer(StreamSurfaceRenderer renderer){
        if (renderer != null) {
            LogUtil.i("BRTCVideoView", "release VloudViewRenderer(" + renderer.hashCode() + ") for " + streamId);
            renderer.release();
        }
    }

    /**
     * Posting keeps the removal ordered after any pending setup or settings tasks on the handler;
     * nothing happens while handler is null.
     */
    void clearViewsAsync(){
        if (handler != null) {
            handler.post(VloudVideoView.this::clearViews);
        }
    }

    /**
     * Removes every child of the container, not only the render view. The views are removed before
     * the listener is unregistered, so if attached, detaching the render view still posts its
     * release.
     */
    private void clearViews(){
        if (viewContainer != null){
            viewContainer.removeAllViews();
            renderView.removeOnAttachStateChangeListener(attachListener);
            LogUtil.i("BRTCVideoView", "clearAllViews of FrameLayout(" + viewContainer.hashCode() + ") for " + streamId);
        }
    }

    /**
     * In the case of local rendering, use this function for observing local SurfaceView.
     *
     * @param isPreview true：This SurfaceView is used to observe local rendering.
     *                  false：This SurfaceView is used to observe remote user rendering.
     */
    public void setPreview(boolean isPreview) {
        // Applied directly on the calling thread, unlike the posted settings.
        if (renderView != null) {
            ((StreamSurfaceRenderer) renderView).setIsPreview(isPreview);
        }
    }

    @Override
    public void setZOrderMediaOverlay(boolean isOverLay) {
        // Posted so that the comparison with the stored flag and the re-adding run on the handler
        // in order with other tasks.
        handler.post(() -> updateZOrderMediaOverlay(isOverLay));
    }

    private void updateZOrderMediaOverlay(boolean isOverLay){
        // Work is done only when the flag changes and both the renderer and the container exist;
        // the flag is stored either way, so a change made before a container exists is applied
        // later by setViewContainer2.
        if (Boolean.compare(isOverLay, zOrderMediaOverlay) != 0){
            if (renderView != null && viewContainer != null){
                StreamSurfaceRenderer svRender = (StreamSurfaceRenderer) renderView;
                svRender.setZOrderMediaOverlay(isOverLay);
                // The view is re-added after the z-order change; while attached to a window this
                // fires detach and then attach, so the renderer is released and set up again
                // through the posted tasks. The listener is removed before it is added so that it
                // stays registered only once.
                viewContainer.removeAllViews();
                renderView.removeOnAttachStateChangeListener(attachListener);
                renderView.addOnAttachStateChangeListener(attachListener);
                viewContainer.addView(svRender, svRender.getLayoutParams());
                LogUtil.i("BRTCVideoView", "VloudViewRenderer (" + renderView.hashCode() + ") for " + streamId + " re-add to FrameLayout " + viewContainer.hashCode() + " since z-order media overlay changed to " + isOverLay);
            }
        }
        zOrderMediaOverlay = isOverLay;
    }

    /**
     * Accepts only a FrameLayout; any other view is ignored and the container stays as it was. The
     * renderer fills the container, centred, with a 10 pixel margin on each side when hasMargin is
     * set.
     */
    void setViewContainer2(View c) {

        if (c instanceof FrameLayout){
            viewContainer = (FrameLayout) c;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            if (hasMargin){
                int rightMargin = 10;
                int topMargin = 10;
                int bottomMargin = 10;
                int leftMargin = 10;
                params.bottomMargin = bottomMargin;
                params.topMargin = topMargin;
                params.leftMargin = leftMargin;
                params.rightMargin = rightMargin;
            }
            if (renderView != null) {
                // The stored z-order flag is applied right after adding, on the calling thread.
                viewContainer.addView(renderView, params);
                ((StreamSurfaceRenderer) renderView).setZOrderMediaOverlay(zOrderMediaOverlay);
                LogUtil.i("BRTCVideoView", "setViewContainer(FrameLayout: " + viewContainer.hashCode() + ") for VloudViewRenderer(" + renderView.hashCode() + ") of " + streamId);
            }
        }
    }

    /**
     * The flags are stored immediately so that init can reapply them; the renderer is captured
     * now, so a renderer created by a later init does not receive this posted call.
     */
    @Override
    public void setMirror(boolean isMirror, boolean isMirrorVertically) {
        mirror = isMirror;
        mirrorVertically = isMirrorVertically;
        StreamSurfaceRenderer svRender = (StreamSurfaceRenderer) renderView;
        handler.post(() -> applyMirror(svRender, isMirror, isMirrorVertically));
    }

    private static void applyMirror(StreamSurfaceRenderer svRender, boolean isMirror, boolean isMirrorVertically){
        svRender.setMirror(isMirror);
        svRender.setMirrorVertically(isMirrorVertically);
        svRender.requestLayout();
    }

    @Override
    public void setFillMode(BRTCDef$BRTCVideoFillMode mode) {
        // The mode is saved before the container check, so init applies it once a container
        // exists.
        fillMode = mode;
        if (viewContainer == null){
            return;
        }
        StreamSurfaceRenderer svRender = (StreamSurfaceRenderer) renderView;
        handler.post(() -> applyScalingType(mode, svRender));
    }

    /**
     * Only BRTCVideoFillMode_Fill crops the frame to fill the view; every other mode fits the
     * whole frame inside it.
     */
    private static void applyScalingType(BRTCDef$BRTCVideoFillMode mode, StreamSurfaceRenderer svRender){
        switch (mode) {
            case BRTCVideoFillMode_Fill:
                svRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                break;
            default:
                svRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                break;
        }
        svRender.requestLayout();
    }

    /**
     * Nothing is undone here; the renderer is released through the detach listener.
     */
    @Override
    protected void uninit() {

    }

    @Override
    public void setRotation(int degrees) {
        // Unlike fill mode, the argument is not stored here, so a rotation set before a container
        // exists is dropped.
        if (viewContainer == null){
            return;
        }
        StreamSurfaceRenderer svRender = (StreamSurfaceRenderer) renderView;
        // degrees is used as an index into the enum's declared constants, not as an angle; a value
        // outside that range throws ArrayIndexOutOfBoundsException on the calling thread.
        BRTCDef$BRTCVideoRotation rotation = BRTCDef$BRTCVideoRotation.values()[degrees];
        handler.post(() -> applyRotation(rotation, svRender));
    }

    /**
     * Each listed constant maps to its angle in degrees; any other constant falls back to 0.
     */
    private static void applyRotation(BRTCDef$BRTCVideoRotation rotation, StreamSurfaceRenderer svRender){
        switch (rotation) {
            case BRTCVideoRotation_0:
                svRender.setRotation(0);
                break;
            case BRTCVideoRotation_90:
                svRender.setRotation(90);
                break;
            case BRTCVideoRotation_180:
                svRender.setRotation(180);
                break;
            case BRTCVideoRotation_270:
                svRender.setRotation(270);
                break;
            default:
                svRender.setRotation(0);
                break;
        }
        svRender.requestLayout();
    }
}
