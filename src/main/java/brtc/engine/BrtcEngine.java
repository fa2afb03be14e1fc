/*
 * Exposes a process-wide audio and video engine that forwards most calls to a BRTCAdapter, with
 * one engine at a time created by sharedInstance and torn down by destroy. Public setters wrap
 * their work in a Runnable posted to mainHandler and return at once, so they run later in the
 * order they were posted. Getters and calls that return a value go through
 * ThreadUtils.invokeAtFrontUninterruptibly, which hands back the result computed on that handler
 * while the caller waits. Most queued steps recheck adapter, so calls made after destroy become
 * no-ops or return -1, false or null. sendCustomCmdMsg also keeps a one-second rate window in
 * instance fields that are touched only from work run on mainHandler.
 */
package brtc.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogObserver;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.BRTCDef$BRTCAudioQuality;
import org.jaltavia.sdk.BRTCDef$BRTCAudioRoute;
import org.jaltavia.sdk.BRTCDef$BRTCGSensorMode;
import org.jaltavia.sdk.BRTCDef$BRTCLogLevel;
import org.jaltavia.sdk.BRTCDef$BRTCSystemVolumeType;
import org.jaltavia.sdk.BRTCDef$BRTCVideoFillMode;
import org.jaltavia.sdk.BRTCDef$BRTCVideoMirrorType;
import org.jaltavia.sdk.BRTCDef$BRTCVideoResolutionMode;
import org.jaltavia.sdk.BRTCDef$BRTCVideoRotation;
import org.jaltavia.sdk.BRTCDef$BRTCVideoStreamType;
import org.jaltavia.sdk.adapter.BRTCAdapter;
import org.jaltavia.sdk.adapter.InternalConstant$BRTC_VIDEO_MIRROR_MODE;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

import handler.HandlerThreadProvider;
import paramcheck.ParamsChecker;
import screenshare.ScreenShareConfig;

/**
 * Owns one BRTCAdapter per engine. adapter is read and written only inside work run on
 * mainHandler, except in initAdapter, which runs once while sharedInstance holds the class lock
 * and before the engine is handed out.
 */
public class BrtcEngine extends BrtcApi {

    /**
     * Log tag shared by every message written here, whether through LogUtil or android.util.Log.
     */
    private static final String TAG = "BRTC-root";

    /**
     * The single engine returned by sharedInstance. It is guarded by the BrtcEngine class lock,
     * set on the first successful sharedInstance call and cleared by destroy.
     */
    private static BrtcEngine instance;
    /**
     * Null before initAdapter and after releaseAdapter. Each adapter-bound step checks it and then
     * skips its work or returns a failure value.
     */
    private BRTCAdapter adapter;

    private Handler workHandler;
    /**
     * Handler on which all engine work runs. initAdapter assigns it and nothing clears it, so an
     * engine reference kept after destroy can still queue work, and that work then finds adapter
     * null.
     */
    private Handler mainHandler;
    /**
     * Rate-limit state for sendCustomCmd: the start of the current one-second window (0 means none
     * has opened yet), plus the messages and bytes counted in it. Only sendCustomCmd touches these
     * fields, and it runs on mainHandler, so no lock guards them.
     */
    private long lastSendTimeMs = 0;
    private int sendCountInWindow = 0;
    private long sendBytesInWindow = 0;

    /**
     * The instance is read and nulled inside the lock, but the release happens outside it, so the
     * class lock is not held while this thread waits for mainHandler to run releaseAdapter. A
     * second destroy finds null and does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void destroy() {
        LogUtil.i(TAG, "Destroy BRTC instance");
        // This synchronizes on the class object, as sharedInstance does, so the two methods
        // exclude each other.
        final BrtcEngine engine;
        synchronized (BrtcEngine.class) {
            engine = instance;
            instance = null;
        }
        if (engine != null) {
            // The adapter is released on mainHandler. Runnables already queued there then see
            // adapter == null and do nothing. The next sharedInstance call builds a new engine
            // and adapter.
            ThreadUtils.invokeAtFrontUninterruptibly(engine.mainHandler, engine::releaseAdapter);
        }


    }

    /**
     * Callable body for destroy. It calls adapter.q1 and drops the reference, and it returns true
     * in every case. A repeated call finds adapter null and only returns true.
     */
    private Boolean releaseAdapter() throws Exception {
        if (adapter != null) {
            adapter.q1();
            adapter = null;
        }
        return true;
    }

    /**
     * Builds the adapter from the context and fetches both handlers from HandlerThreadProvider,
     * but only when no adapter exists yet. Any later call only logs the current adapter.
     */
    private void initAdapter(Context context) {
        if (adapter == null) {
            adapter = new BRTCAdapter(context);
            mainHandler = HandlerThreadProvider.getInstance().getMainHandler();
            workHandler = HandlerThreadProvider.getInstance().getWorkHandler();
        }
        LogUtil.i(TAG, "init with adapter:" + adapter);
    }

    /**
     * Returns a constant string held in the class. joinRoom logs it next to the room parameters.
     */
    public String getSdkVersion() {
        return "2.0.14";
    }

    /**
     * Acts on the global LogUtil rather than the adapter, so there is no adapter check and the
     * call still takes effect on a destroyed engine. Like the other setters, it runs later on
     * mainHandler.
     */
    @Override
    public void setLogDirPath(String logDirPath) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "setLogDirPath:" + logDirPath);
                LogUtil.setLogDirPath(logDirPath);
            }
        });
    }

    /**
     * Unlike the log path and the console switch, the level is handed to the adapter, so it is
     * dropped if the adapter is gone by the time the runnable runs.
     */
    @Override
    public void setLogLevel(final BRTCDef$BRTCLogLevel logLevel) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "setLogLevel:" + logLevel);
                if (adapter != null) {
                    adapter.J(logLevel);
                }
            }
        });
    }

    /**
     * Switches LogUtil's copy of messages to logcat. The switch is global and needs no adapter.
     */
    @Override
    public void setConsoleEnabled(final boolean enabled) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "setConsoleEnabled:" + enabled);
                LogUtil.setOutputTologcat(enabled);
            }
        });
    }

    @Override
    public void setLogObserver(final LogCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Wraps the callback so that each LogUtil message reaches it with the level's enum
                // ordinal as an int and a fixed source label.
                LogUtil.setLogObserver(new LogObserver() {
                    @Override
                    public void onLog(String msg, LogUtil.LogUtilLevel level) {
                        callback.onLog(msg, level.ordinal(), "BRTCSDK");
                    }
                });
            }
        });
    }

    /**
     * The JSON string is logged and passed to the adapter unparsed. Nothing here validates it.
     */
    @Override
    public void callExperimentalAPI(final String jsonStr) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "callExperimentalAPI:" + jsonStr);
                if (adapter != null) {
                    adapter.A(jsonStr);
                }
            }
        });
    }

    /**
     * A context that fails ParamsChecker.checkContext yields null and a warning, even if an engine
     * already exists. The context is used only when the engine is first built; later calls return
     * the existing engine whatever context they pass.
     */
    public static synchronized BrtcEngine sharedInstance(Context context) {
        int status = ParamsChecker.checkContext(context);
        if (status != 0) {
            Log.w(TAG, "sharedInstance: paramsCheck fail" + status);
            return null;
        }
        if (null == instance) {
            instance = new BrtcEngine();
            instance.initAdapter(context);
            LogUtil.i(TAG, "init a new brtc instance");
        }
        return instance;
    }

    /**
     * The logging happens at once on the caller's thread, while adapter.g runs later on
     * mainHandler. The params object is captured by reference, so changing it before the runnable
     * runs changes what the adapter receives.
     */
    @Override
    public void joinRoom(final EnterRoomParams params) {
        LogUtil.i(TAG, "joinRoom with " + params);
        LogUtil.i(TAG, "SDK version: " + getSdkVersion());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != adapter) {
                    adapter.g(params);
                }
            }
        });
    }

    /**
     * Queued behind earlier posted calls, so a joinRoom posted before it is processed first.
     */
    @Override
    public void leaveRoom() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.leaveRoom();
                }
            }
        });
    }

    @Override
    public void setListener(final RtcEngineCallback listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null listener is ignored, so passing null leaves whatever listener the adapter
                // already holds in place.
                if (adapter != null && listener != null) {
                    LogUtil.i(TAG, "setListener: " + listener.hashCode());
                    adapter.j(listener);
                }
            }
        });
    }

    @Override
    public void setGSensorMode(final BRTCDef$BRTCGSensorMode mode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.s(mode);
                }
            }
        });
    }

    @Override
    public void setVideoEncoderParam(final VideoEncoderParam param) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == adapter || param == null) {
                    return;
                }
                LogUtil.i(TAG, "setVideoEncoderParam:" + param);
                // Copies resolution into c, target and minimum bitrate into d.a and d.b, and fps
                // into b. pushVideoConfig and startScreenCapture repeat the same field mapping, so
                // keep all three in step when it changes.
                BRTCSendVideoConfig config = new BRTCSendVideoConfig();
                config.c = param.videoResolution;
                config.d.a = param.videoBitrate;
                config.d.b = param.minVideoBitrate;
                config.b = param.videoFps;
                // Portrait and Landscape map directly onto the config's orientation; any other
                // value, including null, becomes auto. For example, a Landscape param gives
                // ORIENTATION_MODE_LANDSACPE.
                BRTCDef$BRTCVideoResolutionMode resolutionMode = param.resolutionMode;
                if (resolutionMode == BRTCDef$BRTCVideoResolutionMode.BRTCVideoResolutionModePortrait) {
                    config.e = BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_PORTRAIT;
                } else if (resolutionMode == BRTCDef$BRTCVideoResolutionMode.BRTCVideoResolutionModeLandscape) {
                    config.e = BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_LANDSACPE;
                } else {
                    config.e = BRTCSendVideoConfig.ORIENTATION_MODE.ORIENTATION_MODE_AUTO;
                }
                adapter.D(config);
            }
        });
    }

    /**
     * Unlike setVideoEncoderParam, this blocks until the adapter has the config. It returns
     * adapter.B's result, or -1 when no adapter exists.
     */
    @Override
    public int updateVideoEncoderConfig(final boolean enabled, final VideoEncoderParam param) {
        return ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> pushVideoConfig(param, enabled));
    }

    /**
     * Builds the same config as setVideoEncoderParam, but leaves the orientation field e at
     * whatever a new BRTCSendVideoConfig holds.
     */
    private Integer pushVideoConfig(VideoEncoderParam param, boolean enabled) throws Exception {
        if (null == adapter) {
            return -1;
        }
        BRTCSendVideoConfig config = new BRTCSendVideoConfig();
        config.c = param.videoResolution;
        config.d.a = param.videoBitrate;
        config.d.b = param.minVideoBitrate;
        config.b = param.videoFps;
        return adapter.B(enabled, config);
    }

    @Override
    public void setLocalRenderParams(final MediaEngine params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == adapter) {
                    return;
                }
                // The check comes before the first adapter call, so rejected params are logged and
                // no setting from them is applied.
                int result = ParamsChecker.checkRenderParams(params);
                if (result != 0) {
                    Log.w(TAG, "setLocalRenderParams: render params invalid " + result);
                    return;
                }

                // Only Fit is kept. Every other fill mode, including null, falls back to Fill.
                BRTCDef$BRTCVideoFillMode fillMode = BRTCDef$BRTCVideoFillMode.BRTCVideoFillMode_Fill;
                if (params.fillMode == BRTCDef$BRTCVideoFillMode.BRTCVideoFillMode_Fit) {
                    fillMode = BRTCDef$BRTCVideoFillMode.BRTCVideoFillMode_Fit;
                }
                adapter.u(fillMode);
                // Rotation reaches the adapter as the enum's ordinal, so reordering the enum
                // constants changes the value sent.
                adapter.L(params.rotation.ordinal());
                InternalConstant$BRTC_VIDEO_MIRROR_MODE mirrorMode;
                // Reduces the mirror type to two states. Anything other than Disable, including
                // null, mirrors horizontally.
                if (params.mirrorType != BRTCDef$BRTCVideoMirrorType.BRTCVideoMirrorTypeDisable) {
                    mirrorMode = InternalConstant$BRTC_VIDEO_MIRROR_MODE.HORIZONTAL;
                } else {
                    mirrorMode = InternalConstant$BRTC_VIDEO_MIRROR_MODE.NONE;
                }
                adapter.h(mirrorMode);

            }
        });
    }

    @Override
    public void setAudioCaptureEnabled(final boolean enabled) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == adapter) {
                    return;
                }
                adapter.p(enabled);
            }
        });
    }

    /**
     * The volume is passed through unchecked; any range limit is up to the adapter.
     */
    @Override
    public void setAudioCaptureVolume(final int volume) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "setAudioCaptureVolume:" + volume);
                if (null == adapter) {
                    return;
                }
                adapter.I(volume);
            }
        });
    }

    /**
     * Blocks the caller until mainHandler has run queryAudioCaptureVolume. A result of -1 comes
     * from the missing-adapter branch.
     */
    @Override
    public int getAudioCaptureVolume() {
        return ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, BrtcEngine.this::queryAudioCaptureVolume);
    }

    private Integer queryAudioCaptureVolume() throws Exception {
        if (null == adapter) {
            return -1;
        }
        return adapter.o();
    }

    @Override
    public void setAudioPlayoutVolume(final int volume) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "setAudioPlayoutVolume:" + volume);
                if (null == adapter) {
                    return;
                }
                adapter.c(volume);
            }
        });
    }

    /**
     * Same blocking pattern as getAudioCaptureVolume, with -1 when no adapter exists.
     */
    @Override
    public int getAudioPlayoutVolume() {
        return ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, BrtcEngine.this::queryAudioPlayoutVolume);
    }

    private Integer queryAudioPlayoutVolume() throws Exception {
        if (null == adapter) {
            return -1;
        }
        return adapter.w();
    }

    @Override
    public void setAudioQuality(final BRTCDef$BRTCAudioQuality quality) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == adapter) {
                    return;
                }
                adapter.q(quality);
            }
        });
    }

    @Override
    public void setNetworkQosParam(final NetworkQos networkQos) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == adapter) {
                    return;
                }
                // Params that fail ParamsChecker.checkQosParam are dropped without a log line,
                // unlike the user-id checks elsewhere in this class, which warn.
                if (ParamsChecker.checkQosParam(networkQos) != 0) {
                    return;
                }
                LogUtil.i(TAG, "setNetworkQosParam, param=" + networkQos);
                adapter.Q(networkQos);
            }
        });
    }

    @Override
    public void enableAudioVolumeEvaluation(final int interval) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The interval is passed as given. Zero or negative values are not checked here.
                LogUtil.i(TAG, "enableAudioVolumeEvaluation:" + interval);
                if (null == adapter) {
                    return;
                }
                adapter.G(interval);
            }
        });
    }

    @Override
    public void setAudioRoute(final int route) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "setAudioRoute:" + route);
                if (null == adapter) {
                    return;
                }
                // Only two routes can be reached: 1 selects the earpiece, while 0 or any other
                // value, such as 2 or -1, keeps the speakerphone default.
                BRTCDef$BRTCAudioRoute audioRoute = BRTCDef$BRTCAudioRoute.BRTCAudioModeSpeakerphone;
                if (route != 0) {
                    if (route == 1) {
                        audioRoute = BRTCDef$BRTCAudioRoute.BRTCAudioModeEarpiece;

                    }
                }
                adapter.C(audioRoute);
            }
        });
    }

    @Override
    public void setSystemVolumeType(final BRTCDef$BRTCSystemVolumeType type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The type is forwarded as is; like the other setters, it is lost if the adapter
                // is gone when the runnable runs.
                LogUtil.i(TAG, "setSystemVolumeType:" + type);
                if (null == adapter) {
                    return;
                }
                adapter.E(type);
            }
        });
    }

    /**
     * Returns false when no adapter exists, otherwise adapter.l's answer, computed on mainHandler
     * while the caller waits. The array is captured by reference and not copied.
     */
    @Override
    public boolean sendSEIMsg(final byte[] data, final int repeatCount) {
        return ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> sendSeiMsg(data, repeatCount));
    }

    private Boolean sendSeiMsg(final byte[] data, final int repeatCount) throws Exception {
        LogUtil.v(TAG, "sendSEIMsg, data =" +  data + ", repeat=" + repeatCount);
        if (null == adapter) {
            return false;
        }
        return adapter.l(data, repeatCount);
    }

    /**
     * Running on mainHandler keeps the rate-limit fields on one thread. Returns false for a cmdID
     * outside 1 to 10, data over 1000 bytes, a full window or a missing adapter.
     */
    @Override
    public boolean sendCustomCmdMsg(final int cmdID, final byte[] data, final boolean reliable, final boolean ordered) {
        return ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> sendCustomCmd(cmdID, data, reliable, ordered));
    }

    private Boolean sendCustomCmd(final int cmdID, final byte[] data, final boolean reliable, final boolean ordered) throws Exception {
        LogUtil.d(TAG, "sendCustomCmdMsg: cmdID: " + cmdID + ", data:" + data + ", reliable:" + reliable + ", ordered:" + ordered);
        // cmdid请设置在1-10的范围内
        if (cmdID < 1 || cmdID > 10) {
            // 请设置正确的cmdid
            return false;
        }

        // With at most 1000 bytes per message and 8000 per window, no more than eight maximum-size
        // messages fit in one window, well below the 30-message count limit.
        if (data.length > 1000) {
            // 消息超过1k限制
            return false;
        }
        // The window is fixed, not sliding. It opens at the first send after the previous window
        // expired and covers 1000 ms inclusive. Example: a 600-byte send at t=5000 opens a window
        // with count 1 and 600 bytes; a 1000-byte send at t=5400 brings it to count 2 and 1600
        // bytes; a send at t=6000 still falls in this window, while one at t=6001 opens a new one.
        long now = System.currentTimeMillis();
        if (lastSendTimeMs == 0 || now > lastSendTimeMs + 1000) {
            // 进入新的窗口期，更新起始时间和计数器
            lastSendTimeMs = now;
            // The message that opens a window counts toward that window's own limits.
            sendCountInWindow = 1;
            sendBytesInWindow = data.length;
        } else {
            // 仍在当前窗口期内
            if (now <= lastSendTimeMs + 1000) {
                // 检查消息数量是否超过限制
                if (sendCountInWindow >= 30) {
                    // 超过30条消息限制
                    return false;
                }
                // 检查总流量是否超限
                if (sendBytesInWindow + data.length > 8000) {
                    // 流量超过限制
                    return false;
                }
                // 更新当前窗口期的消息数量和总流量
                sendCountInWindow++;
                sendBytesInWindow += data.length;
            }
        }

        // 在限制内，可以发送消息。
        if (null == adapter) {
            return false;
        }
        // The message was already counted above, so a send that the adapter rejects, or that meets
        // a null adapter, still uses up part of the window.
        return adapter.M(cmdID, data, reliable, ordered);
    }

    @Override
    public void setRemoteAudioVolume(final String userId, final int volume) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The user id is validated before the adapter check, so an invalid id is warned
                // about even on a destroyed engine.
                int result = ParamsChecker.checkUserId(userId);
                if (result != 0) {
                    LogUtil.w(TAG, "setRemoteAudioVolume check userId[" + userId + "] failed.");
                    return;
                }

                if (null == adapter) {
                    return;
                }
                adapter.b(userId, volume);
            }
        });

    }

    @Override
    public int setRemoteVideoStreamType(final String userId,
                                        final BRTCDef$BRTCVideoStreamType streamType) {
        return ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> setRemoteVideoStreamTypeInternal(userId, streamType));
    }

    /**
     * Returns -1 both for a rejected user id and for a missing adapter; otherwise it returns the
     * adapter's own result.
     */
    private Integer setRemoteVideoStreamTypeInternal(String userId,
                                                     BRTCDef$BRTCVideoStreamType streamType) throws Exception {
        LogUtil.i(TAG, "setRemoteVideoStreamType, userId:" + userId + ", type:" + streamType);
        int paramsCheckResult = ParamsChecker.checkUserId(userId);
        if (paramsCheckResult != 0) {
            LogUtil.w(TAG, "setRemoteVideoStreamType check userId[" + userId + "] failed.");
            return -1;
        }
        if (null == adapter) {
            return -1;
        }
        // The stream type is sent as its ordinal, so the enum's declaration order fixes the value
        // sent.
        return adapter.P(userId, streamType.ordinal());
    }

    @Override
    public void setRemoteRenderParams(final String userId,
                                      final BRTCDef$BRTCVideoStreamType streamType,
                                      final MediaEngine params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == adapter) {
                    return;
                }
                int result = ParamsChecker.checkUserId(userId);
                if (result != 0) {
                    Log.w(TAG, "setRemoteRenderParams: userId[" + userId + "] invalid " + result);
                    return;
                }
                result = ParamsChecker.checkRenderParams(params);
                if (result != 0) {
                    Log.w(TAG, "setRemoteRenderParams: render Params invalid " + result);
                    return;
                }
                // A null stream type is rejected after the other checks and without a log line.
                // Reaching the lines below means all three adapter calls are made.
                if (streamType == null) {
                    return;
                }
                BRTCDef$BRTCVideoFillMode fillMode = BRTCDef$BRTCVideoFillMode.BRTCVideoFillMode_Fill;
                if (params.fillMode == BRTCDef$BRTCVideoFillMode.BRTCVideoFillMode_Fit) {
                    fillMode = BRTCDef$BRTCVideoFillMode.BRTCVideoFillMode_Fit;
                }
                adapter.f(userId, fillMode);
                adapter.n(userId, params.rotation.ordinal());
                // The mirror type goes through unchanged, whereas setLocalRenderParams first
                // reduces it to horizontal or none.
                adapter.i(userId, streamType, params.mirrorType);
            }
        });

    }

    @Override
    public void muteLocalAudio(final boolean mute) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.N(mute);
                }
            }
        });
    }

    @Override
    public void muteLocalVideo(final boolean mute) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == adapter) {
                    return;
                }
                adapter.O(mute);
            }
        });
    }

    @Override
    public void muteAllRemoteAudio(final boolean mute) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.muteAllRemoteAudio(mute);
                }
            }
        });
    }

    @Override
    public void muteRemoteAudio(final String userId, final boolean mute) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An invalid user id is logged and the mute is not applied.
                int result = ParamsChecker.checkUserId(userId);
                if (result != 0) {
                    LogUtil.w(TAG, "muteRemoteAudio check userId[" + userId + "] failed.");
                    return;
                }
                if (adapter != null) {
                    adapter.muteRemoteAudio(userId, mute);
                }
            }
        });
    }

    @Override
    public void muteRemoteVideoStream(final String userId, final boolean mute) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int result = ParamsChecker.checkUserId(userId);
                if (result != 0) {
                    LogUtil.w(TAG, "muteRemoteVideoStream check userId[" + userId + "] failed.");
                    return;
                }
                if (null == adapter) {
                    return;
                }
                adapter.v(userId, mute);
            }
        });

    }

    @Override
    public void setVideoMuteImage(final Bitmap bitmap, final int fps) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null bitmap is passed through and noted in the log only as having no image.
                // fps is not checked.
                LogUtil.i(TAG, "setVideoMuteImage, has image:" + (bitmap != null));
                if (null == adapter) {
                    return;
                }
                adapter.a(bitmap, fps);
            }
        });
    }

    @Override
    public void snapshotVideo(final String userId,
                              final BRTCDef$BRTCVideoStreamType streamType,
                              final RtcEngineCallback.SnapshotCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the user id is invalid or the adapter is gone, the callback is dropped
                // without ever being called, so the caller gets no answer at all.
                int result = ParamsChecker.checkUserId(userId);
                if (result != 0) {
                    LogUtil.w(TAG, "snapShotVideo check userId[" + userId + "] failed.");
                    return;
                }
                if (null == adapter) {
                    return;
                }
                adapter.x(userId, streamType, callback);
            }
        });
    }

    @Override
    public void setVideoEncoderRotation(final BRTCDef$BRTCVideoRotation rotation) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "setVideoEncoderRotation, rotation=" + rotation);
                if (null == adapter) {
                    return;
                }
                // The rotation enum is passed as is, unlike the render rotation in
                // setLocalRenderParams, which is sent as its ordinal.
                adapter.y(rotation);
            }
        });

    }

    @Override
    public void setVideoEncoderMirror(final boolean mirror) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "setVideoEncoderMirror, mirror=" + mirror);
                if (null == adapter) {
                    return;
                }
                adapter.k(mirror);
            }
        });

    }

    @Override
    public void setWatermark(final Bitmap bitmap, final int y_offset, final float x, final float y, final float x_scale) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    // All five placement values go straight to the adapter. No range checks on x,
                    // y or x_scale happen here.
                    adapter.K(bitmap, y_offset, x, y, x_scale);
                }
            }
        });
    }

    @Override
    public void startLocalPreview(final boolean frontCamera, final VideoCanvas canvas) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "startLocalPreview, canvas=" + canvas);
                // A null canvas turns the call into a no-op apart from the log line.
                if (null == adapter || canvas == null) {
                    return;
                }
                adapter.H(frontCamera, canvas);
            }
        });
    }

    @Override
    public void stopLocalPreview() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "stopLocalPreview");
                if (null == adapter) {
                    return;
                }
                // Posted like the other calls, so it runs after a startLocalPreview that was
                // posted earlier.
                adapter.F();
            }
        });
    }

    @Override
    public void updateRemoteView(final String userId, final BRTCDef$BRTCVideoStreamType streamType, final VideoCanvas canvas) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "updateRemoteView, userId:" + userId + ", canvas:" + canvas + ", streamType:" + streamType);
                int paramsCheckResult = ParamsChecker.checkUserId(userId);
                if (paramsCheckResult != 0) {
                    LogUtil.w(TAG, "updateRemoteView check userId[" + userId + "] failed.");
                    return;
                }
                // Unlike startRemoteView, a null canvas is not filtered here and is passed to the
                // adapter as is.
                if (adapter != null) {
                    adapter.z(userId, streamType.ordinal(), canvas);
                }
            }
        });
    }


    @Override
    public void stopRemoteView(final String userId, final BRTCDef$BRTCVideoStreamType streamType) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "stopRemoteView, userId:" + userId);
                int result = ParamsChecker.checkUserId(userId);
                if (result != 0) {
                    // This warning goes through android.util.Log rather than LogUtil, so it
                    // reaches logcat but not a LogUtil observer or log directory.
                    Log.w(TAG, "stopRemoteView: userId[" + userId + "] invalid " + result);
                    return;
                }
                if (adapter != null) {
                    adapter.d(userId, streamType.ordinal());
                }
            }
        });
    }


    @Override
    public void startRemoteView(final String userId, final BRTCDef$BRTCVideoStreamType streamType, final VideoCanvas canvas) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "startRemoteView, userId=" + userId + ", streamType=" + streamType + ", canvas=" + canvas);
                int paramsCheckResult = ParamsChecker.checkUserId(userId);
                if (paramsCheckResult != 0) {
                    LogUtil.w(TAG, "startRemoteView check userId[" + userId + "] failed.");
                    return;
                }
                // A missing canvas drops the request without a warning, while a bad user id above
                // is warned about.
                if (null == adapter || canvas == null) {
                    return;
                }
                adapter.m(userId, streamType.ordinal(), canvas);
            }
        });

    }

    @Override
    public void stopPublishing() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.t();
                }
            }
        });
    }


    @Override
    public void startScreenCapture(final VideoEncoderParam video_config, final ScreenShareParam share_config) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "startScreenCapture, video_config=" + video_config + ", share_config=" + share_config);
                if (null == adapter) {
                    return;
                }
                // video_config must be non-null and pass its own isValid check; otherwise the
                // request is dropped silently.
                if (video_config == null || video_config.isValid() == false) {
                    return;
                }
                BRTCSendVideoConfig config = new BRTCSendVideoConfig();
                config.c = video_config.videoResolution;
                config.d.a = video_config.videoBitrate;
                config.d.b = video_config.minVideoBitrate;
                config.b = video_config.videoFps;
                ScreenShareConfig adapterShareParam = new ScreenShareConfig();
                // A missing share_config still starts capture, with a null mediaProjection handed
                // to the adapter.
                if (share_config == null) {
                    adapterShareParam.mediaProjection = null;
                } else {
                    adapterShareParam.mediaProjection = share_config.mediaProjection;
                }
                adapter.e(config, adapterShareParam);
            }
        });
    }

    @Override
    public void stopScreenShare() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "stopScreenCapture");
                if (null == adapter) {
                    return;
                }
                adapter.stopScreenCapture();
            }
        });
    }

    /**
     * Pause, resume and stop each queue behind earlier calls, so a pause posted right after
     * startScreenCapture runs after it.
     */
    @Override
    public void pauseScreenCapture() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "pauseScreenCapture");
                if (null == adapter) {
                    return;
                }
                adapter.pauseScreenCapture();
            }
        });
    }

    @Override
    public void resumeScreenCapture() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "resumeScreenCapture");
                if (null == adapter) {
                    return;
                }
                adapter.resumeScreenCapture();
            }
        });
    }


    @Override
    public int startMediaRelay(int roomID, int mediaType, RtcEngineCallback.SeiCallback seiCallback) {
        return ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> startMediaRelayInternal(roomID, mediaType, seiCallback));
    }

    /**
     * Returns -1 when no adapter exists, otherwise the adapter's result. seiCallback is handed
     * over as given.
     */
    private Integer startMediaRelayInternal(int roomID, int mediaType, RtcEngineCallback.SeiCallback seiCallback) throws Exception {
        if (adapter != null) {
            return adapter.r(roomID, mediaType, seiCallback);
        }
        return -1;
    }


    /**
     * Both statistics getters block the caller and return null once the adapter is gone, so
     * callers need to handle null.
     */
    @Override
    public LocalStatistics getLocalStatistics() {
        return ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, BrtcEngine.this::fetchLocalStatistics);
    }

    @Override
    public RemoteStatistics getRemoteStatistics() {
        return ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, BrtcEngine.this::fetchRemoteStatistics);
    }

    private LocalStatistics fetchLocalStatistics() throws Exception {
        if (null != adapter) {
            return adapter.r1();
        }
        return null;
    }

    private RemoteStatistics fetchRemoteStatistics() throws Exception {
        if (null != adapter) {
            return adapter.s1();
        }
        return null;
    }

}
