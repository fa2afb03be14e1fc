/*
 * Wraps one VloudStream together with the views and sinks that should receive its frames, so they
 * outlive a change of stream. Canvases, an optional custom sink and an optional frame saver are
 * kept here, attached to whichever stream is bound and detached when it is unbound. The adapter
 * also keeps fill and mirror modes and applies them to each canvas added later. User id, stream id
 * and the audio, video, publishing and local flags are stored in a LocalStreamState. The stream
 * type decides whether the adapter counts as big stream or substream.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.ContextUtils;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import brtc.engine.VideoCanvas;

import streaminfo.LocalStreamState;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.video.VideoFrameSaver;

/**
 * Work as wrapper on {@link VloudStream}, represent a stream not only for remote stream, but also
 * includes local stream
 */
class VloudStreamAdapter {
    private static final String TAG = "BRTCVloudStream";

    /**
     * May be null. Canvases and sinks added while it is null are kept and attached when a stream
     * is set.
     */
    private VloudStream stream;

    private final LocalStreamState info;

    /**
     * Each canvas appears at most once, compared by reference in findCanvas.
     */
    private final List<VideoCanvas> canvases = new ArrayList<>();

    // Customized video sink attached to the stream
    private VideoSink sink;
    private VideoFrameSaver frameSaver;

    private BRTCDef.BRTCVideoFillMode fillMode;
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mirrorMode = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;

    private InternalConstant.BRTCStreamState streamState = InternalConstant.BRTCStreamState.INITED;
    /**
     * Defaults to Big in the constructor, so a new adapter counts as big stream until
     * setStreamType changes it.
     */
    private BRTCDef.BRTCVideoStreamType streamType;
    public VloudStreamAdapter(String _uid, String _streamId){
        this.info = new LocalStreamState(_uid, _streamId);
        this.fillMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit;
        this.streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
        LogUtil.i(TAG, "Ctor, uid=" + _uid + ", streamId=" + _streamId);
    }

    /**
     * Returns false when no stream is bound or the stream throws IllegalStateException; the sink
     * stays remembered by the caller's fields.
     */
    private boolean attachSink(VideoSink sink) {
        try {
            if(stream != null) {
                stream.addSink(sink);
                return true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean detachSink(VideoSink sink) {
        try {
            if(stream != null) {
                stream.removeSink(sink);
                return true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setCanvasRotation(int rotation) {
        for (VideoCanvas canvas : this.canvases) {
            if (canvas != null) {
                canvas.setRotation(rotation);
            }
        }
    }

    ///////////////////////// Stream operation //////////////////////////////////////////
    public void setStream(VloudStream _stream) {
        // Replacing stream A with stream B first calls setStream(null) to detach every canvas
        // view, the sink and the saver from A, then attaches them all to B. Passing the current
        // stream does nothing.
        if (this.stream != _stream) {
            if (_stream != null) { // Set to new stream, change the sink if exist
                if (this.stream != null) {
                    setStream(null);
                }
                this.stream = _stream;
                for (VideoCanvas canvas : this.canvases) {
                    if (canvas != null) {
                        attachSink((VideoSink)canvas.getView());
                    }
                }

                if (this.sink != null) {
                    attachSink(this.sink);
                }

                if (this.frameSaver != null) {
                    attachSink(this.frameSaver);
                }
            } else { // Clean-up canvases and sinks
                // Detach all the views in canvases and the plugged sink from the old stream
                for (VideoCanvas canvas : this.canvases) {
                    if (canvas != null) {
                        detachSink((VideoSink)canvas.getView());
                    }
                }

                if (this.sink != null) {
                    this.stream.removeSink(this.sink);
                }

                if (this.frameSaver != null) {
                    detachSink(this.frameSaver);
                }

                // Reset the stream object to null
                this.stream = _stream;
            }
        }
    }

    /**
     * Add supported video view to this stream
     */
    public int addCanvas(VideoCanvas canvas) {
        // A canvas already in the list is not added again, and the current count is returned.
        if (findCanvas(canvas) != null) {
            LogUtil.w(TAG, "Does not need to add this canvas since it exist in the list");
            return this.canvases.size();
        }
        // Only a VloudVideoView with a view is accepted. Its mirror flags come from the stored
        // mode: HORIZONTAL_VERTICAL sets both flags and VERTICAL gives (false, true). If no stream
        // is bound the attach fails quietly, but the canvas is kept and attached on the next
        // setStream.
        if (canvas instanceof VloudVideoView && canvas.getView() != null) {
            if (canvas.getFillMode() != this.fillMode) {
                canvas.setFillMode(this.fillMode);
            }
            canvas.setMirror(this.mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL || this.mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL, this.mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.VERTICAL || this.mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL);
            attachSink((VideoSink)canvas.getView());
            this.canvases.add(canvas);
        } else {
            LogUtil.e(TAG, "Cannot add due to invalid canvas object (null or wrong type)");
        }

        return this.canvases.size();
    }

    /**
     * Also detaches and drops the custom sink, but leaves the frame saver attached.
     */
    public void clearCanvases() {
        LogUtil.i(TAG, "Clear all canvas(" + this.canvases.size() + ") for stream " + this.getUserId());
        for (VideoCanvas canvas : this.canvases) {
            if (canvas != null) {
                detachSink((VideoSink)canvas.getView());

                if (canvas instanceof VloudVideoView) {
                    VloudVideoView vloudVideoView = (VloudVideoView) canvas;
                    vloudVideoView.clearViewsAsync();
                }
            }
        }
        this.canvases.clear();

        if (this.sink != null) {
            detachSink(this.sink);
            this.sink = null;
        }

    }

    /**
     * Creates and attaches the saver only once, under the app's external files directory with this
     * stream's id, but starts it on every call.
     */
    public void prepareFrameSaver() {
        if (this.frameSaver == null) {
            String downloadDir = ContextUtils.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            this.frameSaver = new VideoFrameSaver(downloadDir, this.getStreamId());
            attachSink(this.frameSaver);
        }
        this.frameSaver.start();
    }

    /**
     * Add the supported canvas view and corresponding sink, at the same time
     *
     * @param canvas view object to add
     * @param sink   customized sink instance, subclass of {@link VideoSink}
     */
    public void addCanvasWithSink(VideoCanvas canvas, VideoSink sink) {
        // If addCanvas throws, setSink is skipped; the exception is only printed.
        try {
            addCanvas(canvas);
            setSink(sink);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup customized {@link VideoSink}, which should works as video data receiver
     *
     * @param _sink customized sink, or null to only remove the current one
     */
    public void setSink(VideoSink _sink) {
        // Installing a different sink also detaches and discards the frame saver; null removes
        // both. Passing the current sink changes nothing.
        if (this.sink != _sink) {

            if (this.sink != null) {
                // We clear the former one before update a new customized sink
                detachSink(this.sink);
                this.sink = null;
            }

            if (this.frameSaver != null) {
                // Clear the inner VideoSink instance for frame saving
                detachSink(this.frameSaver);
                this.frameSaver = null;
            }

            if (_sink != null) {
                this.sink = _sink;
                attachSink(this.sink);
            }
        }
    }

    public void updateMirrorMode(final InternalConstant.BRTC_VIDEO_MIRROR_MODE mirrorMode, boolean force) {
        // force reapplies the mode to every canvas even when it is unchanged. The stored mode is
        // also used by later addCanvas calls.
        if (mirrorMode == this.mirrorMode && !force) {
            return;
        }
        LogUtil.i(TAG, "Update video view mirror mode from " + this.mirrorMode + " to " + mirrorMode);
        this.mirrorMode = mirrorMode;
        boolean horizontal = false;
        boolean vertical = false;

        if (mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL || mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL) {
            horizontal = true;
        }

        if (mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.VERTICAL || mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL) {
            vertical = true;
        }

        for (VideoCanvas canvas : this.canvases) {
            if (canvas != null) {
                canvas.setMirror(horizontal, vertical);
            }
        }

    }

    /**
     * Update the fill mode of all canvases in this stream
     */
    public void setFillMode(final BRTCDef.BRTCVideoFillMode fillMode) {
        // Applied only on change; canvases added later get the mode in addCanvas.
        if (this.fillMode != fillMode) {
            this.fillMode = fillMode;
            for (VideoCanvas canvas : this.canvases) {
                canvas.setFillMode(this.fillMode);
            }
        }
    }

    public void setAudioOnly(boolean _audioOnly) {
        this.audioOnly = _audioOnly;
    }

    /**
     * Only stored and reported by isAudioOnly; no shown code here reads it otherwise.
     */
    private boolean audioOnly;

    public VideoCanvas findCanvas(VideoCanvas canvas) {
        for (VideoCanvas c : this.canvases) {
            // Reference comparison, so a distinct canvas with equal content is treated as new.
            if (canvas == c) {
                return c;
            }
        }
        return null;
    }

    /**
     * Set the video stream type of this stream
     */
    public void setStreamType(BRTCDef.BRTCVideoStreamType streamType) {
        this.streamType = streamType;
    }

    public LocalStreamState getStreamInfo() {
        return this.info;
    }

    public InternalConstant.BRTC_VIDEO_MIRROR_MODE getMirrorMode() { return this.mirrorMode; }

    public String getUserId() { return this.info.getUserId(); }

    public BRTCDef.BRTCVideoStreamType getStreamType() {
        return this.streamType;
    }

    public String getStreamId() {  return this.info.getStreamId(); }

    public VloudStream getStream() { return this.stream; }

    public boolean isPublishing() {
        return this.info.isPublishing();
    }

    public boolean isBigStream() {
        // Small counts as big stream, so a Small adapter is found by big-stream lookups.
        return streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig || streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall;
    }

    public boolean isAudioEnabled() {
        return this.info.isAudioEnabled();
    }

    public boolean isVideoEnabled() {
        return this.info.isVideoEnabled();
    }

    public boolean isAudioOnly() { return this.audioOnly; }

    public boolean isSubStream() {
        return this.streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
    }

    public void setAudioEnabled(boolean enabled) { this.info.setAudioEnabled(enabled); }

    public void setVideoEnabled(boolean enabled) {
        this.info.setVideoEnabled(enabled);
    }

    public void setPublishing(boolean enabled) {
        this.info.setPublishing(enabled);
    }

    public void setLocal(boolean enabled) {
        this.info.setLocal(enabled);
    }

}
