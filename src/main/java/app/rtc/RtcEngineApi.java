/*
 * Declares the engine operations used by the rtc package: leaving a room, starting and stopping
 * local and remote audio and video, screen capture control, SEI and custom command messages, view
 * binding, and rendering, audio and encoder settings. Only signatures are given here; return codes
 * and call order are set by implementations.
 */
package app.rtc;

import android.graphics.Bitmap;

import brtc.engine.EnterRoomParams;
import brtc.engine.NetworkQos;
import brtc.engine.RtcEngineCallback;
import brtc.engine.VideoCanvas;

import screen.ScreenShareConfig;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

public interface RtcEngineApi {
    /**
     * Binds a VideoCanvas, such as VideoContainerView, to a remote user's stream type.
     */
    void bindRemoteView(String userId, int streamType, VideoCanvas videoCanvas);
    void bindRenderView(boolean isLocal, VideoCanvas videoCanvas);
    void enableGryo(boolean enable);
    int getConnectionStatus();
    int getCurrentState();
    void leaveRoom();
    void muteAllRemoteAudio(boolean mute);
    void muteLocalAudio(boolean mute);
    void muteLocalVideo(boolean mute);
    void muteRemoteAudio(String userId, boolean mute);
    void muteRemoteVideo(String userId, boolean mute);
    void pauseScreenCapture();
    void resumeScreenCapture();
    boolean sendCustomAudioData(byte[] audioData, int length);
    /**
     * Takes a RtcEngineCallback.SeiCallback along with the command id and the needWithVideo flag,
     * which is passed as an int; it also returns an int.
     */
    int sendCustomCmdMsg(int cmdId, int needWithVideo, RtcEngineCallback.SeiCallback seiCallback);
    boolean sendSeiMessage(int repeatCount, byte[] message, boolean force, boolean toLive);
    void setAudioQuality(BRTCDef.BRTCAudioQuality quality);
    void setAudioRoute(BRTCDef.BRTCAudioRoute audioRoute);
    void setCaptureVolume(int volume);
    /**
     * Accepts any RtcEngineCallback, including MainThreadEventProxy, which reposts events onto a
     * Handler's thread.
     */
    void setEventListener(RtcEngineCallback callback);
    void setGSensorMode(BRTCDef.BRTCGSensorMode mode);
    void setLocalViewFillMode(BRTCDef.BRTCVideoFillMode fillMode);
    /**
     * Uses InternalConstant's mirror type, while the remote mirror setter below uses
     * BRTCDef.BRTCVideoMirrorType.
     */
    void setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE mirrorMode);
    void setLocalVideoRotation(BRTCDef.BRTCVideoRotation rotation);
    void setLogLevel(BRTCDef.BRTCLogLevel logLevel);
    void setQualityLevel(int qualityLevel);
    void setRemoteStreamConfig(String userId, BRTCDef.BRTCVideoStreamType streamType, RtcEngineCallback.SnapshotCallback callback);
    void setRemoteViewFillMode(String userId, BRTCDef.BRTCVideoFillMode fillMode);
    void setRemoteViewMirror(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCVideoMirrorType mirrorType);
    void setRtcCallback(EnterRoomParams params);
    void setSdkListener(NetworkQos networkQos);
    void setSpeakerOn(boolean useSpeaker);
    void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType volumeType);
    void setUserId(String userId);
    void setVideoBitrate(int bitrate);
    void setVideoEncoderConfig(BRTCSendVideoConfig videoConfig);
    void setVoiceChangerType(int voiceType);
    void setWatermark(Bitmap bitmap, int watermarkType, float xOffset, float yOffset, float scale);
    void snapshotVideo(Bitmap bitmap, int bitmapType);
    void startLocalAudio();
    /**
     * Takes both a send-video config and a ScreenShareConfig.
     */
    void startLocalPreview(BRTCSendVideoConfig videoConfig, ScreenShareConfig screenConfig);
    int startLocalVideo(boolean forceFirstFrame, BRTCSendVideoConfig videoConfig);
    int startRemoteVideo(String userId, int quality);
    /**
     * Takes a VideoCanvas to render the remote sub stream into.
     */
    void startRemoteSubStreamView(String userId, int quality, VideoCanvas videoCanvas);
    void stopRemoteView(String userId, int quality);
    void stopRemoteSubStreamView(String userId, int quality);
    void stopRemoteSubStream(String userId, int quality);
    void stopLocalPreview();
    void stopScreenCapture();
}
