/*
 * Wraps an RtcEngineCallback so that every engine event is reposted to a given Handler and
 * delivered on that Handler's thread. Each public on* method captures its arguments in a lambda
 * and posts it; the matching private notify* method then logs the event and forwards it to the
 * wrapped listener. A null handler drops events with no log, and a null listener still gets the
 * log line but nothing is forwarded. Events reach the listener in the order they were posted,
 * since one Handler queue serves all of them.
 */
package app.rtc;

import android.os.Bundle;
import android.os.Handler;

import com.baijiayun.utils.LogUtil;

import brtc.engine.RtcEngineCallback;
import brtc.engine.VolumeInfo;

import stats.StatisticsData;

import java.util.ArrayList;
import java.util.Arrays;

public class MainThreadEventProxy implements RtcEngineCallback {
    /**
     * Shared tag for every log line this class writes.
     */
    private static String logTag = "MainThreadProxyEventHan";
    /**
     * Set once in the constructor; every on* method copies it into a local before the null check.
     */
    private Handler handler;
    /**
     * May be null; each notify* method checks it on the handler thread before forwarding.
     */
    private RtcEngineCallback listener;

    public MainThreadEventProxy(Handler handler, RtcEngineCallback callback) {
        this.handler = handler;
        this.listener = callback;
    }

    /**
     * Runs on the handler thread and logs the result code at info level before forwarding it.
     */
    private void notifyEnterRoom(long result) {
        LogUtil.i(logTag, "onEnterRoom: result-" + result);
        if (this.listener != null) {
            this.listener.onEnterRoom(result);
        }
    }

    /**
     * The only notify method that logs at error level; errorMsg and the Bundle go to the listener,
     * but only the code is logged.
     */
    private void notifyError(int errorCode, String errorMsg, Bundle frameCharacteristic) {
        LogUtil.e(logTag, "onError: errorCode-" + errorCode);
        if (this.listener != null) {
            this.listener.onError(errorCode, errorMsg, frameCharacteristic);
        }
    }

    /**
     * Logged as onLeaveRoom but forwarded as onExitRoom with the same reason.
     */
    private void notifyExitRoom(int reason) {
        LogUtil.i(logTag, "onLeaveRoom: reason-" + reason);
        if (this.listener != null) {
            this.listener.onExitRoom(reason);
        }
    }

    /**
     * Logs the user id, then forwards it unchanged.
     */
    private void notifyFirstAudioFrame(String userId) {
        LogUtil.i(logTag, "onFirstAudioFrame: uid-" + userId);
        if (this.listener != null) {
            this.listener.onFirstAudioFrame(userId);
        }
    }

    /**
     * Takes width and height before streamType, while the listener takes streamType first; the
     * call below restores the listener's order, so both signatures must change together.
     */
    private void notifyFirstVideoFrame(String userId, int width, int height, int streamType) {
        LogUtil.i(logTag, "onFirstVideoFrame: uid-" + userId + ", " + width + "x" + height);
        if (this.listener != null) {
            this.listener.onFirstVideoFrame(userId, streamType, width, height);
        }
    }

    /**
     * Logs all four values at debug level and forwards them unchanged.
     */
    private void notifyMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        LogUtil.d(logTag, "onMissCustomCmdMsg: userId-" + userId + ", cmdID-" + cmdID + ", errCode-" + errCode + ", missed-" + missed);
        if (this.listener != null) {
            this.listener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
        }
    }

    /**
     * Takes data second but forwards it last, to match the listener's (userId, cmdID, seq, data)
     * order; the whole payload is printed with Arrays.toString at debug level.
     */
    private void notifyRecvCustomCmdMsg(String userId, byte[] data, int cmdID, int seq) {
        LogUtil.d(logTag, "onRecvSEIMsg: userId-" + userId + ", data-" + Arrays.toString(data));
        if (this.listener != null) {
            this.listener.onRecvCustomCmdMsg(userId, cmdID, seq, data);
        }
    }

    /**
     * The message bytes are printed in full at debug level; a null array prints as "null".
     */
    private void notifyRecvSEIMsg(String userId, byte[] message) {
        LogUtil.d(logTag, "onRecvSEIMsg: userId-" + userId + ", data-" + Arrays.toString(message));
        if (this.listener != null) {
            this.listener.onRecvSEIMsg(userId, message);
        }
    }

    /**
     * Logs and forwards the joining user's id.
     */
    private void notifyRemoteUserEnterRoom(String userId) {
        LogUtil.i(logTag, "onRemoteUserEnterRoom: uid-" + userId);
        if (this.listener != null) {
            this.listener.onRemoteUserEnterRoom(userId);
        }
    }

    /**
     * Logged as onUserLeave and forwarded with the reason as received.
     */
    private void notifyRemoteUserLeaveRoom(String userId, int reason) {
        LogUtil.i(logTag, "onUserLeave: userId-" + userId + ", reason-" + reason);
        if (this.listener != null) {
            this.listener.onRemoteUserLeaveRoom(userId, reason);
        }
    }

    /**
     * Takes no arguments; it only logs and forwards.
     */
    private void notifyScreenCapturePaused() {
        LogUtil.i(logTag, "onScreenCapturePaused");
        if (this.listener != null) {
            this.listener.onScreenCapturePaused();
        }
    }

    private void notifyScreenCaptureResumed() {
        LogUtil.i(logTag, "onScreenCaptureResumed");
        if (this.listener != null) {
            this.listener.onScreenCaptureResumed();
        }
    }

    /**
     * Takes no arguments; it only logs and forwards.
     */
    private void notifyScreenCaptureStarted() {
        LogUtil.i(logTag, "onScreenCaptureStarted");
        if (this.listener != null) {
            this.listener.onScreenCaptureStarted();
        }
    }

    /**
     * Forwards to the listener's onScreenCaptureStoped with the reason as received.
     */
    private void notifyScreenCaptureStopped(int reason) {
        LogUtil.i(logTag, "onScreenCaptureStopped: reason-" + reason);
        if (this.listener != null) {
            this.listener.onScreenCaptureStoped(reason);
        }
    }

    private void notifySendFirstLocalAudioFrame() {
        LogUtil.i(logTag, "onSendFirstLocalAudioFrame");
        if (this.listener != null) {
            this.listener.onSendFirstLocalAudioFrame();
        }
    }

    /**
     * Logs the stream type before forwarding it.
     */
    private void notifySendFirstLocalVideoFrame(int streamType) {
        LogUtil.i(logTag, "onSendFirstLocalVideoFrame: streamType-" + streamType);
        if (this.listener != null) {
            this.listener.onSendFirstLocalVideoFrame(streamType);
        }
    }

    /**
     * Unlike most notify methods this one writes no log line; the statistics object is forwarded
     * as is.
     */
    private void notifyStatistics(StatisticsData statistics) {
        if (this.listener != null) {
            this.listener.onStatistics(statistics);
        }
    }

    private void notifyTryToReconnect() {
        LogUtil.i(logTag, "onTryToReconnect");
        if (this.listener != null) {
            this.listener.onTryToReconnect();
        }
    }

    /**
     * Logs the user id and flag at info level, then forwards both.
     */
    private void notifyUserAudioAvailable(String userId, boolean available) {
        LogUtil.i(logTag, "onUserAudioAvailable: uid-" + userId + ", available-" + available);
        if (this.listener != null) {
            this.listener.onUserAudioAvailable(userId, available);
        }
    }

    /**
     * Same shape as the audio and video availability methods, but forwards to
     * onUserSubStreamAvailable.
     */
    private void notifyUserSubStreamAvailable(String userId, boolean available) {
        LogUtil.i(logTag, "onUserSubStreamAvailable: uid-" + userId + ", available-" + available);
        if (this.listener != null) {
            this.listener.onUserSubStreamAvailable(userId, available);
        }
    }

    private void notifyUserVideoAvailable(String userId, boolean available) {
        LogUtil.i(logTag, "onUserVideoAvailable: uid-" + userId + ", available-" + available);
        if (this.listener != null) {
            this.listener.onUserVideoAvailable(userId, available);
        }
    }

    /**
     * Writes no log line; the list reference is forwarded, so the listener sees whatever the list
     * holds when this runs.
     */
    private void notifyUserVoiceVolume(ArrayList<VolumeInfo> volumeInfo, int totalVolume) {
        if (this.listener != null) {
            this.listener.onUserVoiceVolume(volumeInfo, totalVolume);
        }
    }

    /**
     * Logs and forwards with no arguments.
     */
    private void notifyConnectionLost() {
        LogUtil.i(logTag, "onConnectionLost");
        if (this.listener != null) {
            this.listener.onConnectionLost();
        }
    }

    private void notifyConnectionRecovery() {
        LogUtil.i(logTag, "onConnectionRecovery");
        if (this.listener != null) {
            this.listener.onConnectionRecovery();
        }
    }

    /**
     * Posts to the handler and returns at once, before the listener runs; if the looper has quit,
     * post returns false and the event is not delivered.
     */
    @Override
    public void onConnectionLost() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyConnectionLost();
            });
        }
    }

    @Override
    public void onConnectionRecovery() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyConnectionRecovery();
            });
        }
    }

    /**
     * The long result is captured by value, so the posted value cannot change.
     */
    @Override
    public void onEnterRoom(long result) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyEnterRoom(result);
            });
        }
    }

    /**
     * The Bundle reference is captured, not copied, and is read later on the handler thread.
     */
    @Override
    public void onError(int errorCode, String errorMsg, Bundle frameCharacteristic) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyError(errorCode, errorMsg, frameCharacteristic);
            });
        }
    }

    @Override
    public void onExitRoom(int reason) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyExitRoom(reason);
            });
        }
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyFirstAudioFrame(userId);
            });
        }
    }

    /**
     * Passes width and height before streamType to the notify method, whose parameter order
     * differs from this one.
     */
    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyFirstVideoFrame(userId, width, height, streamType);
            });
        }
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyMissCustomCmdMsg(userId, cmdID, errCode, missed);
            });
        }
    }

    /**
     * Reorders the arguments to (userId, message, cmdID, seq) for notifyRecvCustomCmdMsg; the byte
     * array is captured, not copied.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyRecvCustomCmdMsg(userId, message, cmdID, seq);
            });
        }
    }

    /**
     * The SEI byte array is captured by reference and read later on the handler thread.
     */
    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyRecvSEIMsg(userId, message);
            });
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyRemoteUserEnterRoom(userId);
            });
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyRemoteUserLeaveRoom(userId, reason);
            });
        }
    }

    @Override
    public void onScreenCapturePaused() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyScreenCapturePaused();
            });
        }
    }

    @Override
    public void onScreenCaptureResumed() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyScreenCaptureResumed();
            });
        }
    }

    @Override
    public void onScreenCaptureStarted() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyScreenCaptureStarted();
            });
        }
    }

    /**
     * The screen-capture stop reason crosses threads as a captured int.
     */
    @Override
    public void onScreenCaptureStoped(int reason) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyScreenCaptureStopped(reason);
            });
        }
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifySendFirstLocalAudioFrame();
            });
        }
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifySendFirstLocalVideoFrame(streamType);
            });
        }
    }

    /**
     * The statistics object is captured by reference, so later changes to it before the post runs
     * are visible to the listener.
     */
    @Override
    public void onStatistics(StatisticsData statistics) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyStatistics(statistics);
            });
        }
    }

    @Override
    public void onTryToReconnect() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyTryToReconnect();
            });
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyUserAudioAvailable(userId, available);
            });
        }
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyUserSubStreamAvailable(userId, available);
            });
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyUserVideoAvailable(userId, available);
            });
        }
    }

    /**
     * The volume list is captured by reference, not copied, before it is posted.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<VolumeInfo> volumeInfo, int totalVolume) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                notifyUserVoiceVolume(volumeInfo, totalVolume);
            });
        }
    }
}
