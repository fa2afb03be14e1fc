/*
 * Maps the app's BRTC-style calls onto the Tencent TRTC SDK, translating BRTC enums and configs
 * into TRTC constants and forwarding them to the single TRTCCloud shared instance taken at
 * construction. Encoder settings go from BRTCSendVideoConfig through buildEncParam and
 * resolveVideoResolution. The camera encoder parameters are kept in encParam and the preview view
 * in localView, so stopScreenShare can restore both after screen capture. Remote fill mode,
 * rotation and mirror all write into one shared renderParams object, which setRemoteRenderParams
 * sends whole. Local frame processing converts SDK frames to VideoFrame2 for the callback and
 * copies the result back.
 */
package app.rtc2;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import brtc.engine.NetworkQos;
import brtc.engine.RtcEngineCallback;
import brtc.engine.VideoCanvas;
import brtc.engine.VideoFrame2;

import screen.ScreenShareConfig;

import video.VideoFrameUtil;

import org.jaltavia.sdk.BRTCDef$BRTCGSensorMode;
import org.jaltavia.sdk.BRTCDef$BRTCLogLevel;
import org.jaltavia.sdk.BRTCDef$BRTCSystemVolumeType;
import org.jaltavia.sdk.BRTCDef$BRTCVideoFillMode;
import org.jaltavia.sdk.BRTCDef$BRTCVideoMirrorType;
import org.jaltavia.sdk.BRTCDef$BRTCVideoRotation;
import org.jaltavia.sdk.BRTCDef$BRTCVideoStreamType;
import org.jaltavia.sdk.adapter.InternalConstant$BRTC_VIDEO_MIRROR_MODE;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

public class CloudEngine {
    /**
     * Obtained from TRTCCloud.sharedInstance, so engines in the same process work on one SDK
     * object; destroy releases that shared instance.
     */
    private TRTCCloud cloud;
    /**
     * One object reused for every remote user: setRemoteFillMode and setRemoteRotation update its
     * fields and setRemoteRenderParams sends all of them, so a value set for one user carries into
     * the next call for any user.
     */
    private TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();

    CloudEngine(Context context) {
        cloud = TRTCCloud.sharedInstance(context);
    }

    /**
     * Chooses between the two rotation tables in setEncoderMirror; being static, it applies to
     * every instance.
     */
    public static boolean mirrorDefault = true;

    private TXCloudVideoView localView;
    private boolean started = true;
    private RtcEngineCallback.SeiCallback videoFrameCallback;

    private final String sdkVersion = TRTCCloud.getSDKVersion();

    /**
     * Returns null for a null config; otherwise maps the requested size to a TRTC preset through
     * resolveVideoResolution, copies bitrate and fps unchanged and takes orientation from
     * resolveOrientation.
     */
    private TRTCCloudDef.TRTCVideoEncParam buildEncParam(BRTCSendVideoConfig config) {
        if (config == null) {
            return null;
        }
        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        BRTCSendVideoConfig.VideoSize videoSize = config.videoSize;
        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;
        int videoBitrate = config.bitrate;
        param.videoResolution = resolveVideoResolution(videoWidth, videoHeight);
        param.videoBitrate = videoBitrate;
        param.videoFps = config.fps;
        param.videoResolutionMode = resolveOrientation(config.orientationMode);
        return param;
    }

    /**
     * Only an explicit portrait mode yields portrait; landscape, null and any other value fall
     * back to landscape.
     */
    private int resolveOrientation(BRTCSendVideoConfig.ORIENTATION_MODE mode) {
        if (mode == BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_PORTRAIT) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        }
        if (mode == BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_LANDSACPE) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        }
        return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
    }

    /**
     * Picks a preset by the shorter side min and the ratio max/min: equal sides use the square
     * table, ratios below 1.4 the 4:3 table, all others the 16:9 table. Each table takes the first
     * bucket whose bound is at least min, or its largest preset past the last bucket. Which side
     * is width does not matter, since orientation is set separately.
     */
    private int resolveVideoResolution(int width, int height) {
        int min = Math.min(width, height);
        int max = Math.max(width, height);
        // Example: 300x300 exceeds 270 and lands on 480_480; 0x0 gives 120_120.
        if (min == max) {
            if (min <= 120) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_120_120;
            }
            if (min <= 160) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_160;
            }
            if (min <= 270) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_270_270;
            }
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_480;
        }
        // Example: 640x360 gives 1.78, so the 16:9 table with min 360 selects 640_360, while
        // 400x300 gives 1.33 and selects 400_300. If exactly one side is 0, max/0.0 is Infinity,
        // so the 16:9 branch runs with min 0 and returns 160_90.
        double propotion = max * 1.0 / min;
        if (propotion < 1.4) {
            if (min <= 120) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_120;
            }
            if (min <= 180) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_240_180;
            }
            if (min <= 210) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_280_210;
            }
            if (min <= 240) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_240;
            }
            if (min <= 300) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_400_300;
            }
            if (min <= 360) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_360;
            }
            if (min <= 480) {
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480;
            }
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_720;
        }
        if (min <= 90) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_90;
        }
        if (min <= 144) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_256_144;
        }
        if (min <= 180) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180;
        }
        if (min <= 270) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270;
        }
        if (min <= 360) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
        }
        if (min <= 540) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
        }
        if (min <= 720) {
            return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        }
        return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080;

    }

    /**
     * Camera encoder parameters last applied, set by enterRoom and setEncoderConfig.
     * startScreenCapture leaves this field alone, so stopScreenShare can reapply it.
     */
    private TRTCCloudDef.TRTCVideoEncParam encParam;

    /**
     * Passes raw integers rather than named constants: UI-fixed layout maps to 2, UI-auto layout
     * to 1, and any other value, including null, to 0.
     */
    public void setGSensorMode(BRTCDef$BRTCGSensorMode mode) {
        int tencentMode = 0;
        if (mode == BRTCDef$BRTCGSensorMode.BRTC_GSENSOR_MODE_UIFIXLAYOUT) {
            tencentMode = 2;
        } else if (mode == BRTCDef$BRTCGSensorMode.BRTC_GSENSOR_MODE_UIAUTOLAYOUT) {
            tencentMode = 1;
        } else {
            tencentMode = 0;
        }
        cloud.setGSensorMode(tencentMode);
    }

    /**
     * Returns -1 without registering when there is no cloud, and 0 otherwise. The listener reads
     * the callback field on every event, so a later call changes which callback receives frames.
     */
    public int setVideoFrameListener(int pixelFormat, int bufferType, RtcEngineCallback.SeiCallback callback) {
        videoFrameCallback = callback;
        if (cloud != null) {
            cloud.setLocalVideoProcessListener(pixelFormat, bufferType, new TRTCCloudListener.TRTCVideoFrameListener() {
                @Override
                public void onGLContextCreated() {
                    if (videoFrameCallback != null) {
                        videoFrameCallback.onGLContextCreated();
                    }
                }

                @Override
                public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame trtcVideoFrame, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame1) {
                    if (videoFrameCallback != null) {
                        VideoFrame2 srcFrame = VideoFrameUtil.toVideoFrame(trtcVideoFrame);
                        VideoFrame2 dstFrame = VideoFrameUtil.toVideoFrame(trtcVideoFrame1);
                        videoFrameCallback.onProcessVideoFrame(srcFrame, dstFrame);
                        VideoFrameUtil.copyToTrtcFrame(dstFrame, trtcVideoFrame1);
                    }
                    return 0;
                }

                @Override
                public void onGLContextDestory() {
                    if (videoFrameCallback != null) {
                        videoFrameCallback.onGLContextDestroyed();
                    }
                }
            });

        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Fresh render params are built on each call, so earlier local settings do not carry over.
     * Horizontal turns mirroring on at 0 degrees, vertical combines mirroring with a 180-degree
     * rotation, and both axes use a 180-degree rotation with mirroring off. Any other mode leaves
     * mirroring off at 0 degrees.
     */
    void setLocalMirror(InternalConstant$BRTC_VIDEO_MIRROR_MODE mode) {
        if (cloud == null) {
            return;
        }
        TRTCCloudDef.TRTCRenderParams trtcRenderParams = new TRTCCloudDef.TRTCRenderParams();
        trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        if (mode == InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL) {
            trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
            trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;
        } else if (mode == InternalConstant$BRTC_VIDEO_MIRROR_MODE.VERTICAL) {
            trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_180;
            trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;
        } else if (mode == InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL) {
            trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_180;
            trtcRenderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        }
        cloud.setLocalRenderParams(trtcRenderParams);
    }

    void applyNetworkQos(NetworkQos qos) {
        new TRTCCloudDef.TRTCNetworkQosParam();
        throw null;
    }

    /**
     * The fill mode goes into the shared renderParams, so the next setRemoteRenderParams keeps it,
     * and is also sent directly to the SDK for this user.
     */
    void setRemoteFillMode(String userId, BRTCDef$BRTCVideoFillMode mode) {
        renderParams.fillMode = toSdkFillMode(mode);
        cloud.setRemoteViewFillMode(userId, toSdkFillMode(mode));
    }

    /**
     * Uses the main stream unless the type is Sub. A mirror mode outside the three handled values
     * leaves renderParams.mirrorType unchanged. The whole shared renderParams, including fill mode
     * and rotation from earlier calls, is then sent for this user and stream.
     */
    public void setRemoteRenderParams(String user, BRTCDef$BRTCVideoStreamType type, BRTCDef$BRTCVideoMirrorType mirrorMode) {
        int streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        if (type == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
            streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
        }
        if (mirrorMode == BRTCDef$BRTCVideoMirrorType.BRTCVideoMirrorTypeAuto) {
            renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO;
        } else if (mirrorMode == BRTCDef$BRTCVideoMirrorType.BRTCVideoMirrorTypeEnable) {
            renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE;
        } else if (mirrorMode == BRTCDef$BRTCVideoMirrorType.BRTCVideoMirrorTypeDisable) {
            renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        }
        cloud.setRemoteRenderParams(user, streamType, renderParams);
    }

    /**
     * The rotation is passed through untranslated as an SDK rotation value and is also kept in
     * renderParams for later setRemoteRenderParams calls.
     */
    void setRemoteRotation(String userId, int rotation) {
        renderParams.rotation = rotation;
        cloud.setRemoteViewRotation(userId, rotation);
    }

    /**
     * A value with no case makes no SDK call, and a null type throws NullPointerException from the
     * enum switch.
     */
    void setSystemVolumeType(BRTCDef$BRTCSystemVolumeType type) {
        switch (type) {
            case BRTCSystemVolumeTypeAuto:
                cloud.setSystemVolumeType(TRTCCloudDef.TRTC_SYSTEM_VOLUME_TYPE_AUTO);
                break;
            case BRTCSystemVolumeTypeVOIP:
                cloud.setSystemVolumeType(TRTCCloudDef.TRTC_SYSTEM_VOLUME_TYPE_VOIP);
                break;
            case BRTCSystemVolumeTypeMedia:
                cloud.setSystemVolumeType(TRTCCloudDef.TRTC_SYSTEM_VOLUME_TYPE_MEDIA);
                break;
            default:
                break;
        }
    }

    /**
     * Encoder mirroring is on only for HORIZONTAL and VERTICAL; HORIZONTAL_VERTICAL is expressed
     * through rotation alone. The rotation table depends on mirrorDefault. When it is true,
     * horizontal gives 0 and vertical or both give 180; when false, horizontal gives 90, vertical
     * 270 and both 90. Any other mode keeps the base value of 0 or 270.
     */
    public void setEncoderMirror(InternalConstant$BRTC_VIDEO_MIRROR_MODE mode) {
        boolean mirror = false;
        int value = 0;
        if (mode == InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL || mode == InternalConstant$BRTC_VIDEO_MIRROR_MODE.VERTICAL) {
            mirror = true;
        }
        if (mirrorDefault) {
            value = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        } else {
            value = TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
        }
        if (mode == InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL) {
            value = mirrorDefault ? TRTCCloudDef.TRTC_VIDEO_ROTATION_0 : TRTCCloudDef.TRTC_VIDEO_ROTATION_90;
        } else if (mode == InternalConstant$BRTC_VIDEO_MIRROR_MODE.VERTICAL) {
            value = mirrorDefault ? TRTCCloudDef.TRTC_VIDEO_ROTATION_180 : TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
        } else if (mode == InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL) {
            value = mirrorDefault ? TRTCCloudDef.TRTC_VIDEO_ROTATION_180 : TRTCCloudDef.TRTC_VIDEO_ROTATION_90;
        }
        cloud.setVideoEncoderMirror(mirror);
        // The G-sensor is disabled here, so a mode set earlier through setGSensorMode does not
        // stay in effect after this call.
        cloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        cloud.setVideoEncoderRotation(value);
    }


    /**
     * Stores these parameters as the camera baseline that stopScreenShare restores; a null config
     * stores null and passes null to the SDK.
     */
    void setEncoderConfig(BRTCSendVideoConfig config) {
        encParam = buildEncParam(config);
        cloud.setVideoEncoderParam(buildEncParam(config));
    }

    /**
     * A rotation outside the four handled values changes nothing except the G-sensor, which is
     * still disabled.
     */
    public void setEncoderRotation(BRTCDef$BRTCVideoRotation rotation) {
        cloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        if (rotation == BRTCDef$BRTCVideoRotation.BRTCVideoRotation_0) {
            cloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        } else if (rotation == BRTCDef$BRTCVideoRotation.BRTCVideoRotation_90) {
            cloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
        } else if (rotation == BRTCDef$BRTCVideoRotation.BRTCVideoRotation_180) {
            cloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_180);
        } else if (rotation == BRTCDef$BRTCVideoRotation.BRTCVideoRotation_270) {
            cloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_270);
        }
    }

    /**
     * The cast requires the canvas view to be a TXCloudVideoView, as CloudVideoCanvas creates, and
     * fails with ClassCastException otherwise. The view is kept so stopScreenShare can restart the
     * preview into it.
     */
    void startLocalPreview(boolean front, VideoCanvas canvas) {
        TXCloudVideoView videoView = (TXCloudVideoView) canvas.getView();
        this.localView = videoView;
        cloud.startLocalPreview(front, videoView);
    }

    /**
     * Stops the camera preview and starts capture with parameters built from config; floatingView
     * is the only field copied from the share config. Because encParam is not touched here,
     * stopScreenShare can return to the camera settings.
     */
    public void startScreenCapture(BRTCSendVideoConfig config, ScreenShareConfig shareconfig) {
        TRTCCloudDef.TRTCScreenShareParams trtcScreenShareParams = new TRTCCloudDef.TRTCScreenShareParams();
        trtcScreenShareParams.floatingView = shareconfig.floatingView;
        cloud.stopLocalPreview();
        cloud.startScreenCapture(buildEncParam(config), trtcScreenShareParams);
    }

    /**
     * Reverses startScreenCapture: reapplies the saved camera encoder parameters if any exist,
     * then restarts the preview with the front flag set, into the view stored by
     * startLocalPreview, which is null if that method never ran.
     */
    public void stopScreenShare() {
        cloud.stopScreenCapture();
        if (encParam != null) {
            cloud.setVideoEncoderParam(encParam);
        }
        cloud.startLocalPreview(true, localView);
    }

    public void pauseScreenShare() {
        cloud.pauseScreenCapture();
    }

    public void resumeScreenShare() {
        cloud.resumeScreenCapture();
    }

    public boolean sendSeiMsg(byte[] msg, int repeatCount) {
        return cloud.sendSEIMsg(msg, repeatCount);
    }

    public boolean sendCustomCmd(int cmdId, byte[] msg, boolean reliable, boolean ordered) {
        return cloud.sendCustomCmdMsg(cmdId, msg, reliable, ordered);
    }

    /**
     * Returns null instead of failing when no cloud is held; the beauty and device manager getters
     * below do the same.
     */
    public TXAudioEffectManager getAudioEffectManager() {
        if (cloud != null) {
            return cloud.getAudioEffectManager();
        }
        return null;
    }

    public TXBeautyManager getBeautyManager() {
        if (cloud != null) {
            return cloud.getBeautyManager();
        }
        return null;
    }

    public TXDeviceManager getDeviceManager() {
        if (cloud != null) {
            return cloud.getDeviceManager();
        }
        return null;
    }

    /**
     * Mutes all remote audio and video before installing the listener, so remote streams stay
     * silent and hidden until muteAllRemoteAudio or muteAllRemoteVideo releases them.
     */
    void setListener(TRTCCloudListener trtcCloudListener) {
        cloud.muteAllRemoteAudio(true);
        cloud.muteAllRemoteVideoStreams(true);
        cloud.setListener(trtcCloudListener);
    }

    /**
     * Enters in the live scene and applies the role from the params. It then replaces the encoder
     * settings with those built from a default BRTCSendVideoConfig, which also become the baseline
     * for stopScreenShare.
     */
    void enterRoom(TRTCCloudDef.TRTCParams trtcParams) {
        cloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        switchRole(trtcParams.role);
        encParam = buildEncParam(new BRTCSendVideoConfig());
        cloud.setVideoEncoderParam(encParam);
    }

    /**
     * Only Fill maps to the SDK fill mode and every other value becomes fit; a null mode throws
     * NullPointerException from the switch.
     */
    private static int toSdkFillMode(BRTCDef$BRTCVideoFillMode mode) {
        switch (mode) {
            case BRTCVideoFillMode_Fill:
                return TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        }
        return TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
    }

    public void setCaptureVolume(int volume) {
        int sdkVolume = volume;
        cloud.setAudioCaptureVolume(sdkVolume);
    }

    public void setPlayoutVolume(int volume) {
        cloud.setAudioPlayoutVolume(volume);
    }

    void setAudioRoute(int route) {
        cloud.setAudioRoute(route);
    }

    void setDefaultStreamRecvMode(boolean audio, boolean video) {
        cloud.setDefaultStreamRecvMode(audio, video);
    }

    void setLocalFillMode(BRTCDef$BRTCVideoFillMode mode) {
        cloud.setLocalViewFillMode(toSdkFillMode(mode));
    }

    void setLocalRotation(int rotation) {
        cloud.setLocalViewRotation(rotation);
    }

    /**
     * Passes the enum's ordinal, so the declaration order of BRTCLogLevel decides the numeric
     * level the SDK receives.
     */
    public void setLogLevel(BRTCDef$BRTCLogLevel level) {
        TRTCCloud.setLogLevel(level.ordinal());
    }

    void setRemoteVolume(String userId, int volume) {
        cloud.setRemoteAudioVolume(userId, volume);
    }

    int setRemoteStreamType(String userId, int type) {
        return cloud.setRemoteVideoStreamType(userId, type);
    }

    public void setMuteImage(Bitmap bitmap, int fps) {
        cloud.setVideoMuteImage(bitmap, fps);
    }

    public void setWatermark(Bitmap bitmap, int streamType, float x, float y, float width) {
        cloud.setWatermark(bitmap, streamType, x, y, width);
    }

    void takeSnapshot(String userId, int streamType, TRTCCloudListener.TRTCSnapshotListener listener) {
        cloud.snapshotVideo(userId, streamType, listener);
    }

    void startLocalAudio(int quality) {
        cloud.startLocalAudio(quality);
    }

    void startRemoteView(String userId, int streamType, VideoCanvas canvas) {
        cloud.startRemoteView(userId, streamType, ((TXCloudVideoView) canvas.getView()));
    }

    void stopLocalAudio() {
        cloud.stopLocalAudio();
    }

    void stopLocalPreview() {
        cloud.stopLocalPreview();
    }

    void stopRemoteView(String userId) {
        cloud.stopRemoteView(userId);
    }

    void destroy() {
        TRTCCloud.destroySharedInstance();
    }

    void enableVolumeEvaluation(int interval) {
        cloud.enableAudioVolumeEvaluation(interval);
    }

    void switchRole(int role) {
        cloud.switchRole(role);
    }

    /**
     * Builds the small-stream encoder parameters from config on each call without storing them in
     * encParam, and returns the SDK's result code.
     */
    int enableSmallStream(boolean enable, BRTCSendVideoConfig config) {
        return cloud.enableEncSmallVideoStream(enable, buildEncParam(config));
    }

    public int getCaptureVolume() {
        return cloud.getAudioCaptureVolume();
    }

    public int getPlayoutVolume() {
        return cloud.getAudioPlayoutVolume();
    }

    void exitRoom() {
        cloud.exitRoom();
    }

    void muteAllRemoteAudio(boolean mute) {
        cloud.muteAllRemoteAudio(mute);
    }

    void muteAllRemoteVideo(boolean mute) {
        cloud.muteAllRemoteVideoStreams(mute);
    }

    void muteLocalAudio(boolean mute) {
        cloud.muteLocalAudio(mute);
    }

    void muteLocalVideo(boolean mute) {
        cloud.muteLocalVideo(mute);
    }

    void muteRemoteAudio(String name, boolean mute) {
        cloud.muteRemoteAudio(name, mute);
    }

    void muteRemoteVideo(String name, boolean mute) {
        cloud.muteRemoteVideoStream(name, mute);
    }
}
