/*
 * Bridges the SDK's BaseRtc room API onto a Vloud client: enterRoom posts a join to the work
 * thread, creates the local StreamInfo and starts a two-second statistics loop, and the client
 * observer then fills remoteStreams, attaches volume sinks and subscribes to each published remote
 * stream. Local media is built lazily: getCapturer picks the screen or camera capturer,
 * createLocalStream wraps it in a VloudStream, and muteLocalStream publishes or unpublishes that
 * stream as the local tracks go live or silent. Many public calls post their bodies to
 * workHandler, while app callbacks go through the RoomCallback built with mainHandler. Stream
 * reports feed rtcStats under statsLock for collectStats to drain. Join, leave, publish, subscribe
 * and similar changes are also reported as action messages over the client's data channel.
 */
package org.jaltavia.sdk.adapter.boomcore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;

import com.baijiayun.Camera1Enumerator;
import com.baijiayun.Camera2Enumerator;
import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CameraEnumerator;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.boom.webrtc.sdk.VloudBeautyManager;
import org.boom.webrtc.sdk.VloudClient;
import org.boom.webrtc.sdk.VloudClientImp;
import org.boom.webrtc.sdk.VloudClientObserver;
import org.boom.webrtc.sdk.VloudDevice;
import org.boom.webrtc.sdk.VloudSniffer;
import org.boom.webrtc.sdk.VloudStream;
import org.boom.webrtc.sdk.VloudStreamImp;
import org.boom.webrtc.sdk.VloudStreamObserver;
import org.boom.webrtc.sdk.VloudUser;
import org.boom.webrtc.sdk.audio.AudioSink;
import org.boom.webrtc.sdk.bean.JoinConfig;
import org.boom.webrtc.sdk.bean.VloudRoomInfo;
import org.boom.webrtc.sdk.bean.VloudStreamConfig;
import org.boom.webrtc.sdk.stats.VldStatsBitrate;
import org.boom.webrtc.sdk.stats.VldStatsNewTransport;
import org.boom.webrtc.sdk.stats.VldStatsPacketLoss;
import org.boom.webrtc.sdk.stats.VldStatsResolution;
import org.boom.webrtc.sdk.stats.VloudStatsReport;
import org.boom.webrtc.sdk.util.CpuUtil;
import org.boom.webrtc.sdk.video.IVideoFrameListener;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BaseRoomParams;
import org.jaltavia.sdk.CaptureCallback;
import org.jaltavia.sdk.VideoFrameData;
import org.jaltavia.sdk.VideoRenderer;
import org.jaltavia.sdk.VolumeInfo;
import org.jaltavia.sdk.adapter.utils.IdUtil;
import org.jaltavia.sdk.base.BaseRtc;
import org.jaltavia.sdk.base.CaptureHandler;
import org.jaltavia.sdk.base.MirrorConfig;
import org.jaltavia.sdk.base.RoomCallback;
import org.jaltavia.sdk.base.RoomParams;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.input.ScreenShareParams;
import org.jaltavia.sdk.stats.model.RtcStats;
import org.jaltavia.sdk.stats.model.StreamStatus;
import org.jaltavia.sdk.utils.DeviceUtil;
import org.jaltavia.sdk.utils.ErrorCodes;
import org.jaltavia.sdk.utils.FrameConverter;
import org.jaltavia.sdk.utils.LogLevelUtil;
import org.jaltavia.sdk.utils.VolumeUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoomRTC extends BaseRtc {
    /**
     * Created in initClient from appId and the client observer; destroy tears it down on the work
     * thread and sets it to null.
     */
    private VloudClient client;
    /**
     * Local user's stream record, created in enterRoom and set to null by leaveRoomAsync; its
     * inner VloudStream is built lazily by createLocalStream and rebuilt when screen sharing
     * starts or stops.
     */
    private StreamInfo localStream;
    /**
     * Wraps the app's VideoRenderer (see setEventHandler); several observer callbacks call it
     * without a null check, so it is expected to be set before a room is entered.
     */
    RoomCallback eventHandler;
    private VloudSniffer sniffer;
    /**
     * Held only around reads in getRemoteStream; writes go straight to the concurrent map.
     */
    private final Object streamLock = new Object();

    // 此rtc的状态
    private boolean inRoom = false;

    /**
     * Kept so onConnectFailed can ask the client to reconnect with the same token.
     */
    private String roomToken;
    private String roomId;

    private BRTCSendVideoConfig localVideoConfig = new BRTCSendVideoConfig();
    private BRTCSendVideoConfig screenVideoConfig = new BRTCSendVideoConfig();
    /**
     * Extra video layer set by setPublishConfig; when non-null, buildStreamConfig adds it after
     * the main layer the next time a local stream is created.
     */
    private BRTCSendVideoConfig pendingVideoConfig;
    private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();
    /**
     * Overrides the codec of whichever config createLocalStream uses; the brtc.video.params
     * codec_name entry changes it.
     */
    private BRTCSendVideoConfig.VideoCodec videoCodec = BRTCSendVideoConfig.VideoCodec.H264;
    private BRTCDef.BRTCAudioQuality audioQuality = BRTCDef.BRTCAudioQuality.BRTCAudioQualityDefault;
    private BRTCDef.BRTCVideoStreamType streamType;
    private BRTCDef.BRTCVideoFillMode fillMode;
    private BRTCDef.BRTCVideoRotation rotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;

    private boolean localAudioMuted;
    private boolean localVideoMuted;

    private Bitmap muteImage = null;
    private int muteImageFps = 5;

    private int mirrorMode;
    /**
     * While this stays DISABLE, setLocalRotation applies a fixed encoder rotation and
     * applyRotation ignores the orientation sensor; any other mode reverses both.
     */
    private BRTCDef.BRTCGSensorMode gSensorMode = BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;

    /**
     * Once true, per-user remote mute calls force the mute on, whatever the caller asked for.
     */
    private boolean allVideoMuted = false;
    private boolean allAudioMuted = false;
    /**
     * Audio sinks return at once while this is false, so no volume is computed or reported.
     */
    private boolean volumeEnabled = false;
    /**
     * Divided by ten and stored as each local volume state's interval, e.g. 300 becomes 30.
     */
    private int volumeInterval;

    private CameraFacing cameraFacing = CameraFacing.FRONT;
    private boolean nativeLogEnabled;
    private BRTCDef.BRTCVideoQosPreference qosPreference = BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear;
    private BRTCDef.BRTCLogLevel logLevel = BRTCDef.BRTCLogLevel.BRTCLogLevelNone;
    private boolean uploadStatsLog;
    private String callId;

    /**
     * Anchor of the fixed-rate stats schedule; it advances by exactly 2000 ms per run so late runs
     * do not push later ones back.
     */
    private long statsBaseTime = 0;

    private final Runnable statsTask = new Runnable() {
        @Override
        public void run() {
            collectStats();
        }
    };

    /**
     * Copies the running counters and both per-stream arrays under statsLock, then clears the
     * arrays so each period's entries reach onStatistics once. The snapshot is posted to the main
     * thread and the next run is scheduled against statsBaseTime: first run at 10000 sets the base
     * to 10000, waits 2000 and moves the base to 12000; a run that starts late at 12050 waits only
     * 1950.
     */
    private void collectStats() {
        // enterRoom calls this directly, so any already queued run is dropped first to keep a
        // single pending task.
        workHandler.removeCallbacks(statsTask);
        final RtcStats stats = new RtcStats();
        synchronized (statsLock) {
            stats.appCpu = CpuUtil.getAppCpuUsage();
            stats.rtt = rtcStats.rtt;
            stats.upLoss = rtcStats.upLoss;
            stats.downLoss = rtcStats.downLoss;
            stats.sentBytes = rtcStats.sentBytes;
            stats.receivedBytes = rtcStats.receivedBytes;
            stats.localArray = new ArrayList<>();
            stats.remoteArray = new ArrayList<>();
            stats.localArray.addAll(rtcStats.localArray);
            stats.remoteArray.addAll(rtcStats.remoteArray);
            // rtt, loss and byte counters are not cleared; they keep the last reported values
            // until the next report overwrites them.
            rtcStats.remoteArray.clear();
            rtcStats.localArray.clear();
        }
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) {
                        eventHandler.onStatistics(stats);
                    }
                }
            });
        }
        if (workHandler == null)
            return;
        if (statsBaseTime == 0) {
            statsBaseTime = System.currentTimeMillis();
        }
        // If a run is more than 2000 ms late the delay is negative and is clamped to 0, so the
        // following runs fire back to back until the schedule catches up.
        long delay = statsBaseTime + 2000L - System.currentTimeMillis();
        workHandler.postDelayed(statsTask, delay > 0 ? delay : 0);
        statsBaseTime += 2000L;
    }

    // Video参数
    private CameraVideoCapturer cameraCapturer;
    private CameraEnumerator cameraEnumerator;
    private ScreenCapturerAndroid screenVideoCapturer;
    private BRTCScreenCapture screenCapture;
    private HandlerThread screenThread;
    private Handler screenHandler;
    /**
     * Filled from the enumerator each time a camera capturer is created, then deduplicated and
     * sorted by area before cameraSizes is built from it.
     */
    private Vector<CameraEnumerationAndroid.CaptureFormat> captureFormats = new Vector<>();
    /**
     * Passed to each new local stream and used by adjustCaptureSize to snap the requested
     * resolution to a real camera size.
     */
    private List<Size> cameraSizes = new ArrayList<>();

    /**
     * Last mute state the app asked for per remote uid; read by the opposite-media mute call to
     * decide between subscribe and unsubscribe.
     */
    private Map<Integer, Boolean> remoteVideoMute = new HashMap<>();
    private Map<Integer, Boolean> remoteAudioMute = new HashMap<>();
    /**
     * Last mute state for which a subscribe or unsubscribe action was actually reported, used to
     * suppress repeats.
     */
    private Map<Integer, Boolean> lastRemoteVideoMute = new HashMap<>();
    private Map<Integer, Boolean> lastRemoteAudioMute = new HashMap<>();
    /**
     * True after a publish action was sent; updatePublishState only reports on a change of this
     * flag.
     */
    private boolean published;

    // 回调函数
    private VloudClientObserver clientObserver;
    /**
     * Registered on the local stream when it is created and on each remote stream in
     * subscribeRemoteStream; track add and remove events pass null for the media that did not
     * change.
     */
    private VloudStreamObserver streamObserver = new VloudStreamObserver() {
        @Override
        public void onVideoTrackAdded(VloudStream vloudStream) {
            onTrackChanged(vloudStream, true, null);
        }

        @Override
        public void onAudioTrackAdded(VloudStream vloudStream) {
            onTrackChanged(vloudStream, null, true);
        }

        @Override
        public void onVideoTrackRemoved(VloudStream vloudStream) {
            onTrackChanged(vloudStream, false, null);
        }

        @Override
        public void onAudioTrackRemoved(VloudStream vloudStream) {
            onTrackChanged(vloudStream, null, false);
        }

        @Override
        public void onStreamFailed(VloudStream vloudStream, int i, String s) {
            LogUtil.e("BRTC-StreamObserver", "!!!!! " + vloudStream.getUserId() + " failed, code: " + i + ", message: " + s);
        }

        @Override
        public void onStreamReport(VloudStream vloudStream, VloudStatsReport vloudStatsReport) {

            // Reports that arrive after leaving the room are dropped so they do not refill the
            // stats arrays.
            if (!inRoom) {
                return;
            }

            handleStatsReport(vloudStream.getUserId(), vloudStatsReport);
        }

        @Override
        public void onStreamAVStateChange(VloudStream vloudStream, boolean enableAudio, boolean enableVideo) {
            // Only remote users already known from a join event reach the availability callbacks;
            // the local user is skipped.
            if (!inRoom || !IdUtil.isValidId(vloudStream.getUserId())) {
                return;
            }
            int uid = toUid(vloudStream.getUserId());

            if (uid == localUser.getUid()) {
                return;
            }
            StreamInfo stream_info = getRemoteStream(uid);
            if (stream_info == null) {
                return;
            }
            LogUtil.i("BRTC-StreamObserver", vloudStream.getUserId() + " streamUpdate. a:" + vloudStream.hasAudio() + ", " + enableAudio + "; v:" + vloudStream.hasVideo() + ", " + enableVideo);
            eventHandler.onUserAudioAvailable(vloudStream.getUserId(), enableAudio);
            eventHandler.onUserVideoAvailable(vloudStream.getUserId(), enableVideo);
        }

        @Override
        public void onStreamConnectionChange(VloudStream vloudStream, VloudStreamImp.ConnectionState connectionState) {
            if (!inRoom || !IdUtil.isValidId(vloudStream.getUserId())) {
                return;
            }
            // Inited is kept for any state not listed in the switch.
            BRTCDef.BRTCStreamState subscribeState = BRTCDef.BRTCStreamState.Inited;
            switch (connectionState) {
                case Closed: subscribeState = BRTCDef.BRTCStreamState.Closed; break;
                case Connecting: subscribeState = BRTCDef.BRTCStreamState.Connecting; break;
                case Connected: subscribeState = BRTCDef.BRTCStreamState.Connected; break;
                case Disconnected: subscribeState = BRTCDef.BRTCStreamState.Disconnected; break;
                case Failed: subscribeState = BRTCDef.BRTCStreamState.Failed; break;
                default: break;
            }
            String sourceId = vloudStream.getUserId();
            eventHandler.onStreamConnectionChange(sourceId, subscribeState);
            LogUtil.i("BRTC-StreamObserver", vloudStream.getUserId() + ", " + vloudStream.getStreamId() + " connection state changed to: " + connectionState);

            // Connect and disconnect are reported with direction 1 for the local stream and 2 for
            // a remote one; a failure is reported as a disconnect with success 0 and code -5001.
            if (connectionState == VloudStreamImp.ConnectionState.Connected || connectionState == VloudStreamImp.ConnectionState.Disconnected) {
                JsonObject error_data = buildMediaChannelData(vloudStream.getUserId(), vloudStream.isLocal() ? 1 : 2);
                reportEvent(connectionState == VloudStreamImp.ConnectionState.Connected ? "mediaChannelConnect" : "mediaChannelDisconnect", error_data, System.currentTimeMillis(), System.currentTimeMillis(), connectionState == VloudStreamImp.ConnectionState.Connected ? 1 : 0);
            } else if (connectionState == VloudStreamImp.ConnectionState.Failed) {
                // 媒体连接失败
                JsonObject error_data = buildMediaChannelData(vloudStream.getUserId(), vloudStream.isLocal() ? 1 : 2);
                reportEventWithCode("mediaChannelDisconnect", error_data, System.currentTimeMillis(), System.currentTimeMillis(), 0, -5001);
            }

            // Marks the stream connected once; the mute calls check this flag before firing their
            // first-frame callbacks.
            if (connectionState == VloudStreamImp.ConnectionState.Connected) {
                StreamInfo stream_info = getRemoteStream(toUid(sourceId));
                if (stream_info == null) {
                    return;
                }
                if (stream_info.isConnected()) {
                    return;
                }
                stream_info.setConnected(true);
            }
        }

        @Override
        public void onStreamStateChange(VloudStream vloudStream, VloudStreamImp.StreamState vloudStreamState) {
            LogUtil.i("BRTC-StreamObserver", vloudStream.getUserId() + " stream state changed to: " + vloudStreamState);
        }

        @Override
        public void onRecvSEIMsg(VloudStream vloudStream, byte[] bytes) {
            eventHandler.onRecvSEIMsg(vloudStream.getUserId(), bytes);
        }
    };

    /**
     * When set, frameListener routes every local camera frame through it and tells it when the
     * capture GL context starts and stops.
     */
    private VideoRenderer.FrameCallback glCallback;

    /**
     * Keyed by numeric uid; entries are added on participant join and removed on leave, the map is
     * emptied by enterRoom and set to null in destroy.
     */
    private ConcurrentHashMap<Integer, StreamInfo> remoteStreams = new ConcurrentHashMap<>();
    private IVideoFrameListener frameListener = new IVideoFrameListener() {
        @Override
        public void onCapturerStarted(boolean success) {
            if (glCallback != null) {
                glCallback.onGLContextCreated();
            }
        }

        @Override
        public void onCapturerStopped() {
            if (glCallback != null) {
                glCallback.onGLContextDestroy();
            }
        }

        // Converts the frame to VideoFrameData, clones it as the output buffer and lets the
        // callback write into it, then converts back with the beauty manager's I420 handler and
        // YUV converter. The original frame is returned when conversion fails, the clone is
        // refused or the result is null.
        @Override
        public VideoFrame onProcessVideoFrame(VideoFrame frame) {
            if (glCallback != null) {
                VideoFrameData source = FrameConverter.fromVideoFrame(frame);
                if (source == null) {
                    return frame;
                }
                try {
                    VideoFrameData target = (VideoFrameData) source.clone();
                    glCallback.onProcessVideoFrame(source, target);
                    if (source.info.rotation == target.info.rotation) {
                        target.info.type = 1;
                    }
                    VideoFrame newframe = FrameConverter.toVideoFrame(
                            target,
                            VloudClient.getVloudBeautyManager().getI420Handler(),
                            VloudClient.getVloudBeautyManager().getYuvConverter());
                    if (newframe != null) {
                        frame = newframe;
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            return frame;
        }
    };

    /**
     * The boolean from the capturer tells whether the new camera is front facing;
     * updateCameraOrientation then reapplies the preview mirror for that camera.
     */
    private CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
        @Override
        public void onCameraSwitchDone(boolean b) {
            cameraFacing = b ? CameraFacing.FRONT : CameraFacing.BACK;
            updateCameraOrientation();
        }

        @Override
        public void onCameraSwitchError(String s) {
            LogUtil.e("BRTC-Impl", "Camera switch error: " + s);
        }
    };

    private OrientationListener orientationListener;

    private CaptureCallback previewCallback;
    private MirrorConfig mirrorConfig;
    /**
     * Native log lines whose source file name starts with any of these prefixes are dropped in the
     * native logger installed by initClient.
     */
    private final String[] ignoredLogPrefixes = new String[] {
            "turn_port",
            "p2p_transport",
            "dtls_srtp_transport",
            "channel",
            "basic_port_allocator",
            "acm_receiver",
            "remote_ntp_time_estimator",
            "audio_device_buffer",
            "video_render_frames",
    };

    /**
     * Per-uid volume state; the local entry is reset in enterRoom and createLocalStream, remote
     * entries are added on join and removed on leave, and the local audio sink reads the whole map
     * when it reports.
     */
    private ConcurrentHashMap<Integer, VolumeUtil.VolumeState> volumeStates = new ConcurrentHashMap<>();

    /**
     * Accumulator filled by handleStatsReport and drained by collectStats; both sides hold
     * statsLock.
     */
    private RtcStats rtcStats = new RtcStats();
    private final Object statsLock = new Object();

    /**
     * Private so construction goes through create2; extra params are applied first so settings
     * such as native logging, log level and field trials are in place when initClient runs. The
     * brtc.app.config comments entry has no effect here because client is still null.
     */
    private BoomRTC(RoomParams param) {

        super(param, "BBRTC");
        rtcStats.localArray = new ArrayList<>();
        rtcStats.remoteArray = new ArrayList<>();
        applyExtParams(param.extParams);
    }

    /**
     * Builds the adapter and then initializes the client, screen capture and orientation listener
     * in that order.
     */
    public static BoomRTC create2(RoomParams param) {
        BoomRTC rtc = new BoomRTC(param);
        rtc.initClient();
        return rtc;
    }

    /**
     * Returns a capturer for the first device matching cameraFacing, or the first device when none
     * matches, and null when no camera exists. Its event handler clears cameraEnumerator on error,
     * disconnect or close so the next getCapturer builds a new enumerator. The device's formats
     * are appended to captureFormats, deduplicated, sorted and copied into cameraSizes.
     */
    private CameraVideoCapturer createCapturer(CameraEnumerator enumerator) {
        if (enumerator == null || enumerator.getDeviceNames().length == 0) {
            LogUtil.e("BRTC-Impl", "Not found any camera device");
            return null;
        }
        String[] deviceNames = enumerator.getDeviceNames();
        String deviceName = null;
        for (String camera : deviceNames) {
            // With only FRONT and BACK in CameraFacing, the final false branch is never taken.
            if (cameraFacing == CameraFacing.FRONT ? enumerator.isFrontFacing(camera) : cameraFacing == CameraFacing.BACK ? enumerator.isBackFacing(camera) : false) {
                deviceName = camera;
                break;
            }
        }
        if (deviceName == null) {
            LogUtil.w("BRTC-Impl", "Not found camera device name by facing(" + cameraFacing.toString() + "), use the first one");
            deviceName = deviceNames[0];
        } else {
            LogUtil.i("BRTC-Impl", "Select camera (" + deviceName + "), facing: " + cameraFacing.toString());
        }
        CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                LogUtil.e("BRTC-Impl", "Camera error: " + s);
                cameraEnumerator = null;
                // A camera error is also surfaced to the app as error code -1301.
                notifyError(-1301);
            }

            @Override
            public void onCameraDisconnected() {
                LogUtil.w("BRTC-Impl", "Camera disconnected");
                cameraEnumerator = null;
            }

            @Override
            public void onCameraFreezed(String s) {
                LogUtil.w("BRTC-Impl", "Camera freezed");
            }

            @Override
            public void onCameraOpening(String s) {

            }

            @Override
            public void onCameraClosed() {
                LogUtil.w("BRTC-Impl", "Camera closed");
                cameraEnumerator = null;
            }

            @Override
            public void onFirstFrameAvailable() {
                LogUtil.i("BRTC-Impl", "The first camera frame available");
            }
        });
        for (CameraEnumerationAndroid.CaptureFormat format : enumerator.getSupportedFormats(deviceName)) {
            captureFormats.add(format);
        }
        removeDuplicateFormats();
        sortCaptureFormats();
        collectCameraSizes();
        return videoCapturer;
    }

    /**
     * Prefers Camera2 when the device supports it; the Camera1 fallback is created with capture to
     * texture enabled.
     */
    private void createEnumerator() {
        if (Camera2Enumerator.isSupported(context)) {
            cameraEnumerator = new Camera2Enumerator(context);
            LogUtil.d("BRTC-Impl", "Use Camera2 API.");
        } else {
            cameraEnumerator = new Camera1Enumerator(true);
            LogUtil.d("BRTC-Impl", "Does not support Camera2 API, use Camera1 instead");
        }
    }

    /**
     * Does nothing before a camera capturer exists; the facing is updated only when
     * cameraSwitchHandler reports success.
     */
    public void switchCamera() {
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera(cameraSwitchHandler);
        }
    }

    public boolean isFrontCamera() {
        return cameraFacing == CameraFacing.FRONT;
    }

    /**
     * Builds the publish config: track presence comes from hasAudio and hasVideo, and the Clear
     * QoS preference keeps resolution while any other keeps frame rate. Audio processing switches
     * default to on except the AEC dump, and a null audio config gives OPUS at bandwidth 32. A
     * null video config gives one H264 layer of 640x360 at bitrate 400 and 15 fps; a non-null
     * screenConfig adds a second layer after the main one.
     */
    private VloudStreamConfig buildStreamConfig(String streamId,
                                                BRTCSendAudioConfig audioConfig,
                                                BRTCSendVideoConfig videoConfig,
                                                BRTCSendVideoConfig screenConfig) {
        VloudStreamConfig.Builder builder = VloudStreamConfig.Builder.create();

        builder.setStreamId(streamId);
        builder.setHasAudio(hasAudio());
        builder.setHasVideo(hasVideo());
        builder.setVloudDegradationPreference(qosPreference == BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear ?
                        VloudStreamConfig.VloudDegradationPreference.MAINTAIN_RESOLUTION :
                        VloudStreamConfig.VloudDegradationPreference.MAINTAIN_FRAMERATE);

        Map<String, Boolean> audioProcessConfig = new HashMap<>();
        audioProcessConfig.put("highpass_filter", audioConfig == null ? true : audioConfig.highpassFilter);
        audioProcessConfig.put("noise_suppression", audioConfig == null ? true : audioConfig.ns);
        audioProcessConfig.put("echo_cancellation", audioConfig == null ? true : audioConfig.aec);
        audioProcessConfig.put("auto_gain_control", audioConfig == null ? true : audioConfig.agc);
        audioProcessConfig.put("delay_agnostic_aec", audioConfig == null ? true : audioConfig.daaec);
        audioProcessConfig.put("aec_dump_file_enable", audioConfig == null ? false : audioConfig.aecDump);
        builder.setAudioProcessConfig(audioProcessConfig);

        builder.setAudioNack(true).setAudioProcessing(true);
        if (audioConfig == null) {
            builder.setAudioCodec(BRTCSendAudioConfig.AudioCodec.OPUS.name()).setAudioBandWidth(32);
        } else {
            builder.setAudioBandWidth(audioConfig.bandwidth).setAudioCodec(audioConfig.codec.name());
        }

        if (videoConfig == null) {
            builder.setVideoCodec(BRTCSendVideoConfig.VideoCodec.H264.name())
                    .setFps(BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15.getValue())
                    .addVideoInfo(640, 360, 400);
        } else {
            builder.addVideoInfo(videoConfig.resolution.width, videoConfig.resolution.height, videoConfig.bitrate);
            builder.setVideoCodec(videoConfig.codec.name())
                    .setFps(videoConfig.fps);
        }

        if (screenConfig != null) {
            builder.addVideoInfo(screenConfig.resolution.width, screenConfig.resolution.height, screenConfig.bitrate);
        }

        return builder.getConfig();
    }

    /**
     * Returns false when no local record exists (before enterRoom) or no capturer is available,
     * and returns true without changes when a stream already exists. Otherwise it picks the screen
     * or camera config, snaps the camera size, stamps the current codec on both configs, creates
     * and wires the stream, reapplies the stored rotation and installs the local volume sink.
     */
    private boolean createLocalStream(VideoCapturer capturer) {
        if (this.localStream == null) {
            Log.e("BRTC-Impl", "Failed to create local stream because base stream object is null.");
            return false;
        }
        if (this.localStream.getStream() == null) {
            if (capturer == null) {
                LogUtil.e("BRTC-Impl", "Failed to create local stream because video capture is null.");
                return false;
            }
            BRTCSendVideoConfig videoConfig = null;

            // The screen config is used as is; only camera capture snaps the resolution to a
            // supported size.
            if (screenCapture.isScreenSharing()) {
                videoConfig = screenVideoConfig;
            } else {
                adjustCaptureSize(capturer);
                videoConfig = localVideoConfig;
            }
            LogUtil.i("BRTC-Impl", "Create local stream");
            videoConfig.codec = videoCodec;
            if (pendingVideoConfig != null) {
                pendingVideoConfig.codec = videoCodec;
            }
            VloudStream vloudStream = VloudStream.create(buildStreamConfig(streamId, audioConfig, videoConfig, pendingVideoConfig));
            vloudStream.registerObserver(streamObserver);
            vloudStream.setVideoCapture(capturer, videoConfig == null ? 0 : videoConfig.captureMode.ordinal());
            vloudStream.setCameraCaptureSizeList(cameraSizes);
            vloudStream.setLocalVideoFrameListener(frameListener);
            vloudStream.setVideoMuteImage(muteImage, muteImageFps);
            this.localStream.setStream(vloudStream);

            // A fresh stream starts without encoder rotation, so the stored rotation is applied
            // again.
            setLocalRotation(rotation);

            volumeStates.put(localUser.getUid(), new VolumeUtil.VolumeState());
            // Computes the local level from little-endian 16-bit samples; when the state's counter
            // reaches zero this sink reports every entry in volumeStates, so remote levels are
            // emitted on the local audio cadence, keyed by the decimal uid, together with the
            // loudest value.
            vloudStream.addSink(new AudioSink() {
                @Override
                public void onData(ByteBuffer byteBuffer, int i, int i1, int i2, int i3) {
                    if (!volumeEnabled) {
                        return;
                    }
                    ((Buffer) byteBuffer).rewind();
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    VolumeUtil.VolumeState state = VolumeUtil.calculate(byteBuffer.asShortBuffer(), 1, volumeStates.get(localUser.getUid()));
                    state.interval = volumeInterval / 10;
                    if (state.counter == 0) {
                        int maxVolume = 0;
                        List<VolumeInfo> volumeInfos = new ArrayList<>();
                        for (Map.Entry<Integer, VolumeUtil.VolumeState> stateEntry : volumeStates.entrySet()) {
                            if (maxVolume < stateEntry.getValue().volume) {
                                maxVolume = stateEntry.getValue().volume;
                            }
                            volumeInfos.add(new VolumeInfo("" + stateEntry.getKey(), stateEntry.getValue().volume));
                        }
                        eventHandler.onUserVoiceVolume(volumeInfos, maxVolume);
                    }
                    volumeStates.put(localUser.getUid(), state);
                }
            });
        }
        return true;
    }

    /**
     * While sharing, returns the screen capturer, which stays null until the screen handler
     * creates it; otherwise builds the enumerator and camera capturer on first use and returns
     * null when no camera exists.
     */
    private VideoCapturer getCapturer() {
        VideoCapturer capturer;
        if (screenCapture.isScreenSharing()) {
            capturer = screenVideoCapturer;
        } else {
            if (cameraCapturer == null) {
                if (cameraEnumerator == null) {
                    createEnumerator();
                }
                cameraCapturer = createCapturer(cameraEnumerator);
                if (cameraCapturer == null) {
                    return null;
                }
            }
            capturer = cameraCapturer;
        }
        return capturer;
    }

    /**
     * Replaces the requested width and height in localVideoConfig with the closest camera size,
     * e.g. a 1280x700 request with 640x480 and 1280x720 available becomes 1280x720; the change
     * persists in the config object.
     */
    private void adjustCaptureSize(VideoCapturer capturer) {
        if (capturer instanceof CameraVideoCapturer) {
            if (cameraSizes.size() > 0 && localVideoConfig != null) {
                if (localVideoConfig.resolution != null) {
                    Size size = CameraEnumerationAndroid.getClosestSupportedSize(cameraSizes, localVideoConfig.resolution.width, localVideoConfig.resolution.height);
                    localVideoConfig.resolution.width = size.width;
                    localVideoConfig.resolution.height = size.height;
                }
            }
        }
    }

    /**
     * Logs each format's size and frame rate range while appending the size to cameraSizes.
     */
    private List<Size> collectCameraSizes() {
        if (captureFormats != null && captureFormats.size() > 0) {
            for (int i = 0; i < captureFormats.size(); ++i) {
                Size size = new Size(captureFormats.get(i).width, captureFormats.get(i).height);
                LogUtil.i("BRTC-Impl", "Camera size: [" + size.width + "x" + size.height + ", fps range: [" + captureFormats.get(i).framerate.min + "~" + captureFormats.get(i).framerate.max + "]");
                cameraSizes.add(size);
            }
        }
        return cameraSizes;
    }

    /**
     * The local uid maps to localStream, so callers handle local and remote users through one
     * lookup.
     */
    final StreamInfo getRemoteStream(int uid) {
        if (localUser != null && uid == localUser.getUid()) {
            return this.localStream;
        }
        synchronized (streamLock) {
            return remoteStreams.get(uid);
        }
    }

    /**
     * Global settings go in before initGlobals: field trials, the native logger (only when extra
     * params enabled it), the default Opus redundancy of 10 and the video adapter. The client is
     * then created with its observer and device, and statistics are requested every statsInterval
     * seconds (statsInterval * 1000 ms, e.g. 2 gives 2000).
     */
    private void initClient() {
        logLevel = BRTCDef.BRTCLogLevel.BRTCLogLevelDebug;
        orientationListener = new OrientationListener(context, this);
        VloudClient.addFieldTrails("WebRTC-FlexFEC-03/Enabled/");
        VloudClient.addFieldTrails("WebRTC-FlexFEC-03-Advertised/Enabled/");
        VloudClient.addFieldTrails("WebRTC-SendNackDelayMs/10/");
        if (nativeLogEnabled) {
            VloudClient.setLoggable(new Loggable() {
                @Override
                public void onLogMessage(String message, Logging.Severity severity, String file) {
                    // When stats upload logging is on, verbose upload-report lines from the client
                    // bypass the level filter and go to the platform log under their own tag.
                    if (uploadStatsLog && severity == Logging.Severity.LS_VERBOSE && file.startsWith("vld_client") && message.contains("UploadReportStats")) {
                        Log.v("BRTC-stats", "[" + file + "]" + message);
                        return;
                    }
                    if (!LogLevelUtil.shouldLog(logLevel, severity)) {
                        return;
                    }
                    for (String p : ignoredLogPrefixes) {
                        if (file.startsWith(p)) {
                            return;
                        }
                    }
                    switch (severity) {
                        case LS_VERBOSE:
                            LogUtil.v("BRTC-native", "[" + file + "]" + message);
                            break;
                        case LS_INFO:
                            LogUtil.i("BRTC-native", "[" + file + "]" + message);
                            break;
                        case LS_WARNING:
                            LogUtil.w("BRTC-native", "[" + file + "]" + message);
                            break;
                        case LS_ERROR:
                            LogUtil.e("BRTC-native", "[" + file + "]" + message);
                            break;
                        default:
                            break;
                    }
                }
            }, Logging.Severity.LS_VERBOSE);
        }
        VloudClient.setOpusEncodeRedundancy(10.0F);
        VloudClient.setVideoAdapter(VloudClient.VideoLowQualityType.BALANCED);

        VloudClient.initGlobals(context);
        clientObserver = new VloudClientObserver() {
            @Override
            public void onUserList(String roomId, VloudClientImp.UsersPageInfo pageInfo) {
                for (VloudUser vloudUser : pageInfo.users) {
                    onParticipantJoin(roomId, vloudUser);
                    VloudStream[] streams = vloudUser.getStreams();
                    if (streams != null) {
                        for (VloudStream stream : streams) {
                            onStreamPublished(stream);
                        }
                    }
                }
                if (pageInfo.total > pageInfo.index + 1) {
                    client.getUserList(pageInfo.pageSize, pageInfo.index + 1);
                }
            }

            @Override
            public void onMessage(String roomId, VloudClientImp.MessageInfo msgInfo) {
                String userId = msgInfo.userId;
                String msg = msgInfo.msg;
                int seq = msgInfo.seq;
                int cmdId = msgInfo.cmdid;

                // The text is turned into bytes with the platform default charset, which is UTF-8
                // on Android.
                eventHandler.onRecvCustomCmdMsg(userId, cmdId, seq, msg.getBytes());
                LogUtil.i("BRTC-ClientObserver", "Room(id:" + roomId + ") onMessage. cmdId: " + cmdId + ", msg: " + msgInfo.msg + ", seq: " + msgInfo.seq);
            }

            @Override
            public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo info) {

            }

            @Override
            public void onRoomJoined(String roomId, VloudRoomInfo roomInfo) {
                // The elapsed time passed to the app is always 0; the call id saved below is
                // stamped on every later action message.
                eventHandler.onEnterRoom(0L);
                callId = roomInfo.getCallId();
                LogUtil.d("BRTC-ClientObserver", "onRoomJoined: roomId: " + roomId + ", roomInfo: " + roomInfo.toString());
                JsonObject extData = buildJoinRoomData();
                extData.addProperty("supportBuiltInAEC", JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported());
                extData.addProperty("supportBuiltInNS", JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported());
                extData.addProperty("supportBuiltInAGC", JavaAudioDeviceModule.isBuiltInAutomaticGainControlSupported());
                reportEventWithCode("joinRoom", extData, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
                reportEventWithCode("signalChannelConnect", null, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
            }

            @Override
            public void onRoomSynced(String roomId, VloudRoomInfo roomInfo) {
                LogUtil.i("BRTC-ClientObserver", "Room(id:" + roomId + ") sync done. " + roomInfo.toString());
            }

            @Override
            public void onParticipantJoin(String roomId, VloudUser user) {
                // Users whose id is invalid or maps to a negative uid are never tracked, so all
                // later events for them are ignored.
                if (!IdUtil.isValidId(user.getUserId()) || toUid(user.getUserId()) < 0) {
                    return;
                }
                LogUtil.i("BRTC-ClientObserver", "onParticipantJoin: " + user.toString());
                StreamInfo remoteStream = new StreamInfo(user.getUserId(), user.getUserId());
                // A repeat join for the same uid replaces the old record and its stream reference.
                remoteStreams.put(toUid(user.getUserId()), remoteStream);
                volumeStates.put(toUid(user.getUserId()), new VolumeUtil.VolumeState());
                eventHandler.onRemoteUserEnterRoom(user.getUserId());
            }

            @Override
            public void onParticipantLeft(String roomId, VloudUser user) {
                if (!IdUtil.isValidId(user.getUserId())) {
                    return;
                }
                int uid = toUid(user.getUserId());
                // Leaving drops the record and volume state; the app is told with reason 0.
                if (getRemoteStream(uid) != null) {
                    remoteStreams.remove(uid);
                }
                volumeStates.remove(uid);
                LogUtil.i("BRTC-ClientObserver", "onParticipantLeft, " + user.getUserId());
                eventHandler.onRemoteUserLeaveRoom(user.getUserId(), 0);
            }

            @Override
            public void onEvicted(String roomId, VloudUser user) {
                if (!IdUtil.isValidId(user.getUserId())) {
                    return;
                }
                LogUtil.i("BRTC-ClientObserver", "onEvicted, " + user.getUserId());
                // Only an eviction of the local user triggers a leave, with reason 1.
                if (localUser.getUid() == toUid(user.getUserId())) {
                    leaveRoomAsync(1); // Evicted
                }
            }

            @Override
            public void onClientStateChanged(int i, String s) {
                if (eventHandler != null) {
                    LogUtil.d("BRTC-ClientObserver", "onClientStateChanged: code-" + i + ", msg-" + s);
                }
            }

            @Override
            public void onDisConnect() {
                LogUtil.i("BRTC-ClientObserver", "Disconnect");
                eventHandler.onConnectionLost();
            }

            @Override
            public void onConnectFailed(int i, String s) {
                LogUtil.e("BRTC-ClientObserver", "Connect failed, code:" + i + ", msg=" + s);
                // Retries with the stored token after 1000, then reports the lost connection and
                // the failure code.
                client.reConnect(roomToken, 1000);

                eventHandler.onConnectionLost();
                reportEventWithCode("signalChannelDisconnect", null, System.currentTimeMillis(), System.currentTimeMillis(), 0, i);
            }

            @Override
            public void onReConnect() {
                LogUtil.i("BRTC-ClientObserver", "Reconnect finish");
                eventHandler.onConnectionRecovery();
            }

            @Override
            public void onReConnectFailed() {
                LogUtil.e("BRTC-ClientObserver", "Reconnect failed");
                eventHandler.onTryToReconnect();
            }

            @Override
            public void onConnect() {
                LogUtil.i("BRTC-ClientObserver", "Connected");
                eventHandler.onConnectionRecovery();
            }

            @Override
            public void onStreamPublished(VloudStream vloudStream) {
                // Streams are only attached to users already known from a join; the audio sink
                // here only updates the map, and the local sink does the reporting.
                if (!IdUtil.isValidId(vloudStream.getUserId())) {
                    return;
                }
                int uid = toUid(vloudStream.getUserId());
                LogUtil.i("BRTC-ClientObserver", "onStreamPublished, uid:" + uid + ", stream_id:" + vloudStream.getStreamId() + ", config:" + vloudStream.getConfig().toString());
                StreamInfo stream = getRemoteStream(uid);
                if (stream == null) {
                    return;
                }
                vloudStream.addSink(new AudioSink() {
                    @Override
                    public void onData(ByteBuffer byteBuffer, int i, int i1, int i2, int i3) {
                        if (!volumeEnabled) {
                            return;
                        }
                        ((Buffer) byteBuffer).rewind();
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // The map key is parsed straight from the user id with Integer.parseInt,
                        // while the rest of the class uses toUid.
                        VolumeUtil.VolumeState state = VolumeUtil.calculate(byteBuffer.asShortBuffer(), 1, volumeStates.get(Integer.parseInt(vloudStream.getUserId())));
                        volumeStates.put(Integer.parseInt(vloudStream.getUserId()), state);
                    }
                });

                stream.setStream(vloudStream);
                subscribeRemoteStream(stream);
            }

            @Override
            public void onStreamUnpublished(VloudStream vloudStream) {
                if (!IdUtil.isValidId(vloudStream.getUserId())) {
                    return;
                }
                int uid = toUid(vloudStream.getUserId());
                LogUtil.i("BRTC-ClientObserver", "onStreamUnpublished, " + uid);
                StreamInfo remoteStream = getRemoteStream(uid);
                if (remoteStream == null) {
                    return;
                }
                // The user record is kept, so the user stays known and can publish again.
                remoteStream.setStream(null);
            }

            @Override
            public void onFailed(int code, String message, int methodId, String data) {
                LogUtil.e("BRTC-ClientObserver", "onFailed(): code:" + code + ", msg: " + message + ", methodId: " + methodId + ", streamId: " + data);
                notifyError(ErrorCodes.fromVloudCode(code));
                // methodId 0 is reported as a publish failure (-5002) and methodId 2 as a
                // subscribe failure (-5003) for the first remote stream whose id matches data
                // ignoring case; other ids only raise the mapped error.
                if (methodId == 0) {
                    // 推流失败
                    if (localStream == null) {
                        return;
                    }
                    StreamStatus state = localStream.getState();
                    if (state == null) {
                        return;
                    }
                    // updatePublishState only reports this when no publish has been recorded yet
                    // and at least one track is unmuted.
                    updatePublishState(!state.isAudioMuted(), !state.isVideoMuted(), !state.isAudioMuted(), !state.isVideoMuted(), 0, -5002, code);
                } else if (methodId == 2) {
                    // 订阅失败
                    for (Map.Entry<Integer, StreamInfo> stream : remoteStreams.entrySet()) {
                        StreamInfo info = stream.getValue();
                        if (info == null) {
                            continue;
                        }
                        VloudStream vloudStream = info.getStream();
                        StreamStatus state = info.getState();
                        if (state != null && state.getStreamId().compareToIgnoreCase(data) == 0) {
                            updateSubscription(false,
                                    vloudStream == null ? state.isAudioEnabled() : vloudStream.isAudioEnable(),
                                    vloudStream == null ? state.isVideoEnabled() : vloudStream.isVideoEnable(),
                                    state.getStreamId(),
                                    0, -5003, code);
                            return;
                        }
                    }
                }
            }
        };

        this.client = VloudClient.create(appId, clientObserver);
        client.AddDevice(new VloudDevice(context));
        // 打开统计数据
        client.statisticsStatus(true, statsInterval * 1000, 1);

        // A fresh map replaces the one created at field initialization.
        this.remoteStreams = new ConcurrentHashMap<>();
        new DeviceUtil(context);

        initScreenCapture();
    }

    /**
     * Creates the screen capture helper once, with its own handler thread whose messages rebuild
     * the local stream: 2 and 4 swap the capturer and republish, 3 finishes stopping. The handler
     * is (re)attached to the helper on every call.
     */
    private void initScreenCapture()
    {
        if (screenCapture == null) {
            screenCapture = new BRTCScreenCapture(context);
            screenThread = new HandlerThread("screen_setup_thread", 5);
            screenThread.start();
            screenHandler = new Handler(screenThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 2:
                        case 4: {
                            // Nothing is rebuilt before a local stream exists; the capturer choice
                            // then takes effect at the next preview.
                            if (localStream == null || localStream.getStream() == null) {
                                return;
                            }
                            if (screenCapture.isScreenSharing()) {
                                screenVideoCapturer = screenCapture.createScreenCapturer(msg.arg1, msg.arg2, (Intent) msg.obj);
                            } else {
                                screenVideoCapturer = null;
                            }
                            LogUtil.d("BRTC-Impl", "isScreen: " + screenCapture.isScreenSharing());

                            // Runs on the screen thread: the old stream is unpublished, removed
                            // and released, so createLocalStream builds a new one around the
                            // screen or camera capturer, which is then added and published.
                            localStream.getStream().unPublish();
                            client.removeStream(localStream.getStream());
                            releaseLocalStream();
                            if (!createLocalStream(getCapturer())) {
                                LogUtil.e("BRTC-Impl", "Failed to create local video stream");
                                return;
                            }
                            client.addStream(localStream.getStream());
                            localStream.getStream().publish();
                            break;
                        }
                        case 3:
                            screenCapture.handleStop();
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        screenCapture.setHandler(screenHandler);
    }

    /**
     * Maps mirror mode 0 to no flip, 1 to horizontal, 2 to vertical, 3 to both and anything else
     * to none; skipped without a preview callback or while sharing the screen.
     */
    private void updateCameraOrientation() {
        if (previewCallback == null || (screenCapture != null && screenCapture.isScreenSharing())) {
            return;
        }
        boolean flipHorizontal = false;
        boolean flipVertical = false;
        if (mirrorConfig == null || mirrorConfig.getMode() == 0) {
            flipHorizontal = false;
            flipVertical = false;
        } else if (mirrorConfig.getMode() == 1) {
            flipHorizontal = true;
            flipVertical = false;
        } else if (mirrorConfig.getMode() == 2) {
            flipHorizontal = false;
            flipVertical = true;
        } else if (mirrorConfig.getMode() == 3) {
            flipHorizontal = true;
            flipVertical = true;
        } else {
            flipHorizontal = false;
            flipVertical = false;
        }
        previewCallback.setMirror(flipHorizontal, flipVertical);
    }

    /**
     * Callers pass the audio and video publish flags as the first two arguments. A publish action
     * with the local video and audio settings is sent only when none was recorded and either flag
     * is set; an unpublish only when one was recorded and both are off. Other calls only log, e.g.
     * unmuting video with audio muted publishes, and muting it again unpublishes.
     */
    private void updatePublishState(boolean isPublished, boolean b, boolean isMuteAudio, boolean isMuteVideo,
                                    int success, int errorCode, int vErrorCode) {
        LogUtil.i("BRTC-action", "BRTCSendPubUnPubAction, isPublished=" + published + ""
                + ", pub{Audio,Video}={" + isPublished + "," + b + "}"
                + ", enable{Audio,Video}={" + isMuteAudio + "," + isMuteVideo + "}"
                + ", success=" + success + ", errorCode=" + errorCode + ", vErrorCode=" + vErrorCode);
        if (!published && (isPublished || b)) {
            sendActionMessage("publish",
                    buildPublishData("camera",
                            String.valueOf(localUser.getUid()),
                            isPublished,
                            b,
                            isMuteAudio,
                            isMuteVideo,
                            localVideoConfig.resolution.width,
                            localVideoConfig.resolution.height,
                            localVideoConfig.fps,
                            localVideoConfig.bitrate,
                            localVideoConfig.codec.name(),
                            audioConfig.bandwidth,
                            audioConfig.codec.name()
                    ),
                    System.currentTimeMillis(), System.currentTimeMillis(),
                    success, errorCode, vErrorCode);
            published = true;
        } else if (published && !isPublished && !b) {
            sendActionMessage("unpublish", buildUnpublishData(String.valueOf(localUser.getUid())),
                    System.currentTimeMillis(), System.currentTimeMillis(),
                    success, errorCode, vErrorCode);
            published = false;
        }
    }

    /**
     * Combines the sensor bucket from OrientationListener with screen orientation and camera
     * facing: bucket 0 in portrait gives 90, bucket 2 in portrait 270, both give 0 in landscape,
     * and bucket 1 leaves 0. Bucket 3 gives 90 or 270 depending on facing and display rotation, or
     * 180 in portrait unless the display is at 90.
     */
    private void updateEncRotation(int displayOrientation) {
        if (localStream == null || localStream.getStream() == null) {
            return;
        }
        boolean isScreenLandscape = IdUtil.isLandscape(context);

        int encRotation = 0;
        switch (displayOrientation) {
            case 0:
                encRotation = isScreenLandscape ? 0 : 90;
                break;
            case 2:
                encRotation = isScreenLandscape ? 0 : 270;
                break;
            case 3:
                if (isScreenLandscape) {
                    encRotation = (isFrontCamera() ? getDeviceRotation() > 0 : getDeviceRotation() <= 0) ? 90 : 270;
                } else if (getDeviceRotation() != 90) {
                    encRotation = 180;
                } else {
                    encRotation = isFrontCamera() ? 90 : 270;
                }
                break;
            default:
                break;
        }

        VloudStream.EncRotationMode rotationMode = VloudStream.EncRotationMode.KVideoRotation_0;
        switch (encRotation) {
            case 0: rotationMode = VloudStream.EncRotationMode.KVideoRotation_0; break;
            case 90: rotationMode = VloudStream.EncRotationMode.KVideoRotation_90; break;
            case 180: rotationMode = VloudStream.EncRotationMode.KVideoRotation_180; break;
            case 270: rotationMode = VloudStream.EncRotationMode.KVideoRotation_270; break;
            default: break;
        }

        VloudStream stream = localStream.getStream();
        if (stream != null) {
            stream.setVideoEncoderRotation(rotationMode);
        }
    }

    /**
     * A null argument leaves that flag unchanged, so track events and mute calls can update only
     * their own fields.
     */
    private void updateStreamMute(StreamInfo stream_info, Boolean enableVideo, Boolean enableAudio, Boolean muteVideo, Boolean muteAudio) {
        if (stream_info == null) {
            LogUtil.w("BRTC-Impl", "Try to update stream state but stream object is null");
            return;
        }
        StreamStatus state = stream_info.getState();
        if (enableVideo != null) {
            state.setVideoEnabled(enableVideo);
        }
        if (enableAudio != null) {
            state.setAudioEnabled(enableAudio);
        }
        if (muteVideo != null) {
            state.setVideoMuted(muteVideo);
        }
        if (muteAudio != null) {
            state.setAudioMuted(muteAudio);
        }
    }

    /**
     * An unsubscribe carries only the stream id; a subscribe also carries the audio and video
     * wishes.
     */
    private void updateSubscription(boolean canceled, boolean subAudio, boolean subVideo, String userId,
                                    int success, int errorCode, int vErrorCode) {
        sendActionMessage(canceled? "unsubscribe" : "subscribe",
                canceled ? buildUnsubscribeData(userId) : buildSubscribeData(subAudio, subVideo, userId),
                System.currentTimeMillis(), System.currentTimeMillis(),
                success, errorCode, vErrorCode);
    }

    /**
     * Local reports fill one LocalStatistics entry and overwrite sent bytes, RTT and upload loss;
     * remote reports fill a RemoteStatistics entry and overwrite received bytes and download loss,
     * so the last report processed wins. Sample rate is fixed at 48000 and loss is the sum of
     * audio and video loss.
     */
    private void handleStatsReport(String userId, VloudStatsReport report) {
        if (!IdUtil.isValidId(userId)) {
            return;
        }
        int uid = toUid(userId);
        StreamInfo stream_info = getRemoteStream(uid);
        if (stream_info == null || report == null) {
            return;
        }
        if (uid == localUser.getUid()) {
            RtcStats.LocalStatistics localStats = new RtcStats.LocalStatistics();
            VldStatsBitrate bitrate = report.bitrate;
            localStats.audioBitrate = (int) bitrate.audioUpload;
            localStats.videoBitrate = (int) bitrate.videoUpload;
            localStats.audioSampleRate = 48000;
            localStats.frameRate = report.framerate;
            VldStatsResolution resolution = report.resolution;
            localStats.height = resolution.height;
            localStats.width = resolution.width;
            localStats.streamType = stream_info.getStreamType().getValue();
            synchronized (statsLock) {
                rtcStats.sentBytes = report.statsStatistics.getAudioBytesSent() + report.statsStatistics.getVideoBytesSent();
                VldStatsNewTransport[] transports = report.transport_new;
                if (transports != null) {
                    // RTT is taken from the first transport only.
                    rtcStats.rtt = (int) transports[0].RTT;
                }
                VldStatsPacketLoss packetLoss = report.packetLoss;
                rtcStats.upLoss = (int) (packetLoss.audioUpload + packetLoss.videoUpload);
                rtcStats.localArray.add(localStats);
            }
            // Local reports double as a periodic check of display rotation while the camera is in
            // use.
            if (orientationListener != null && !screenCapture.isScreenSharing()) {
                orientationListener.refreshRotation();
            }
        } else {
            RtcStats.RemoteStatistics remoteStats = new RtcStats.RemoteStatistics();
            remoteStats.userId = userId;
            remoteStats.finalLoss = (int) report.packetLoss.total;
            VldStatsBitrate bitrate = report.bitrate;
            remoteStats.audioBitrate = (int) bitrate.audioDownload;
            remoteStats.videoBitrate = (int) bitrate.videoDownload;
            remoteStats.audioSampleRate = 48000;
            remoteStats.frameRate = report.framerate;
            VldStatsResolution resolution = report.resolution;
            remoteStats.height = resolution.height;
            remoteStats.width = resolution.width;
            remoteStats.jitterBufferDelay = (int) report.statsStatistics.getAudioJitterBufferMs();
            remoteStats.streamType = stream_info.getStreamType().getValue();
            synchronized (statsLock) {
                rtcStats.receivedBytes = report.statsStatistics.getAudioBytesReceived()
                        + report.statsStatistics.getVideoBytesReceived();
                VldStatsPacketLoss packetLoss = report.packetLoss;
                rtcStats.downLoss = (int) (packetLoss.audioDownload + packetLoss.videoDownload);
                rtcStats.remoteArray.add(remoteStats);
            }
        }
    }

    /**
     * On the work thread, releases the local stream, unsubscribes and removes every remote stream
     * while keeping their records until the next enterRoom, reports the leave and notifies the
     * app. Reason 1 is reported as Evicted, 2 as room_close and anything else as Quit.
     */
    private void leaveRoomAsync(final int reason) {
        LogUtil.i("BRTC-Impl", "leaveRoom, reason:" + reason);
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // Release local
                if (localStream != null) {
                    localStream.setRenderer(null, null);
                    VloudStream stream = localStream.getStream();
                    if (stream != null) {
                        try {
                            stream.unPublish();
                            client.removeStream(stream);
                            stream.release();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    localStream = null;
                }
                // Release remotes
                if (remoteStreams != null) {
                    for (Map.Entry<Integer, StreamInfo> entry : remoteStreams.entrySet()) {
                        // Release render view
                        VloudStream stream = entry.getValue().getStream();
                        entry.getValue().setRenderer(null, null);
                        if (stream != null) {
                            try {
                                stream.stopReportStatus();
                                stream.unSubscribe();
                                client.removeStream(stream);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Release room
                inRoom = false;
                String filed = "Quit";
                switch (reason) {
                    case 1:
                        filed = "Evicted";
                        break;
                    case 2:
                        filed = "room_close";
                        break;
                    default:
                        break;
                }
                reportEventWithCode("leaveRoom", buildLeaveRoomData(filed), System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
                client.leaveRoom();
                eventHandler.onExitRoom(reason);
            }
        });
    }

    @Override
    public void leaveRoom() {
        leaveRoomAsync(0);
    }

    /**
     * On the work thread, clears remote records and stores user, room and token before checking
     * them: a null user reports -3319 and a null token -2001. A nonzero per-room Opus redundancy
     * overrides the default, and the local record, volume state and statistics loop start right
     * after the join request. A non-empty sniffer config replaces any running sniffer.
     */
    @Override
    public void enterRoom(final BaseRoomParams params) {
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                RoomParams roomParams = (RoomParams) params;
                remoteStreams.clear();
                localUser = roomParams.user;
                roomId = roomParams.roomId;
                roomToken = roomParams.token;
                if (roomParams.user == null) {
                    notifyError(-3319);
                    return;
                }
                if (roomParams.token == null) {
                    notifyError(-2001);
                    return;
                }
                JoinConfig config = new JoinConfig.Builder().setRoomId(roomParams.roomId).setUserId(toUserId(roomParams.user.getUid()))
                        .setPlatform("Android").setVersion("0.4.16").setCustomInfo(buildCustomInfo()).setVideoLoss(roomParams.videoLoss)
                        .setAudioLoss(roomParams.audioLoss).setDownVideoLoss(roomParams.downVideoLoss).setDownAudioLoss(roomParams.downAudioLoss)
                        .setVideoFrameRate(roomParams.videoFrameRate).setVideoInterval(roomParams.videoInterval)
                        .setAudioInterval(roomParams.audioInterval).setRetryInterval(roomParams.retryInterval)
                        .setRetryTimes(roomParams.retryTimes).setProxiesInfo(roomParams.proxiesInfo).create();
                if (roomParams.opusRedundancy != 0.0F) {
                    VloudClient.setOpusEncodeRedundancy(roomParams.opusRedundancy);
                }
                client.joinRoom(config, roomParams.token);
                inRoom = true;
                localStream = new StreamInfo(toUserId(localUser.getUid()), streamId);
                volumeStates.put(localUser.getUid(), new VolumeUtil.VolumeState());
                // statsBaseTime is only reset when zero, so a second enterRoom continues the
                // earlier schedule.
                collectStats();
                String snifferConfig = roomParams.snifferConfig;
                if (snifferConfig != null && !snifferConfig.isEmpty()) {
                    if (sniffer != null) {
                        sniffer.Stop();
                    }
                    sniffer = new VloudSniffer(snifferConfig);
                    sniffer.Start();
                }
            }
        });
    }

    @Override
    public void setVideoCapture(String userId, final int streamType, final CaptureCallback handler) {
        // Only CaptureHandler implementations can render; other callbacks are ignored.
        if (!(handler instanceof CaptureHandler)) {
            return;
        }
        if (mainHandler == null) {
            LogUtil.e("BRTC-Impl", "mainHandler is null");
            return;
        }
        mainHandler.post(new RemoteCaptureTask(this, handler, userId, streamType));
    }

    /**
     * Both camera and screen configs point at the same object afterwards, so adjustCaptureSize
     * edits affect both; the new profile is used when the next local stream is built.
     */
    @Override
    public void updateVideoProfile(final BRTCSendVideoConfig config) {
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                localVideoConfig = config;
                screenVideoConfig = config;
                // 侦测事件
                int width = config.resolution.width;
                int height = config.resolution.height;
                reportEventWithCode("setVideoProfile", buildVideoProfileData(width, height), System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
            }
        });
    }

    @Override
    public void stopRemoteView(final String userId, int streamType) {
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                StreamInfo stream_info = getRemoteStream(toUid(userId));
                if (stream_info == null) {
                    return;
                }
                stream_info.setRenderer(null, null);
            }
        });
    }

    @Override
    public void setRemoteFillMode(String userId, final BRTCDef.BRTCVideoFillMode mode) {
        if (workHandler == null) {
            return;
        }
        final int uid = toUid(userId);
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                StreamInfo stream_info = getRemoteStream(uid);
                if (stream_info == null) {
                    return;
                }
                stream_info.setFillMode(mode);
            }
        });
    }

    /**
     * Stops orientation tracking because screen frames are not rotated by device attitude. Only an
     * unsupported OS version is reported to the app (-1309); the stream switch itself happens
     * later through the screen handler.
     */
    @Override
    public void startScreenCapture(BRTCSendVideoConfig config, ScreenShareParams params) {
        if (screenCapture == null) {
            return;
        }
        orientationListener.disable();
        if (config != null) {
            screenVideoConfig = config;
        }
        // params is dereferenced here, so callers pass a non-null ScreenShareParams.
        View host = params.view;
        if (host != null) {
            screenCapture.setHostView(host);
        }

        BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE errorCode = screenCapture.start();
        if (BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.NO_ERROR != errorCode) {
            if (errorCode == BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
                notifyError(-1309);
            }
        }
    }

    @Override
    public void pauseScreenCapture() {
        if (!screenCapture.isScreenSharing()) {
            return;
        }
        // Pausing keeps the current stream and only notifies the app.
        if (screenCapture != null) {
            screenCapture.pause();
            eventHandler.onScreenCapturePaused();
        }
    }

    @Override
    public void resumeScreenCapture() {
        if (!screenCapture.isScreenSharing()) {
            return;
        }
        if (screenCapture != null) {
            screenCapture.resume();
            eventHandler.onScreenCaptureResumed();
        }
    }

    /**
     * Stops capture and clears the helper's state, then reports the stop with code 0.
     */
    @Override
    public void stopScreenCapture() {
        if (screenCapture == null) {
            return;
        }
        screenCapture.stop();
        screenCapture.clear();

        eventHandler.onScreenCaptureStoped(0);
    }

    /**
     * Music quality turns off noise suppression and the high-pass filter in audioConfig, which
     * reaches the native side only when the next stream config is built. The enable event is
     * reported even when no stream exists yet.
     */
    @Override
    public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
        LogUtil.d("BRTC-Impl", "startLocalAudio: " + quality);
        if (localStream != null) {
            VloudStream stream = localStream.getStream();
            if (stream != null) {
                if (quality == BRTCDef.BRTCAudioQuality.BRTCAudioQualityMusic) {
                    audioConfig.ns = false;
                    audioConfig.highpassFilter = false;
                }
                stream.startLocalAudio(quality.getValue());
            }
        }
        reportEvent("audioEnable", buildAudioEnableData(String.valueOf(localUser.getUid())), System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    /**
     * Only reports the event; the audio track is left as is.
     */
    @Override
    public void stopLocalAudio() {
        LogUtil.d("BRTC-Impl", "stopLocalAudio");
        reportEvent("audioDisable", buildAudioDisableData(String.valueOf(localUser.getUid())), System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    /**
     * Stores the extra layer even when returning -1. Returns 0 when disabling or when the new
     * layer is strictly smaller than the main one in both dimensions, e.g. 640x360 under 1280x720
     * returns 0 while 1280x360 returns -1.
     */
    @Override
    public int setPublishConfig(boolean publish, BRTCSendVideoConfig config) {
        if (workHandler == null) {
            return -1;
        }
        if (publish) {
            pendingVideoConfig = config;
            if (localVideoConfig.resolution.width > config.resolution.width && localVideoConfig.resolution.height > config.resolution.height) {
                return 0;
            }
        } else {
            pendingVideoConfig = null;
            return 0;
        }
        return -1;
    }

    /**
     * Facing is stored before the capturer is created, so it only picks the camera when no
     * capturer exists yet. The render sink is attached on the main thread, then the work thread
     * builds or reuses the local stream, starts preview and installs a renderer whose sink reports
     * the first frame's size once.
     */
    @Override
    public void startPreview(final boolean isFrontCamera, CaptureCallback handler) {
        if (!(handler instanceof CaptureHandler)) {
            return;
        }
        cameraFacing = isFrontCamera ? CameraFacing.FRONT : CameraFacing.BACK;
        previewCallback = handler;
        orientationListener.enable();
        updateCameraOrientation();
        if (mainHandler == null) {
            return;
        }
        final CaptureCallback callback = handler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                attachSink(callback);
                if (workHandler == null) {
                    return;
                }
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!createLocalStream(getCapturer())) {
                            LogUtil.e("BRTC-Impl", "Failed to create local stream, cannot start preview");
                            return;
                        }
                        try {
                            localStream.getStream().preview();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        final String localId = String.valueOf(localUser.getUid());
                        localStream.setRenderer(((CaptureHandler) callback).getRenderView(),
                                new VideoFrameSink(new FrameSizeCallback() {
                                    @Override
                                    public void onFrameSize(int width, int height) {
                                        eventHandler.onFirstVideoFrame(localId, 0, width, height);
                                    }
                                }));
                        reportEvent("videoEnable", buildVideoEnableData(localId), System.currentTimeMillis(), System.currentTimeMillis(), 1);
                    }
                });
            }
        });
    }

    /**
     * Runs on the caller's thread. Dropping the capturer and enumerator makes the next preview
     * reopen the camera; if stopCapture throws, the capturer reference is kept.
     */
    @Override
    public void stopLocalPreview() {
        orientationListener.disable();
        try {
            if (localStream == null) {
                return;
            }
            VloudStream stream = localStream.getStream();
            if (stream != null) {
                stream.unPreview();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        localStream.setRenderer(null, null);
        VideoCapturer capturer = cameraCapturer;
        if (capturer != null) {
            try {
                capturer.stopCapture();
                cameraCapturer = null;
            } catch (Exception e) {
            }
        }
        cameraEnumerator = null;
        reportEvent("videoDisable", buildVideoDisableData(String.valueOf(localUser.getUid())), System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    @Override
    public void setLocalFillMode(BRTCDef.BRTCVideoFillMode mode) {
        if (workHandler == null) {
            return;
        }
        final BRTCDef.BRTCVideoFillMode finalMode = mode;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (localStream != null) {
                    localStream.setFillMode(finalMode);
                    fillMode = finalMode;
                }
            }
        });
    }

    /**
     * On the work thread: unmuting without video reports -1314; otherwise the mute goes through
     * muteLocalStream, which may publish or release the stream, before the track is toggled on
     * whatever stream remains. The publish state is then reported with the stored audio mute.
     */
    @Override
    public void muteLocalVideo(final boolean mute) {
        LogUtil.d("BRTC-Impl", "muteLocalVideo: " + mute);
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mute && (!hasVideo())) {
                    notifyError(-1314);
                    return;
                }

                if (localStream == null) {
                    return;
                }
                StreamStatus state = localStream.getState();
                if (state == null) {
                    return;
                }
                muteLocalStream(state, false, mute);
                VloudStream stream = localStream.getStream();
                if (stream != null) {
                    try {
                        stream.enableVideo(!mute);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                if (localStream.isConnected()) {
                    eventHandler.onSendFirstLocalVideoFrame(localUser.getUid());
                }
                updatePublishState(!state.isAudioMuted(), !mute, !state.isAudioMuted(), !mute, 1, 0, 0);

                localVideoMuted = mute;
            }
        });
    }

    /**
     * Mirrors muteLocalVideo for audio; unmuting without audio reports -1317.
     */
    @Override
    public void muteLocalAudio(final boolean mute) {
        LogUtil.d("BRTC-Impl", "muteLocalAudio: " + mute);
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mute && !hasAudio()) {
                    notifyError(-1317);
                    return;
                }

                if (localStream == null) {
                    return;
                }
                StreamStatus state = localStream.getState();
                if (state == null) {
                    return;
                }
                muteLocalStream(state, true, mute);
                VloudStream stream = localStream.getStream();
                if (stream != null) {
                    try {
                        stream.enableAudio(!mute);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                if (localStream.isConnected()) {
                    eventHandler.onSendFirstLocalAudioFrame();
                }
                updatePublishState(!mute, !state.isVideoMuted(), !mute, !state.isVideoMuted(), 1, 0, 0);
                localAudioMuted = mute;
            }
        });
    }

    /**
     * An unknown audio state counts as muted. Muting video while audio is muted unsubscribes,
     * unmuting subscribes, and muting video with audio still on reports nothing; a value equal to
     * the last reported one is skipped, e.g. mute true with no audio entry unsubscribes, then mute
     * false subscribes for video only.
     */
    @Override
    public void muteRemoteVideo(final String userId, final boolean mute) {
        final int uid = toUid(userId);
        LogUtil.i("BRTC-Impl", "muteRemoteVideoStream, uid:" + uid + ", mute:" + mute);
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                StreamInfo stream_info = getRemoteStream(uid);
                if (stream_info == null) {
                    LogUtil.w("BRTC-Impl", "Not found stream info by id(" + uid + "), cannot set video mute state");
                    return;
                }
                boolean finalMute = allVideoMuted ? true : mute;
                muteRemoteVideoStream(stream_info, finalMute);
                boolean otherMute = true;
                if (remoteAudioMute.containsKey(uid)) {
                    otherMute = remoteAudioMute.get(uid);
                }

                remoteVideoMute.put(uid, mute);
                // 这里也拦截后边多余的信令
                if (lastRemoteVideoMute.containsKey(uid) && remoteVideoMute.containsKey(uid)) {
                    if (lastRemoteVideoMute.get(uid) == remoteVideoMute.get(uid)) {
                        return;
                    }
                }

                // 侦测事件
                if (mute && otherMute) {
                    // 取消订阅
                    updateSubscription(true, !otherMute, !mute, stream_info.getState().getStreamId(), 1, 0, 0);
                } else if (!mute) {
                    // 请求订阅
                    updateSubscription(false, !otherMute, !mute, stream_info.getState().getStreamId(), 1, 0, 0);
                }

                lastRemoteVideoMute.put(uid, mute);
            }
        });
    }

    /**
     * Mirrors muteRemoteVideo for audio; the subscribe flags use the effective mute after the
     * all-audio override, and the first-audio callback fires on every call for a connected stream.
     */
    @Override
    public void muteRemoteAudio(final String userId, final boolean mute) {
        LogUtil.i("BRTC-Impl", "muteRemoteAudio: uid:" + userId + ", mute:" + mute + ", isAudioAllMute:" + allAudioMuted);
        if (workHandler == null) {
            return;
        }
        final int uid = toUid(userId);
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                StreamInfo stream_info = getRemoteStream(uid);
                if (stream_info == null) {
                    return;
                }
                boolean finalMute = allAudioMuted ? true : mute;
                muteRemoteAudioStream(stream_info, finalMute);
                if (stream_info.isConnected()) {
                    eventHandler.onFirstAudioFrame(stream_info.getState().getUserId());
                }
                boolean otherMute = true;
                if (remoteVideoMute.containsKey(uid)) {
                    otherMute = remoteVideoMute.get(uid);
                }

                remoteAudioMute.put(uid, mute);
                // 这里也拦截后边多余的信令
                if (lastRemoteAudioMute.containsKey(uid) && remoteAudioMute.containsKey(uid)) {
                    if (lastRemoteAudioMute.get(uid) == remoteAudioMute.get(uid)) {
                        return;
                    }
                }

                // 侦测事件
                if (mute && otherMute) {
                    // 取消订阅
                    updateSubscription(true, !finalMute, !otherMute, stream_info.getState().getStreamId(), 1, 0, 0);
                } else if (!mute) {
                    // 请求订阅
                    updateSubscription(false, !finalMute, !otherMute, stream_info.getState().getStreamId(), 1, 0, 0);
                }

                lastRemoteAudioMute.put(uid, mute);
            }
        });
    }

    /**
     * Reports a subscribe or unsubscribe for every remote record without the per-user
     * deduplication; here an unknown audio state counts as unmuted, and the per-user video maps
     * are left unchanged.
     */
    @Override
    public void muteAllRemoteVideo(final boolean mute) {
        LogUtil.d("BRTC-Impl", "muteAllRemoteVideoStreams: " + mute);
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                allVideoMuted = mute;
                for (Map.Entry<Integer, StreamInfo> stream : remoteStreams.entrySet()) {
                    muteRemoteVideoStream(stream.getValue(), mute);

                    String sourceId = stream.getValue().getState().getUserId();
                    boolean otherMute = false;
                    if (remoteAudioMute.containsKey(stream.getKey())) {
                        otherMute = remoteAudioMute.get(stream.getKey());
                    }

                    // 侦测上报
                    updateSubscription(mute, !otherMute, !mute, stream.getValue().getState().getStreamId(), 1, 0, 0);
                }
            }
        });

    }

    /**
     * The per-user audio map is seeded only for users that have no entry, so an earlier explicit
     * choice is kept.
     */
    @Override
    public void muteAllRemoteAudio(final boolean mute) {
        LogUtil.i("BRTC-Impl", "muteAllRemoteAudio: " + mute);
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                allAudioMuted = mute;
                for (Map.Entry<Integer, StreamInfo> stream : remoteStreams.entrySet()) {
                    muteRemoteAudioStream(stream.getValue(), mute);
                    String sourceId = stream.getValue().getState().getUserId();
                    // Parses the user id directly; records created on join always have an id that
                    // passed toUid.
                    int sourceUid = Integer.parseInt(sourceId);
                    boolean otherMute = true;
                    if (remoteVideoMute.containsKey(sourceUid)) {
                        otherMute = remoteVideoMute.get(sourceUid);
                    }

                    updateSubscription(mute, !mute, !otherMute, stream.getValue().getState().getStreamId(), 1, 0, 0);

                    if (!remoteAudioMute.containsKey(sourceUid)) {
                        remoteAudioMute.put(sourceUid, mute);
                    }
                }
            }
        });

    }

    @Override
    public void setRemoteVolume(final String userId, final int volume) {
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                StreamInfo stream_info = getRemoteStream(toUid(userId));
                if (stream_info == null) {
                    return;
                }
                // The volume is forwarded through setViewParam on the record.
                stream_info.setViewParam(volume);
            }
        });
    }

    /**
     * Returns 0 as soon as the task is posted. The switch applies only when the remote stream
     * offers more than one video layer: Big selects layer 1 and any other type layer 0.
     */
    @Override
    public int setRemoteStreamType(final String userId, final BRTCDef.BRTCVideoStreamType type) {
        if (workHandler == null) {
            return -1;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                StreamInfo stream_info = getRemoteStream(toUid(userId));
                if (stream_info == null) {
                    return;
                }
                try {
                    VloudStream stream = stream_info.getStream();
                    if (stream == null) {
                        return;
                    }
                    if (stream.getConfig().getVideoStreamCount() > 1) {
                        stream_info.setStreamType(type);
                        stream.toggleVideoStream(type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig ? 1 : 0);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        return 0;
    }

    /**
     * The rotation is stored even without a stream so createLocalStream can apply it later; the
     * whole call is ignored while sensor-driven rotation is on.
     */
    @Override
    public void setLocalRotation(BRTCDef.BRTCVideoRotation rotation) {
        if (gSensorMode != BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
            return;
        }
        this.rotation = rotation;
        if (localStream == null) {
            return;
        }
        VloudStream stream = localStream.getStream();
        VloudStream.EncRotationMode mode = VloudStream.EncRotationMode.KVideoRotation_0;

        if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90) {
            mode = VloudStream.EncRotationMode.KVideoRotation_90;
        } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180) {
            mode = VloudStream.EncRotationMode.KVideoRotation_180;
        } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270) {
            mode = VloudStream.EncRotationMode.KVideoRotation_270;
        }
        if (stream != null) {
            stream.setVideoEncoderRotation(mode);
        }
    }

    /**
     * Rotation codes 0, 1, 2 and 4 map to 0, 90, 180 and 270 degrees; any other code gives 0.
     */
    private int getDeviceRotation() {
        int rotation = 0;
        switch (IdUtil.getRotation(context)) {
            case 0: rotation = 0; break;
            case 1: rotation = 90; break;
            case 2: rotation = 180; break;
            case 4: rotation = 270; break;
            default: break;
        }
        return rotation;
    }

    private void applyRotation(int orientation) {
        if (gSensorMode != BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
            updateEncRotation(orientation);
        }
    }

    /**
     * The mirror mode is kept only when a local record exists; otherwise the call has no effect.
     */
    @Override
    public void setLocalViewMirrorMode(final int mirrorMode) {
        if (workHandler == null) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (localStream != null) {
                    localStream.setViewParam(mirrorMode);
                    BoomRTC.this.mirrorMode = mirrorMode;
                }
            }
        });
    }

    /**
     * Only the Java-side log level changes; the native logger filters on the logLevel field.
     */
    @Override
    public void setLogLevel(BRTCDef.BRTCLogLevel level) {
        LogUtil.setCurrentLevel(LogLevelUtil.toLogUtilLevel(level));
    }

    /**
     * Dropped when no preview has started, so the config is not kept for a later preview.
     */
    public void setMirrorConfig(MirrorConfig config) {
        if (previewCallback == null) {
            return;
        }
        mirrorConfig = config;
        updateCameraOrientation();
    }

    public VloudBeautyManager getBeautyManager() {
        return VloudClient.getVloudBeautyManager();
    }

    /**
     * The same wrapper is handed to the screen capture helper so its events reach the app the same
     * way.
     */
    @Override
    public void setEventHandler(VideoRenderer handler) {
        RoomCallback callback = this.eventHandler = new RoomCallback(mainHandler, handler);
        if (screenCapture != null) {
            screenCapture.setCallback(callback);
        }
    }

    /**
     * Always returns 0; the facing changes only after the asynchronous switch succeeds, and
     * nothing happens without a capturer.
     */
    public int setFrontCamera(final boolean front) {
        boolean flag = cameraFacing == (front ? CameraFacing.FRONT : CameraFacing.BACK);
        if (flag) {
            LogUtil.d("BRTC-Impl", "Does not need to switch, now is " + cameraFacing.toString());
            return 0;
        }
        switchCamera();
        return 0;
    }

    /**
     * Queues client teardown on the work thread, drops any pending stats run, stops the screen
     * thread and then runs the base teardown; remoteStreams and eventHandler are null once the
     * queued task has run.
     */
    @Override
    public void destroy() {
        LogUtil.i("BRTC-Impl", "destroy");
        if (workThread != null) {
            if (workHandler != null) {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sniffer != null) {
                            sniffer.Stop();
                            LogUtil.i("BRTC-Impl", "VloudSniffer stopped");
                        }
                        if (client != null) {
                            VloudClient.destroy(client);
                            client = null;
                            LogUtil.i("BRTC-Impl", "VloudClient destroy finished");
                        }
                        VloudClient.uninitGlobals();
                        remoteStreams.clear();
                        remoteStreams = null;
                        eventHandler = null;
                    }
                });
                workHandler.removeCallbacks(statsTask);
            }
        }
        if (screenThread != null) {
            screenThread.quit();
        }
        super.destroy();
    }

    static interface FrameSizeCallback {
        public void onFrameSize(int width, int height);
    }

    /**
     * Reports the rotated size of the first frame only, e.g. a 640x480 frame with 90 degrees
     * rotation is reported as 480x640.
     */
    static class VideoFrameSink implements VideoSink {

        private boolean firstFrameSent;
        private FrameSizeCallback callback;

        VideoFrameSink(FrameSizeCallback callback) {
            this.callback = callback;
            this.firstFrameSent = false;
        }

        @Override
        public void onFrame(VideoFrame videoFrame) {
            if (!firstFrameSent) {
                callback.onFrameSize(videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight());
            }
            firstFrameSent = true;
        }
    }

    /**
     * The message is always empty; without a handler the error is dropped.
     */
    private void notifyError(int code) {
        if (this.eventHandler != null) {
            this.eventHandler.onError(code, "", null);
        }
    }

    /**
     * Holds the adapter weakly so the sensor listener does not keep it alive. Degrees in (45,135]
     * map to bucket 2, (135,225] to 3, (225,315] to 0, and the rest, including 0 to 45 and above
     * 315, to 1; only a bucket change reapplies rotation.
     */
    private static class OrientationListener extends OrientationEventListener {

        private WeakReference<BoomRTC> rtcRef;
        /**
         * Starting at -1 makes the first valid reading always count as a change.
         */
        public int lastOrientation = -1;
        private int currentRotation = 0;

        OrientationListener(Context context, BoomRTC rtc) {
            super(context);
            this.rtcRef = new WeakReference<>(rtc);
        }

        /**
         * Reapplies the last bucket when the display rotation changed even though the sensor
         * bucket did not.
         */
        public void refreshRotation() {
            BoomRTC rtc = rtcRef.get();
            if (rtc != null) {
                int current = rtc.getDeviceRotation();
                if (currentRotation == current) {
                    return;
                }
                currentRotation = current;
                rtc.applyRotation(lastOrientation);
            }
        }

        @Override
        public void onOrientationChanged(int i) {
            if (i == ORIENTATION_UNKNOWN) {
                return;
            }
            int orientation = 1;
            if (i > 45 && i <= 135) {
                orientation = 2;
            } else if (i > 135 && i <= 225) {
                orientation = 3;
            } else if (i > 225 && i <= 315) {
                orientation = 0;
            }
            if (lastOrientation != orientation) {
                lastOrientation = orientation;
                BoomRTC rtc = rtcRef.get();
                if (rtc != null) {
                    currentRotation = rtc.getDeviceRotation();
                    rtc.applyRotation(lastOrientation);
                }
            }
        }
    }

    /**
     * Adds room id and call id to the action and sends it over the client's data channel, so it
     * needs a live client.
     */
    private void sendActionMessage(String action, JsonObject data, long startAt, long endAt, int success, int code, int vldErrorCode) {
        String str = buildActionMessage(action, data, roomId, callId, startAt, endAt, success, code, vldErrorCode);
        LogUtil.i("BRTC-action", "Send action message: " + str);
        client.dataChannelSendMessage(str);
    }

    private void reportEvent(String event, JsonObject data, long startAt, long endAt, int success) {
        reportEventWithCode(event, data, startAt, endAt, success, 0);
    }

    /**
     * Events carry no native error code; that slot is always 0.
     */
    private void reportEventWithCode(String event, JsonObject data, long startAt, long endAt, int success, int code) {
        sendActionMessage(event, data, startAt, endAt, success, code, 0);
    }

    /**
     * toString returns the label used in log lines.
     */
    public enum CameraFacing {
        FRONT(0, "FRONT"),
        BACK(1, "BACK");

        private int id;
        private String type;

        CameraFacing(int id, final String type) {
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Casts to CaptureHandler, so only those handlers get a render sink built from their renderer
     * context and render option.
     */
    final void attachSink(CaptureCallback handler) {
        if (handler == null) {
            return;
        }
        CaptureHandler gHandler = (CaptureHandler) handler;
        RenderSink sink = new RenderSink(gHandler.getRendererContext());
        sink.setRenderOption(gHandler.getRenderOption());
        gHandler.setSink(sink);
    }

    /**
     * Treats WxH and HxW as the same size; each removal restarts the scan from the start, e.g.
     * 640x480, 480x640, 1280x720 becomes 640x480, 1280x720.
     */
    private void removeDuplicateFormats() {
        boolean needTrim = false;
        for (int i = 0; i < captureFormats.size(); i = i + 1) {
            for (int j = i + 1; j < captureFormats.size(); j = j + 1) {
                needTrim = (captureFormats.get(i).width == captureFormats.get(j).width
                        && captureFormats.get(i).height == captureFormats.get(j).height)
                        || (captureFormats.get(i).width == captureFormats.get(j).height
                        && captureFormats.get(i).height == captureFormats.get(j).width);
                if (needTrim) {
                    captureFormats.remove(j);
                    removeDuplicateFormats();
                }
            }
        }
    }

    /**
     * Exchange sort by pixel area, ascending, e.g. 1280x720 (921600) before 640x480 (307200) is
     * swapped so the smaller comes first.
     */
    private void sortCaptureFormats() {
        for (int i = 0; i < captureFormats.size(); i = i + 1) {
            for (int j = i + 1; j < captureFormats.size(); j = j + 1) {
                if (captureFormats.get(i).width * captureFormats.get(i).height
                        > captureFormats.get(j).width * captureFormats.get(j).height) {
                    CameraEnumerationAndroid.CaptureFormat format = captureFormats.get(i);
                    captureFormats.set(i, captureFormats.get(j));
                    captureFormats.set(j, format);
                }
            }
        }
    }

    /**
     * Subscribes and starts status reports, then sets the preferred layer on the stream config:
     * Big when streamType is Big, SUB otherwise, including while streamType is null.
     */
    private void subscribeRemoteStream(StreamInfo stream) {
        VloudStream vloudStream = stream.getStream();
        if (vloudStream != null) {
            try {
                vloudStream.registerObserver(this.streamObserver);
                vloudStream.subscribe();
                vloudStream.startReportStatus();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (vloudStream.getConfig() != null) {
                if (this.streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig) {
                    vloudStream.getConfig().setVideoStreamType(VloudStreamConfig.VideoStreamType.BIG);
                } else {
                    vloudStream.getConfig().setVideoStreamType(VloudStreamConfig.VideoStreamType.SUB);
                }
            }
        }
    }

    /**
     * Releases the native stream and clears the reference so createLocalStream builds a new one;
     * the StreamInfo record is kept.
     */
    private void releaseLocalStream() {
        if (this.localStream == null) {
            Log.e("BRTC-Impl", "Failed to release local stream because base stream object is null.");
            return;
        }
        if (this.localStream.getStream() != null) {
            try {
                this.localStream.getStream().release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            this.localStream.setStream(null);
        }
    }

    /**
     * The stream is live while either track is unmuted; only a change of that state publishes or
     * unpublishes. Example: both muted, unmuting audio goes false to true and publishes; muting
     * audio again with video muted goes true to false and unpublishes and releases the stream.
     */
    private void muteLocalStream(StreamStatus state, boolean isAudio, boolean toMute) {
        if (isAudio) {
            state.setAudioMuted(toMute);
        } else {
            state.setVideoMuted(toMute);
        }
        boolean onStream = state.isLiving();
        state.setLiving(!state.isAudioMuted() || !state.isVideoMuted());
        LogUtil.i("BRTC-Impl", "muteLocalBRtcStreamAV, set " + (isAudio ? "audio" : "video") + " mute state to " + toMute);
        if (onStream != state.isLiving()) {
            LogUtil.i("BRTC-Impl", "Stream living state change from " + onStream + " to " + state.isLiving());
            try {
                if (localStream == null) {
                    Log.e("BRTC-Impl", "Failed to set local stream mute state because base stream object is null.");
                    return;
                }
                // Makes sure a stream exists before publishing; when no capturer is available the
                // stream stays null and the method returns after logging.
                this.createLocalStream(getCapturer());
                VloudStream stream = localStream.getStream();
                if (stream == null) {
                    Log.e("BRTC-Impl", "Failed to set local stream mute state because base vloud stream object is null.");
                    return;
                }
                if (onStream) {
                    LogUtil.i("BRTC-Impl", "Unpublish stream");
                    stream.stopReportStatus();
                    stream.unPublish();
                    client.removeStream(stream);
                    releaseLocalStream();
                    localStream.setConnected(false);
                } else {
                    LogUtil.i("BRTC-Impl", "Publish stream");
                    client.addStream(stream);
                    stream.publish();
                    stream.startReportStatus();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the mute in the stream state and turns receiving of the remote track off or on.
     */
    private void muteRemoteVideoStream(StreamInfo streamInfo, boolean toMute) {
        updateStreamMute(streamInfo, null, null, toMute, null);
        VloudStream vloudStream = streamInfo.getStream();
        if (vloudStream != null) {
            try {
                vloudStream.enableVideo(!toMute);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void muteRemoteAudioStream(StreamInfo streamInfo, boolean toMute) {
        updateStreamMute(streamInfo, null, null, null, toMute);
        VloudStream vloudStream = streamInfo.getStream();
        if (vloudStream != null) {
            try {
                LogUtil.i("BRTC-Impl", vloudStream.getUserId() + " enableAudio:" + !toMute);
                vloudStream.enableAudio(!toMute);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each top-level value is read as a JSON object and keys are matched ignoring case; a
     * JSONException stops processing of all remaining keys. Sections cover audio processing, video
     * mirror and codec, field trials, native logging and hardware decoder limits, and client
     * comments.
     */
    @Override
    public void applyExtParams(String extParams) {
        if (extParams == null || extParams.isEmpty()) {
            return;
        }
        try {
            JSONObject extJson = new JSONObject(extParams);
            Iterator<String> keys = extJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject extValueJson = extJson.getJSONObject(key);
                LogUtil.i("BRTC-Impl", "extParams, (" + key + ")=(" + extValueJson.toString() + ")");
                if (key.compareToIgnoreCase("brtc.audio.config") == 0) {
                    if (audioConfig == null) {
                        audioConfig = new BRTCSendAudioConfig();
                    }
                    if (extValueJson instanceof JSONObject) {

                        if (extValueJson.has("aec")) {
                            audioConfig.aec = extValueJson.getBoolean("aec");
                        }
                        if (extValueJson.has("ns")) {
                            audioConfig.ns = extValueJson.getBoolean("ns");
                        }
                        if (extValueJson.has("agc")) {
                            audioConfig.agc = extValueJson.getBoolean("agc");
                        }
                        if (extValueJson.has("highpass_filter")) {
                            audioConfig.highpassFilter = extValueJson.getBoolean("highpass_filter");
                        }
                        if (extValueJson.has("daaec")) {
                            audioConfig.daaec = extValueJson.getBoolean("daaec");
                        }
                        if (extValueJson.has("builtInaec")) {
                            VloudClient.setAcousticEchoCanceler(extValueJson.getBoolean("builtInaec"));
                        }
                        if (extValueJson.has("builtInns")) {
                            VloudClient.setNoiseSuppressor(extValueJson.getBoolean("builtInns"));
                        }
                        if (extValueJson.has("builtInagc")) {
                            VloudClient.setAutomaticGainControl(extValueJson.getBoolean("builtInagc"));
                        }
                        if (extValueJson.has("aec_dump_enable")) {
                            // 是否开启音频录制
                            audioConfig.aecDump = extValueJson.getBoolean("aec_dump_enable");
                        }
                        if (extValueJson.has("android_builtinaec_whitelist")) {
                            JSONArray whiteList = extValueJson.getJSONArray("android_builtinaec_whitelist");
                            if (whiteList != null && whiteList instanceof JSONArray) {
                                for (int i = 0; i < whiteList.length(); ++i) {
                                    String model = whiteList.getString(i);
                                    // Matching compares against manufacturer and model joined with
                                    // no separator, e.g. ABC and X1 match the entry ABCX1.
                                    if (model != null && model.equals(Build.MANUFACTURER + Build.MODEL)) {
                                        VloudClient.setAcousticEchoCanceler(true);
                                        break;
                                    }
                                }
                            }
                        }
                        if (extValueJson.has("android_daaec_blacklist")) {
                            JSONArray blackList = extValueJson.getJSONArray("android_daaec_blacklist");
                            if (blackList != null && blackList instanceof JSONArray) {
                                for (int i = 0; i < blackList.length(); ++i) {
                                    String model = blackList.getString(i);
                                    if (model != null && model.equals(Build.MANUFACTURER + Build.MODEL)) {
                                        audioConfig.daaec = false;
                                        break;
                                    }
                                }
                            }
                        }

                    }
                    LogUtil.i("BRTC-Impl", "Set extra audio params, current config: " + audioConfig.toString());
                }
                if (key.compareToIgnoreCase("brtc.video.params") == 0) {
                    if (extValueJson instanceof JSONObject) {

                        if (extValueJson.has("local_mirror")) {
                            int mirrorConfig = extValueJson.getInt("local_mirror");
                            // Ignored when no preview is running, since setMirrorConfig returns
                            // early without a preview callback.
                            setMirrorConfig(new MirrorConfig(mirrorConfig));
                        }
                        if (extValueJson.has("enc_mirror")) {
                            int mirrorMode = extValueJson.getInt("enc_mirror");
                            // Applied only to an existing local stream; the mode is not stored for
                            // streams created later.
                            if (localStream != null) {
                                VloudStream stream = localStream.getStream();
                                if (stream != null) {
                                    VloudStream.EncMirrorMode mode = VloudStream.EncMirrorMode.NO_MIRROR;
                                    if (mirrorMode == 0) {
                                        mode = VloudStream.EncMirrorMode.NO_MIRROR;
                                    } else if (mirrorMode == 1) {
                                        mode = VloudStream.EncMirrorMode.HORIZON_MIRROR;
                                    } else if (mirrorMode == 2) {
                                        mode = VloudStream.EncMirrorMode.VERTICAL_MIRROR;
                                    } else if (mirrorMode == 3) {
                                        mode = VloudStream.EncMirrorMode.HORIZON_VERTICAL_MIRROR;
                                    }
                                    stream.setVideoEncoderMirror(mode);
                                }
                            }
                        }
                        if (extValueJson.has("codec_name")) {
                            int codecId = extValueJson.getInt("codec_name");
                            // 0 selects H264 and 1 VP8; other ids keep the current codec, which is
                            // applied at the next stream creation.
                            if (codecId == 0) {
                                videoCodec = BRTCSendVideoConfig.VideoCodec.H264;
                            } else if (codecId == 1) {
                                videoCodec = BRTCSendVideoConfig.VideoCodec.VP8;
                            }
                        }
                    }
                }
                if (key.compareToIgnoreCase("brtc.field.trials") == 0) {
                    if (extValueJson instanceof JSONObject) {
                        Iterator<String> trials = extValueJson.keys();
                        while (trials.hasNext()) {
                            String field = trials.next();
                            if (extValueJson.has(field)) {
                                String value = extValueJson.getString(field);
                                LogUtil.i("BRTC-Impl", "Add field trial: " + field + ", value:" + value);
                                // The field name and value are concatenated, e.g. WebRTC-Foo/ and
                                // Enabled/ become WebRTC-Foo/Enabled/.
                                VloudClient.addFieldTrails(field + value);
                            }
                        }
                    }
                }
                if (key.compareToIgnoreCase("brtc.global.config") == 0) {
                    if (extValueJson instanceof JSONObject) {

                        if (extValueJson.has("native_log")) {
                            JSONObject nativeLog = extValueJson.getJSONObject("native_log");
                            if (nativeLog != null && nativeLog instanceof JSONObject) {
                                Iterator<String> nativeLogItr = nativeLog.keys();
                                while (nativeLogItr.hasNext()) {
                                    String field = nativeLogItr.next();
                                    if (field.compareToIgnoreCase("enable") == 0) {
                                        nativeLogEnabled = nativeLog.getBoolean(field);
                                    } else if (field.compareToIgnoreCase("level") == 0) {
                                        // Takes effect only for the native logger installed later
                                        // in initClient when read from the constructor.
                                        logLevel = LogLevelUtil.fromLevel(nativeLog.getInt(field));
                                    }
                                }
                            }
                        }
                        if (extValueJson.has("hw_dec_limit")) {
                            JSONArray decoderLimitInfo = extValueJson.getJSONArray("hw_dec_limit");
                            if (decoderLimitInfo != null && decoderLimitInfo instanceof JSONArray) {
                                for (int i = 0; i < decoderLimitInfo.length(); ++i) {
                                    JSONObject item = decoderLimitInfo.getJSONObject(i);
                                    if (item != null && item instanceof JSONObject) {
                                        String codecName = item.getString("Codec");
                                        int maxCount = item.getInt("MaxCount");
                                        LogUtil.i("BRTC-Impl", "Set video hardware decoder max instance count: " + codecName + "," + maxCount);
                                        // Each item needs Codec and MaxCount, otherwise a
                                        // JSONException ends parsing.
                                        VloudClient.addVideoDecoderLimitInfo(codecName, maxCount);

                                    }
                                }
                            }
                        }

                    }
                }
                if (key.compareToIgnoreCase("brtc.app.config") == 0) {
                    if (extValueJson.has("comments")) {
                        String commentStr = extValueJson.getString("comments");
                        if (client != null) {
                            client.setComments(commentStr);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the enabled flags for the changed media and reapplies the stored user mute to the
     * track. A track counts as available when present and enabled in the stream config; the local
     * user gets the first-frame callback when available and the availability callback otherwise.
     */
    private void onTrackChanged(VloudStream vloudStream, Boolean hasVideo, Boolean hasAudio) {
        if (!inRoom || !IdUtil.isValidId(vloudStream.getUserId())) {
            return;
        }
        final int uid = toUid(vloudStream.getUserId());
        StreamInfo stream_info = getRemoteStream(uid);
        if (stream_info == null) {
            LogUtil.w("BRTC-StreamObserver", "Try to process video/audio track changed but stream object is null");
            return;
        }
        updateStreamMute(stream_info, hasVideo, hasAudio, null, null);
        VloudStreamConfig config = vloudStream.getConfig();
        boolean isLocal = uid == localUser.getUid();
        boolean videoMuted = stream_info.getState().isVideoMuted();
        boolean audioMuted = stream_info.getState().isAudioMuted();
        if (hasVideo != null) {
            LogUtil.i("BRTC-StreamObserver", (isLocal ? "local" : uid) + " video track changed to " + hasVideo + ", mute:" + videoMuted);
            vloudStream.enableVideo(!videoMuted);
            final boolean available = hasVideo && config.getVideoEnable();
            if (isLocal && available) {
                eventHandler.onSendFirstLocalVideoFrame(0);
            } else {
                eventHandler.onUserVideoAvailable(vloudStream.getUserId(), available);
            }
        }
        if (hasAudio != null) {
            LogUtil.i("BRTC-StreamObserver", (isLocal ? "local" : uid) + " audio track changed to " + hasAudio + ", mute:" + audioMuted);
            vloudStream.enableAudio(!audioMuted);
            final boolean available = hasAudio && config.getAudioEnable();
            if (isLocal && available) {
                eventHandler.onSendFirstLocalAudioFrame();
            } else {
                eventHandler.onUserAudioAvailable(vloudStream.getUserId(), available);
            }
        }
    }
}
