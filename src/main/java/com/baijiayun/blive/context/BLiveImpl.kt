/*
 * Implements the BLive facade as one shared instance that wraps a BrtcApi engine and a
 * BLiveContext. In the default mode, enterRoom runs a room task queue built by the context,
 * retries failed steps on a growing timer, and reports timings through ReportManager. In pure
 * WebRTC mode it enters the BrtcApi room directly, and the listener goes straight to the engine.
 * Room-server events for conflicting login, room release and kick-out each record an exit reason
 * and call exitRoom, which leaves the engine room when needed and then runs release once. Most
 * other methods forward to BrtcApi, and local mute and starting remote views are limited to
 * anchors.
 */
package com.baijiayun.blive.context

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import brtc.engine.BeautyManager
import brtc.engine.BrtcApi
import brtc.engine.DeviceManager
import brtc.engine.EnterRoomParams
import brtc.engine.LogListener
import brtc.engine.MediaEngine
import brtc.engine.NetworkQos
import brtc.engine.RtcEngineCallback
import brtc.engine.ScreenCaptureCallback
import brtc.engine.VideoCanvas
import brtc.engine.VideoEncoderParam
import com.baijiayun.blive.listener.BLiveListener
import com.baijiayun.blive.network.ReportManager
import com.baijiayun.blive.player.BLiveRtmpEngine
import com.baijiayun.blive.player.BLiveRtmpEventObserver
import com.baijiayun.blive.player.BLiveView
import com.baijiayun.blive.utils.BLiveLogger
import com.baijiayun.blive.utils.SDKTaskQueue
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.jaltavia.sdk.BRTCDef.BRTCAudioQuality
import org.jaltavia.sdk.BRTCDef.BRTCGSensorMode
import org.jaltavia.sdk.BRTCDef.BRTCLogLevel
import org.jaltavia.sdk.BRTCDef.BRTCRoleType
import org.jaltavia.sdk.BRTCDef.BRTCSystemVolumeType
import org.jaltavia.sdk.BRTCDef.BRTCVideoRotation
import org.jaltavia.sdk.BRTCDef.BRTCVideoStreamType

internal class BLiveImpl : BLive() {
    companion object {
        private const val TAG = "BLive"
        /**
         * The single shared instance. sharedInstance reuses it, and destroySharedInstance clears
         * it so the next sharedInstance call builds a fresh one.
         */
        private var bLive: BLiveImpl?= null
        /**
         * 获取实例，加锁以防止多线程情况下获取到多个实例
         * @param context [Context] 应用的Context，不能为空
         * @return [BLive]
         */
        @Synchronized
        fun sharedInstance(context: Context): BLive? {
            if (bLive == null) {
                bLive =
                    BLiveImpl()
                Log.i(TAG, "init a new blive instance")
            }
            // init runs on every call, not only on creation. Each call rebuilds the BLiveContext,
            // re-subscribes to the room-server subjects and resets the exit reason and released
            // flag, so later calls replace the previous context.
            bLive!!.init(context)
            return bLive
        }

        fun destroySharedInstance() {
            bLive?.release()
            bLive = null
            // The shared engine is destroyed even when no instance existed.
            BrtcApi.destroy()
        }

    }

    private var context: Context? = null
    private lateinit var sdkContext: BLiveContext
    private lateinit var brtc: BrtcApi
    private var bLiveListener: com.baijiayun.blive.listener.BLiveListener? = null
    /**
     * Timer that retries the launch queue after a failed step. It is disposed when enterRoom gives
     * up and in release.
     */
    private var subscriptionOfPauseTimer: Disposable? = null

    private var disposableOfConflict: Disposable? = null
    private var disposableOfReleaseRoomReason: Disposable? = null
    private var disposableOfKickOut: Disposable? = null
    private var launchQueue: SDKTaskQueue? = null
    /**
     * Count of consecutive failed task steps in the current enterRoom. It is reset on entry and
     * after any successful step, and it also sets the retry delay in seconds.
     */
    private var reconnectTimer = 0
    /**
     * Holds the name of a BLiveExitReason constant. release and exitRoom turn it back into the
     * enum with valueOf, so it must always be a valid constant name.
     */
    private var exitReason: String = BLiveDef.BLiveExitReason.SdkCloseSocket.name
    private var enterRoomTime: Long = 0
    /**
     * When true, enterRoom, setListener, exitRoom and isAnchor use brtc directly instead of
     * sdkContext. It must be set before enterRoom and setListener for them to take that path.
     */
    private var pureWebrtc = false
    /**
     * Makes release run once per init; init clears it again.
     */
    private var released = false

    private fun init(context: Context) {
        disposableOfConflict?.dispose()
        disposableOfReleaseRoomReason?.dispose()
        disposableOfKickOut?.dispose()
        // Destroys the previous context only when one exists and release has not already destroyed
        // it, so destroy is not called twice on the same context.
        if (::sdkContext.isInitialized && !released) {
            sdkContext.destroy()
        }
        released = false
        exitReason = BLiveDef.BLiveExitReason.SdkCloseSocket.name
        this.context = context
        brtc = BrtcApi.sharedInstance(context)
        sdkContext = BLiveContextImpl(context)
        // All three subscriptions are observed on the main thread. Each sets exitReason before
        // calling exitRoom, so release reports and passes on the matching reason.
        disposableOfConflict =
            sdkContext.roomServer.subjectOfConflictLogin.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = BLiveDef.BLiveExitReason.ReJoined.name
                    bLiveListener?.run {
                        onError(-12, "登陆冲突", null)
                    }
                    exitRoom()
                }
        disposableOfReleaseRoomReason =
            sdkContext.roomServer.subjectOfReleaseRoom.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = BLiveDef.BLiveExitReason.RoomClose.name
                    exitRoom()
                }
        disposableOfKickOut =
            sdkContext.roomServer.subjectOfKickOut.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = BLiveDef.BLiveExitReason.Evicted.name
                    exitRoom()
                }
    }

    /**
     * Error codes for which enterRoom gives up at once instead of scheduling another retry.
     */
    private fun isDirectQuitError(e: BLiveError): Boolean {
        return e.code == -41 || e.code == -65 || e.code == -24 || e.code == -23
    }

    /**
     * Order matters: the exit is reported with the reason before ReportManager is destroyed. The
     * launch queue is then stopped, the listener is told the reason type, and the context is torn
     * down last.
     */
    private fun release() {
        if (released) return
        released = true
        val reportData = JsonObject()
        val nowTime = System.currentTimeMillis()
        reportData.addProperty("reason", BLiveDef.BLiveExitReason.valueOf(exitReason).name)
        ReportManager.getInstance().reportRetrofit("sdkAction", "exitRoom", nowTime, 1, nowTime, nowTime, "", 200, reportData, 2)
        // With a null launchQueue, the comparison is null against Initial, which is not equal, and
        // launchQueue?.stop() then does nothing. A queue still in Initial is not stopped.
        if (launchQueue?.state != SDKTaskQueue.TaskQueueState.Initial) {
            launchQueue?.stop()
        }
        launchQueue = null
        disposableOfConflict?.dispose()
        subscriptionOfPauseTimer?.dispose()
        bLiveListener?.onExitBLiveRoom(BLiveDef.BLiveExitReason.valueOf(exitReason).getType())
        sdkContext.destroy()
        ReportManager.destory()
    }

    /**
     * Keeps its own copy for enter, exit and error callbacks, and also hands the listener to the
     * engine in pure mode or to the context otherwise.
     */
    override fun setListener(listener: com.baijiayun.blive.listener.BLiveListener?) {
        bLiveListener = listener
        if (pureWebrtc) {
            brtc.setListener(listener)
        } else {
            sdkContext.setBLiveListener(listener)
        }
    }

    /**
     * One enterOptions object is shared by every report of this entry attempt, so later
     * joinConsume and reconnect values overwrite earlier ones.
     */
    override fun enterRoom(params: BLiveDef.BLiveParams) {
        val enterOptions = JsonObject()
        enterOptions.addProperty("version", getSDKVersion())
        enterOptions.addProperty("roleType", params.type.type)
        // The params are stored in both modes; isAnchor reads their type in the default mode.
        sdkContext.setLiveParams(params)
        if (pureWebrtc) {
            // Pure mode always enters as the anchor role, whatever params.type says.
            val enterRoomParams = EnterRoomParams(params.appId, params.roomId, params.userId, params.sig, BRTCRoleType.BRTCRoleAnchor)
            brtc.enterRoom(enterRoomParams)
            return
        }
        enterRoomTime = System.currentTimeMillis()
        reconnectTimer = 0
        val queue =
            sdkContext.createRoomTaskQueue(object : SDKTaskQueue.BTaskQueueListener {
                // Called after each task item; returning true pauses the queue. Example: the first
                // failure sets the counter to 1 and retries after 1 s, then 2 s, then 3 s. A
                // fourth consecutive failure makes it 4, which is above 3, so the queue stops. A
                // successful step in between resets the count.
                override fun areYouNeedPauseTheTaskQueue(
                    taskQueue: SDKTaskQueue,
                    currentTaskItem: SDKTaskQueue.TaskItem<*>
                ): Boolean {
                    val error = currentTaskItem.error != null
                    if (error) {
                        reconnectTimer++
                        val enterRoomFinishTime = System.currentTimeMillis()
                        enterOptions.addProperty("joinConsume", enterRoomFinishTime - enterRoomTime)
                        enterOptions.addProperty("reconnect", reconnectTimer)
                        ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", enterRoomTime, 0, enterRoomTime, enterRoomFinishTime, "", currentTaskItem.error!!.code, enterOptions, 2)
                        if (reconnectTimer > 3 || isDirectQuitError(currentTaskItem.error!!)) {
                            subscriptionOfPauseTimer?.dispose()
                            // On failure the listener gets the error code as a Long, while on
                            // success it gets the elapsed milliseconds.
                            bLiveListener?.onEnterBLiveRoom(currentTaskItem.error!!.code.toLong())
                            taskQueue.stop()
                            return true
                        } else {
                            //注册任务项需要重复执行的定时器，利用RxJava的timer实现
                            subscriptionOfPauseTimer =
                                Observable.timer(reconnectTimer.toLong(), TimeUnit.SECONDS)
                                    .observeOn(
                                        AndroidSchedulers.mainThread()
                                    )
                                    .subscribe { l: Long? -> launchQueue!!.retry() }
                        }
                    } else {
                        reconnectTimer = 0
                    }
                    // A failure that will be retried also pauses the queue; the timer resumes it
                    // through retry.
                    return error
                }


                override fun onTaskQueueShouldStart(queue: SDKTaskQueue?) {
                }

                // Runs once every task has succeeded. The queue is stopped, and the join time
                // since enterRoomTime is passed to the listener and reported.
                override fun onTaskQueueFinished(queue: SDKTaskQueue?) {
                    val enterFinishTime = System.currentTimeMillis()
                    queue!!.stop()
                    BLiveLogger.d("BLive enter success")
                    bLiveListener?.onEnterBLiveRoom(enterFinishTime - enterRoomTime)
                    enterOptions.addProperty("joinConsume", enterFinishTime - enterRoomTime)
                    ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", enterRoomTime, 1, enterRoomTime, enterFinishTime, "", 200, enterOptions, 2)
                }
            })
        // The retry timer and release both use launchQueue. If createRoomTaskQueue returns null,
        // nothing starts.
        launchQueue = queue
        queue?.start()

    }

    /**
     * Also called from the room-server subscriptions. It leaves the engine room in pure mode, or
     * when the context has joined the WebRTC room, and then always calls release.
     */
    override fun exitRoom() {
        val reportData = JsonObject()
        val nowTime = System.currentTimeMillis()
        ReportManager.getInstance().reportRetrofit("apiAction", "exitRoom", nowTime, 1, nowTime, nowTime, "", 200, reportData, 2)
        reportData.addProperty("reason", BLiveDef.BLiveExitReason.valueOf(exitReason).name)
        if (pureWebrtc) {
            brtc.exitRoom()
        } else if (sdkContext.isJoinWebRTCRoom) {
            ReportManager.getInstance().reportRetrofit("sdkAction", "exitRtcRoom", nowTime, 1, nowTime, nowTime, "", 200, reportData, 2)
            brtc.exitRoom()
        }
        release()
    }

    /**
     * Records the new role with ReportManager, reports the call, and then asks the room server to
     * switch.
     */
    override fun switchRole(role: BLiveDef.BLiveRoleType) {
        ReportManager.getInstance().switchRole(role.type)
        val reportData = JsonObject()
        val nowTime = System.currentTimeMillis()
        reportData.addProperty("roleType", role.type)
        ReportManager.getInstance().reportRetrofit("apiAction", "switchRole", nowTime, 1, nowTime, nowTime, "", 200, reportData, 2)
        sdkContext.roomServer.switchRole(role)
    }

    override fun playMixStream(
        view: BLiveView?,
        userId: String?,
        mixStreamId: String?,
        muteAudio: Boolean,
        muteVideo: Boolean
    ) {
        sdkContext.playMixStream(view, userId, mixStreamId, muteAudio, muteVideo)
    }

    override fun playMixStream(
        view: BLiveView?,
        mixStreamId: String?,
        muteAudio: Boolean,
        muteVideo: Boolean
    ) {
        // This overload passes an empty user id.
        playMixStream(view, "", mixStreamId, muteAudio, muteVideo)
    }

    override fun stopMixStream(userId: String?, mixStreamId: String?) {
        sdkContext.stopMixStream(userId, mixStreamId)
    }

    override fun stopMixStream(userId: String?) {
        // This overload passes an empty mix stream id.
        stopMixStream(userId, "")
    }


    override fun startMixTranscode(mixLayoutBean: BLiveDef.MixStreamParams) {
        val reportData = JsonObject()
        val nowTime = System.currentTimeMillis()
        reportData.addProperty("taskId", mixLayoutBean.mixStreamId)
        reportData.addProperty("mode", mixLayoutBean.mode.layout)
        ReportManager.getInstance().reportRetrofit("apiAction", "startMixTranscode", nowTime, 1, nowTime, nowTime, "", 200, reportData, 2)
        sdkContext.startMixTranscode(mixLayoutBean)
    }

    override fun stopMixTranscode(taskId: String?) {
        val reportData = JsonObject()
        val nowTime = System.currentTimeMillis()
        reportData.addProperty("taskId", taskId)
        ReportManager.getInstance().reportRetrofit("apiAction", "stopMixTranscode", nowTime, 1, nowTime, nowTime, "", 200, reportData, 2)
        sdkContext.stopMixTranscode(taskId)
    }

    /**
     * For a non-anchor it returns error -72 without touching the engine; it returns null once the
     * engine call is made.
     */
    override fun muteLocalAudio(mute: Boolean): BLiveError? {
        if (!isAnchor()) {
            return BLiveError.getNewError(-72)
        }
        brtc.muteLocalAudio(mute)
        return null
    }

    override fun muteLocalVideo(mute: Boolean): BLiveError? {
        if (!isAnchor()) {
            return BLiveError.getNewError(-72)
        }
        brtc.muteLocalVideo(mute)
        return null
    }

    override fun startRemoteView(userId: String?, streamType: BRTCVideoStreamType?, view: VideoCanvas?): BLiveError? {
        if (!isAnchor()) {
            return BLiveError.getNewError(-72)
        }
        brtc.startRemoteView(userId, streamType, view)
        return null
    }

    /**
     * Reorders the arguments to the engine's order of userId, streamType, view. Unlike
     * startRemoteView, it has no anchor check.
     */
    override fun updateRemoteView(userId: String?, view: VideoCanvas?, streamType: BRTCVideoStreamType?) {
        brtc.updateRemoteView(userId, streamType, view)
    }

    override fun stopRemoteView(userId: String?, streamType: BRTCVideoStreamType?) {
        brtc.stopRemoteView(userId, streamType)
    }

    override fun getAudioCaptureVolume(): Int {
        return brtc.audioCaptureVolume
    }

    override fun setAudioCaptureVolume(volume: Int) {
        brtc.audioCaptureVolume = volume
    }

    override fun getAudioPlayoutVolume(): Int {
        return brtc.audioPlayoutVolume
    }

    override fun setAudioPlayoutVolume(volume: Int) {
        brtc.audioPlayoutVolume = volume
    }

    override fun getBeautyManager(): BeautyManager {
        return brtc.beautyManager
    }

    override fun isPureWebrtc(): Boolean {
        return pureWebrtc
    }

    override fun muteAllRemoteAudio(mute: Boolean) {
        brtc.muteAllRemoteAudio(mute)
    }

    override fun muteAllRemoteVideoStreams(mute: Boolean) {
        brtc.muteAllRemoteVideoStreams(mute)
    }

    override fun muteRemoteAudio(userId: String?, mute: Boolean) {
        brtc.muteRemoteAudio(userId, mute)
    }

    override fun muteRemoteVideoStream(userId: String?, mute: Boolean) {
        brtc.muteRemoteVideoStream(userId, mute)
    }

    override fun sendCustomCmdMsg(cmdId: Int, data: ByteArray?, reliable: Boolean, ordered: Boolean): Boolean {
        return brtc.sendCustomCmdMsg(cmdId, data, reliable, ordered)
    }

    override fun sendSEIMsg(data: ByteArray?, count: Int): Boolean {
        return brtc.sendSEIMsg(data, count)
    }

    override fun enableAudioVolumeEvaluation(interval: Int) {
        brtc.enableAudioVolumeEvaluation(interval)
    }

    override fun getDeviceManager(): DeviceManager {
        return brtc.deviceManager
    }

    override fun pauseScreenCapture() {
        brtc.pauseScreenCapture()
    }

    override fun resumeScreenCapture() {
        brtc.resumeScreenCapture()
    }

    override fun setAudioRoute(route: Int) {
        brtc.setAudioRoute(route)
    }

    override fun setConsoleEnabled(enabled: Boolean) {
        brtc.setConsoleEnabled(enabled)
    }

    override fun setGSensorMode(mode: BRTCGSensorMode?) {
        brtc.setGSensorMode(mode)
    }

    override fun setLocalRenderParams(params: MediaEngine?) {
        brtc.setLocalRenderParams(params)
    }

    override fun setLocalVideoProcessListener(
        pixelFormat: Int,
        bufferType: Int,
        listener: RtcEngineCallback.SeiCallback?
    ): Int {
        return brtc.setLocalVideoProcessListener(pixelFormat, bufferType, listener)
    }

    override fun setLogDirPath(path: String?) {
        brtc.setLogDirPath(path)
    }

    override fun setLogLevel(level: BRTCLogLevel?) {
        brtc.setLogLevel(level)
    }

    override fun setLogListener(listener: LogListener?) {
        brtc.setLogListener(listener)
    }

    override fun setNetworkQosParam(params: NetworkQos?) {
        brtc.setNetworkQosParam(params)
    }

    override fun setPureWebrtc(pureWebrtc: Boolean) {
        this.pureWebrtc = pureWebrtc
    }

    override fun setRemoteAudioVolume(userId: String?, volume: Int) {
        brtc.setRemoteAudioVolume(userId, volume)
    }

    override fun setRemoteRenderParams(
        userId: String?,
        streamType: BRTCVideoStreamType?,
        params: MediaEngine?
    ) {
        brtc.setRemoteRenderParams(userId, streamType, params)
    }

    override fun setRemoteVideoStreamType(userId: String?, streamType: BRTCVideoStreamType?): Int {
        return brtc.setRemoteVideoStreamType(userId, streamType)
    }

    override fun setRtmpEngineObserver(observer: BLiveRtmpEventObserver?) {
        // Uses the RTMP engine singleton with the stored context, which is still null before
        // sharedInstance has run.
        BLiveRtmpEngine.getInstance(context).setRtmpEngineObserver(observer)
    }

    override fun setSystemVolumeType(type: BRTCSystemVolumeType?) {
        brtc.setSystemVolumeType(type)
    }

    override fun setVideoEncoderMirror(mirror: Boolean) {
        brtc.setVideoEncoderMirror(mirror)
    }

    override fun setVideoEncoderParam(params: VideoEncoderParam?) {
        brtc.setVideoEncoderParam(params)
    }

    override fun setVideoEncoderRotation(rotation: BRTCVideoRotation?) {
        brtc.setVideoEncoderRotation(rotation)
    }

    override fun setVideoMuteImage(image: Bitmap?, bufferType: Int) {
        brtc.setVideoMuteImage(image, bufferType)
    }

    override fun setWatermark(image: Bitmap?, streamType: Int, x: Float, y: Float, width: Float) {
        brtc.setWatermark(image, streamType, x, y, width)
    }

    override fun snapShotVideo(
        userId: String?,
        streamType: BRTCVideoStreamType?,
        callback: RtcEngineCallback.SnapshotCallback?
    ) {
        brtc.snapShotVideo(userId, streamType, callback)
    }

    override fun startLocalAudio(quality: BRTCAudioQuality?) {
        brtc.startLocalAudio(quality)
    }

    override fun startLocalPreview(isFrontCamera: Boolean, view: VideoCanvas?) {
        brtc.startLocalPreview(isFrontCamera, view)
    }

    override fun startScreenCapture(params: VideoEncoderParam?, callback: ScreenCaptureCallback?) {
        brtc.startScreenCapture(params, callback)
    }

    override fun stopLocalAudio() {
        brtc.stopLocalAudio()
    }

    override fun stopLocalPreview() {
        brtc.stopLocalPreview()
    }

    override fun stopScreenCapture() {
        brtc.stopScreenCapture()
    }

    override fun enableEncSmallVideoStream(enable: Boolean, params: VideoEncoderParam?): Int {
        return brtc.enableEncSmallVideoStream(enable, params)
    }

    override fun callExperimentalAPI(jsonString: String?) {
        brtc.callExperimentalAPI(jsonString)
    }

    /**
     * Pure mode always counts as anchor. Otherwise it is true only when the stored live params
     * have the anchor type, so it is false before enterRoom has stored params.
     */
    private fun isAnchor(): Boolean {
        if (pureWebrtc)
            return true
        return sdkContext.liveParams?.type == BLiveDef.BLiveRoleType.BLiveRoleAnchor
    }
}
