/*
 * Wraps a native cloud engine object (CloudEngine, driven by the TRTC SDK) behind the abstract
 * engine base class. Public calls update a per-user table of CanvasSizeHolder records and several
 * per-user mute and subscribe maps, forward the request to the cloud object, and report the action
 * as a JSON event over an optional data channel. Native callbacks arrive in the inner listener,
 * which updates the same tables and forwards to the RtcEngineCallback given through setCallback.
 * create registers that listener, enterRoom opens the data channel and adds the local user's
 * record, and onExitRoom closes the channel. Statistics callbacks are turned into a StatisticsData
 * result plus one JSON report per stream.
 */
package app.rtc2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import brtc.engine.EnterRoomParams;
import brtc.engine.NetworkQos;
import brtc.engine.RtcEngineCallback;
import brtc.engine.VideoCanvas;
import brtc.engine.VolumeInfo;

import app.rtc.VideoContainerView;

import threads.HandlerThreadProvider;
import screenshare.ScreenShareConfig;
import model.LocalStreamState;
import model.StatisticsData;
import logging.LogLevelMapper;
import sysinfo.NetworkInfo;
import sysinfo.SystemInfo;

import java.util.ArrayList;
import java.util.Iterator;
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
import org.jaltavia.sdk.BRTCDef$BRTCVideoRotation;
import org.jaltavia.sdk.BRTCDef$BRTCVideoStreamType;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.EngineConfig;
import org.jaltavia.sdk.adapter.InternalConstant$BRTC_VIDEO_MIRROR_MODE;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudDataChannel;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于腾讯云TRTC SDK的RTC引擎实现
 */
public class TrtcEngine extends ABRTC {

    /**
     * Main-stream encoder settings stored by setVideoEncoderParam. muteLocalVideo fills in a
     * default config when this is null, and muteLocalAudio reads it to describe the video in its
     * publish event.
     */
    private BRTCSendVideoConfig videoConfig;
    /**
     * Small-stream encoder settings, kept only while the small stream is enabled, so that
     * muteLocalVideo(false) can turn the small stream back on with the same settings after a video
     * mute turned it off.
     */
    private BRTCSendVideoConfig smallStreamConfig;

    /**
     * Created and opened in enterRoom and closed, released and nulled in onExitRoom. Outside that
     * span it is null, and event and statistics reports are dropped instead of sent.
     */
    private VloudDataChannel dataChannel;
    /**
     * Receiver for every forwarded native callback. The listener calls it without a null check, so
     * it must be set before the cloud object starts raising callbacks.
     */
    private RtcEngineCallback callback;
    /**
     * True between a publish event and the next unpublish event. muteLocalAudio and muteLocalVideo
     * read and flip it together, so that at most one publish is reported while either track is
     * unmuted.
     */
    private boolean publishing;
    /**
     * Passed to VloudDataChannel.create in enterRoom.
     */
    private String sessionId;
    /**
     * Copied from the enter-room config and added to every event and statistics report.
     */
    private String callId;
    /**
     * Field initialisers run after the super constructor returns, so this sees the context the
     * base class has set by then. releaseEngine sets it to null; only some methods check for that.
     */
    private CloudEngine cloud = new CloudEngine(context);

    /**
     * Start time of the current one-second send window used by sendCustomMessage; zero until the
     * first message is accepted.
     */
    private long windowStartMs;
    /**
     * Bytes counted against the current window; a message that would push it past 8000 is refused.
     */
    private long windowBytes;

    /**
     * Single listener instance handed to the cloud object by registerListener.
     */
    private TrtcCloudListener cloudListener = new TrtcCloudListener();
    /**
     * Set from the native_log.enable key in setExtraParameters.
     */
    private boolean nativeLogEnabled;
    /**
     * When true, buildStatistics writes each JSON statistics report to the debug log before
     * sending it.
     */
    private boolean statsLogEnabled;
    /**
     * Set by muteAllRemoteVideo; while true, muteRemoteVideo mutes the engine side for the user
     * whatever the caller asks.
     */
    private boolean allRemoteVideoMuted;
    /**
     * Set by muteAllRemoteAudio; while true, muteRemoteAudio mutes the engine side for the user
     * whatever the caller asks.
     */
    private boolean allRemoteAudioMuted;
    /**
     * Per-user records keyed by user id, including the local user under localUserId. Entries are
     * added by enterRoom, startLocalPreview and onRemoteUserEnterRoom, and removed by
     * onRemoteUserLeaveRoom.
     */
    private ConcurrentHashMap<String, CanvasSizeHolder> remoteStreams;

    /**
     * Last mute value asked for per user by muteRemoteVideo and muteRemoteAudio; each reads the
     * other map to decide whether the user still needs a subscription.
     */
    private ConcurrentHashMap<String, Boolean> remoteVideoMuted = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Boolean> remoteAudioMuted = new ConcurrentHashMap<>();

    /**
     * Mute value for which a subscribe or unsubscribe event was last handled per user. Comparing
     * it with the requested-mute maps lets repeated identical calls skip the event.
     */
    private ConcurrentHashMap<String, Boolean> videoSubscribed = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Boolean> audioSubscribed = new ConcurrentHashMap<>();

    /**
     * Latest video availability per remote user from onUserVideoAvailable; buildStatistics uses it
     * so a stopped camera is not reported as stutter.
     */
    private ConcurrentHashMap<String, Boolean> remoteVideoAvailable = new ConcurrentHashMap<>();
    /**
     * Both local tracks start muted, so the first unmute of either one produces the publish event.
     */
    private boolean localVideoMuted = true;
    private boolean localAudioMuted = true;
    /**
     * Stored from native_log.level in setExtraParameters via LogLevelMapper.
     */
    private BRTCDef$BRTCLogLevel logLevel = BRTCDef$BRTCLogLevel.BRTCLogLevelInfo;

    /**
     * Frame rates at or below this value count as video stutter for an available remote video;
     * enterRoom replaces the default with the configured value.
     */
    private int stutterThreshold = 2;

    /**
     * Compared as a string in buildStatistics to choose how jitterBufferDelay is filled.
     */
    private String sdkVersion = "8.8.10260";

    /**
     * Free text from the brtc.app.config key of setExtraParameters, attached to every event and
     * statistics report.
     */
    private String comments;

    /**
     * Private so that instances come from create, which also registers the listener. The base
     * class is given the engine config and a thread name; VloudClient is initialised with
     * errors-only logging before any data channel is created.
     */
    private TrtcEngine(EngineConfig engineConfig) {
        super(engineConfig, "TXJavaThread");
        VloudClient.setLogSeverity(Logging.Severity.LS_ERROR);
        VloudClient.initialize(context);
        remoteStreams = new ConcurrentHashMap<>();
        // Passes the config's auto-receive audio and video flags so the native engine knows
        // whether remote streams are pulled without explicit calls.
        cloud.setDefaultStreamRecvMode(engineConfig.autoRecvAudio, engineConfig.autoRecvVideo);
    }

    /**
     * Create a TrtcEngine instance
     * 
     * @param engineConfig RTC engine config
     * @return TrtcEngine
     */
    public static TrtcEngine create(EngineConfig engineConfig) {
        // Construct first, then register the listener on the cloud object; the constructor itself
        // does not register it.
        TrtcEngine trtcEngine = new TrtcEngine(engineConfig);
        trtcEngine.registerListener();
        return trtcEngine;
    }

    /**
     * 根据streamId取得远端流
     *
     * @param streamId 流ID
     * @return 流ID对应的远端流，不存在时返回null
     */
    private LocalStreamState getRemoteStream(String streamId) {
        // Returns the LocalStreamState held in the user's CanvasSizeHolder, or null when the user
        // has no entry. muteLocalAudio and muteLocalVideo pass the result straight into applyMute,
        // so the local entry must already exist (enterRoom or startLocalPreview creates it).
        CanvasSizeHolder canvasSizeHolder = remoteStreams.get(streamId);
        if (canvasSizeHolder != null) {
            return canvasSizeHolder.getIdentity();
        }
        return null;
    }

    /**
     * 释放原生引擎
     */
    private void releaseEngine() {
        // Releases the VloudClient and then destroys and clears the cloud object. destroy posts
        // this to the handler rather than calling it directly.
        VloudClient.release();
        if (cloud != null) {
            cloud.destroy();
            cloud = null;
        }
    }

    /**
     * Changes only the cached flag on the state object; callers send the matching engine call
     * themselves.
     */
    private void applyMute(LocalStreamState user, boolean isAudio, boolean isMute) {
        if (isAudio) {
            user.setAudioMuted(isMute);
        } else {
            user.setVideoMuted(isMute);
        }
    }

    /**
     * Builds a new CloudVideoCanvas on every call, binds it to the container view and makes it the
     * container's target view. Callers read getTargetView afterwards, so this must run first. The
     * cast needs a VideoContainerView; a null canvas is ignored.
     */
    private void attachCanvas(VideoCanvas canvas) {
        if (canvas == null) {
            return;
        }
        VideoContainerView containerView = (VideoContainerView) canvas;
        CloudVideoCanvas sv = new CloudVideoCanvas(containerView.getHostContext());
        sv.bindContainer(containerView.getContainer());
        containerView.setTargetView(sv);
    }

    /**
     * Null arguments leave the matching field unchanged. When the user has no record, a fresh
     * LocalStreamState is built and updated but never stored in remoteStreams, so the change is
     * not kept for later reads.
     */
    private void updateMuteState(String identity, Boolean video, Boolean audio, Boolean remoteMuteVideo,
            Boolean remoteMuteAudio) {
        LocalStreamState user = getRemoteStream(identity);
        if (user == null) {
            user = new LocalStreamState(identity, identity);
        }
        if (video != null) {
            user.setVideoAvailable(video);
        }
        if (audio != null) {
            user.setAudioAvailable(audio);
        }
        if (remoteMuteVideo != null) {
            user.setVideoMuted(remoteMuteVideo);
        }
        if (remoteMuteAudio != null) {
            user.setAudioMuted(remoteMuteAudio);
        }
    }

    /**
     * Builds the message through the base class's buildEventMessage with the current room, callId
     * and comments, and sends it only when the data channel exists. Every caller in this class
     * passes the current time for both timestamps and 1 for ack.
     */
    private void sendEvent(String action, JsonObject data, long startTime, long ackTime, int ack) {
        if (dataChannel != null) {
            dataChannel.send(buildEventMessage(action, data, roomId, callId, startTime, ackTime, ack,
                    comments));
        }
    }

    /**
     * Copies the native statistics into a StatisticsData result and also sends one JSON report per
     * local and per remote stream. All reports reuse one jsonStatsData object: fixed placeholder
     * fields are filled once, and each loop pass overwrites framerate, bitrate, resolution and
     * extend before the whole event is serialised, so each sent message carries that pass's stream
     * values.
     */
    private StatisticsData buildStatistics(TRTCStatistics statistics) {
        StatisticsData stats = new StatisticsData();
        stats.appCpu = statistics.appCpu;
        stats.rtt = statistics.rtt;
        // Loss values above 100 are clamped; for example an upLoss of 130 is stored as 100, while
        // 40 stays 40.
        stats.upLoss = Math.min(100, statistics.upLoss);
        stats.downLoss = Math.min(100, statistics.downLoss);
        stats.sendBytes = statistics.sendBytes;
        stats.receiveBytes = statistics.receiveBytes;
        stats.localArray = new ArrayList<>();
        stats.remoteArray = new ArrayList<>();
        // Placeholder section: transport strings are empty and packet, quality, statistics and
        // bandwidth counters are zero; only rtt and the CPU figures carry real values.
        JsonObject jsonStatsData = new JsonObject();
        JsonArray transports = new JsonArray();
        JsonObject transport = new JsonObject();
        transport.addProperty("ip", "");
        transport.addProperty("type", "");
        transport.addProperty("localIp", "");
        transport.addProperty("localCandidateType", "");
        transport.addProperty("remoteCandidateType", "");
        transport.addProperty("networkType", "");
        transport.addProperty("rtt", stats.rtt);
        transports.add(transport);
        JsonObject cpu = new JsonObject();
        cpu.addProperty("appCpu", stats.appCpu);
        cpu.addProperty("systemCpu", SystemInfo.getSystemCpuUsage());
        JsonObject audioPacket = new JsonObject();
        audioPacket.addProperty("upload", 0);
        audioPacket.addProperty("download", 0);
        JsonObject videoPacket = new JsonObject();
        videoPacket.addProperty("upload", 0);
        videoPacket.addProperty("download", 0);
        JsonObject packetLoss = new JsonObject();
        packetLoss.add("audio", audioPacket);
        packetLoss.add("video", videoPacket);
        JsonObject audioQuality = new JsonObject();
        audioQuality.addProperty("jitter", 0);
        audioQuality.addProperty("interruptionCount", 0);
        audioQuality.addProperty("interruptionDuration", 0);
        JsonObject videoQuality = new JsonObject();
        videoQuality.addProperty("jitter", 0);
        videoQuality.addProperty("interruptionCount", 0);
        videoQuality.addProperty("interruptionDuration", 0);
        JsonObject quality = new JsonObject();
        quality.add("audio", audioQuality);
        quality.add("video", videoQuality);
        JsonObject audioPackets = new JsonObject();
        audioPackets.addProperty("packetsSent", 0);
        audioPackets.addProperty("packetsReceived", 0);
        audioPackets.addProperty("bytesSent", 0);
        audioPackets.addProperty("bytesReceived", 0);
        audioPackets.addProperty("framesEncoded", 0);
        audioPackets.addProperty("framesDecoded", 0);
        audioPackets.addProperty("framesSent", 0);
        JsonObject videoPackets = new JsonObject();
        videoPackets.addProperty("packetsSent", 0);
        videoPackets.addProperty("packetsReceived", 0);
        videoPackets.addProperty("bytesSent", 0);
        videoPackets.addProperty("bytesReceived", 0);
        videoPackets.addProperty("framesEncoded", 0);
        videoPackets.addProperty("framesDecoded", 0);
        videoPackets.addProperty("framesSent", 0);
        JsonObject statistics_1 = new JsonObject();
        statistics_1.add("audio", audioPackets);
        statistics_1.add("video", videoPackets);
        JsonObject bandwidth = new JsonObject();
        bandwidth.addProperty("download", 0);
        bandwidth.addProperty("upload", 0);

        jsonStatsData.add("transport", transports);
        jsonStatsData.add("cpu", cpu);
        jsonStatsData.addProperty("audioLevel", 0);
        jsonStatsData.add("packetLoss", packetLoss);
        jsonStatsData.add("quality", quality);
        jsonStatsData.add("statistics", statistics_1);
        jsonStatsData.add("bandwidth", bandwidth);

        // One push report per local stream; stream and user are both the local user id and remote
        // is empty.
        if (!statistics.localArray.isEmpty()) {
            for (TRTCStatistics.TRTCLocalStatistics trtcLocalStatistics : statistics.localArray) {
                StatisticsData.LocalStatistics localStreaming = new StatisticsData.LocalStatistics();
                localStreaming.width = trtcLocalStatistics.width;
                localStreaming.height = trtcLocalStatistics.height;
                localStreaming.frameRate = trtcLocalStatistics.frameRate;
                localStreaming.videoBitrate = trtcLocalStatistics.videoBitrate;
                localStreaming.audioSampleRate = trtcLocalStatistics.audioSampleRate;
                localStreaming.audioBitrate = trtcLocalStatistics.audioBitrate;
                localStreaming.streamType = trtcLocalStatistics.streamType;
                stats.localArray.add(localStreaming);
                JsonObject jsonAudioBitrate = new JsonObject();
                jsonAudioBitrate.addProperty("upload", localStreaming.audioBitrate);
                jsonAudioBitrate.addProperty("download", 0);
                JsonObject jsonVideoBitrate = new JsonObject();
                jsonVideoBitrate.addProperty("upload", localStreaming.videoBitrate);
                jsonVideoBitrate.addProperty("download", 0);
                JsonObject jsonBitrate = new JsonObject();
                jsonBitrate.add("audio", jsonAudioBitrate);
                jsonBitrate.add("video", jsonVideoBitrate);
                JsonObject jsonResolution = new JsonObject();
                jsonResolution.addProperty("width", localStreaming.width);
                jsonResolution.addProperty("height", localStreaming.height);
                // These keys overwrite the previous pass's values in the shared jsonStatsData
                // object.
                jsonStatsData.addProperty("framerate", localStreaming.frameRate);
                jsonStatsData.add("bitrate", jsonBitrate);
                jsonStatsData.add("resolution", jsonResolution);
                JsonObject local = new JsonObject();
                local.addProperty("width", trtcLocalStatistics.width);
                local.addProperty("height", trtcLocalStatistics.height);
                local.addProperty("frameRate", trtcLocalStatistics.frameRate);
                local.addProperty("videoBitrate", trtcLocalStatistics.videoBitrate);
                local.addProperty("audioSampleRate", trtcLocalStatistics.audioSampleRate);
                local.addProperty("audioBitrate", trtcLocalStatistics.audioBitrate);
                local.addProperty("streamType", trtcLocalStatistics.streamType);
                local.addProperty("audioCaptureState", trtcLocalStatistics.audioCaptureState);
                JsonObject trtc = new JsonObject();
                trtc.add("local", local);
                JsonObject extend = new JsonObject();
                extend.add("trtc", trtc);
                jsonStatsData.add("extend", extend);
                JsonObject jsonEvent = new JsonObject();
                jsonEvent.addProperty("type", "stats");
                jsonEvent.addProperty("stream", localUserId);
                jsonEvent.addProperty("ts", System.currentTimeMillis());
                jsonEvent.add("stats", jsonStatsData);
                jsonEvent.addProperty("user", localUserId);
                jsonEvent.addProperty("room", roomId);
                jsonEvent.addProperty("remote", "");
                jsonEvent.addProperty("flow", "push");
                jsonEvent.addProperty("platform", "Android");
                jsonEvent.addProperty("version", "2.0.14");
                jsonEvent.addProperty("webrtcType", 1);
                jsonEvent.addProperty("callId", callId);
                // Stutter values are fixed at zero for the push direction.
                jsonEvent.addProperty("audio_stutter", 0);
                jsonEvent.addProperty("video_stutter", 0);
                jsonEvent.addProperty("mem", SystemInfo.getMemoryUsage(context));
                jsonEvent.addProperty("wifi_strength", NetworkInfo.getInstance(context).getWifiStrength());
                jsonEvent.addProperty("comments", comments);
                // Push reports carry the clamped uplink loss and a zero downlink loss.
                jsonEvent.addProperty("upLossRate", stats.upLoss);
                jsonEvent.addProperty("downLossRate", 0);
                jsonEvent.addProperty("downLink", 0);
                jsonEvent.addProperty("blockOp", 0);
                if (statsLogEnabled) {
                    Log.d("TXRTC-Stats", "Local stats:" + gson.toJson(jsonEvent));
                }
                // The returned StatisticsData is built whether or not the channel exists; only
                // sending depends on it.
                if (dataChannel != null) {
                    dataChannel.send(gson.toJson(jsonEvent));
                }
            }
        }

        // One pull report per remote stream, carrying the remote user id as both stream and
        // remote.
        if (!statistics.remoteArray.isEmpty()) {
            for (TRTCStatistics.TRTCRemoteStatistics trtcRemoteStatistics : statistics.remoteArray) {
                StatisticsData.RemoteStatistics remoteState = new StatisticsData.RemoteStatistics();
                remoteState.userId = trtcRemoteStatistics.userId;
                remoteState.finalLoss = trtcRemoteStatistics.finalLoss;
                remoteState.width = trtcRemoteStatistics.width;
                remoteState.height = trtcRemoteStatistics.height;
                remoteState.frameRate = trtcRemoteStatistics.frameRate;
                remoteState.videoBitrate = trtcRemoteStatistics.videoBitrate;
                remoteState.audioSampleRate = trtcRemoteStatistics.audioSampleRate;
                remoteState.audioBitrate = trtcRemoteStatistics.audioBitrate;
                // sdkVersion is compared as a string, character by character. "8.8.10260" sorts
                // after "7.5", so this branch is skipped; a string such as "10.0" would sort
                // before "7.5". When the branch is skipped, jitterBufferDelay is copied into
                // remoteState from the engine statistics.
                if (sdkVersion == null || sdkVersion.compareTo("7.5") < 0) {
                    remoteState.jitterBufferDelay = -1;
                } else {
                    remoteState.jitterBufferDelay = trtcRemoteStatistics.jitterBufferDelay;
                }
                remoteState.streamType = trtcRemoteStatistics.streamType;
                stats.remoteArray.add(remoteState);
                JsonObject jsonAudioBitrate = new JsonObject();
                jsonAudioBitrate.addProperty("upload", 0);
                jsonAudioBitrate.addProperty("download", remoteState.audioBitrate);
                JsonObject jsonVideoBitrate = new JsonObject();
                jsonVideoBitrate.addProperty("upload", 0);
                jsonVideoBitrate.addProperty("download", remoteState.videoBitrate);
                JsonObject jsonBitrate = new JsonObject();
                jsonBitrate.add("audio", jsonAudioBitrate);
                jsonBitrate.add("video", jsonVideoBitrate);
                JsonObject jsonResolution = new JsonObject();
                jsonResolution.addProperty("width", remoteState.width);
                jsonResolution.addProperty("height", remoteState.height);
                jsonStatsData.addProperty("framerate", remoteState.frameRate);
                jsonStatsData.add("bitrate", jsonBitrate);
                jsonStatsData.add("resolution", jsonResolution);
                JsonObject remote = new JsonObject();
                remote.addProperty("userId", trtcRemoteStatistics.userId);
                remote.addProperty("finalLoss", trtcRemoteStatistics.finalLoss);
                remote.addProperty("width", trtcRemoteStatistics.width);
                remote.addProperty("height", trtcRemoteStatistics.height);
                remote.addProperty("frameRate", trtcRemoteStatistics.frameRate);
                remote.addProperty("videoBitrate", trtcRemoteStatistics.videoBitrate);
                remote.addProperty("audioSampleRate", trtcRemoteStatistics.audioSampleRate);
                remote.addProperty("audioBitrate", trtcRemoteStatistics.audioBitrate);
                remote.addProperty("streamType", trtcRemoteStatistics.streamType);
                // This field takes the native value directly, unlike remoteState.jitterBufferDelay
                // above, which depends on the version check.
                remote.addProperty("jitterBufferDelay", trtcRemoteStatistics.jitterBufferDelay);
                remote.addProperty("point2PointDelay", trtcRemoteStatistics.point2PointDelay);
                remote.addProperty("audioTotalBlockTime", trtcRemoteStatistics.audioTotalBlockTime);
                remote.addProperty("audioBlockRate", trtcRemoteStatistics.audioBlockRate);
                remote.addProperty("videoTotalBlockTime", trtcRemoteStatistics.videoTotalBlockTime);
                remote.addProperty("videoBlockRate", trtcRemoteStatistics.videoBlockRate);
                JsonObject trtc = new JsonObject();
                trtc.add("remote", remote);
                JsonObject extend = new JsonObject();
                extend.add("trtc", trtc);
                jsonStatsData.add("extend", extend);
                JsonObject jsonEvent = new JsonObject();
                jsonEvent.addProperty("type", "stats");
                jsonEvent.addProperty("stream", trtcRemoteStatistics.userId);
                jsonEvent.addProperty("ts", System.currentTimeMillis());
                jsonEvent.add("stats", jsonStatsData);
                jsonEvent.addProperty("user", localUserId);
                jsonEvent.addProperty("room", roomId);
                jsonEvent.addProperty("remote", trtcRemoteStatistics.userId);
                jsonEvent.addProperty("flow", "pull");
                jsonEvent.addProperty("platform", "Android");
                jsonEvent.addProperty("version", "2.0.14");
                jsonEvent.addProperty("webrtcType", 1);
                jsonEvent.addProperty("callId", callId);
                jsonEvent.addProperty("audio_stutter", 0);
                // A user never reported by onUserVideoAvailable counts as having no video, so no
                // stutter is flagged for them.
                boolean isRemoteVideoAvailable = false;
                if (remoteVideoAvailable.containsKey(trtcRemoteStatistics.userId)) {
                    isRemoteVideoAvailable = remoteVideoAvailable.get(trtcRemoteStatistics.userId);
                }
                // For example with the threshold at 2, an available video at 1 fps gives 1, at 15
                // fps gives 0, and an unavailable video gives 0 at any rate.
                jsonEvent.addProperty("video_stutter", computeStutterFlag(isRemoteVideoAvailable, remoteState.frameRate));
                jsonEvent.addProperty("mem", SystemInfo.getMemoryUsage(context));
                jsonEvent.addProperty("wifi_strength", NetworkInfo.getInstance(context).getWifiStrength());
                jsonEvent.addProperty("comments", comments);
                jsonEvent.addProperty("upLossRate", 0);
                // Pull reports carry the clamped downlink loss and a zero uplink loss.
                jsonEvent.addProperty("downLossRate", stats.downLoss);
                jsonEvent.addProperty("downLink", 0);
                jsonEvent.addProperty("blockOp", 0);
                if (statsLogEnabled) {
                    Log.d("TXRTC-Stats", "Remote(" + trtcRemoteStatistics.userId + ") stats:"
                            + gson.toJson(jsonEvent));
                }
                if (dataChannel != null) {
                    dataChannel.send(gson.toJson(jsonEvent));
                }
            }
        }
        // onStatistics forwards this to the callback; the JSON reports have already been sent by
        // this point.
        return stats;
    }

    /**
     * Returns 1 only when video is on and the frame rate is at or below stutterThreshold,
     * otherwise 0.
     */
    private int computeStutterFlag(boolean isVideoOn, int videoFrameRate) {
        int videoStutter = 0;
        if (isVideoOn) {
            if (videoFrameRate <= stutterThreshold) {
                videoStutter = 1;
            }
        }
        return videoStutter;
    }

    /**
     * 设置拓展接口的参数
     *
     * @param parameters 参数的JSON字符串
     */
    @Override
    public void setExtraParameters(String parameters) {
        // Null or empty input is ignored without touching any setting.
        if (parameters == null || parameters.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(parameters);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // getJSONObject throws JSONException for a non-object value; that ends the loop in
                // the catch below, so keys processed earlier stay applied and later ones are
                // skipped.
                JSONObject value = jsonObject.getJSONObject(key);
                LogUtil.d("TXRTC", "setExtraParameters, (" + key + ")=(" + value + ")");
                if (key.compareToIgnoreCase("trtc.global.config") == 0) { // trtc的全局配置
                    if (value instanceof JSONObject) {
                        if (value.has("native_log")) {
                            JSONObject logValues = value.getJSONObject("native_log");
                            if (logValues != null) {
                                Iterator<String> logIter = logValues.keys();
                                while (logIter.hasNext()) {
                                    String log = logIter.next();
                                    if (log.compareToIgnoreCase("enable") == 0) {
                                        nativeLogEnabled = logValues.getBoolean(log);
                                    } else if (log.compareToIgnoreCase("level") == 0) {
                                        // The integer level is mapped through LogLevelMapper and
                                        // only stored here.
                                        logLevel = LogLevelMapper.toLogLevel(logValues.getInt(log));
                                    }
                                }
                            }
                        }
                    }
                }
                if (key.compareToIgnoreCase("brtc.video.params") == 0) { // brtc的视频参数
                    if (value instanceof JSONObject) {
                        if (value.has("local_mirror")) {
                            InternalConstant$BRTC_VIDEO_MIRROR_MODE[] MIRROR_MODE_ARRAY = InternalConstant$BRTC_VIDEO_MIRROR_MODE.values();
                            int mode = value.getInt("local_mirror");
                            // Clamps the integer into the index range NONE.ordinal() to
                            // HORIZONTAL_VERTICAL.ordinal() before indexing values(), so an
                            // out-of-range number selects the nearer end instead of throwing.
                            mode = Math.min(Math.max(mode, InternalConstant$BRTC_VIDEO_MIRROR_MODE.NONE.ordinal()), InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL.ordinal());
                            // Local preview mirroring goes to setLocalMirror, while enc_mirror
                            // below goes to setEncoderMirror.
                            cloud.setLocalMirror(MIRROR_MODE_ARRAY[mode]);
                        }
                        if (value.has("enc_mirror")) {
                            InternalConstant$BRTC_VIDEO_MIRROR_MODE[] MIRROR_MODE_ARRAY = InternalConstant$BRTC_VIDEO_MIRROR_MODE.values();
                            int mode = value.getInt("enc_mirror");
                            mode = Math.min(Math.max(mode, InternalConstant$BRTC_VIDEO_MIRROR_MODE.NONE.ordinal()), InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL.ordinal());
                            cloud.setEncoderMirror(MIRROR_MODE_ARRAY[mode]);
                        }
                    }
                }

                if (key.compareToIgnoreCase("brtc.app.config") == 0) { // brtc的应用配置
                    if (value.has("comments")) {
                        // Replaces any earlier comments; later events and statistics reports carry
                        // the new text.
                        comments = value.getString("comments");
                    }
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed; no setting is rolled back and nothing is reported to
            // the caller.
            e.printStackTrace();
        }
    }

    /**
     * 开启或关闭编码小流
     *
     * @param enable 是否开启编码小流
     * @param config 小流的编码参数，关闭时不保存
     */
    @Override
    public int enableSmallVideoStream(boolean enable, BRTCSendVideoConfig config) {
        // The config is saved only when enabling, so a later muteLocalVideo(false) restores the
        // small stream with the same settings. The return value is whatever the cloud object
        // returns.
        LogUtil.i("TXRTC", "enableEncSmallVideoStream, enable: " + enable + ", config: " + (config == null ? "null" : config.toString()));
        smallStreamConfig = enable ? config : null;
        return cloud.enableSmallStream(enable, config);
    }

    /**
     * 设置大流视频编码器的相关参数
     *
     * @param params {@link BRTCSendVideoConfig} 视频编码参数，包括分辨率、帧率、码率等等
     */
    @Override
    public void setVideoEncoderParam(BRTCSendVideoConfig params) {
        // params must be non-null; it is dereferenced for logging before anything else.
        LogUtil.i("TXRTC", "setVideoEncoderParam: " + params.toString());
        videoConfig = params;
        cloud.setEncoderConfig(params);
        BRTCSendVideoConfig.Resolution profile_w_h = params.resolution;
        // Reports the new width and height in a setVideoProfile event; fps and bitrate are not
        // part of this event.
        sendEvent("setVideoProfile",
                buildProfile(profile_w_h.width, profile_w_h.height),
                System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    /**
     * 停止本地摄像头采集和预览
     */
    @Override
    public void stopLocalPreview() {
        // Detaches the canvas from the local record, marks local video unavailable, stops the
        // preview, then reports videoDisable.
        LogUtil.i("TXRTC", "stopLocalPreview");
        CanvasSizeHolder holder = remoteStreams.get(localUserId);
        if (holder != null) {
            holder.setCanvas(null);
        }
        updateMuteState(localUserId, false, null, null, null);
        cloud.stopLocalPreview();
        sendEvent("videoDisable",
                buildVideoDisable(localUserId),
                System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    /**
     * 启动本地摄像头采集和预览
     */
    @Override
    public void startLocalPreview(boolean frontCamera, VideoCanvas view) {
        // Only VideoContainerView canvases are accepted; anything else is logged and ignored.
        if (!(view instanceof VideoContainerView)) {
            LogUtil.e("TXRTC", "startLcoalPreview with wrong canvas type");
            return;
        }
        // Attaches a fresh CloudVideoCanvas first, since the getTargetView calls below read the
        // view it sets.
        attachCanvas(view);
        // 本地流记录尚不存在时先创建
        CanvasSizeHolder holder = remoteStreams.get(localUserId);
        // The local record is keyed by localUserId with a random UUID as its second value;
        // enterRoom creates the same kind of record and replaces any existing one.
        if (holder == null) {
            holder = new CanvasSizeHolder(localUserId, UUID.randomUUID().toString());
            remoteStreams.put(localUserId, holder);
        }
        // Marks local video available before deciding about muting.
        updateMuteState(localUserId, true, null, null, null);
        // If local video was muted earlier, the engine is muted again before the preview starts,
        // so starting the camera does not resume sending.
        if (holder.getIdentity().isVideoMuted()) {
            cloud.muteLocalVideo(true);
        }
        VideoContainerView videoContainerView = (VideoContainerView) view;
        holder.setCanvas((CloudVideoCanvas) videoContainerView.getTargetView());
        // The same target view that was stored on the record is the one the engine renders into.
        cloud.startLocalPreview(frontCamera, ((VideoContainerView) view).getTargetView());
        sendEvent("videoEnable",
                buildVideoEnable(localUserId),
                System.currentTimeMillis(), System.currentTimeMillis(), 1);

    }

    /**
     * Returns null after releaseEngine has cleared the cloud object.
     */
    public TXAudioEffectManager getAudioEffectManager() {
        return cloud != null ? cloud.getAudioEffectManager() : null;
    }

    public TXBeautyManager getBeautyManager() {
        return cloud != null ? cloud.getBeautyManager() : null;
    }

    @Override
    public void setWatermark(Bitmap src, int streamType, float y, float y1, float z) {
        if (cloud != null) {
            LogUtil.d("TXRTC", "setWatermark: streamType: " + streamType + ", x: " + y + ", y: " + y1 + ", width: " + z);
            cloud.setWatermark(src, streamType, y, y1, z);
        }
    }

    public TXDeviceManager getDeviceManager() {
        return cloud != null ? cloud.getDeviceManager() : null;
    }

    /**
     * 发送自定义消息
     *
     * @param cmdID      消息 ID，取值范围1-10
     * @param data       发送的消息大小不能超过1000字节
     * @param reliable   是否可靠发送
     * @param ordered    是否要求有序发送
     * @return 是否发送成功
     */
    @Override
    public boolean sendCustomMessage(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        if (cmdID < 1 || cmdID > 10) {
            Log.w("TXRTC", "Not allowed to send custom message since command id is less than 1 or greater than 10");
            return false;
        }
        if (data.length > 1000) {
            Log.w("TXRTC", "Not allowed to send custom message since data length is greater than 1000");
            return false;
        }
        // 在1s的窗口里，最多发送8K
        long curTime = System.currentTimeMillis();
        // A zero start time means no window has been opened yet. A message arriving more than 1000
        // ms after the start opens a new window counting only its own length.
        if (windowStartMs == 0 || curTime > windowStartMs + 1000) {
            // 重新开启一个窗口
            windowStartMs = curTime;
            windowBytes = data.length;
        } else if (curTime <= windowStartMs + 1000) {
            // For example after 7000 bytes in a window, a 1000-byte message brings the total to
            // 8000 and is allowed, while any further message in the same window is refused.
            if (windowBytes + data.length > 8000) {
                return false;
            } else {
                windowBytes += data.length;
            }
        }
        // The result is the cloud object's send result.
        return cloud.sendCustomCmd(cmdID, data, reliable, ordered);

    }

    /**
     * 设置是否本地静音
     * <p>
     * setting为true后，不再向房间中的其他用户推送本地音频
     *
     * @param setting 是否本地静音
     */
    @Override
    public void muteLocalAudio(boolean setting) {
        LogUtil.i("TXRTC", "muteLocalAudio: " + setting);
        LocalStreamState user = getRemoteStream(localUserId);
        applyMute(user, true, setting);
        cloud.muteLocalAudio(setting);

        String video_codec;
        int video_quality_width, video_quality_height, video_fps, video_kbps;
        // When video is muted or no encoder config has been set, the publish event describes a
        // default BRTCSendVideoConfig instead of the stored one.
        if (localVideoMuted || videoConfig == null) {
            BRTCSendVideoConfig defaultVideoConfig = new BRTCSendVideoConfig();
            video_quality_width = defaultVideoConfig.resolution.width;
            video_quality_height = defaultVideoConfig.resolution.height;
            video_fps = defaultVideoConfig.fps;
            video_kbps = defaultVideoConfig.bitrate;
            video_codec = defaultVideoConfig.codec.name();
        } else {
            BRTCSendVideoConfig defaultVideoConfig = videoConfig;
            video_quality_width = defaultVideoConfig.resolution.width;
            video_quality_height = defaultVideoConfig.resolution.height;
            video_fps = defaultVideoConfig.fps;
            video_kbps = defaultVideoConfig.bitrate;
            video_codec = defaultVideoConfig.codec.name();
        }

        // For example with both tracks muted, muteLocalAudio(false) sends publish with audio true
        // and video false and sets publishing; a later muteLocalAudio(true) with video still muted
        // sends unpublish.
        if (!publishing && !setting) {
            String stream = this.localUserId;
            boolean audio = !setting;
            boolean video = !localVideoMuted;
            boolean remoteMuteAudio = !setting;
            boolean remoteMuteVideo = !localVideoMuted;
            String tag = "camera";
            String id = "";
            sendEvent("publish",
                    buildPublish(tag, stream, audio, video, remoteMuteAudio, remoteMuteVideo, video_quality_width,
                            video_quality_height, video_fps, video_kbps, video_codec, 0, id),
                    System.currentTimeMillis(), System.currentTimeMillis(), 1);
            publishing = true;
        }

        if (publishing && setting && localVideoMuted) {
            sendEvent("unpublish", buildUnpublish(localUserId), System.currentTimeMillis(), System.currentTimeMillis(), 1);
            publishing = false;
        }
        // Stored last, so the checks above compare against the previous value of localVideoMuted
        // and are not affected by this call.
        localAudioMuted = setting;
    }

    /**
     * 静音/取消静音所有远端用户的视频流
     *
     * @param setting 开始/关闭所有远端用户的视频
     */
    @Override
    public void muteAllRemoteVideo(boolean setting) {
        LogUtil.i("TXRTC", "muteAllRemoteVideoStreams: " + setting);
        allRemoteVideoMuted = setting;
        cloud.muteAllRemoteVideo(setting);
        for (CanvasSizeHolder holder : remoteStreams.values()) {
            LocalStreamState remote = holder.getIdentity();
            remote.setVideoMuted(setting);
            String identity = remote.getUserId();

            // The local user's record still has its video mute flag set above, but no subscription
            // event is sent for it.
            if (identity.equals(localUserId)) {
                continue;
            }
            JsonObject json1 = buildSubscribe(false, !setting, identity);
            JsonObject json2 = buildUnsubscribe(identity);
            String source = setting ? "unsubscribe" : "subscribe";
            sendEvent(source, setting ? json2 : json1, System.currentTimeMillis(), System.currentTimeMillis(), 1);
        }
    }

    /**
     * 销毁TRtcEngine的实例，每个实例在不使用后必须销毁以释放相关的资源
     */
    @RequiresApi(api = 18)
    @Override
    public void destroy() {
        HandlerThreadProvider.getInstance().getThread().quitSafely();
        try {
            // 等待线程退出，最多等待2s
            HandlerThreadProvider.getInstance().getThread().join(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that join cleared, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
        if (handler != null) {
            handler.post(this::releaseEngine);
        }
        super.destroy();

    }

    /**
     * 调节某个远端用户的播放音量，音量为0时静音该用户
     *
     * @param userId 远端用户Id
     * @param volume 播放音量
     */
    @Override
    public void setRemoteAudioVolume(String userId, int volume) {
        // A volume of 0 goes through muteRemoteAudio, which also updates mute state and
        // subscription events; any other value only sets the volume and does not undo an earlier
        // mute.
        LogUtil.i("TXRTC", "setRemoteAudioVolume, userId:" + userId + ", volume:" + volume);
        if (volume == 0) {
            muteRemoteAudio(userId, true);
        } else {
            cloud.setRemoteAudioVolume(userId, volume);
        }
    }

    /**
     * 停止播放远端的视频画面
     *
     * @param userId       远端用户Id
     * @param streamType   指定流类型
     */
    @Override
    public void stopRemoteView(String userId, int streamType) {
        LogUtil.d("TXRTC", "stopRemoteView, uid: " + userId + ", type: " + streamType);
        CanvasSizeHolder holder = remoteStreams.get(userId);
        if (holder == null) {
            LogUtil.e("TXRTC", "Want to stop remote view but not found the stream with uid: " + userId);
            return;
        }
        holder.setCanvas(null);
        cloud.stopRemoteView(userId);
    }

    @Override
    public void enterRoom(EnterRoomParams params) {
        EngineConfig config = (EngineConfig) params;
        this.roomId = config.roomId;
        this.localUserId = config.userId;
        this.sessionId = config.sessionId;
        callId = config.callId;
        stutterThreshold = config.stutterThreshold;
        dataChannel = VloudDataChannel.create(dataChannelServer, sessionId, context);
        if (dataChannel != null) {
            dataChannel.open();
        }
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = config.sdkAppId;
        trtcParams.userId = config.userId;
        trtcParams.userSig = config.userSig;
        // Anchor maps to the anchor role; every other role becomes audience.
        trtcParams.role = params.role == BRTCDef$BRTCRoleType.BRTCRoleAnchor ? TRTCCloudDef.TRTCRoleAnchor : TRTCCloudDef.TRTCRoleAudience;
        trtcParams.streamId = trtcParams.userId;
        // The numeric room id is set to -1 and the room identifier travels instead as strGroupId
        // inside the businessInfo JSON.
        trtcParams.roomId = -1;
        JsonObject json = new JsonObject();
        json.addProperty("strGroupId", roomId);
        trtcParams.businessInfo = gson.toJson(json);
        cloud.enterRoom(trtcParams);
        // put replaces any local record created earlier by startLocalPreview, so its canvas and
        // mute state are not carried over.
        CanvasSizeHolder holder = new CanvasSizeHolder(trtcParams.userId, UUID.randomUUID().toString());
        remoteStreams.put(localUserId, holder);
    }

    /**
     * 设置视频编码镜像
     *
     * @param enable 是否开启视频编码镜像
     */
    @Override
    public void setVideoEncoderMirror(boolean enable) {
        LogUtil.i("TXRTC", "setVideoEncoderMirror: " + enable);
        // true selects HORIZONTAL and false NONE; other mirror modes are only reachable through
        // setLocalMirror or setExtraParameters.
        cloud.setEncoderMirror(enable ? InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL : InternalConstant$BRTC_VIDEO_MIRROR_MODE.NONE);
    }

    /**
     * 离开房间
     */
    @Override
    public void leaveRoom() {
        // The data channel is closed later, in onExitRoom, not here.
        LogUtil.i("TXRTC", "leaveRoom");
        cloud.leaveRoom();
    }

    /**
     * 开启远端用户的视频画面
     *
     * @param userId     远端用户Id
     * @param streamType 指定流类型
     * @param view       承载视频画面的控件
     */
    @Override
    public void startRemoteView(String userId, int streamType, VideoCanvas view) {
        // The canvas is attached before the user is looked up, so for an unknown user the
        // container already holds a new target view although nothing is rendered into it.
        if (!(view instanceof VideoContainerView)) {
            LogUtil.e("TXRTC", "startRemoteView with wrong canvas type");
            return;
        }
        attachCanvas(view);
        CanvasSizeHolder holder = remoteStreams.get(userId);
        if (holder == null) {
            LogUtil.e("TXRTC", "Want to start remote view but not found the stream with uid: " + userId);
            return;
        }
        holder.setCanvas((CloudVideoCanvas) ((VideoContainerView) view).getTargetView());
        cloud.startRemoteView(userId, streamType, ((VideoContainerView) view).getTargetView());
    }

    /**
     * 静音/取消静音所有人的声音
     *
     * @param setting 是否静音
     */
    @Override
    public void muteAllRemoteAudio(boolean setting) {
        LogUtil.i("TXRTC", "muteAllRemoteAudio: " + setting);
        allRemoteAudioMuted = setting;
        cloud.muteAllRemoteAudio(setting);
        for (CanvasSizeHolder holder : remoteStreams.values()) {
            LocalStreamState remote = holder.getIdentity();
            remote.setAudioMuted(setting);
            String identity = remote.getUserId();
            if (identity.equals(localUserId)) {
                continue;
            }
            JsonObject json1 = buildSubscribe(!setting, false, identity);
            JsonObject json2 = buildUnsubscribe(identity);
            String source = setting ? "unsubscribe" : "subscribe";
            sendEvent(source, setting ? json2 : json1, System.currentTimeMillis(), System.currentTimeMillis(), 1);
        }
    }

    /**
     * 静音指定的远端用户的音频流
     *
     * @param userId     指定的 userId
     * @param setting    是否屏蔽该 userID 的声音
     */
    @Override
    public void muteRemoteAudio(String userId, boolean setting) {
        LogUtil.i("TXRTC", "muteRemoteAudio, uid:" + userId + ", mute:" + setting);
        boolean muteAudio = setting;
        // The global flag forces the engine and record to stay muted, but the requested value is
        // what is stored and used for events.
        if (allRemoteAudioMuted)
            muteAudio = true;
        updateMuteState(userId, null, null, null, muteAudio);
        boolean video = true;
        if (remoteVideoMuted.containsKey(userId))
            video = remoteVideoMuted.get(userId);
        remoteAudioMuted.put(userId, setting);
        if (!audioSubscribed.containsKey(userId) || !remoteAudioMuted.containsKey(userId)
                || !audioSubscribed.get(userId).equals(remoteAudioMuted.get(userId))) {
            cloud.muteRemoteAudio(userId, muteAudio);

            JsonObject json1 = buildSubscribe(!setting, !video, userId);
            JsonObject json2 = buildUnsubscribe(userId);
            // Muting audio while video is still wanted sends no event, since the user stays
            // subscribed for video.
            if (setting && video) {
                sendEvent("unsubscribe", json2, System.currentTimeMillis(), System.currentTimeMillis(), 1);
            } else if (!setting) {
                sendEvent("subscribe", json1, System.currentTimeMillis(), System.currentTimeMillis(), 1);
            }

            audioSubscribed.put(userId, setting);
        }
    }

    /**
     * Needs the local record to exist. Mirrors muteLocalAudio: unmuting video while not publishing
     * reports publish, and muting it while audio is also muted reports unpublish. It also switches
     * the small stream off on mute and back on when unmuting with a saved small-stream config.
     */
    @Override
    public void muteLocalVideo(boolean setting) {
        LogUtil.i("TXRTC", "muteLocalVideoStream: " + setting);
        LocalStreamState user = getRemoteStream(localUserId);
        applyMute(user, false, setting);
        cloud.muteLocalVideo(setting);

        boolean audio = !localAudioMuted;
        boolean video = !setting;

        if (!setting && smallStreamConfig != null) {
            cloud.enableSmallStream(true, smallStreamConfig);
        } else if (setting) {
            cloud.enableSmallStream(false, null);
        }

        // The default config is stored, so later publish events from muteLocalAudio use it too
        // rather than building another default.
        if (videoConfig == null) {
            videoConfig = new BRTCSendVideoConfig();
        }

        if (!publishing && !setting) {
            String stream = this.localUserId;
            String tag = "camera";
            String streamid = "";
            BRTCSendVideoConfig defaultVideoConfig = videoConfig;
            sendEvent("publish",
                    buildPublish(tag, stream, audio, video, audio, video, defaultVideoConfig.resolution.width,
                            defaultVideoConfig.resolution.height, defaultVideoConfig.fps, defaultVideoConfig.bitrate,
                            defaultVideoConfig.codec.name(), 0, streamid),
                    System.currentTimeMillis(), System.currentTimeMillis(), 1);
            publishing = true;
        }
        if (publishing && setting && localAudioMuted) {
            sendEvent("unpublish", buildUnpublish(localUserId), System.currentTimeMillis(), System.currentTimeMillis(), 1);
            publishing = false;
        }
        localVideoMuted = setting;
    }

    @Override
    public void startLocalAudio(BRTCDef$BRTCAudioQuality quality) {
        LogUtil.i("TXRTC", "startLocalAudio with quality :" + quality);
        if (cloud == null) {
            return;
        }
        // Speech maps to 1, Music to 3, and any other quality, including null, to 2 before the
        // native start call.
        int audioQuality = 2;
        if (quality == BRTCDef$BRTCAudioQuality.BRTCAudioQualitySpeech) {
            audioQuality = 1;
        } else {
            if (quality == BRTCDef$BRTCAudioQuality.BRTCAudioQualityMusic) {
                audioQuality = 3;
            }
        }
        cloud.startLocalAudio(audioQuality);
        sendEvent("audioEnable", buildAudioEnable(localUserId), System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    @Override
    public int sendSEIMessage(int repeatCount, int messageLength, RtcEngineCallback.SeiCallback callback) {
        // Returns -1 once the cloud object has been released.
        return cloud != null ? cloud.sendSEIMessage(repeatCount, messageLength, callback) : -1;
    }

    @Override
    public void setGSensorMode(BRTCDef$BRTCGSensorMode mode) {
        if (cloud != null)
            cloud.setGSensorMode(mode);
    }

    /**
     * Does nothing after release; otherwise stops capture and reports audioDisable.
     */
    @Override
    public void stopLocalAudio() {
        LogUtil.i("TXRTC", "stopLocalAudio");
        if (cloud == null)
            return;
        cloud.stopLocalAudio();
        sendEvent("audioDisable", buildAudioDisable(localUserId), System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    /**
     * Like muteRemoteAudio, but the engine call happens on every call, while only the subscription
     * events are skipped for a repeated value. A user with no audio entry counts as audio-muted,
     * so muting video then sends unsubscribe.
     */
    @Override
    public void muteRemoteVideo(String userId, boolean isMute) {
        LogUtil.i("TXRTC", "muteRemoteVideoStream, uid:" + userId + ", mute:" + isMute);
        boolean allRemoteVideo = isMute;
        if (allRemoteVideoMuted)
            allRemoteVideo = true;
        updateMuteState(userId, null, null, allRemoteVideo, null);

        cloud.muteRemoteVideo(userId, allRemoteVideo);

        boolean audio = true;
        if (remoteAudioMuted.containsKey(userId))
            audio = remoteAudioMuted.get(userId);
        remoteVideoMuted.put(userId, isMute);

        if (!videoSubscribed.containsKey(userId) || !remoteVideoMuted.containsKey(userId)
                || !videoSubscribed.get(userId).equals(remoteVideoMuted.get(userId))) {
            JsonObject json1 = buildSubscribe(!audio, !isMute, userId);
            JsonObject json2 = buildUnsubscribe(userId);
            // Muting video while audio is still wanted sends no event.
            if (isMute && audio) {
                sendEvent("unsubscribe", json2, System.currentTimeMillis(), System.currentTimeMillis(), 1);
            } else if (!isMute) {
                sendEvent("subscribe", json1, System.currentTimeMillis(), System.currentTimeMillis(), 1);
            }

            videoSubscribed.put(userId, isMute);
        }
    }

    /**
     * Maps the stream type to 1 for small, 2 for sub and 0 otherwise. The local user is passed to
     * the engine as null, but the callback still receives the original identity.
     */
    @Override
    public void snapshotRemoteVideo(String identity, BRTCDef$BRTCVideoStreamType streamType,
            RtcEngineCallback.SnapshotCallback callback) {
        int stream = 0;
        if (streamType == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSmall) {
            stream = 1;
        } else if (streamType == BRTCDef$BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
            stream = 2;
        }
        // 本地用户传 null
        cloud.snapshotVideo(((identity != null && identity.equals(localUserId)) ? null : identity), stream,
                snapshot -> notifySnapshot(callback, identity, snapshot));
    }

    /**
     * Requires an existing record, then attaches a new canvas, resets the engine's view for the
     * user and starts rendering into the new target view.
     */
    @Override
    public void updateRemoteView(String userId, int streamType, VideoCanvas view) {
        CanvasSizeHolder holder = remoteStreams.get(userId);
        if (holder == null) {
            LogUtil.e("TXRTC", "Want to update remote view but not found the stream with uid: " + userId);
            return;
        }
        attachCanvas(view);
        holder.setCanvas((CloudVideoCanvas) ((VideoContainerView) view).getTargetView());

        cloud.resetRemoteView(userId, streamType);
        cloud.startRemoteView(userId, streamType, ((VideoContainerView) view).getTargetView());
    }

    /**
     * Called once from create, after construction.
     */
    private void registerListener() {
        cloud.setListener(cloudListener);
    }

    /**
     * Native callback receiver. Most handlers log and forward to callback; the user-presence and
     * availability handlers also update the tables above, and onExitRoom tears down the data
     * channel.
     */
    public class TrtcCloudListener extends TRTCCloudListener {
        @Override
        public void onConnectionLost() {
            LogUtil.w("TXRTC-Listener", "onConnectionLost");
            callback.onConnectionLost();
        }

        @Override
        public void onConnectionRecovery() {
            LogUtil.i("TXRTC-Listener", "onConnectionRecovery");
            callback.onConnectionRecovery();
        }

        /**
         * 网络质量回调
         *
         * @param localQuality 上行网络质量
         * @param remoteQuality 下行网络质量数组，其中的 userId 表示该网络质量参数的所属用户
         */
        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        }

        @Override
        public void onEnterRoom(long result) {
            LogUtil.i("TXRTC-Listener", "onEnterRoom, result:" + result);
            sendEvent("joinRoom",
                    buildJoinRoom(),
                    System.currentTimeMillis(), System.currentTimeMillis(), 1);
            callback.onEnterRoom(result);
        }

        /**
         * 错误回调
         * @param errCode   错误码
         * @param errMsg    错误信息
         * @param extraInfo 额外信息
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            LogUtil.e("TXRTC-Listener", "onError, errCode:" + errCode + ", errMsg:" + errMsg);
            // For error code -1308 screen capture is stopped before the error is forwarded.
            // extraInfo is not forwarded; null is passed in its place.
            if (errCode == -1308) {
                cloud.stopScreenCapture();
            }
            callback.onError(errCode, errMsg, null);
        }

        /**
         * 离开房间回调
         */
        @Override
        public void onExitRoom(int reason) {
            LogUtil.i("TXRTC-Listener", "onExitRoom, reason:" + reason);
            callback.onExitRoom(reason);
            String reasonStr = "Quit";
            switch (reason) {
                case 0:
                    reasonStr = "Quit";
                    break;
                case 1:
                    reasonStr = "Evicted";
                    break;
                case 2:
                    reasonStr = "room_close";
                    break;
                default:
            }
            sendEvent("leaveRoom", buildLeaveRoom(reasonStr), System.currentTimeMillis(), System.currentTimeMillis(), 1);
            if (dataChannel != null) {
                dataChannel.close();
                VloudDataChannel.release(dataChannel);
                dataChannel = null;
            }
        }

        @Override
        public void onFirstAudioFrame(String identity) {
            LogUtil.i("TXRTC-Listener", "onFirstAudioFrame, userId:" + identity);
            // Frames with no user id are not forwarded.
            if (identity != null) {
                callback.onFirstAudioFrame(identity);

            }
        }


        @Override
        public void onFirstVideoFrame(String identity, int streamType, int width, int height) {
            LogUtil.i("TXRTC-Listener", "onFirstVideoFrame, userId:" + identity
                    + ", streamType:" + streamType + ", width:" + width + ", height:" + height);
            if (identity == null) {
                return;
            }
            CanvasSizeHolder holder = remoteStreams.get(identity);

            if (holder != null) {
                holder.setVideoSize(width, height);
            }
            callback.onFirstVideoFrame(identity, 0, width, height);

        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            LogUtil.i("TXRTC-Listener", "onRemoteUserEnterRoom, userId:" + userId);
            // A new record replaces any existing one for the user, using the user id for both
            // constructor values.
            remoteStreams.put(userId, new CanvasSizeHolder(userId, userId));
            callback.onRemoteUserEnterRoom(userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            LogUtil.i("TXRTC-Listener", "onRemoteUserLeaveRoom, userId:" + userId + ", reason:" + reason);
            // Removes the record and the audio mute and subscribe entries. The video maps keep
            // their entries, so a user who enters again starts with the previous video mute,
            // subscribe and availability values.
            remoteStreams.remove(userId);
            audioSubscribed.remove(userId);
            remoteAudioMuted.remove(userId);
            callback.onRemoteUserLeaveRoom(userId, reason);
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            LogUtil.i("TXRTC-Listener", "onSendFirstLocalAudioFrame,");
            callback.onSendFirstLocalAudioFrame();
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            LogUtil.i("TXRTC-Listener", "onUserVideoAvailable, userId:" + userId + ", available:" + available);
            // The record update runs first; the availability map then feeds the stutter check in
            // buildStatistics.
            updateMuteState(userId, available, null, null, null);
            callback.onUserVideoAvailable(userId, available);
            remoteVideoAvailable.put(userId, available);
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            LogUtil.i("TXRTC-Listener", "onUserSubStreamAvailable, userId:" + userId + ", available:" + available);
            callback.onUserSubStreamAvailable(userId, available);
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            LogUtil.i("TXRTC-Listener", "onSendFirstLocalVideoFrame, streamType:" + streamType);
            callback.onSendFirstLocalVideoFrame(streamType);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            LogUtil.i("TXRTC-Listener", "onUserAudioAvailable, userId:" + userId + ", available:" + available);
            // Only the record is updated for audio; no availability map is kept for it.
            updateMuteState(userId, null, available, null, null);
            callback.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onTryToReconnect() {
            LogUtil.i("TXRTC-Listener", "onTryToReconnect");
            callback.onTryToReconnect();
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            // A null list from the engine is forwarded as an empty list, together with the total
            // volume.
            ArrayList<VolumeInfo> volumeInfos = new ArrayList<>();
            if (userVolumes != null) {
                for (TRTCCloudDef.TRTCVolumeInfo userVolume : userVolumes) {
                    volumeInfos.add(new VolumeInfo(userVolume.userId, userVolume.volume));
                }
            }
            callback.onUserVoiceVolume(volumeInfos, totalVolume);
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {
            // Building the statistics also sends the per-stream JSON reports as a side effect.
            callback.onStatistics(buildStatistics(statistics));
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            LogUtil.i("TXRTC-Listener", "onConnectOtherRoom, userId:" + userId + ", errCode:" + errCode + ", errMsg" + errMsg);
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            LogUtil.i("TXRTC-Listener", "onDisConnectOtherRoom, errCode:" + errCode + ", errMsg:" + errMsg);
        }

        @Override
        public void onStartPublishing(int err, String errMsg) {
        }

        @Override
        public void onStopPublishing(int err, String errMsg) {
        }

        @Override
        public void onStartPublishCDNStream(int err, String errMsg) {
        }

        @Override
        public void onStopPublishCDNStream(int err, String errMsg) {
        }

        @Override
        public void onSetMixTranscodingConfig(int err, String errMsg) {
        }

        @Override
        public void onAudioEffectFinished(int effectId, int code) {

        }

        @Override
        public void onScreenCaptureStarted() {
            callback.onScreenCaptureStarted();
        }

        @Override
        public void onScreenCapturePaused() {
            callback.onScreenCapturePaused();
        }

        @Override
        public void onScreenCaptureResumed() {
            callback.onScreenCaptureResumed();
        }

        @Override
        public void onScreenCaptureStopped(int reason) {
            callback.onScreenCaptureStoped(reason);
        }

        @Override
        public void onCameraDidReady() {
            LogUtil.i("TXRTC", "onCameraDidReady");
        }

        @Override
        public void onMicDidReady() {
            LogUtil.i("TXRTC", "onMicDidReady");
        }

        @Override
        public void onAudioRouteChanged(int newRoute, int oldRoute) {
            LogUtil.i("TXRTC-Listener", "onAudioRouteChanged, newRoute:" + newRoute + ", oldRoute:" + oldRoute);
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
            callback.onRecvCustomCmdMsg(userId, cmdID, seq, message);
        }

        @Override
        public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
            callback.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] message) {
            callback.onRecvSEIMsg(userId, message);
        }

        @Override
        public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult result, int i, int i1){}

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            LogUtil.i("TXRTC-Listener", "onSwitchRole, errCode:" + errCode + ", errMsg:" + errMsg);
        }

        /**
         * SDK警告回调
         *
         * @param warningCode 警告码
         * @param warningMsg  警告信息
         * @param extraInfo   额外信息
         */
        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            LogUtil.w("TXRTC-Listener", "onWarning, code:" + warningCode + ", msg:" + warningMsg);
        }
    }

    /**
     * Used by the snapshot lambda in snapshotRemoteVideo; the callback must be non-null.
     */
    private static void notifySnapshot(RtcEngineCallback.SnapshotCallback callback, String userId, Bitmap bitmap) {
        callback.onSnapshot(userId, bitmap);
    }

    /**
     * 设置全局音频路由
     *
     * @param route 音频路由
     */
    @Override
    public void setAudioRoute(BRTCDef$BRTCAudioRoute route) {
        // Passes the route's integer value to the cloud object.
        cloud.setAudioRoute(route.getValue());
    }

    /**
     * 设置系统音量类型
     *
     * @param type 音量类型
     */
    @Override
    public void setSystemVolumeType(BRTCDef$BRTCSystemVolumeType type) {
        cloud.setSystemVolumeType(type);
    }

    /**
     * 设置美颜风格
     *
     * @param beautyStyle 美颜风格
     */
    @Override
    public void setBeautyStyle(int beautyStyle) {
        cloud.setBeautyStyle(beautyStyle);
    }

    /**
     * 设置美颜级别
     *
     * @param beautyLevel 美颜级别
     */
    @Override
    public void setBeautyLevel(int beautyLevel) {
        cloud.setBeautyLevel(beautyLevel);
    }

    @Override
    public void setLogLevel(BRTCDef$BRTCLogLevel level) {
        cloud.setLogLevel(level);
    }

    @Override
    public void setVideoRotation(int rotation) {
        cloud.setVideoRotation(rotation);
    }

    @Override
    public int setRemoteMirror(String userId, int mode) {
        // Forwards to resetRemoteView with the mode as its second argument and returns that call's
        // result.
        return cloud.resetRemoteView(userId, mode);
    }

    @Override
    public void setRenderListener(NetworkQos listener) {
        cloud.setRenderListener(listener);
    }

    @Override
    public void setBackgroundImage(Bitmap bitmap, int duration) {
        cloud.setBackgroundImage(bitmap, duration);
    }

    @Override
    public void setVideoFps(int bitRate) {
        cloud.setVideoFps(bitRate);
    }

    @Override
    public void setVideoEncodeConfig(BRTCSendVideoConfig videoEncParam, ScreenShareConfig screenEncParam) {
        cloud.setVideoEncodeConfig(videoEncParam, screenEncParam);
    }

    @Override
    public void setRemoteFillMode(String userId, BRTCDef$BRTCVideoFillMode mode) {
        cloud.setRemoteFillMode(userId, mode);
    }

    @Override
    public void setLocalMirror(InternalConstant$BRTC_VIDEO_MIRROR_MODE mode) {
        cloud.setLocalMirror(mode);
    }

    @Override
    public void setRemoteMirrorType(String userId, BRTCDef$BRTCVideoStreamType streamType, BRTCDef$BRTCVideoMirrorType mirror) {
        cloud.setRemoteMirrorType(userId, streamType, mirror);
    }

    @Override
    public void setCallback(RtcEngineCallback callback) {
        // Must be called before any listener callback fires, since the listener calls it without a
        // null check.
        this.callback = callback;
    }

    @Override
    public boolean sendCustomData(byte[] data, int repeatCount) {
        return cloud.sendCustomData(data, repeatCount);
    }

    @Override
    public void setRemoteVolume(String userId, int volume) {
        cloud.setRemoteVolume(userId, volume);
    }

    @Override
    public int getVideoBitrate() {
        return cloud.getVideoBitrate();
    }

    @Override
    public void pauseScreenCapture() {
        cloud.pauseScreenCapture();
    }

    @Override
    public void resumeScreenCapture() {
        cloud.resumeScreenCapture();
    }

    @Override
    public void stopScreenCapture() {
        cloud.stopScreenCapture();
    }

    @Override
    public void setLocalFillMode(BRTCDef$BRTCVideoFillMode mode) {
        cloud.setLocalFillMode(mode);
    }

    @Override
    public int getAudioVolume() {
        return cloud.getAudioVolume();
    }

    @Override
    public void setVideoRotation(BRTCDef$BRTCVideoRotation rotation) {
        // Enum overload; the integer overload above passes its value through unchanged.
        cloud.setVideoRotation(rotation);
    }
}
