/*
 * Adapts the abstract ABRTC engine onto VloudClient and VloudStream: public calls mostly queue
 * work on handler, the room's handler thread, or on mainHandler for view setup, and the internal
 * methods on that thread create, publish, subscribe, mute and release streams. Local camera and
 * screen streams live in a LocalStreamWrapper that exists only between joinRoomInternal and leave
 * or destroy, while remote streams sit in StreamManager entries keyed by user id. setExtraParams
 * turns JSON groups into audio, video, codec, field-trial and log settings, and most of them reach
 * the native side only when createLocalStream and buildStreamConfig next build a stream. Screen
 * sharing runs on its own HandlerThread, driven by numbered messages on a handler given to the
 * screen capture helper. The expected order is create, listener set-up, joinRoom, then previews,
 * publishing and views, and finally leaveRoom or destroy.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.baijiayun.HardwareVideoEncoderFactory;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.Size;
import com.baijiayun.ThreadUtils;
import com.baijiayun.VideoCapturer;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;

import brtc.engine.EnterRoomParams;
import brtc.engine.NetworkQos;
import brtc.engine.RtcEngineCallback;
import brtc.engine.VideoCanvas;

import app.rtc.MainThreadEventProxy;
import app.rtc.VideoContainerView;

import util.AppLifecycleMonitor;
import util.HandlerThreadProvider;

import helper.EmptyRtcListener;
import helper.FirstFrameCallback;
import helper.FrameSink;
import helper.OrientationHelper;

import screen.ScreenShareConfig;

import model.LocalStreamState;
import model.StatisticsData;

import log.LogLevelMapper;

import monitor.SystemMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef$BRTCAudioQuality;
import org.jaltavia.sdk.BRTCDef$BRTCAudioRoute;
import org.jaltavia.sdk.BRTCDef$BRTCGSensorMode;
import org.jaltavia.sdk.BRTCDef$BRTCLogLevel;
import org.jaltavia.sdk.BRTCDef$BRTCRoleType;
import org.jaltavia.sdk.BRTCDef$BRTCSystemVolumeType;
import org.jaltavia.sdk.BRTCDef$BRTCVideoFillMode;
import org.jaltavia.sdk.BRTCDef$BRTCVideoMirrorType;
import org.jaltavia.sdk.BRTCDef$BRTCVideoQosPreference;
import org.jaltavia.sdk.BRTCDef$BRTCVideoRotation;
import org.jaltavia.sdk.BRTCDef$BRTCVideoStreamType;
import org.jaltavia.sdk.BRTCDef$BRTC_EXIT_ROOM_REASON;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.EngineConfig;
import org.jaltavia.sdk.adapter.InternalConstant$BRTC_VIDEO_MIRROR_MODE;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudDevice;
import org.jaltavia.webrtc.sdk.VloudStats;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamObserver;
import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VloudRtcEngine extends ABRTC {
    /**
     * Builds the engine in two steps. The constructor applies config.extraParams first, so the log
     * switches from "brtc.global.config" are already set when initEngine installs native logging
     * and creates the VloudClient. The returned engine has no room yet, so joinRoom must follow
     * before any stream exists.
     */
    public static VloudRtcEngine create(EngineConfig config) {
        VloudRtcEngine engine = new VloudRtcEngine(config);
        engine.initEngine();
        return engine;
    }

    private final String TAG = "BRTC-Impl";
    /**
     * Null until setRtcListener runs. Event reporting goes through getRtcListener, which
     * substitutes an EmptyRtcListener, so no callback is ever made on null.
     */
    private MainThreadEventProxy rtcListener;
    private CameraCaptureWrapper cameraCapture;
    private OrientationHelper orientationHelper;
    private VloudClient vloudClient;
    /**
     * Created by joinRoomInternal and set back to null by leaveRoomInternal and releaseAll. Every
     * path that touches local streams checks it first, and while it is null, previews, mutes and
     * publishing are skipped or only logged.
     */
    private LocalStreamWrapper localStreams;

    /**
     * Remote streams are grouped per user id, and lookups go through getRemoteStream. Join, leave
     * and destroy empty the map. As a ConcurrentHashMap it can be read from the caller's thread,
     * as handleDumpCommand does, while the handler thread changes it.
     */
    private final Map<String, StreamManager> remoteUsers = new ConcurrentHashMap<>();
    /**
     * One shared instance, so removeCallbacks in reportStatistics and destroy can find the pending
     * report and drop it before another is posted.
     */
    private final Runnable statsRunnable = () -> reportStatistics();

    /**
     * Global mute flags. muteRemoteAudioByUid and muteRemoteVideoByUid OR them into each per-user
     * request, so a per-user unmute cannot override an all-muted state.
     */
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;
    /**
     * Set by setAutoRecvThreshold. Auto receive is on only for a positive kbps, and the limit
     * never drops below 100.
     */
    private boolean autoRecvEnabled;
    private int recvBitrateLimit;

    private JoinConfig joinConfig;
    private boolean joined;
    private HandlerThread workThread;
    private Handler workHandler;

    /**
     * Filled from the "native_log" group of setExtraParams. nativeLogEnabled is read once, by
     * setNativeLogging during initEngine, while nativeLogLevel is read by the installed loggable
     * on every message.
     */
    private boolean nativeLogEnabled;
    private boolean statsLogEnabled;
    private BRTCDef$BRTCLogLevel nativeLogLevel = BRTCDef$BRTCLogLevel.BRTCLogLevelInfo;
    /**
     * Neither observer overrides anything here. createLocalStream and subscribeStream register
     * them on every local and subscribed stream.
     */
    private VloudClientObserver clientObserver = new VloudClientObserver() {
    };
    private VloudStreamObserver streamObserver = new VloudStreamObserver() {
    };
    /**
     * Applied to each view that setupVideoView builds afterwards; views that already exist keep
     * their color.
     */
    private boolean debugViewBackColor;
    /**
     * Built by the screen setup handler on message 2 and read by createLocalStream for the sub
     * stream. Message 4 sets it back to null.
     */
    private ScreenCapturerAndroid screenCapturer;
    private BRTCScreenCapture screenCapture;
    private String appComments;
    /**
     * Set from the "camera_enum_type" group. When the type is non-empty, createLocalStream passes
     * both values to the camera wrapper before it takes the capturer.
     */
    private String cameraEnumType;
    private boolean cameraToTexture;
    /**
     * Retry counters for the camera listener. Each retry path stops after ten attempts, and
     * onFirstFrameAvailable resets both counters to zero.
     */
    private int cameraErrorRetries;
    private int cameraFreezeRetries;
    /**
     * Base time in milliseconds for the fixed statistics schedule; zero means no report has run
     * yet.
     */
    private long statsLastTime;
    private long joinTimeMillis;

    /**
     * Settings for the camera stream. updateCameraResolution overwrites its resolution in place
     * with the nearest size the camera supports, and setWatermark positions marks from that size.
     */
    private BRTCSendVideoConfig videoConfig = new BRTCSendVideoConfig();
    /**
     * Used only for the screen-share sub stream; startScreenCapture replaces it when given a
     * non-null config.
     */
    private BRTCSendVideoConfig screenVideoConfig = new BRTCSendVideoConfig();
    /**
     * Audio processing settings fed to buildStreamConfig. setExtraParams and the music-quality
     * path in createLocalStream both change fields on this one object.
     */
    private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();
    /**
     * Codec chosen by "codec_name"; createLocalStream copies it into smallVideoConfig.
     */
    private BRTCSendVideoConfig.VideoCodec videoCodec = BRTCSendVideoConfig.VideoCodec.H264;
    /**
     * Null unless enableSmallVideoStream turned it on. When it is set, buildStreamConfig adds a
     * second encoding layer.
     */
    private BRTCSendVideoConfig smallVideoConfig;
    /**
     * One sink shared by every local stream; registerFrameListener swaps its listener.
     */
    private final FrameSink frameSink = new FrameSink();
    /**
     * Last route chosen by setAudioRoute; getSpeakerStatus passes it on as well.
     */
    private boolean speakerphoneOn;
    /**
     * Tracks whether setWatermark has added a mark, so a null bitmap removes a mark only when one
     * is shown.
     */
    private boolean watermarkShown;
    /**
     * Last bitmap applied to a live big stream; createLocalStream hands it to each new local
     * stream along with watermarkStyle.
     */
    private Bitmap watermarkBitmap;
    private int watermarkStyle = 5;
    private BRTCDef$BRTCRoleType roleType = BRTCDef$BRTCRoleType.BRTCRoleAnchor;
    private BRTCDef$BRTCVideoQosPreference qosPreference = BRTCDef$BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth;
    private BRTCDef$BRTCAudioQuality audioQuality = BRTCDef$BRTCAudioQuality.BRTCAudioQualityDefault;
    private BRTCDef$BRTCVideoRotation videoRotation = BRTCDef$BRTCVideoRotation.BRTCVideoRotation_0;
    /**
     * While this is disabled, encoder rotation comes from setEncRotationPublic. Any other mode
     * hands rotation to onDeviceRotation, and each path ignores calls while the other is active.
     */
    private BRTCDef$BRTCGSensorMode gsensorMode = BRTCDef$BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;
    /**
     * Kept so that togglePublish can reapply the encoder mirror to each stream it publishes.
     */
    private VloudStream.EncMirrorMode encMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;
    /**
     * Guards statistics; reportStatistics copies and clears that object under this lock.
     */
    private final Object statsLock = new Object();
    private final ConcurrentHashMap<String, Integer> streamTypeMap = new ConcurrentHashMap<>();
    /**
     * Accumulates values between reports. The lists are emptied after each copy, so every report
     * carries only the entries added since the previous one.
     */
    private final StatisticsData statistics = new StatisticsData();

    /**
     * Only hands config to the base class and parses its extra params; no native objects exist
     * until initEngine runs.
     */
    private VloudRtcEngine(EngineConfig config) {
        super(config, "VloudJavaThread");
        setExtraParams(config.extraParams);
    }

    /**
     * Later code casts the canvas to VideoContainerView. The public view calls use this check to
     * log and return early instead of failing that cast.
     */
    private boolean checkVideoViewType(VideoCanvas canvas) {
        if (canvas instanceof VideoContainerView) {
            return true;
        }

        LogUtil.e(TAG, "Wrong video view type, use BRTCAdaptCanvas");
        return false;
    }

    @Override
    public void handleEvent(NetworkQos networkQos) {
        throw null;
    }

    /**
     * Changes only the level used by LogUtil. The nativeLogLevel field, which filters native
     * messages, stays as setExtraParams left it.
     */
    @Override
    public void setNativeLogLevel(BRTCDef$BRTCLogLevel level) {
        LogUtil.setLevel(LogLevelMapper.toLogUtilLevel(level));
    }

    /**
     * Returns true when the string is a dump command, so setExtraParams skips JSON parsing for it.
     * The two local audio commands must match the whole string, ignoring case. They are forwarded
     * only when the big local stream exists with audio on, and otherwise dropped but still counted
     * as handled. The remote form must be JSON whose key holds user ids:
     * {"startDumpRemoteUserVideoData":["a","b"]} dumps the big streams of a and b and skips ids
     * with no entry. A parse error is printed and still returns true.
     */
    private boolean handleDumpCommand(String command) {
        if (command.equalsIgnoreCase("startDumpLocalAudioData") || command.equalsIgnoreCase("stopDumpLocalAudioData")) {
            if (localStreams != null) {
                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (vloudStream != null && vloudStream.isAudioEnabled()) {
                    VloudClient.executeCommand(command);
                }
            }
            return true;
        }

        if (command.contains("startDumpRemoteUserVideoData")) {
            try {
                JSONArray users = new JSONObject(command).getJSONArray("startDumpRemoteUserVideoData");
                for (int i = 0; i < users.length(); i++) {
                    StreamManager manager = remoteUsers.get(users.getString(i));
                    if (manager != null) {
                        VloudStreamAdapter adapter = manager.findStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                        if (adapter != null) {
                            adapter.startDumpVideo();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void setExtraParams(String extraMessage) {
        if (extraMessage != null && !extraMessage.isEmpty()) {
            if (handleDumpCommand(extraMessage)) {
                return;
            }

            try {
                JSONObject extraJson = new JSONObject(extraMessage);
                Iterator<String> iter = extraJson.keys();
                while (iter.hasNext()) {
                    String type = iter.next();
                    JSONObject params = extraJson.getJSONObject(type);
                    LogUtil.i(TAG, "extParams, (" + type + ")=(" + params.toString() + ")");

                    // handle extra audio params
                    if (type.compareToIgnoreCase("brtc.audio.config") == 0) {
                        if (audioConfig == null) {
                            audioConfig = new BRTCSendAudioConfig();
                        }

                        if (params.has("aec")) {
                            audioConfig.aec = params.getBoolean("aec");
                        }

                        if (params.has("ns")) {
                            audioConfig.ns = params.getBoolean("ns");
                        }

                        if (params.has("agc")) {
                            audioConfig.agc = params.getBoolean("agc");
                        }

                        if (params.has("highpass_filter")) {
                            audioConfig.highpassFilter = params.getBoolean("highpass_filter");
                        }

                        if (params.has("daaec")) {
                            audioConfig.daaec = params.getBoolean("daaec");
                        }

                        // These three flags go straight to static VloudClient calls, which set the
                        // process-wide audio device; audioConfig is not touched.
                        if (params.has("builtInaec")) {
                            VloudClient.enableBuiltInAec(params.getBoolean("builtInaec"));
                        }

                        if (params.has("builtInns")) {
                            VloudClient.enableBuiltInNs(params.getBoolean("builtInns"));
                        }

                        if (params.has("builtInagc")) {
                            VloudClient.enableBuiltInAgc(params.getBoolean("builtInagc"));
                        }

                        if (params.has("aec_dump_enable")) {
                            audioConfig.aecDumpEnable = params.getBoolean("aec_dump_enable");
                        }

                        if (params.has("agc2")) {
                            audioConfig.agc2 = params.getBoolean("agc2");
                        }

                        if (params.has("agc2_gain_db")) {
                            audioConfig.agc2GainDb = params.getInt("agc2_gain_db");
                        }

                        // set android builtinaec whitelist
                        if (params.has("android_builtinaec_whitelist")) {
                            // Each entry is compared with Build.MANUFACTURER and Build.MODEL
                            // joined with no separator, so manufacturer "Maker" with model "M1"
                            // must be listed as "MakerM1". This runs after "builtInaec", so a
                            // match turns built-in echo cancellation on even when that key asked
                            // for off.
                            Object aecListObj = params.getJSONArray("android_builtinaec_whitelist");
                            if (aecListObj instanceof JSONArray) {
                                JSONArray aecList = (JSONArray) aecListObj;
                                for (int i = 0; i < aecList.length(); i++) {
                                    String aecModel = aecList.getString(i);
                                    if (aecModel != null && aecModel.equals(Build.MANUFACTURER + Build.MODEL)) {
                                        VloudClient.enableBuiltInAec(true);
                                        break;
                                    }
                                }
                            }
                        }

                        // set android daaec blacklist
                        if (params.has("android_daaec_blacklist")) {
                            // Same match rule as the whitelist above. A listed device gets daaec
                            // turned off even if "daaec" set it true earlier in the same group.
                            Object daaecListObj = params.getJSONArray("android_daaec_blacklist");
                            if (daaecListObj instanceof JSONArray) {
                                JSONArray daaecList = (JSONArray) daaecListObj;
                                for (int i = 0; i < daaecList.length(); i++) {
                                    String aecModel = daaecList.getString(i);
                                    if (aecModel != null && aecModel.equals(Build.MANUFACTURER + Build.MODEL)) {
                                        audioConfig.daaec = false;
                                        break;
                                    }
                                }
                            }
                        }

                        if (params.has("android_audio_source_whitelist")) {
                            // Unlike the two lists above, entries here are compared with
                            // Build.MODEL alone.
                            Object sourceListObj = params.getJSONArray("android_audio_source_whitelist");
                            if (sourceListObj instanceof JSONArray) {
                                JSONArray sourceList = (JSONArray) sourceListObj;
                                for (int i = 0; i < sourceList.length(); i++) {
                                    String aecModel = sourceList.getString(i);
                                    if (aecModel != null && aecModel.equals(android.os.Build.MODEL)) {
                                        VloudClient.setAudioSourceWhitelisted(true);
                                        break;
                                    }
                                }
                            }

                        }

                        // Both volumes go to static VloudClient calls at once, not into
                        // audioConfig.
                        if (params.has("sdk_default_microphone_volume")) {
                            VloudClient.setDefaultMicrophoneVolume(params.getInt("sdk_default_microphone_volume"));
                        }

                        if (params.has("sdk_default_speaker_volume")) {
                            VloudClient.setPlayoutVolume(params.getInt("sdk_default_speaker_volume"));
                        }

                        LogUtil.i(TAG, "Set extra audio params, current config: " + audioConfig.toString());
                    } else if (type.compareToIgnoreCase("brtc.video.params") == 0) {
                        if (params.has("local_mirror")) {
                            // The value is clamped to the enum's ordinal range before it indexes
                            // values(), so an out-of-range number picks the nearest end: -3 gives
                            // NONE and 9 gives HORIZONTAL_VERTICAL.
                            int mirrorMode = params.getInt("local_mirror");
                            mirrorMode = Math.max(mirrorMode, InternalConstant$BRTC_VIDEO_MIRROR_MODE.NONE.ordinal());
                            mirrorMode = Math.min(mirrorMode, InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL.ordinal());
                            setLocalMirrorMode(InternalConstant$BRTC_VIDEO_MIRROR_MODE.values()[mirrorMode]);
                        }

                        if (params.has("enc_mirror")) {
                            // Only 0 to 3 change the stored mode. Any other number keeps the
                            // previous mode, which is still pushed to the existing big stream
                            // below. togglePublish reapplies the stored mode on every publish.
                            int encMirror = params.getInt("enc_mirror");
                            if (encMirror == 0) {
                                encMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;
                            } else if (encMirror == 1) {
                                encMirrorMode = VloudStream.EncMirrorMode.HORIZON_MIRROR;
                            } else if (encMirror == 2) {
                                encMirrorMode = VloudStream.EncMirrorMode.VERTICAL_MIRROR;
                            } else if (encMirror == 3) {
                                encMirrorMode = VloudStream.EncMirrorMode.HORIZON_VERTICAL_MIRROR;
                            }

                            if (localStreams != null) {
                                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                                if (vloudStream != null) {
                                    vloudStream.setEncMirrorMode(encMirrorMode);
                                }
                            }
                        }

                        if (params.has("codec_name")) {
                            // 0 selects H264 and 1 selects VP8; any other value leaves the codec
                            // unchanged.
                            int codecName = params.getInt("codec_name");
                            if (codecName == 0) {
                                videoCodec = BRTCSendVideoConfig.VideoCodec.H264;
                            } else if (codecName == 1) {
                                videoCodec = BRTCSendVideoConfig.VideoCodec.VP8;
                            }
                        }

                        try {
                            // No has() check guards this read, so a missing key throws. The local
                            // catch logs a warning and lets the rest of the group run. Listed
                            // names join a static set shared by the whole process, and duplicates
                            // are skipped.
                            JSONArray array = params.getJSONArray("android_hardware_encode_blacklist");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    String codec = array.getString(i);
                                    if (!HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MODELS.contains(codec)) {
                                        HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MODELS.add(codec);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.w(TAG, "Error occurswhen parsing json array: android_hardware_encode_blacklist");
                        }

                        if (params.has("camera_enum_type")) {
                            // Expects {"type": ..., "to_texture": ...}. When either key is missing
                            // or has the wrong type, "camera2" with texture output is stored
                            // instead.
                            try {
                                JSONObject jsonParams = params.getJSONObject("camera_enum_type");
                                cameraEnumType = jsonParams.getString("type");
                                cameraToTexture = jsonParams.getBoolean("to_texture");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtil.w(TAG, "Error occurs when parsing json value: camera_enum_type");
                                cameraEnumType = "camera2";
                                cameraToTexture = true;
                            }
                        }

                        if (params.has("video_hw_decoder_limit")) {
                            // Needs both "width" and "height"; on a parse failure the limit is
                            // skipped and a warning is logged.
                            try {
                                JSONObject limitSize = params.getJSONObject("video_hw_decoder_limit");
                                int maxWidth = limitSize.getInt("width");
                                int maxHeight = limitSize.getInt("height");
                                VloudClient.setHwDecoderLimit(maxWidth, maxHeight);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtil.w(TAG, "Error occurs when parsing json value: video_hw_decoder_limit");
                            }
                        }
                    }

                    if (type.compareToIgnoreCase("brtc.field.trials") == 0) {
                        // Each entry becomes one trial string, the key and value joined with
                        // nothing between them, so {"WebRTC-Foo/": "Enabled/"} adds
                        // "WebRTC-Foo/Enabled/".
                        Iterator<String> it = params.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            if (params.has(key)) {
                                String value = params.getString(key);
                                LogUtil.i(TAG, "Add field trial: " + key + ", value:" + value);
                                VloudClient.addFieldTrial(key + value);
                            }
                        }
                    }

                    if (type.compareToIgnoreCase("brtc.global.config") == 0) {
                        //  native log config
                        if (params.has("native_log")) {
                            // "enable" matters only if it is set before initEngine, which is when
                            // setNativeLogging decides whether to install the loggable. "level" is
                            // read by that loggable on every message, so it can still change
                            // later.
                            JSONObject log_params = params.getJSONObject("native_log");
                            if (log_params instanceof JSONObject) {
                                Iterator<String> it = log_params.keys();
                                while (it.hasNext()) {
                                    String key = it.next();

                                    if (key.compareToIgnoreCase("enable") == 0) {
                                        nativeLogEnabled = log_params.getBoolean(key);
                                    } else if (key.compareToIgnoreCase("level") == 0) {
                                        nativeLogLevel = LogLevelMapper.fromInt(log_params.getInt(key));
                                    }
                                }
                            }
                        }

                        // Specify video hw decoder's max instance count.
                        if (params.has("hw_dec_limit")) {
                            // Each element needs "Codec" and "MaxCount". A missing key throws into
                            // the outer catch, which also stops every group after this one.
                            JSONArray array = params.getJSONArray("hw_dec_limit");
                            if (array instanceof JSONArray) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    if (obj instanceof JSONObject) {
                                        String codec = obj.getString("Codec");
                                        int count = obj.getInt("MaxCount");
                                        LogUtil.i(TAG, "Set video hardware decoder max instance count: " + codec + "," + count);
                                        VloudClient.setHwDecoderMaxCount(codec, count);
                                    }
                                }
                            }
                        }

                        if (params.has("debug_view_back_color")) {
                            debugViewBackColor = params.getBoolean("debug_view_back_color");
                        }
                    }

                    if (type.compareToIgnoreCase("brtc.app.config") == 0) {
                        // Stored even before the client exists, because joinRoomInternal puts it
                        // into the join's extraInfo; a live client also gets it at once.
                        if (params.has("comments")) {
                            appComments = params.getString("comments");
                            if (vloudClient != null) {
                                vloudClient.setComments(appComments);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void ensureCameraAvailable() {
        // Checks the audio permission and reports -1317 when it is missing. startLocalAudio runs
        // this on the main thread, separately from starting capture.
        if (!CameraCaptureWrapper.checkAudioPermission(context)) {
            reportError(-1317);
        }
    }

    @Override
    public void setAutoRecvThreshold(int kbps) {
        autoRecvEnabled = kbps > 0;
        recvBitrateLimit = Math.max(100, kbps);
    }

    @Override
    public void setLocalFillModePublic(BRTCDef$BRTCVideoFillMode fillMode) {
        if (handler == null) {
            return;
        }

        handler.post(() -> {
            if (localStreams != null) {
                localStreams.getMainStream().setFillMode(fillMode);
            }
        });
    }

    /**
     * Called by the orientation helper. It acts only when the g-sensor mode is not disabled, the
     * reverse of setEncRotationPublic.
     */
    private void onDeviceRotation(BRTCDef$BRTCVideoRotation rotation) {
        if (gsensorMode != BRTCDef$BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
            applyEncRotation(rotation);
        }
    }

    /**
     * Assumes initEngine already created vloudClient; startLocalAudio and stopLocalAudio queue
     * these two methods on the handler thread.
     */
    private void stopLocalAudioInternal() {
        vloudClient.stopLocalAudio();
    }

    private void startLocalAudioInternal() {
        vloudClient.startLocalAudio();
    }

    @Override
    public void setLocalMirrorMode(InternalConstant$BRTC_VIDEO_MIRROR_MODE mirror_mode) {
        if (handler == null) {
            return;
        }

        handler.post(() -> {
            if (localStreams != null) {
                localStreams.getMainStream().updateMirrorMode(mirror_mode, false);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void leaveRoom() {
        exitRoom(BRTCDef$BRTC_EXIT_ROOM_REASON.ACTIVE);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void destroy() {
        LogUtil.i(TAG, "VloudRTC destroy, handler: " + handler + ", handlerThread:" + handlerThread);
        stopWorkThreadSafely();
        if (screenCapture != null) {
            screenCapture.reset();
        }
        if (handlerThread != null && handler != null) {
            handler.post(() -> {
                releaseAll();
            });
            handler.removeCallbacks(statsRunnable);
        }
        super.destroy();
    }

    /**
     * Runs on the handler thread. Every remote stream is unsubscribed and released, the local
     * streams and camera wrapper are freed, the background listener is removed and the screen
     * thread joined for up to two seconds. VloudClient.dispose comes last, so no stream outlives
     * the client. releaseRemoteUsers then finds an empty map and only checks the thread.
     */
    private void releaseAll() {
        Map<String, StreamManager> users = this.remoteUsers;
        if (users != null) {
            for (Map.Entry<String, StreamManager> entry : users.entrySet()) {
                StreamManager manager = entry.getValue();
                if (manager == null) {
                    continue;
                }

                for (VloudStreamAdapter obj : manager.getStreams()) {
                    if (obj == null) {
                        continue;
                    }
                    unsubscribeStream(obj);
                    VloudStream vloudStream = obj.getStream();
                    if (vloudStream != null) {
                        vloudStream.release();
                    }
                }
                manager.clearStreams();
            }
            remoteUsers.clear();
        }

        if (localStreams != null) {
            localStreams.releaseAll();
        }
        localStreams = null;
        autoRecvEnabled = false;

        if (cameraCapture != null) {
            cameraCapture.dispose();
            cameraCapture = null;
        }

        releaseRemoteUsers();
        AppLifecycleMonitor.getInstance().unregister(VloudRtcEngine.class);
        stopScreenThread();
        VloudClient.dispose();
    }

    @Override
    public void setRtcListener(RtcEngineCallback listener) {
        rtcListener = new MainThreadEventProxy(mainHandler, listener);

        if (screenCapture != null) {
            screenCapture.setListener(rtcListener);
        }
    }

    @Override
    public int getVideoStreamIdSync() {
        return ThreadUtils.invokeAtFrontUninterruptibly(handler, () -> getVideoStreamId());
    }

    /**
     * Prefers the main stream's native id and falls back to the sub stream. It returns 0 when
     * neither stream exists or the native call throws IllegalStateException.
     */
    private Integer getVideoStreamId() throws Exception {
        if (localStreams != null) {
            VloudStream vloudStream = localStreams.getMainStream().getStream();
            try {
                if (vloudStream != null) {
                    return vloudStream.getNativeStreamId();
                }

                vloudStream = localStreams.getSubStream().getStream();
                if (vloudStream != null) {
                    return vloudStream.getNativeStreamId();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Thread and handler that run the screen sharing steps. setupScreenCapture creates them once,
     * and stopScreenThread stops the thread during destroy.
     */
    private HandlerThread screenSetupThread;
    private Handler screenSetupHandler;

    /**
     * Builds the thread and message handler only once, then gives the handler to the screen
     * capture helper on every call. Message 2 starts sharing, passing arg1, arg2 and an Intent in
     * obj to createCapturer. Message 3 prepares the helper, 4 stops and drops the sub stream, and
     * 5 quits the helper. All of this runs on screenSetupThread.
     */
    private void setupScreenCapture() {
        if (screenCapture == null) {
            screenCapture = new BRTCScreenCapture(context);
            screenSetupThread = new HandlerThread("screen_setup_thread", 5);
            screenSetupThread.start();
            screenSetupHandler = new Handler(screenSetupThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 5:
                            screenCapture.quit();
                            break;
                        case 4:
                            // The listener hears onScreenCaptureStoped(0) only when a sub stream
                            // actually existed; the capturer field is cleared either way.
                            if (localStreams != null) {
                                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub);
                                if (vloudStream != null) {
                                    vloudStream.stop();
                                    // Reset substream state
                                    releaseLocalStream(true, BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub);
                                    if (rtcListener != null) {
                                        rtcListener.onScreenCaptureStoped(0);
                                    }
                                }
                            }
                            screenCapturer = null;
                            break;
                        case 3:
                            screenCapture.prepare();
                            break;
                        case 2:
                            LogUtil.i("ccc", "MSG_SCREEN_INIT_PROJECTION");
                            if (localStreams == null) {
                                break;
                            }

                            // A slot whose user id is the string "null" counts as empty, the same
                            // test startLocalPreview uses. The "screen-" prefix matters because
                            // buildStreamConfig gives no audio to stream ids that contain
                            // "screen".
                            if (localStreams.getSubStream().getUserId().equals("null")) {
                                localStreams.addStream("screen-" + UUID.randomUUID().toString(), BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub);
                                localStreams.getSubStream().setLocal(false);
                            }

                            // The capturer must exist before createLocalStream, which reads
                            // screenCapturer for the sub type. Publishing then follows the same
                            // order as togglePublish: client publish, stream publish, then start.
                            screenCapturer = screenCapture.createCapturer(msg.arg1, msg.arg2, (Intent) msg.obj);
                            if (createLocalStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub)) {
                                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub);
                                vloudClient.publish(vloudStream);
                                vloudStream.publish();
                                vloudStream.start();
                            } else {
                                LogUtil.e(TAG, "Failed to create local video stream");
                            }
                            break;
                    }
                }
            };
        }

        screenCapture.setHandler(screenSetupHandler);
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handThread
     */
    private boolean createLocalStream(BRTCDef$BRTCVideoStreamType streamType) {
        // Returns true at once if the slot already holds a stream, after re-registering the
        // observer. Otherwise it needs the camera permission (else -1314), a capturer from the
        // screen or camera path, and, for camera streams, the audio permission (else -1317). A
        // failed audio check disposes the new stream before it is stored. The slot must already be
        // registered in localStreams, because its adapter supplies the stream id. The result tells
        // whether the slot now holds a stream.
        if (localStreams == null) {
            Log.e(TAG, "Failed to create local stream because base stream object is null.");
            return false;
        }

        VideoCapturer capturer;
        VloudStreamConfig config;
        VloudStream vloudStream;

        if (localStreams.getVloudStream(streamType) != null) {
            localStreams.getVloudStream(streamType).registerObserver(streamObserver);
            return true;
        } else {
            if (!CameraCaptureWrapper.checkCameraPermission(context)) {
                reportError(-1314);
                return false;
            }
        }

        // The camera API choice has to be set before getCapturer below, so the capturer matches
        // it.
        if (cameraEnumType != null && !cameraEnumType.equals("")) {
            cameraCapture.setCameraApi(cameraEnumType, cameraToTexture);
        }

        if (streamType == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
            capturer = screenCapturer;
        } else {
            capturer = cameraCapture.getCapturer();
        }

        if (capturer == null) {
            LogUtil.e(TAG, "Failed to create local stream because video capture is null.");
            return false;
        }

        String streamId = localStreams.findStream(streamType).getUserId();

        BRTCSendVideoConfig cfg;
        if (streamType == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
            cfg = screenVideoConfig;
        } else {
            // Snaps videoConfig to a size the camera supports first, so the layer built below uses
            // the real capture size.
            updateCameraResolution();
            cfg = videoConfig;
        }

        LogUtil.i(TAG, "Create local stream with stream id " + streamId);
        // Defaults used when the slot has no adapter. They are passed as the onlyAudio and
        // onlyVideo arguments, which buildStreamConfig uses as the enable flags.
        boolean enableVideo = true, enableAudio = false;
        // Keeps the optional small layer's codec in step with the codec chosen by "codec_name".
        if (smallVideoConfig != null) {
            smallVideoConfig.codec = videoCodec;
        }
        VloudStreamAdapter stream = localStreams.findStream(streamType);
        if (stream != null) {
            // The values passed on to buildStreamConfig follow the capture capability, so a
            // rebuilt stream gets the same media as the first one.
            enableVideo = canCaptureVideo();
            enableAudio = canCaptureAudio();
            stream.setAudioEnabled(canCaptureAudio());
            stream.setVideoEnabled(canCaptureVideo());
        }

        config = buildStreamConfig(streamId, audioConfig, cfg, smallVideoConfig, streamType, enableAudio, enableVideo);
        // userId and roomId are set by joinRoomInternal, so streams are built only after a join.
        vloudStream = VloudStream.create(config, userId, roomId);
        vloudStream.registerObserver(streamObserver);
        vloudStream.setVideoCapturer(capturer, cfg.captureMode.ordinal());
        vloudStream.setFrameSink(frameSink);
        vloudStream.setWatermarkBitmap(watermarkBitmap, watermarkStyle);

        if (streamType != BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
            if (!CameraCaptureWrapper.checkAudioPermission(context)) {
                reportError(-1317);
                vloudStream.dispose();
                return false;
            }
            // Music quality turns off noise suppression and the high-pass filter in the shared
            // audioConfig. The config above is already built, so the change shows up only in
            // streams built after this one, and the flags stay off until something sets them
            // again.
            if (audioQuality == BRTCDef$BRTCAudioQuality.BRTCAudioQualityMusic) {
                audioConfig.ns = false;
                audioConfig.highpassFilter = false;
            }

            vloudStream.setAudioQuality(audioQuality.getValue());
            vloudStream.setAudioLevel(100);
        }

        stream.setStream(vloudStream);

        // Reapplies the stored rotation to the new stream; this has no effect while the g-sensor
        // mode is enabled.
        setEncRotationPublic(videoRotation);
        return localStreams.getVloudStream(streamType) != null;
    }

    // Maps the requested rotation to an encoder rotation, taking device orientation and camera facing into account
    private void applyEncRotation(BRTCDef$BRTCVideoRotation rotation) {
        // Acts only on the big stream. In landscape, 90 and 270 map to 0, and 180 maps to 270 for
        // a front camera at display rotation 0 or a back camera at any other rotation, else to 90.
        // In portrait, 90 and 270 pass through, and 180 becomes 90 (front) or 270 (back) when the
        // display rotation is 1, otherwise it stays 180. Example: portrait, back camera, rotation
        // 1, request 180 gives KVIDEOROTATION_270. Degree 0 keeps KVIDEOROTATION_0.
        VloudStream stream = null;
        VloudStream.EncRotationMode encMode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
        if (localStreams != null && localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig) != null) {
            boolean isLandscape = AppLifecycleMonitor.isLandscape(context);
            int deviceRotation = AppLifecycleMonitor.getDisplayRotation(context);
            int degree = 0;

            switch (rotation) {
                case BRTCVideoRotation_90:
                    if (!isLandscape) {
                        degree = 90;
                    }
                    break;
                case BRTCVideoRotation_270:
                    if (!isLandscape) {
                        degree = 270;
                    }
                    break;
                case BRTCVideoRotation_180:
                    if (isLandscape) {
                        if (isFrontCamera() ? deviceRotation == 0 : deviceRotation != 0) {
                            degree = 270;
                        } else {
                            degree = 90;
                        }
                    } else {
                        if (deviceRotation == 1) {
                            if (isFrontCamera()) {
                                degree = 90;
                            } else {
                                degree = 270;
                            }
                        } else {
                            degree = 180;
                        }
                    }
                    break;
                default:
                    break;
            }

            switch (degree) {
                case 90:
                    encMode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
                    break;
                case 180:
                    encMode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
                    break;
                case 270:
                    encMode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
                    break;
            }

            stream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream != null) {
                stream.setEncRotation(encMode);
            }
        }
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handThread
     */
    private boolean releaseLocalStream(boolean releaseRenderer, BRTCDef$BRTCVideoStreamType streamType) {
        // With releaseRenderer true, the stream is first deactivated and its capture stopped and
        // released. It is then unpublished, disposed and detached from its adapter, so the next
        // createLocalStream builds a fresh one. The sub slot is removed entirely, so the next
        // screen share registers a new "screen-" id. Returns false when there is no stream to
        // release.
        LogUtil.i(TAG, "Release local stream, unpublish(" + releaseRenderer + ")");
        VloudStream vloudStream;
        if (localStreams == null || localStreams.getVloudStream(streamType) == null) {
            Log.w(TAG, "Failed to release local stream because base stream object is null.");
            return false;
        } else {
            vloudStream = localStreams.getVloudStream(streamType);
            if (releaseRenderer) {
                vloudStream.setAudioActive(false);
                vloudStream.setVideoActive(false);

                vloudStream.stopCapture();
                vloudStream.releaseCapture();
            }
        }

        if (vloudClient != null) {
            vloudClient.unpublish(vloudStream);
        }

        vloudStream.dispose();

        VloudStreamAdapter adapter = localStreams.findStream(streamType);
        if (adapter != null) {
            adapter.setStream(null);
        }

        if (streamType == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
            localStreams.removeStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub);
        }

        LogUtil.i(TAG, "Local stream release finished");
        return true;
    }

    @Override
    public void pauseScreenCapture() {
        if (screenCapture != null && screenCapture.isCapturing()) {
            screenCapture.pause();
            getRtcListener().onScreenCapturePaused();
        }
    }

    @Override
    public void resumeScreenCapture() {
        if (screenCapture != null && screenCapture.isCapturing()) {
            screenCapture.resume();
            getRtcListener().onScreenCaptureResumed();
        }
    }

    /**
     * Direct mapping used while the g-sensor mode is disabled, with none of the orientation or
     * camera correction in applyEncRotation; 0 or any unmatched value gives KVIDEOROTATION_0.
     */
    private void setEncRotation(BRTCDef$BRTCVideoRotation videoRotation) {
        if (localStreams != null) {
            VloudStream vloudStream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (vloudStream != null) {
                VloudStream.EncRotationMode mode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
                if (videoRotation == BRTCDef$BRTCVideoRotation.BRTCVideoRotation_90) {
                    mode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
                } else if (videoRotation == BRTCDef$BRTCVideoRotation.BRTCVideoRotation_180) {
                    mode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
                } else if (videoRotation == BRTCDef$BRTCVideoRotation.BRTCVideoRotation_270) {
                    mode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
                }

                vloudStream.setEncRotation(mode);
            }
        }
    }

    /**
     * Halves the bitmap and then turns it 90 degrees clockwise, so width and height swap: 200x80
     * becomes 100x40 and then 40x100.
     */
    private Bitmap scaleAndRotateBitmap(Bitmap watermark) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        matrix.postRotate(90f);
        return Bitmap.createBitmap(watermark, 0, 0, watermark.getWidth(), watermark.getHeight(), matrix, true);
    }

    @Override
    public void stopScreenCapture() {
        if (screenCapture != null) {
            screenCapture.reset();
            screenCapture.stop();
        }
    }

    /**
     * Must run on the main thread. Each call builds a new VloudVideoView and attaches it inside
     * the container's frame layout. Callers must have checked the canvas type, since it is cast
     * here.
     */
    private void setupVideoView(VideoCanvas canvas, String userId, boolean local) {
        checkIsOnMainThread();
        VideoContainerView view = (VideoContainerView) canvas;
        view.setUserId(userId);
        view.setDebugBackColor(debugViewBackColor);

        VloudVideoView vloudCanvas = new VloudVideoView(view.getContext());
        vloudCanvas.setLocal(local);
        vloudCanvas.setUserId(userId);
        vloudCanvas.setDebugBackColor(debugViewBackColor);

        LogUtil.i("BRTCVideoView", "Setup a new BRTCVloudCanvas (FrameLayout: "
                + view.getFrameLayout().hashCode() + ", VloudViewRenderer:" + vloudCanvas.getRenderer().hashCode() + ") for " + userId);

        vloudCanvas.attachToParent(view.getFrameLayout());
        view.setRenderer(vloudCanvas);
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handThread
     */
    private void subscribeStream(VloudStreamAdapter subj) {
        // The audio-only flag serves as this code's subscribed marker. It is set here only when a
        // native stream exists, cleared by unsubscribeStream, and checked by the mute methods
        // before they subscribe.
        checkIsOnHandlerThread();
        VloudStream vloudStream = subj.getStream();
        if (vloudStream != null) {
            LogUtil.i(TAG, "subscribe " + vloudStream.getUserId() + ", " + vloudStream.getStreamId());
            subj.setAudioOnly(true);
            vloudStream.registerObserver(streamObserver);
            vloudStream.subscribe();
            vloudStream.start();
        }
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handlerThread
     */
    private void unsubscribeStream(VloudStreamAdapter adapter) {
        // Clears the marker first, even without a native stream, then stops, detaches and
        // unsubscribes, in that order.
        checkIsOnHandlerThread();
        adapter.setAudioOnly(false);
        VloudStream vloudStream = adapter.getStream();
        if (vloudStream != null) {
            LogUtil.i(TAG, "unsubscribe " + vloudStream.getUserId() + ", " + vloudStream.getStreamId());
            vloudStream.stop();
            vloudStream.detach();
            vloudStream.unsubscribe();
        }
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handlerThread
     */
    private void muteRemoteAudioStream(VloudStreamAdapter adapter, boolean receive) {
        // receive carries the mute state: true disables the remote audio and false enables it. It
        // is also recorded through setPublishing, which stopRemoteView2 reads. Auto-receive mode
        // switches setAudioActive instead of enableAudio. Unmuting a stream that is not yet
        // subscribed also subscribes it: receive false on a fresh adapter enables audio and then
        // calls subscribeStream.
        checkIsOnHandlerThread();
        if (adapter == null) {
            LogUtil.w(TAG, "Try to mute remote stream audio but stream object is null");
            return;
        }
        adapter.setPublishing(receive);
        VloudStream vloudStream = adapter.getStream();
        if (vloudStream != null) {
            try {
                LogUtil.i(TAG, vloudStream.getUserId() + " enableAudio:" + !receive);
                if (isAutoRecvMode()) {
                    vloudStream.setAudioActive(!receive);
                } else {
                    vloudStream.enableAudio(!receive);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        if (!receive && !adapter.isAudioOnly()) {
            LogUtil.i(TAG, "Subscribe stream(" + adapter.getUserId() + ") because unmute audio");
            subscribeStream(adapter);
        }
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handlerThread
     */
    private void muteRemoteVideoStream(VloudStreamAdapter adapter, boolean receive) {
        // Same flow as the audio version. The mute state is recorded through setLocal, and video
        // is switched by setVideoActive or enableVideo.
        checkIsOnHandlerThread();

        if (adapter == null) {
            LogUtil.w(TAG, "Try to mute remote stream audio but stream object is null");
            return;
        }

        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute remote video(" + adapter.getStreamId() + ", " + adapter.getUserId() + "): "
                + receive + ", " + allRemoteVideoMuted);

        adapter.setLocal(receive);
        VloudStream vloudStream = adapter.getStream();
        if (vloudStream != null) {
            try {
                if (isAutoRecvMode()) {
                    vloudStream.setVideoActive(!receive);
                } else {
                    vloudStream.enableVideo(!receive);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        if (!receive && !adapter.isAudioOnly()) {
            LogUtil.i(TAG, "Subscribe stream(" + adapter.getUserId() + ") since unmute video");
            subscribeStream(adapter);
        }
    }
    /**
     * Never returns null. Without a listener each call gets a fresh EmptyRtcListener, so error
     * paths can call it freely.
     */
    private RtcEngineCallback getRtcListener() {
        RtcEngineCallback listener = rtcListener;
        if (listener == null) {
            listener = new EmptyRtcListener();
        }

        return listener;
    }

    /**
     * Receives camera events from the wrapper. Errors and freezes report a code at once and
     * schedule a preview restart two seconds later on the handler thread. The retry helpers stop
     * after ten attempts, and the first good frame resets both counters.
     */
    private final CameraCaptureWrapper.CameraListener cameraListener = new CameraCaptureWrapper.CameraListener() {
        @Override
        public void onCameraError(String reason) {
            LogUtil.e(TAG, "Camera error: " + reason);
            if (handler != null) {
                handler.postDelayed(() -> retryAfterError(), 2000);
            }
            reportErrorMessage(-1301, reason);
        }

        @Override
        public void onCameraDisconnected() {
            LogUtil.w(TAG, "Camera disconnected");
            reportError(-1325);
        }

        @Override
        public void onCameraClosed() {
            LogUtil.w(TAG, "Camera closed");
        }

        @Override
        public void onCameraFreezed(String reason) {
            LogUtil.w(TAG, "Camera frozen:" + reason);
            if (handler != null) {
                handler.postDelayed(() -> retryAfterFreeze(), 2000);
            }

            getRtcListener().onError(-1324, reason, null);
        }

        @Override
        public void onFirstFrameAvailable() {
            LogUtil.i(TAG, "The first camera frame available");
            cameraFreezeRetries = 0;
            cameraErrorRetries = 0;
        }

        // After a facing change, the stored mirror mode is reapplied on the handler thread.
        @Override
        public void onCameraSwitchDone(boolean isFrontCamera) {
            if (handler != null) {
                handler.post(() -> reapplyMirrorMode());
            }
        }

        @Override
        public void onCameraSwitchError(String reason) {
            LogUtil.e(TAG, "Camera switch error: " + reason);
            reportErrorMessage(-1316, reason);
        }

        // Stops retrying after ten attempts; resetCameraPreview itself returns early before a
        // join.
        private void retryAfterError() {
            if (cameraFreezeRetries < 10) {
                cameraFreezeRetries++;
                resetCameraPreview();
            }
        }

        // Also needs localStreams before it counts an attempt, so retries before a join do not use
        // up the budget.
        private void retryAfterFreeze() {
            if (cameraErrorRetries < 10 && localStreams != null) {
                cameraErrorRetries++;
                resetCameraPreview();
            }
        }

        // Reads the current mode back and reapplies it with the flag true, so the view follows the
        // newly selected camera.
        private void reapplyMirrorMode() {
            if (localStreams == null) {
                return;
            }

            localStreams.getMainStream().updateMirrorMode(localStreams.getMainStream().getMirrorMode(), true);
        }
    };

    /**
     * Restarts the main stream's preview by stopping and starting it. Nothing happens before a
     * join or when the slot holds no native stream.
     */
    private void resetCameraPreview() {
        if (localStreams == null) {
            return;
        }

        VloudStreamAdapter adapter = localStreams.getMainStream();

        if (adapter != null) {
            VloudStream stream = adapter.getStream();

            if (stream != null) {
                LogUtil.w(TAG, "Reset camera preview since camera occur error or freezed");
                stream.stopPreview();
                stream.startPreview();
            }
        }
    }

    /**
     * Initialize the class.
     */
    private void initEngine() {
        // The orientation and camera wrappers come first, then field trials and quality settings,
        // then logging and audio device callbacks, all before VloudClient.initialize and
        // VloudClient.create. The client then gets device info and statistics, the remote map is
        // emptied and the screen setup thread is built. A background listener forwards foreground
        // and background changes to the client until releaseAll unregisters it.
        orientationHelper = new OrientationHelper(context);
        orientationHelper.setRotationListener(this::onDeviceRotation);

        cameraCapture = new CameraCaptureWrapper(context);
        cameraCapture.setListener(cameraListener);

        VloudClient.addFieldTrial("WebRTC-FlexFEC-03/Enabled/");
        VloudClient.addFieldTrial("WebRTC-FlexFEC-03-Advertised/Enabled/");

        VloudClient.addFieldTrial("WebRTC-SendNackDelayMs/10/");

        VloudClient.setQualityFactor(10.0f);
        VloudClient.setVideoLowQualityType(VloudClient.VideoLowQualityType.BALANCED);

        setNativeLogging();
        setAudioDeviceCallbacks();

        VloudClient.initialize(context);

        vloudClient = VloudClient.create(clientConfig, clientObserver);
        vloudClient.setDevice(new VloudDevice(context, "2.0.14"));
        vloudClient.enableStatistics(true, statsInterval * 1000, 1);
        remoteUsers.clear();
        setupScreenCapture();

        AppLifecycleMonitor.getInstance().register(VloudRtcEngine.class, new AppLifecycleMonitor.BackgroundListener() {
            @Override
            public void onForeground() {
                LogUtil.i(TAG, "AppToggleBackground: false");
                vloudClient.setAppBackground(false);
            }

            @Override
            public void onBackground() {
                LogUtil.i(TAG, "AppToggleBackground: true");
                vloudClient.setAppBackground(true);
            }
        });
    }

    @Override
    public int registerFrameListener(int format, int size, RtcEngineCallback.SeiCallback listener) {
        if (listener != null) {
            frameSink.setListener(listener);
            return 0;
        }
        frameSink.setListener(null);
        return -1;
    }

    @Override
    public int getSpeakerStatus() {
        // Passes the route last set by setAudioRoute, which stays false until a speakerphone route
        // is chosen.
        return VloudClient.getSpeakerStatus(speakerphoneOn);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void exitRoom(BRTCDef$BRTC_EXIT_ROOM_REASON exitReason) {
        LogUtil.i(TAG, "leaveRoom, reason:" + exitReason);
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "leave room: " + exitReason);
        stopWorkThreadSafely();

        if (screenCapture != null) {
            screenCapture.reset();
        }
        if (handler != null) {
            handler.post(() -> leaveRoomInternal());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void stopScreenThread() {
        if (screenSetupThread != null) {
            screenSetupThread.quitSafely();
            try {
                screenSetupThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                screenSetupThread.interrupt();
            }
            screenSetupThread = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void stopWorkThreadSafely() {
        if (Thread.currentThread() == handlerThread) {
            stopWorkThread();
            return;
        }
        if (handler != null) {
            handler.post(() -> stopWorkThread());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void stopWorkThread() {
        if (workThread != null) {
            workThread.quitSafely();
            try {
                workThread.join(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                workThread.interrupt();
            }
            workThread = null;
            workHandler = null;
        }
    }

    /**
     * Copies the shared statistics under the lock and empties the lists, then calls the listener
     * outside the lock. Each run posts the next one on workHandler at base plus 2000 ms and then
     * moves the base forward. Example: base 10000, run at 10300, delay 1700, so the next run is at
     * 12000 with base 12000. When a run is so late that the delay is negative, it posts with 0 and
     * the schedule catches up. Nothing runs once workHandler is null.
     */
    private void reportStatistics() {
        if (workHandler == null) {
            return;
        }
        workHandler.removeCallbacks(statsRunnable);

        StatisticsData data = new StatisticsData();
        synchronized (statsLock) {
            data.systemUsage = SystemMonitor.sample();
            data.rtt = statistics.rtt;
            data.upLoss = statistics.upLoss;
            data.downLoss = statistics.downLoss;
            data.sendBytes = statistics.sendBytes;
            data.receiveBytes = statistics.receiveBytes;
            data.localStatistics.addAll(statistics.localStatistics);
            data.remoteStatistics.addAll(statistics.remoteStatistics);
            statistics.remoteStatistics.clear();
            statistics.localStatistics.clear();
        }
        Log.v("BRTC-stats", data.toString());
        getRtcListener().onStatistics(data);

        // Keep reports on a fixed 2 second schedule
        if (statsLastTime == 0L) {
            statsLastTime = System.currentTimeMillis();
        }
        long delay = statsLastTime + 2000L - System.currentTimeMillis();
        workHandler.postDelayed(statsRunnable, delay > 0L ? delay : 0L);
        statsLastTime += 2000L;
    }

    /**
     * Drops every manager's stream list and empties the map without unsubscribing or releasing
     * anything. joinRoomInternal uses it to start from an empty map. Must run on the handler
     * thread.
     */
    private void releaseRemoteUsers() {
        checkIsOnHandlerThread();
        for (StreamManager manager : remoteUsers.values()) {
            if (manager != null) {
                manager.clearStreams();
            }
        }

        remoteUsers.clear();
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handThread
     */
    private void leaveRoomInternal() {
        // Mirrors the remote and local part of releaseAll, but catches IllegalStateException
        // around each release and nulls localStreams in finally, so a failing stream cannot leave
        // local state behind. The camera wrapper, screen thread and client stay alive, so a later
        // joinRoom can reuse them.
        for (Map.Entry<String, StreamManager> entry : remoteUsers.entrySet()) {
            StreamManager manager = entry.getValue();
            if (manager == null) {
                continue;
            }

            for (VloudStreamAdapter obj : manager.getStreams()) {
                if (obj == null) {
                    continue;
                }
                unsubscribeStream(obj);
                VloudStream vloudStream = obj.getStream();
                if (vloudStream != null) {
                    try {
                        vloudStream.release();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
            manager.clearStreams();
        }
        remoteUsers.clear();

        try {
            if (localStreams != null) {
                localStreams.releaseAll();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            localStreams = null;
        }

        joined = false;
        vloudClient.leaveRoom();
        LogUtil.i(TAG, "Native leave room finished");
    }

    @Override
    public boolean sendCustomMessage(int command, byte[] data, boolean reliable, boolean readable) {
        vloudClient.sendCustomMessage(command, null, new String(data));
        return true;
    }

    @Override
    public boolean sendVideoFrame(byte[] data, int timestamp) {
        if (handler != null) {
            handler.post(() -> sendExternalVideoData(data, timestamp));
        }
        return true;
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handThread
     */
    private void sendExternalVideoData(byte[] data, int timestamp) {
        // Frames go only to the big local stream and are dropped when it does not exist.
        VloudStream vloudstream;
        if (localStreams != null) {
            vloudstream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (vloudstream != null) {
                vloudstream.sendVideoData(data, timestamp);
            }
        }
    }

    /**
     * Runs once, in initEngine; if native logging was not enabled by then, no loggable is
     * installed. The loggable receives everything from verbose up and filters in order. Stats
     * upload lines pass when statsLogEnabled is on, then nativeLogLevel decides, then tags that
     * start with an ignored prefix are dropped. The rest go to LogUtil by severity.
     */
    private void setNativeLogging() {
        if (!nativeLogEnabled) {
            return;
        }

        final String[] ignorePrefixes = {"turn_port", "p2p_transport", "dtls_srtp_transport", "channel"
                , "basic_port_allocator", "acm_receiver", "remote_ntp_time_estimator", "audio_device_buffer"
                , "video_render_frames", "render_delay_buffer"};

        VloudClient.injectLoggable(new Loggable() {
            @Override
            public void onLogMessage(String message, Logging.Severity severity, String tag) {
                if (statsLogEnabled && severity == Logging.Severity.LS_VERBOSE) {
                    if (tag.startsWith("vld_client") && message.contains("UploadReportStats")) {
                        Log.v("BRTC-stats", "[" + tag + "]" + message);
                        return;
                    }
                }

                if (!LogLevelMapper.shouldLog(nativeLogLevel, severity)) {
                    return;
                }

                for (String ignoredPrefix : ignorePrefixes) {
                    if (tag.startsWith(ignoredPrefix)) {
                        return;
                    }
                }

                message = "[" + tag + "]" + message;
                switch (severity) {
                    case LS_VERBOSE:
                        LogUtil.v("BRTC-native", message);
                        break;
                    case LS_INFO:
                        LogUtil.i("BRTC-native", message);
                        break;
                    case LS_WARNING:
                        LogUtil.w("BRTC-native", message);
                        break;
                    case LS_ERROR:
                        LogUtil.e("BRTC-native", message);
                        break;
                    default:
                        break;
                }

            }
        }, Logging.Severity.LS_VERBOSE);
    }

    /**
     * onlyAudio and onlyVideo become the enable flags, while has-audio and has-video follow
     * capture ability. Any stream id containing "screen" gets no audio. A null audio or video
     * config falls back to fixed defaults. The main layer is added first, then the small one, so
     * the layer count exceeds one only when smallConfig is given, which switchStreamType checks.
     */
    private VloudStreamConfig buildStreamConfig(String streamId, BRTCSendAudioConfig aConfig,
                                                  BRTCSendVideoConfig vConfig,
                                                  BRTCSendVideoConfig smallConfig,
                                                  BRTCDef$BRTCVideoStreamType streamType,
                                                  boolean onlyAudio, boolean onlyVideo) {

        VloudStreamConfig.StreamConfigBuilder builder = VloudStreamConfig.StreamConfigBuilder.create();
        builder.setStreamId(streamId);

        boolean isCamera = !streamId.contains("screen");
        builder.setSubjectHasAudio(isCamera ? canCaptureAudio() : false);
        builder.setSubjectHasVideo(canCaptureVideo());
        builder.setSubjectAudioEnable(onlyAudio);
        builder.setSubjectVideoEnable(onlyVideo);
        // The Clear preference keeps resolution under load; every other preference keeps frame
        // rate.
        builder.setDegradationPreference(qosPreference == BRTCDef$BRTCVideoQosPreference.BRTCVideoQosPreferenceClear
                ? VloudStreamConfig.VloudDegradationPreference.MAINTAIN_RESOLUTION
                : VloudStreamConfig.VloudDegradationPreference.MAINTAIN_FRAMERATE);

        Map<String, Boolean> audioFlags = new HashMap<String, Boolean>();
        audioFlags.put("highpass_filter", aConfig == null ? true : aConfig.highpassFilter);
        audioFlags.put("noise_suppression", aConfig == null ? true : aConfig.ns);
        audioFlags.put("echo_cancellation", aConfig == null ? true : aConfig.aec);
        audioFlags.put("auto_gain_control", aConfig == null ? true : aConfig.agc);
        audioFlags.put("delay_agnostic_aec", aConfig == null ?  true : aConfig.daaec);
        audioFlags.put("aec_dump_file_enable", aConfig == null ? false : aConfig.aecDumpEnable);
        audioFlags.put("auto_gain_control2", aConfig == null ? false : aConfig.agc2);
        // daaec also forces both AEC3 options on: daaec true with aec3UseTheAbility false still
        // sends true.
        audioFlags.put("aec3_use_external_delay_estimator", aConfig == null ? true : aConfig.aec3ExternalDelayEstimator || aConfig.daaec);
        audioFlags.put("aec3_use_the_ability", aConfig == null ? true : aConfig.aec3UseTheAbility || aConfig.daaec);

        Map<String, Integer> audioConstraints = new HashMap<String, Integer>();
        audioConstraints.put("auto_gain_control2_db", aConfig == null ? 0 : aConfig.agc2GainDb);

        builder.setVideoStreamType(streamType == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub ?
                VloudStreamConfig.VideoStreamType.SCREEN : VloudStreamConfig.VideoStreamType.CAMERA);
        builder.addBooleanOptions(audioFlags);
        builder.addIntOptions(audioConstraints);

        builder.setAudioNack(true);
        builder.setAudioProcessing(true);

        if (aConfig == null) {
            builder.setAudioCodec(BRTCSendAudioConfig.AudioCodec.OPUS.name());
            builder.setAudioBandWidth(32);
        } else {
            builder.setAudioBandWidth(aConfig.bandwidth);
            builder.setAudioCodec(aConfig.codec.name());
        }

        // With no video config, the stream gets H264 at 15 fps and one 640x360 layer at 400.
        if (vConfig == null) {
            builder.setVideoCodec(BRTCSendVideoConfig.VideoCodec.H264.name());
            builder.setFps(BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15.getValue());
            builder.addVideoLayer(640, 360, 400);
        } else {
            BRTCSendVideoConfig.Resolution size = vConfig.resolution;
            builder.addVideoLayer(size.width, size.height, vConfig.bitrate);

            builder.setVideoCodec(vConfig.codec.name());
            builder.setFps(vConfig.fps);
        }

        if (smallConfig != null) {
            BRTCSendVideoConfig.Resolution size = smallConfig.resolution;
            builder.addVideoLayer(size.width, size.height, smallConfig.bitrate);
        }

        return builder.build();
    }

    /**
     * Replaces the requested size with the closest one the camera offers, writing into the same
     * Resolution object. A request of 1000x560 with 960x540 as the closest size leaves 960x540 in
     * videoConfig. setVideoEncoderParam stores the caller's object, so the caller sees the change
     * too. Nothing happens when the camera wrapper, config or resolution is null.
     */
    private void updateCameraResolution() {
        if (cameraCapture == null || videoConfig == null || videoConfig.resolution == null) {
            return;
        }

        Size actualSize = cameraCapture.getClosestSize(videoConfig.resolution.width, videoConfig.resolution.height);
        LogUtil.i(TAG, "Update closest camera capture resolution, request(" + videoConfig.resolution.width + "x" + videoConfig.resolution.height  + "), closest(" +
                actualSize.width + "x" + actualSize.height+ ")");
        videoConfig.resolution.width = actualSize.width;
        videoConfig.resolution.height = actualSize.height;
    }

    /**
     * params must be an EngineConfig, because it is cast. A null user id reports -3319 and a null
     * token -2001, before any state changes. Otherwise it records the ids and role, creates a
     * fresh LocalStreamWrapper, empties the remote map and sends the join. Only after that does it
     * register the main stream slot under a random UUID.
     */
    private void joinRoomInternal(EnterRoomParams params) {
        EngineConfig config = (EngineConfig) params;

        if (config.userId == null) {
            reportError(-3319);
            return;
        }

        if (config.token == null) {
            reportError(-2001);
            return;
        }

        userId = config.userId;
        roomId = config.roomId;
        roleType = params.role;

        localStreams = new LocalStreamWrapper(userId, vloudClient);
        releaseRemoteUsers();

        joinConfig = new JoinConfig();
        joinConfig.roomId = config.roomId;
        joinConfig.userId = config.userId;
        joinConfig.platform = "Android";
        joinConfig.sdkVersion = "2.0.14";
        joinConfig.extraInfo = buildExtraInfo(appComments);
        joinConfig.deviceId = config.deviceId;
        joinConfig.appVersion = config.appVersion;
        joinConfig.sdkType = config.sdkType;
        joinConfig.areaCode = config.areaCode;
        joinConfig.autoRecvAudio = config.autoRecvAudio;
        joinConfig.autoRecvVideo = config.autoRecvVideo;
        joinConfig.recordEnabled = config.recordEnabled;
        joinConfig.customData = config.customData;
        joinConfig.liveMode = config.liveMode;
        joinConfig.enableSei = config.enableSei;
        joinConfig.bizType = config.bizType;
        joinConfig.reconnectCount = config.reconnectCount;
        joinConfig.extraConfig = config.extraConfig;
        // A factor of 0 keeps the value of 10 set in initEngine.
        if (config.qualityFactor != 0.0f) {
            VloudClient.setQualityFactor(config.qualityFactor);
        }
        vloudClient.joinRoom(joinConfig, config.token);
        joinTimeMillis = System.currentTimeMillis();
        joined = true;

        localStreams.addStream(UUID.randomUUID().toString(), BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
    }

    private void reportError(int errorCode) {
        reportErrorMessage(errorCode, "");
    }

    private void reportErrorMessage(int errorCode, String errorMsg) {
        getRtcListener().onError(errorCode, errorMsg, null);
    }

    public VloudStats getClientStats() {
        return VloudClient.getStats();
    }

    /**
     * Builds the big stream if needed, then publishes in the order client publish, stream publish,
     * encoder mirror, start. Unpublishing depends on the role. An anchor keeps its stream object,
     * stopped and inactive, so it can be published again; other roles release it fully, and the
     * next publish rebuilds it.
     */
    private void togglePublish(boolean enable) {
        checkIsOnHandlerThread();
        if (localStreams == null) {
            LogUtil.e(TAG, "Failed to togglePublishStream because localStreams object is null.");
            return;
        }

        try {
            createLocalStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            VloudStream stream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream == null) {
                LogUtil.d(TAG, "Failed to togglePublishStream because base vloud stream object is null.");
                return;
            }

            if (enable) {
                LogUtil.i(TAG, "Publish stream");
                vloudClient.publish(stream);
                stream.publish();
                stream.setEncMirrorMode(encMirrorMode);
                stream.start();
            } else {
                LogUtil.i(TAG, "Unpublish stream");
                if (roleType == BRTCDef$BRTCRoleType.BRTCRoleAnchor) {
                    stream.stop();
                    stream.detach();
                    stream.stopCapture();
                    stream.setActive(false);
                    vloudClient.unpublish(stream);
                } else {
                    releaseLocalStream(true, BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unmuting without audio capture reports -1317 and changes nothing. Publishing toggles only
     * when video is already muted and the audio state really changes. With video muted and audio
     * live, mute true unpublishes; from both muted, mute false publishes again. The state flag is
     * updated next, then the audio track.
     */
    private void muteLocalAudioInternal(boolean mute) {
        if (!mute && !canCaptureAudio()) {
            reportError(-1317);
            return;
        }

        if (localStreams != null) {
            LocalStreamState state = localStreams.getStreamInfo(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (state != null) {
                if (state.isVideoMuted() && (mute != state.isAudioMuted())) {
                    togglePublish(!mute);
                }
                state.setAudioMuted(mute);
            } else {
                LogUtil.i(TAG, "muteLocalAudio BRTCStream is null!!!");
            }

            VloudStream stream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream != null) {
                try {
                    stream.enableAudio(!mute);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.i(TAG, "muteLocalAudio VloudStream is null!!!");
            }
        } else {
            LogUtil.i(TAG, "muteLocalAudio localStreams is null!!!");
        }
    }

    /**
     * Same as the audio version with the two media swapped; unmuting without video capture reports
     * -1314.
     */
    private void muteLocalVideoInternal(boolean mute) {
        if (!mute && !canCaptureVideo()) {
            reportError(-1314);
            return;
        }

        if (localStreams != null) {
            LocalStreamState state = localStreams.getStreamInfo(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (state != null) {
                if (state.isAudioMuted() && (mute != state.isVideoMuted())) {
                    togglePublish(!mute);
                }
                state.setVideoMuted(mute);
            } else {
                LogUtil.i(TAG, "muteLocalVideo BRTCStream is null!!!");
            }

            VloudStream vloudStream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (vloudStream != null) {
                try {
                    vloudStream.enableVideo(!mute);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.i(TAG, "muteLocalVideo VloudStream is null!!!");
            }
        } else {
            LogUtil.i(TAG, "muteLocalVideo localStreams is null!!!");
        }
    }

    /**
     * Registered in initEngine before VloudClient.initialize. Only the record init error and a
     * microphone conflict reach the listener, as -1302 and -1319; every other event is only
     * logged.
     */
    private void setAudioDeviceCallbacks() {
        VloudClient.setAudioRecordErrorCallback(new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordInitError(String errorMessage) {
                final String log = "AudioRecord init error: " + errorMessage;
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", log);
                reportError(-1302);
            }

            @Override
            public void onWebRtcAudioRecordStartError(
                    JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                final String log = "AudioRecord start error: " + errorCode + ", " + errorMessage;
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", log);
                LogUtil.e("BRTC-AudioEvent", log);
            }

            @Override
            public void onWebRtcAudioRecordError(String errorMessage) {
                final String log = "AudioRecord error: " + errorMessage;
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", log);
                LogUtil.e("BRTC-AudioEvent", log);
            }
        });

        VloudClient.setAudioTrackErrorCallback(new JavaAudioDeviceModule.AudioTrackErrorCallback() {
            @Override
            public void onWebRtcAudioTrackInitError(String errorMessage) {
                final String log = "AudioTrack init error: " + errorMessage;
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", log);
                LogUtil.e("BRTC-AudioEvent", log);
            }

            @Override
            public void onWebRtcAudioTrackStartError(
                    JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                final String log = "AudioTrack start error: " + errorCode + ", " + errorMessage;
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", log);
                LogUtil.e("BRTC-AudioEvent", log);
            }

            @Override
            public void onWebRtcAudioTrackError(String errorMessage) {
                final String log = "AudioTrack error: " + errorMessage;
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", log);
                LogUtil.e("BRTC-AudioEvent", log);
            }

            @Override
            public void onWebRtcAudioTrackRun() {
            }
        });

        VloudClient.setAudioRecordStateCallback(new JavaAudioDeviceModule.AudioRecordStateCallback() {
            @Override
            public void onWebRtcAudioRecordStart() {
                Logging.report(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioRecord start");
            }

            @Override
            public void onWebRtcAudioRecordMicConflict(int audioSource) {
                Logging.report(Logging.Severity.LS_WARNING, "BRTC-AudioEvent", "AudioRecord: Microphone conflict, source:" + audioSource);
                reportErrorMessage(-1319, "Microphone conflict when initialize AudioRecord with source " + audioSource);
            }

            @Override
            public void onWebRtcAudioRecordStop() {
                Logging.report(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioRecord stop");
            }
        });

        VloudClient.setAudioTrackStateCallback(new JavaAudioDeviceModule.AudioTrackStateCallback() {
            @Override
            public void onWebRtcAudioTrackStart() {
                Logging.report(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioTrack start");
            }

            @Override
            public void onWebRtcAudioTrackStop() {
                Logging.report(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioTrack stop");
            }
        });
    }

    /**
     * Runs on the handler thread after setupLocalPreview has built the view. The big stream is
     * created first, and on failure nothing else happens. The camera is switched only when its
     * facing differs. Preview then starts, and the view is attached with a sink that reports the
     * first frame using the stream type's ordinal.
     */
    private void startLocalPreviewInternal(boolean isFront, VloudStreamAdapter stream, VideoCanvas canvas) {
        if (!createLocalStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig)) {
            LogUtil.e(TAG, "Failed to create local stream, cannot start preview");
            return;
        }

        CameraCaptureWrapper.CameraFacing facing = isFront ? CameraCaptureWrapper.CameraFacing.FRONT : CameraCaptureWrapper.CameraFacing.BACK;
        if (cameraCapture != null && facing != cameraCapture.getFacing()) {
            cameraCapture.setFacing(facing);
            cameraCapture.switchCamera();
        }

        try {
            stream.getStream().startPreview();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        VideoContainerView view = (VideoContainerView) canvas;
        stream.addCanvasWithSink(view.getTargetView(), new FirstRenderSink(new FirstFrameCallback() {
            @Override
            public void onFirstFrame(int width, int height, VideoContainerView frameLayout) {
                    getRtcListener().onFirstVideoFrame(userId, stream.getStreamType().ordinal(), width, height);
            }
        }, view));
    }

    /**
     * Skips a null adapter, an unchanged type, a missing native stream and a stream with only one
     * layer. Otherwise the adapter records the new type before the switch. The small type then
     * selects index 0 with the SUB profile, and any other type selects index 1 with BIG. A failing
     * native call is logged, and the adapter keeps the type it already recorded.
     */
    private void switchStreamType(VloudStreamAdapter subj, int type) {
        checkIsOnHandlerThread();

        VloudStream vloudStream;
        if (subj == null) {
            LogUtil.w(TAG, "Not found BRTCVloudStream by type(" + type + ")");
            return;
        }

        if (subj.getStreamType().getValue() == type) {
            Log.v(TAG, "Same stream type(" + type + "), skip switch");
            return;
        }

        vloudStream = subj.getStream();
        if (vloudStream == null) {
            LogUtil.w(TAG, "Not found VloudStream by type(" + type + ")");
            return;
        }

        try {
            if (vloudStream.getConfig() != null && vloudStream.getConfig().getLayerCount() > 1) {
                subj.setStreamType(BRTCDef$BRTCVideoStreamType.fromInt(type));
                int index = type == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSmall.ordinal() ? 0 : 1;
                LogUtil.i(TAG, "Switch stream index to " + index);
                vloudStream.getConfig().setVideoProfile(index == 0 ? VloudStreamConfig.VideoProfile.SUB :
                        VloudStreamConfig.VideoProfile.BIG);
                vloudStream.switchLayer(index);
            }
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "Failed to switch stream index for stream id: " + vloudStream.getStreamId());
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag first, so later per-user calls OR it in, then applies it to every stream of
     * every user, sub streams included.
     */
    private void muteAllRemoteVideoInternal(boolean mute) {
        allRemoteVideoMuted = mute;

        for (Map.Entry<String, StreamManager> entry : remoteUsers.entrySet()) {
            StreamManager manager = entry.getValue();
            if (manager != null) {
                for (VloudStreamAdapter stream : manager.getStreams()) {
                    muteRemoteVideoStream(stream, mute);
                }
            }
        }
    }

    /**
     * Same pattern as the video version, applied through muteRemoteAudioStream.
     */
    private void muteAllRemoteAudioInternal(boolean mute) {
        allRemoteAudioMuted = mute;

        for (Map.Entry<String, StreamManager> entry : remoteUsers.entrySet()) {
            StreamManager manager = entry.getValue();
            if (manager != null) {
                for (VloudStreamAdapter stream : manager.getStreams()) {
                    muteRemoteAudioStream(stream, mute);
                }
            }
        }
    }

    /**
     * A sub request returns only the sub stream; every other type prefers the big stream and falls
     * back to the small one. A null uid or an unknown user gives null. Must run on the handler
     * thread.
     */
    private VloudStreamAdapter getRemoteStream(String uid, BRTCDef$BRTCVideoStreamType streamType) {
        checkIsOnHandlerThread();
        VloudStreamAdapter ret = null;
        if (uid == null) {
            return null;
        }

        StreamManager manager = remoteUsers.get(uid);
        if (manager != null) {
            if (streamType == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
                ret = manager.findStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub);
            } else {
                ret = manager.findStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (ret == null) {
                    ret = manager.findStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSmall);
                }
            }
        }
        return ret;
    }

    /**
     * The effective mute is allRemoteAudioMuted OR mute. While everything is muted, mute false
     * still mutes, so per-user unmutes work only after muteAllRemoteAudio(false).
     */
    private void muteRemoteAudioByUid(String uid, boolean mute) {
        VloudStreamAdapter adapter = getRemoteStream(uid, BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (adapter == null) {
            LogUtil.w(TAG, "Not found this stream(uid:" + uid + "), cannot mute");
            return;
        }
        muteRemoteAudioStream(adapter, allRemoteAudioMuted || mute);
    }

    /**
     * Same rule as the audio version, with allRemoteVideoMuted and the requested stream type.
     */
    private void muteRemoteVideoByUid(String uid, int type, boolean mute) {
        VloudStreamAdapter adapter = getRemoteStream(uid, BRTCDef$BRTCVideoStreamType.fromInt(type));
        if (adapter == null) {
            LogUtil.w(TAG, "Not found stream info by id(" + uid + "), cannot set video mute state");
            return;
        }

        muteRemoteVideoStream(adapter, allRemoteVideoMuted || mute);
    }

    /**
     * Logs, then queues the lookup on the handler thread; the call is dropped before a handler
     * exists.
     */
    private void muteRemoteVideoStreamByType(int type, String uid, boolean mute) {
        LogUtil.i(TAG, "muteRemoteVideoStreamByType(" + type + "), uid:" + uid + ", mute:" + mute);
        if (handler == null) {
            return;
        }
        handler.post(() -> muteRemoteVideoByUid(uid, type, mute));
    }

    /**
     * Sub streams are always subscribed here. Other streams are subscribed now only outside
     * auto-receive mode and when the adapter has audio or video disabled. Video is unmuted when
     * the adapter reports video enabled, and muteRemoteVideoStream may subscribe then. The view is
     * attached last, with a sink that reports the first frame under the requested type.
     */
    private void startRemoteViewInternal(String uid, int type, VideoCanvas canvas) {
        VloudStreamAdapter stream = getRemoteStream(uid, BRTCDef$BRTCVideoStreamType.fromInt(type));
        if (stream == null) {
            LogUtil.e(TAG, "Cannot start remote video view (uid: " + uid + ", type: " + type + " since stream info not found");
            return;
        }

        final boolean isSubStream = type == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub.ordinal();
        final boolean manual = !isAutoRecvMode() && !isSubStream && (!stream.isAudioEnabled() || !stream.isVideoEnabled());

        if (!manual) {
            LogUtil.i(TAG, "startRemoteView, brtcVloudStream.isMutedAudio():"
                    + stream.isAudioEnabled() + ", brtcVloudStream.isMutedVideo():"
                    + stream.isVideoEnabled() + ", isAutoRecvMode():" + isAutoRecvMode());
        }

        LogUtil.i(TAG, "startRemoteView, uid:" + uid + ", type:" + type + ", manual_sub:" + manual);
        if (isSubStream || manual) {
            LogUtil.i(TAG, " " + uid);
            if (!isSubStream) {
                stream.setStreamType(BRTCDef$BRTCVideoStreamType.fromInt(type));
            }
            subscribeStream(stream);
        }

        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "startRemoteView, " + uid + ", " + stream.getUserId());
        if (stream.isVideoEnabled()) {
            muteRemoteVideoStream(stream, false);
        }

        final VideoContainerView view = (VideoContainerView) canvas;
        stream.addCanvasWithSink(view.getTargetView(), new FirstRenderSink(new FirstFrameCallback() {
            @Override
            public void onFirstFrame(int width, int height, VideoContainerView frameLayout) {
                getRtcListener().onFirstVideoFrame(uid, type, width, height);
            }
        }, view));
    }

    /**
     * Replaces any existing views with this one and switches the layer to the requested type.
     * Unlike startRemoteViewInternal, it neither subscribes nor unmutes.
     */
    private void attachRemoteRenderer(String uid, int type, VideoCanvas canvas) {
        VloudStreamAdapter stream = getRemoteStream(uid, BRTCDef$BRTCVideoStreamType.fromInt(type));
        if (stream == null) {
            return;
        }

        stream.clearCanvases();
        switchStreamType(stream, type);
        final VideoContainerView view = (VideoContainerView) canvas;
        stream.addCanvasWithSink(view.getTargetView(), new FirstRenderSink(new FirstFrameCallback() {
            @Override
            public void onFirstFrame(int width, int height, VideoContainerView frameLayout) {
                    getRtcListener().onFirstVideoFrame(uid, stream.getStreamType().ordinal(), width, height);
            }
        }, view));
    }

    /**
     * The view is built on the main thread first, then the stream work is queued on the handler
     * thread. Without a handler the view is built but never fed.
     */
    private void setupRemoteView(VideoCanvas canvas, String uid, int streamType) {
        setupVideoView(canvas, uid, false);
        if (handler == null) {
            return;
        }
        handler.post(() -> startRemoteViewInternal(uid, streamType, canvas));
    }

    /**
     * Same two steps as setupRemoteView, ending in attachRemoteRenderer instead.
     */
    private void bindRemoteView(VideoCanvas canvas, String uid, int streamType) {
        setupVideoView(canvas, uid, false);
        if (handler == null) {
            return;
        }
        handler.post(() -> attachRemoteRenderer(uid, streamType, canvas));
    }

    /**
     * The view's user id is "local_" plus the stream id, which keeps it apart from remote user
     * ids.
     */
    private void setupLocalPreview(VideoCanvas canvas, VloudStreamAdapter stream, boolean isFront) {
        setupVideoView(canvas, "local_" + stream.getStreamId(), true);
        if (handler == null) {
            return;
        }
        handler.post(() -> startLocalPreviewInternal(isFront, stream, canvas));
    }

    @Override
    public void startLocalPreview(boolean frontCamera, VideoCanvas canvas) {
        if (!checkVideoViewType(canvas)) {
            return;
        }

        if (localStreams == null) {
            LogUtil.w(TAG, "Start local video preview need to join room first");
            return;
        }

        VloudStreamAdapter stream = localStreams.getMainStream();
        if (stream.getUserId().equals("null")) {
            localStreams.addStream(UUID.randomUUID().toString(), BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            stream = localStreams.getMainStream();
        }

        if (stream.findCanvas(((VideoContainerView) canvas).getTargetView()) != null) {
            LogUtil.w(TAG, "Already set preview video view(" + canvas + ")");
            return;
        }

        orientationHelper.enable();
        if (mainHandler == null) {
            return;
        }
        final VloudStreamAdapter subj = stream;
        mainHandler.post(() -> setupLocalPreview(canvas, subj, frontCamera));
    }

    @Override
    public void setWatermarkBitmap(final Bitmap watermark, final int style) {
        if (handler != null) {
            handler.post(() -> applyWatermarkBitmap(watermark, style));
        }
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handThread
     */
    private void applyWatermarkBitmap(final Bitmap watermark, final int style) {
        // The bitmap and style are stored only when a big stream exists, so a call made before the
        // stream is built is not remembered for createLocalStream.
        if (localStreams != null) {
            VloudStream vloudstream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (vloudstream != null) {
                vloudstream.setWatermarkBitmap(watermark, style);
                watermarkBitmap = watermark;
                watermarkStyle = style;
            }
        }
    }

    @Override
    public void setWatermark(Bitmap bitmap, int streamType, float xScale, float yScale, float wScale) {
        LogUtil.i(TAG, "setWatermark: streamType: " + streamType + ", x: " + xScale + ", y: " + yScale + ", width: " + wScale);
        if (localStreams == null) {
            return;
        }

        VloudStream localStream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (localStream != null) {
            if (bitmap == null) {
                if (watermarkShown) {
                    localStream.removeWatermark(localStream.getUserId());
                    watermarkShown = false;
                } else {
                    return;
                }
            } else {
                bitmap = scaleAndRotateBitmap(bitmap);
                int x = (int) (videoConfig.resolution.width * (1 - yScale) - bitmap.getWidth());
                int y = (int) (videoConfig.resolution.height * xScale);
                localStream.addWatermark(localStream.getUserId(), bitmap, x, y, 1.0);
                watermarkShown = true;
            }
        }
    }

    /**
     * Applies only to the big stream, or to the small one when the user has no big stream.
     */
    private void setRemoteFillMode(String userId, BRTCDef$BRTCVideoFillMode fillMode) {
        VloudStreamAdapter subj = getRemoteStream(userId, BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (subj == null) {
            return;
        }

        subj.setFillMode(fillMode);
    }

    @Override
    public void setRemoteFillModePublic(String userId, BRTCDef$BRTCVideoFillMode fillMode) {
        if (handler == null) {
            return;
        }
        handler.post(() -> setRemoteFillMode(userId, fillMode));
    }

    @Override
    public void setEncRotationPublic(BRTCDef$BRTCVideoRotation videoRotation) {
        if (gsensorMode != BRTCDef$BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
            return;
        }

        this.videoRotation = videoRotation;
        if (handler != null) {
            handler.post(() -> setEncRotation(videoRotation));
        }
    }

    @Override
    public void joinRoom(final EnterRoomParams params) {
        if (handlerThread != null) {
            LogUtil.i(TAG, "joinRoom, handlerThread = " + handlerThread + "-" + handlerThread.getThreadId());
        } else {
            handler = HandlerThreadProvider.getInstance().getHandler();
            handlerThread = HandlerThreadProvider.getInstance().getHandlerThread();
        }
        if (handler == null) {
            return;
        }
        handler.post(() -> this.joinRoomInternal(params));
    }

    @Override
    public void startLocalAudio(BRTCDef$BRTCAudioQuality quality) {
        LogUtil.i(TAG, "startLocalAudio with quality :" + quality);
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> this.ensureCameraAvailable());
        this.audioQuality = quality;
        handler.post(() -> this.startLocalAudioInternal());
    }

    @Override
    public void stopLocalAudio() {
        LogUtil.i(TAG, "stopLocalAudio");
        handler.post(() -> this.stopLocalAudioInternal());
    }

    /**
     * Uses the local stream only for this user's own id. Otherwise it looks the type up exactly
     * among remote users, with no fallback from big to small. The callback is invoked from the
     * snapshot's own callback and is never invoked when no stream is found.
     */
    private void takeSnapshot(String userId, BRTCDef$BRTCVideoStreamType streamType, RtcEngineCallback.SnapshotCallback callback) {
        VloudStream vloudStream = null;
        StreamManager manager = null;
        // The snapshot targets the local stream only when the id matches this user. Any other
        // non-null id is looked up among the remote users.
        if (userId != null && userId.equals(this.userId) && localStreams != null) {
            vloudStream = localStreams.getVloudStream(streamType);
        } else {
            manager = userId != null ? remoteUsers.get(userId) : null;
            if (manager != null) {
                VloudStreamAdapter stream = manager.findStream(streamType);
                if (stream != null) {
                    vloudStream = stream.getStream();
                }
            }
        }

        if (vloudStream != null) {
            vloudStream.snapshot(bitmap -> callSnapshotListener(callback, userId, bitmap));
        } else {
            LogUtil.e(TAG, "Not found this user: " + userId + ", cannot make a snapshot");
        }
    }

    private static void callSnapshotListener(final RtcEngineCallback.SnapshotCallback listener, final String userId, final Bitmap bitmap) {
        listener.onSnapshot(userId, bitmap);
    }

    @Override
    public void takeRemoteSnapshot(String userId, BRTCDef$BRTCVideoStreamType streamType, RtcEngineCallback.SnapshotCallback callback) {
        if (handler != null) {
            handler.post(() -> takeSnapshot(userId, streamType, callback));
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setSystemVolumeType(BRTCDef$BRTCSystemVolumeType type) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "setSystemVolumeType: " + type);
        switch (type) {
            case BRTCSystemVolumeTypeAuto:
            case BRTCSystemVolumeTypeVOIP:
                vloudClient.setSystemVolumeType(2);
                break;
            case BRTCSystemVolumeTypeMedia:
                vloudClient.setSystemVolumeType(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAudioRoute(BRTCDef$BRTCAudioRoute audioMode) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "setAudioRoute: " + audioMode.name());
        switch (audioMode) {
            case BRTCAudioModeSpeakerphone:
                speakerphoneOn = true;
                break;
            case BRTCAudioModeEarpiece:
                speakerphoneOn = false;
                break;
            default:
                break;
        }
        VloudClient.setSpeakerphoneOn(speakerphoneOn);
    }

    @Override
    public void setVideoEncoderParam(BRTCSendVideoConfig config) {
        if (handler != null && videoConfig != config) {
            LogUtil.i(TAG, "setVideoEncoderParam: " + config.toString());
            handler.post(() -> updateVideoEncoderParam(config));
        }
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handThread
     */
    private void updateVideoEncoderParam(BRTCSendVideoConfig config) {
        // The new config is stored at once. A published stream is released, rebuilt with it and
        // published again; an unpublished stream simply uses it at the next createLocalStream.
        videoConfig = config;
        if (localStreams != null && localStreams.hasPublished()) {
            releaseLocalStream(true, BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            try {
                if (createLocalStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig)) {
                    VloudStream stream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                    vloudClient.publish(stream);
                    stream.publish();
                } else {
                    LogUtil.e(TAG, "Failed to create local video stream");
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setAudioCaptureVolume(int volume) {
        if (handler != null) {
            handler.post(() -> this.setCaptureVolume(volume));
        }
    }

    /**
     * Not guarantee thread safety from java but for pure internal use of handThread
     */
    private void setCaptureVolume(int volume) {
        VloudStream vloudstream;
        if (localStreams != null) {
            vloudstream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (vloudstream != null) {
                Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "Set audio capture volume: " + volume);
                vloudstream.setCaptureVolume(volume);
            }
        }
    }

    @Override
    public void setPlayoutVolume(int volume) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "Set audio playout volume: " + volume);
        VloudClient.setPlayoutVolume(volume);
    }

    /**
     * Targets the big stream, falling back to the small one, and swallows IllegalStateException
     * from the native call.
     */
    private void setRemoteVolume(String uid, int volume) {
        VloudStreamAdapter stream = getRemoteStream(uid, BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (stream == null) {
            return;
        }

        VloudStream live = stream.getStream();
        if (live == null) {
            return;
        }

        try {
            live.setPlayoutVolume(volume);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRemoteAudioVolume(String uid, int volume) {
        LogUtil.i(TAG, "setRemoteAudioVolume: uid:" + uid + ", volume:" + volume);
        if (handler == null) {
            return;
        }
        handler.post(() -> setRemoteVolume(uid, volume));
    }

    @Override
    public int setRemoteVideoStreamType(String uid, int type) {
        if (handler == null) {
            return -1;
        }
        handler.post(() -> switchStreamType(getRemoteStream(uid, BRTCDef$BRTCVideoStreamType.fromInt(type)), type));
        return 0;
    }

    /**
     * Reports front when no camera wrapper exists.
     */
    public boolean isFrontCamera() {
        CameraCaptureWrapper.CameraFacing facing = CameraCaptureWrapper.CameraFacing.FRONT;
        if (cameraCapture != null) {
            facing = cameraCapture.getFacing();
        }

        return facing == CameraCaptureWrapper.CameraFacing.FRONT;
    }

    /**
     * isFront is only compared with the current facing. A switch is then requested asynchronously:
     * 1 means a switch was requested, and 0 means the facing already matched.
     */
    public int switchCamera(boolean isFront) {
        if (isFrontCamera() == isFront) {
            LogUtil.w(TAG, "Want to switch camera facing but current facing is already is it");
            return 0;
        }
        requestCameraCapture();
        return 1;
    }

    /**
     * Rotates every canvas of the main local stream by the given degree.
     */
    private void applyLocalFrameRate(int rotateDegree) {
        if (localStreams != null) {
            localStreams.getMainStream().setCanvasRotation(rotateDegree);
        }
    }

    /**
     * The options value is used as a rotation degree for the canvases of the user's big stream, or
     * the small one when there is no big stream.
     */
    private void applyRemoteVideoStrategy(String peerId, int rotateDegree) {
        VloudStreamAdapter adapter = getRemoteStream(peerId, BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (adapter == null) {
            return;
        }

        adapter.setCanvasRotation(rotateDegree);
    }

    @Override
    public void setLocalFrameRate(int rotateDegree) {
        if (handler == null) {
            return;
        }
        handler.post(() -> applyLocalFrameRate(rotateDegree));
    }

    @Override
    public void setRemoteVideoStrategy(String peerId, int options) {
        if (handler == null) {
            return;
        }
        handler.post(() -> applyRemoteVideoStrategy(peerId, options));
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute local audio: " + mute);
        if (handler == null) {
            return;
        }

        if (roleType == BRTCDef$BRTCRoleType.BRTCRoleAudience && !mute) {
            return;
        }
        handler.post(() -> muteLocalAudioInternal(mute));
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute local video: " + mute);
        if (handler == null) {
            return;
        }

        if (roleType == BRTCDef$BRTCRoleType.BRTCRoleAudience && !mute) {
            return;
        }
        handler.post(() -> muteLocalVideoInternal(mute));
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        LogUtil.i(TAG, "muteAllRemoteAudio: " + mute);
        if (handler == null) {
            return;
        }

        handler.post(() -> muteAllRemoteAudioInternal(mute));
    }

    @Override
    public void muteRemoteAudio(String uid, boolean mute) {
        LogUtil.i(TAG, "muteRemoteAudio: uid:" + uid + ", mute:" + mute + ", isAudioAllMute:" + allRemoteAudioMuted);
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute remote audio(" + uid + "): " + mute + ", " + allRemoteAudioMuted);
        if (handler == null) {
            return;
        }

        handler.post(() -> muteRemoteAudioByUid(uid, mute));
    }

    @Override
    public void muteRemoteVideo(String uid, boolean mute) {
        muteRemoteVideoStreamByType(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig.ordinal(), uid, mute);
    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {
        LogUtil.i(TAG, "muteAllRemoteVideoStreams: " + mute);
        if (handler == null) {
            return;
        }

        handler.post(() -> muteAllRemoteVideoInternal(mute));
    }

    @Override
    public void stopLocalPreviewPublic() {
        if (handler != null) {
            handler.post(() -> stopLocalPreview());
        } else {
            LogUtil.w(TAG, "Cannot stop local preview because handler thread had beed destroyed");
        }
    }

    private void startCameraCapture() {
        // Calls switchCamera on the wrapper; reached through requestCameraCapture on the handler
        // thread.
        if (cameraCapture != null) {
            cameraCapture.switchCamera();
        }
    }

    private void stopLocalPreview() {
        // Disables the orientation helper, stops the preview, clears the main views and releases
        // the camera capturer. The stream object and its publish state remain.
        orientationHelper.disable();
        try {
            if (localStreams != null) {
                VloudStream camera = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (camera != null) {
                    camera.stopPreview();
                }
                localStreams.getMainStream().clearCanvases();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (cameraCapture != null) {
            cameraCapture.releaseCapturer();
        }
    }

    public void requestCameraCapture() {
        if (handler != null) {
            handler.post(() -> startCameraCapture());
        }
    }

    /**
     * Not guarantee thread safety from java but for handlerThread:0
     */
    private void stopRemoteView2(String uid, int isSub) {
        // isSub holds a stream type value. Sub streams are unsubscribed. In auto-receive mode the
        // video is muted through the public muteRemoteVideo, which queues another task. Otherwise
        // the subscription is kept only when isPublishing is true, isAudioEnabled is false and the
        // native stream has audio. Views are cleared in every case.
        VloudStreamAdapter subj = getRemoteStream(uid, BRTCDef$BRTCVideoStreamType.fromInt(isSub));
        if (subj != null) {
            Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "stopRemoteView, " + uid + ", " + subj.getUserId()
                    + ", " + isSub + ", auto_recv_mode:" + isAutoRecvMode());
            VloudStream vloudStream = subj.getStream();
            if (isSub == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub.getValue()) {
                LogUtil.i(TAG, "unsubscribe this stream(" + uid + ") since its stream type is sub");
                unsubscribeStream(subj);
            } else if (isAutoRecvMode()) {
                muteRemoteVideo(uid, true);
            } else {
                Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "stopRemoteView(" + uid
                        + "): " + "src.has.a:" + vloudStream.hasAudio() + ", src.a.enable:" + vloudStream.isAudioEnabled()
                        + ", subj.has.a:" + subj.isPublishing() + ", subj.a.muted:" + subj.isAudioEnabled());
                if (subj.isPublishing() && !subj.isAudioEnabled() && vloudStream.hasAudio()) {
                    // Audio stream still alive, keep subscribe
                } else {
                    unsubscribeStream(subj);
                }
            }
            subj.clearCanvases();
        }
    }

    @Override
    public void stopRemoteView(final String uid, final int isSub) {
        if (handler != null && uid != null) {
            handler.post(() -> stopRemoteView2(uid, isSub));
        }
    }

    @Override
    public int enableSmallVideoStream(boolean enabled, BRTCSendVideoConfig config) {
        LogUtil.i(TAG, "enableEncSmallVideoStream, enable:" + enabled + ", config:" + config);
        if (handler == null) {
            return -1;
        }

        if (enabled) {
            smallVideoConfig = config;
            if ((videoConfig.resolution.width > config.resolution.width)
                    && (videoConfig.resolution.height > config.resolution.height)) {
                return 0;
            }
            return -1;
        }
        smallVideoConfig = null;
        return 0;
    }

    @Override
    public void setGSensorMode(BRTCDef$BRTCGSensorMode mode) {
        if (screenCapture.isCapturing()) {
            LogUtil.w(TAG, "Not allowed to set gravity sensor mode for screen sharing");
            return;
        }
        this.gsensorMode = mode;
    }

    @Override
    public void setRemoteMirrorMode(String peerId, BRTCDef$BRTCVideoStreamType streamType, BRTCDef$BRTCVideoMirrorType mode) {
        if (handler != null) {
            handler.post(() -> setRemoteMirror(peerId, streamType, mode));
        }
    }

    private void setRemoteMirror(String peerId, BRTCDef$BRTCVideoStreamType type, BRTCDef$BRTCVideoMirrorType mode) {
        // Only the Enable type mirrors, horizontally; any other value sets NONE.
        VloudStreamAdapter adapter = getRemoteStream(peerId, type);
        if (adapter != null) {
            InternalConstant$BRTC_VIDEO_MIRROR_MODE mirrorMode = InternalConstant$BRTC_VIDEO_MIRROR_MODE.NONE;
            if (mode == BRTCDef$BRTCVideoMirrorType.BRTCVideoMirrorTypeEnable) {
                mirrorMode = InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL;
            }
            adapter.updateMirrorMode(mirrorMode, false);
        }
    }

    @Override
    public void setEncMirror(final boolean enable) {
        if (handler != null) {
            handler.post(() -> setLocalMirror(enable));
        }
    }

    @Override
    public void setupRemoteVideo(final String uid, final int isSub, final VideoCanvas canvas) {
        if (!checkVideoViewType(canvas)) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> setupRemoteView(canvas, uid, isSub));
    }

    @Override
    public void bindRemoteVideoView(String uid, int streamType, VideoCanvas view) {
        if (!checkVideoViewType(view)) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> bindRemoteView(view, uid, streamType));
    }

    private void setLocalMirror(boolean enable) {
        // Maps the boolean to a horizontal mirror or none and keeps the mode for togglePublish.
        VloudStream vloudstream;
        if (localStreams != null) {
            vloudstream = localStreams.getVloudStream(BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (vloudstream != null) {
                VloudStream.EncMirrorMode mode = VloudStream.EncMirrorMode.NO_MIRROR;
                if (enable) {
                    mode = VloudStream.EncMirrorMode.HORIZON_MIRROR;
                }
                vloudstream.setEncMirrorMode(mode);
                encMirrorMode = mode;
            }
        }
    }

    @Override
    public void startScreenCapture(BRTCSendVideoConfig videoConfig, ScreenShareConfig extraConfig) {
        // Turns off device orientation handling, keeps the previous screen config when given null,
        // and needs a non-null extraConfig. Of the result codes from start, only
        // OS_VERSION_UNSUPPORT reaches the listener, as -1309.
        if (screenCapture == null) {
            return;
        }
        orientationHelper.disable();
        if (videoConfig != null) {
            this.screenVideoConfig = videoConfig;
        }
        View floatingView = extraConfig.floatingView;
        if (floatingView != null) {
            screenCapture.setFloatingView(floatingView);
        }
        BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE code = screenCapture.start();
        if (BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.NO_ERROR != code
                && code == BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
            reportError(-1309);
        }
    }
}
