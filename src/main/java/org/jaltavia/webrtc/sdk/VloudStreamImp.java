/*
 * A local stream backed by a native object whose handle is created in the constructor; nearly
 * every public call checks that handle and forwards to a native method. Video comes from a
 * caller-supplied capturer: setVideoCapturer builds a native video source, a capture-thread
 * texture helper and a processor chain (local sink, then logo processor). Rendered frames reach
 * two StreamRenderer groups, one for preview sinks and one for publish sinks, each registered
 * natively at most once. release tears down the Java-side pieces in order and finally drops the
 * native reference, after which checked calls throw IllegalStateException.
 */
package org.jaltavia.webrtc.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baijiayun.CalledByNative;
import com.baijiayun.ContextUtils;
import com.baijiayun.EglRenderer;
import com.baijiayun.JniCommon;
import com.baijiayun.Logging;
import com.baijiayun.SurfaceTextureHelper;
import com.baijiayun.SurfaceViewRenderer;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.VideoSource;
import com.baijiayun.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import videoprocessing.FrameProcessor;
import videoprocessing.LocalSink;
import videoprocessing.StreamListener;
import videoprocessing.StreamRenderer;

import org.jaltavia.webrtc.sdk.audio.AudioSink;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.video.VideoLogoProcessor;
import org.json.JSONArray;

public class VloudStreamImp extends VloudStream {
  private static final String TAG = "VloudStream";

  protected StreamState state = StreamState.CLOSE;

  public enum StreamState {
    CLOSE,
    PREVIEW,
    PUBLISH,
    SUBSCRIBE,
    STREAM_ADDED,
    STREAM_REMOVED,
    UN_SUBSCRIBE,
    UN_PUBLISH,
    UN_PREVIEW;

    @CalledByNative("StreamState")
    static StreamState fromNativeIndex(int nativeIndex) {
      // The native integer is mapped by ordinal, so the declaration order here must match the
      // native side. An index outside 0..8 throws ArrayIndexOutOfBoundsException.
      return StreamState.values()[nativeIndex];
    }
  };

  private final IdentityHashMap<AudioSink, Long> audioSinkIds = new IdentityHashMap<>();

  /**
   * Native object address. Zero means destroyed, and checkNotDestroyed throws on it.
   */
  private long nativeHandle;

  private final String streamId;
  private final String userId;
  private final String label;
  private final boolean ready;

  private final Map<String, String> extraInfo;

  @Override
  public String getStreamId() {
    return streamId;
  }

  @Override
  public String getUserId() {
    return userId;
  }

  /**
   * 获取当前流的录音音量
   *
   */
  @Override
  public int getRecordVolume() {
    checkNotDestroyed();
    return nativeGetRecordVolume();
  }

  /**
   * Field initializers such as observerHolder and both renderer groups run before this body, so
   * they already exist here. registerObserver must precede setVideoCapturer because it creates
   * frameProcessor. addVideoSinks needs streamId to have been read already.
   */
  VloudStreamImp(VloudStreamConfig config, String userId, String extraData) {
    nativeHandle = nativeCreate(config);
    this.streamId = nativeGetStreamId();
    this.userId = userId;
    this.label = extraData;

    nativeCache(nativeHandle);
    registerObserver();
    ready = true;
    extraInfo = new HashMap<>();
    addVideoSinks(streamId);
    LogUtil.i(TAG, "VloudStreamImp ctor #local#, " + streamId);
  }

  /**
   * Registered with native code once, in registerObserver. The app's observer is swapped inside it
   * rather than re-registered.
   */
  private final ObserverHolder observerHolder = new ObserverHolder();

  private SurfaceTextureHelper textureHelper = null;
  private VideoCapturer capturer = null;
  private LocalSink localSink;
  private StreamListener listener;
  private FrameProcessor frameProcessor;

  private Bitmap muteImage = null;
  /**
   * Kept within 5..10 by setMuteImage.
   */
  private int muteImageQuality = 5;
  private int mirrorMode = 0;
  private int rotationMode = 0;
  private VideoSource videoSource;
  /**
   * The constructor flag distinguishes the two groups. Each group is registered natively only
   * while its native sink id is still 0.
   */
  private StreamRenderer publishSinks = new StreamRenderer(false);
  private StreamRenderer previewSinks = new StreamRenderer(true);

  /**
   * Set by takeSnapshot and cleared once a frame has been encoded, so each request yields one
   * bitmap while the snapshot sink stays attached.
   */
  private boolean snapshotPending;
  private VloudStream.SnapshotListener snapshotListener;
  private VideoSink snapshotSink;
  private VideoLogoProcessor logoProcessor;

  @Override
  public void setListener(StreamListener listener) {
    this.listener = listener;
    if (localSink != null) {
      localSink.setListener(listener);
    }
  }

  /**
   * Keeps a '|'-joined list of stream ids on a SurfaceViewRenderer's resource name; other sink
   * types are left alone. Adding appends '|id'.
   */
  private void updateResourceName(VideoSink videoSink, boolean isAdd) {
    if (videoSink instanceof SurfaceViewRenderer) {
      SurfaceViewRenderer render = (SurfaceViewRenderer) videoSink;
      if (isAdd) {
        render.setResourceName(render.getResourceName() + "|" + streamId);
      } else {
        // Removing splits on '|id' and joins the pieces. For example, 'view|s1|s2' without s1
        // splits into 'view' and '|s2', which give 'view|s2'.
        String[] strings = render.getResourceName().split("\\|" + streamId);
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
          str.append(strings[i]);
        }
        render.setResourceName(str.toString());
      }
    }
  }

  // Only valid when video quality report is enabled
  private ScheduledExecutorService statsExecutor;
  /**
   * Replaced with a fresh JSON array string on each stats tick. If an exception occurs mid-loop,
   * the entries gathered so far are still stored.
   */
  private String renderStats;

  /**
   * Cleared by stopStatsTimer, so a tick still running after shutdown returns early.
   */
  private boolean statsRunning;

  /**
   * Collects the render state of every SurfaceViewRenderer in both groups into one JSON array,
   * skipping renderers without state.
   */
  private void calculateRenderStats() {
    if (!statsRunning) {
      return;
    }
    JSONArray renderStats = new JSONArray();
    try {
      for (VideoSink sink : previewSinks.getSinks()) {
        if (sink instanceof SurfaceViewRenderer) {
          SurfaceViewRenderer render = (SurfaceViewRenderer) sink;
          EglRenderer.EglRenderState renderState = render.getRenderState();
          if (renderState != null) {
            // The resource name split on '|' gives the tags, e.g. 'view|s1' becomes ['view',
            // 's1'].
            renderState.setResourceNames(render.getResourceName().split("\\|"));
            renderStats.put(renderState.toJson());
          }
        }
      }

      for (VideoSink sink : publishSinks.getSinks()) {
        if (sink instanceof SurfaceViewRenderer) {
          SurfaceViewRenderer render = (SurfaceViewRenderer) sink;
          EglRenderer.EglRenderState renderState = render.getRenderState();
          if (renderState != null) {
            renderState.setResourceNames(render.getResourceName().split("\\|"));
            renderStats.put(renderState.toJson());
          }
        }
      }
    } catch (Exception e) {
      Log.w(TAG, "calculateRenderStats: " + e);
    }

    this.renderStats = renderStats.toString();
  }

  @Override
  public void setVolume(double volume) {
    checkNotDestroyed();

    nativeSetVolume(volume);
  }

  @Override
  public void startAudioLevel(int milliseconds) {
    checkNotDestroyed();
    nativeStartGetAudioLevel(milliseconds);
  }

  @Override
  public void startLocalAudio(int sendAudioFrameIntervalMs) {
    checkNotDestroyed();
    nativeStartLocalAudio(sendAudioFrameIntervalMs);
  }

  @Override
  public void startReportStatus() {
    Log.i(TAG, "qw123---startReportStatus: ");
    // Restarts the render-stats timer, replacing any running one, before native status reporting
    // begins.
    startStatsTimer();
    checkNotDestroyed();
    nativeStartGetStatus();
  }

  @Override
  public void stopAudioLevel() {
    checkNotDestroyed();
    nativeStopGetAudioLevel();
  }

  @Override
  public void stopReportStatus() {
    checkNotDestroyed();
    nativeStopGetStatus();
  }

  @Override
  public void toggleVideoStream(int operation) {
    checkNotDestroyed();
    nativeToggleVideoStream(operation);
  }

  /**
   * The handle is zeroed only by releaseNativeRef, so every guarded call after release throws
   * here.
   */
  private void checkNotDestroyed() {
    if (nativeHandle == 0) {
      throw new IllegalStateException("nativeVloudStream had been destroyed");
    }
  }

  /**
   * 设置视频流Logo图。
   *
   * @param key    图片名称，对应删除logo时传入的参数。
   * @param bitmap 图片。
   * @param x      图片在视频流上的x轴坐标。
   */
  @Override
  public void addLogo(@NonNull final String key, @NonNull final Bitmap bitmap,
               final int x, final int y, final double alpha) {
    // Draws the bitmap at its own size by passing its width and height as the target size.
    addLogoImage(key, bitmap, x, y, bitmap.getWidth(), bitmap.getHeight(), alpha);
  }

  @Override
  public void setEncMirrorMode(VloudStream.EncMirrorMode mode) {
    checkNotDestroyed();
    // Mode codes are 1 for horizontal, 2 for vertical and 3 for both. Anything else, including
    // null, maps to 0.
    nativeSetVideoEncoderMirror(mode == VloudStream.EncMirrorMode.HORIZON_MIRROR ? 1
        : (mode == VloudStream.EncMirrorMode.VERTICAL_MIRROR ? 2
        : (mode == VloudStream.EncMirrorMode.HORIZON_VERTICAL_MIRROR ? 3 : 0)));
  }

  @Override
  public void setEncRotationMode(VloudStream.EncRotationMode mode) {
    checkNotDestroyed();
    // Codes 1, 2 and 3 stand for 90, 180 and 270 degrees. Any other value, null included, maps to
    // 0.
    nativeSetVideoEncoderRotation(mode == VloudStream.EncRotationMode.KVIDEOROTATION_90 ? 1
        : (mode == VloudStream.EncRotationMode.KVIDEOROTATION_180 ? 2
        : (mode == VloudStream.EncRotationMode.KVIDEOROTATION_270 ? 3 : 0)));
  }

  @Override
  public void setMuteImage(Bitmap muteImage, int quality) {
    // Quality is clamped to 5..10, so 3 becomes 5 and 12 becomes 10. The image is only stored here
    // and is applied when video is next disabled through enableVideo or enableVideoTrack.
    if (quality < 5) {
      quality = 5;
    } else if (quality > 10) {
      quality = 10;
    }
    this.muteImageQuality = quality;
    this.muteImage = muteImage;

  }

  public enum ConnectionState {
    INITED,
    CONNECTING,
    FAILED,
    DISCONNECTED,
    CONNECTED,
    CLOSED;

    @CalledByNative("ConnectionState")
    static ConnectionState fromNativeIndex(int nativeIndex) {
      // Ordinal mapping again: the order must match the native side, and indexes outside 0..5
      // throw.
      return ConnectionState.values()[nativeIndex];
    }
  }

  /**
   * Sets the stream id on both groups on every call. Each group is registered natively only while
   * its id is 0, so repeated calls from startPreview add no duplicates. On failure the id stays 0,
   * so a later call retries.
   */
  private void addVideoSinks(String streamId) {
    publishSinks.setStreamId(streamId);
    previewSinks.setStreamId(streamId);
    try {
      if (publishSinks.getNativeSinkId() == 0) {
        publishSinks.setNativeSinkId(nativeAddVideoSink(publishSinks));
      }
      if (previewSinks.getNativeSinkId() == 0) {
        previewSinks.setNativeSinkId(nativeAddVideoSink(previewSinks));
      }
    } catch (Exception e) {
      LogUtil.e(TAG, "Fatal error: cannot add video sink when construct VloudStream");
      e.printStackTrace();
    }
  }

  /**
   * Unregisters the observer before releaseNativeRef zeroes the handle.
   */
  private void destroyNative() {
    checkNotDestroyed();
    nativeUnRegisterObserver();
    releaseNativeRef();
  }

  private void startStatsTimer() {
    // stopStatsTimer nulls the executor, so each call creates a new single-thread scheduler and
    // statsRunning becomes true. The first tick runs at once, then every 2000 ms.
    stopStatsTimer();
    if (statsExecutor == null) {
      statsExecutor = Executors.newScheduledThreadPool(1);
      statsRunning = true;
    }
    statsExecutor.scheduleAtFixedRate(() -> reportStatsTick(), 0, 2000, TimeUnit.MILLISECONDS);
  }

  private void stopStatsTimer() {
    if (statsExecutor != null) {
      // shutdown stops future ticks but lets a running one finish, which is why the statsRunning
      // flag exists.
      statsExecutor.shutdown();
      statsExecutor = null;
    }
    statsRunning = false;
  }

  private native String nativeGetStreamId();

  private native void nativeCache(long handle);

  private static native long nativeCreate(VloudStreamConfig config);

  private native long nativeAddVideoSink(VideoSink videoSink);

  private native NativeObserverHold nativeRegisterObserver(VloudStreamObserver observer);

  private native void nativeUnRegisterObserver();

  private native void nativeSetVolume(double volume);

  private native void nativeStartGetAudioLevel(int milliseconds);

  private native void nativeStartLocalAudio(int sendAudioFrameIntervalMs);

  private native void nativeStartGetStatus();

  private native void nativeStopGetAudioLevel();

  private native void nativeStopGetStatus();

  private native void nativeSubscribe();

  private native boolean nativeSendSEIMsg(byte[] data, int type);

  private native void nativePreview();

  private native void nativePublish();

  private native void nativeToggleVideoStream(int operation);

  private native void nativeUnPreview();

  private native void nativeUnPublish(boolean fromRemote);

  private native boolean nativeHasAudio();

  private native boolean nativeIsAudioEnable();

  private native VloudStreamConfig nativeGetConfig();

  private native int nativeGetRecordVolume();

  private native void nativeEnableAudio(boolean enable);

  private native void nativeEnableVideo(boolean enable);

  private native void nativeEnableAudioTrack(boolean enable);

  private native void nativeEnableVideoTrack(boolean enable);

  private native void nativeSetVideoSource(long videoCapturer);

  private static native long nativeCreateVideoSource(boolean isScreencast);

  private native void nativeUnSubscribe();

  private native void nativeAddImageLogo(String key, byte[] bytes, int x, int y, int width, int height,
                                         int targetWidth, int targetHeight, byte alpha);

  private native void nativeRemoveLogo(String key);

  private native void nativeSetRecordVolume(int volume);

  private native void nativeSetVideoEncoderMirror(int modal);

  private native void nativeSetVideoEncoderRotation(int rotation);

  /**
   * 使能音频发送。
   *
   * @param sendAudio 布尔值，是否发送音频帧。true发送；false不发送。
   */
  @Override
  public void enableAudio(boolean sendAudio) {
    checkNotDestroyed();

    nativeEnableAudio(sendAudio);
  }

  /**
   * 使能视频发送。
   *
   * @param sendVideo 布尔值，是否发送视频帧。true发送；false不发送。
   */
  @Override
  public void enableVideo(boolean sendVideo) {
    // With both a mute image and a video source, disabling only switches the source to the still
    // image and returns without calling native code. Enabling, or disabling without a mute image,
    // goes to native code and then clears any still image.
    checkNotDestroyed();
    // 静画
    if (muteImage != null && videoSource != null) {
      // 关闭视频
      if (!sendVideo) {
        videoSource.setVideoMuteImage(muteImage, muteImageQuality);
        return;
      }
    }
    nativeEnableVideo(sendVideo);
    if (videoSource != null) {
      videoSource.setVideoMuteImage(null, muteImageQuality);
    }

  }

  /**
   * 使能音频Track。
   *
   * @param enable 布尔值，是否使能音频Track。true允许；false禁止。
   */
  @Override
  public void enableAudioTrack(boolean enable) {
    checkNotDestroyed();
    nativeEnableAudioTrack(enable);

  }

  @Override
  public void enableVideoTrack(boolean enable) {
    checkNotDestroyed();
    // This uses the same mute-image shortcut as enableVideo.
    if (muteImage != null && videoSource != null) {
      if (!enable) {
        videoSource.setVideoMuteImage(muteImage, muteImageQuality);
        return;
      }
    }
    // Enabling restarts capture and sink registration, and disabling stops capture, before the
    // native track toggle.
    if (enable) {
      startPreview();
    } else {
      stopPreview();
    }
    nativeEnableVideoTrack(enable);
    if (videoSource != null) {
      videoSource.setVideoMuteImage(null, muteImageQuality);
    }
  }

  /**
   * 是否有音频。
   *
   * @return 布尔值，是否有音频。true有；false没有。
   */

  @Override
  public boolean hasAudio() {
    checkNotDestroyed();

    return nativeHasAudio();
  }

  @Override
  public boolean isAudioEnable() {
    checkNotDestroyed();
    return nativeIsAudioEnable();
  }

  @Override
  public void startPreview() {
    checkNotDestroyed();
    // A null config returns early, so sinks are not registered either.
    VloudStreamConfig config = getConfig();
    if (config == null) {
      return;
    }
    if (!config.getVideoLayers().isEmpty()) {
      // The last layer gives the capture size. Capture runs at fps + 5 while the source is adapted
      // to fps, e.g. a last layer of 1280x720 at 15 fps captures at 20 and outputs 15.
      VloudStreamConfig.VideoLayer videoLayer = config.getVideoLayers().get(config.getVideoLayers().size() - 1);

      if (capturer != null) {
        // Native preview starts only when a capturer is set. With no layers, only the sink
        // registration below runs.
        capturer.startCapture(videoLayer.getWidth(), videoLayer.getHeight(),
            config.getFps() + 5);
        nativePreview();
      }

      if (videoSource != null) {
        videoSource.adaptOutputFormat(videoLayer.getWidth(), videoLayer.getHeight(),
            config.getFps());
      }
    }
    addVideoSinks(streamId);
  }

  /**
   * 返回StreamConfig 对象
   *
   * @return StreamConfig
   */
  @Override
  public VloudStreamConfig getConfig() {
    checkNotDestroyed();

    return nativeGetConfig();
  }

  /**
   * 设置自定义 VideoCapture
   *
   * @param videoCapturer VideoCapture 实例
   */
  @Override
  public void setVideoCapturer(VideoCapturer videoCapturer, int orientationMode) {
    // Requires registerObserver to have created frameProcessor, and VloudClient's EGL base to
    // exist. Each call creates a new native video source and texture helper.
    this.capturer = videoCapturer;
    long nativeVideoSource = nativeCreateVideoSource(false);
    this.videoSource = new VideoSource(nativeVideoSource);

    this.videoSource.setOrientationMode(orientationMode);
    textureHelper = SurfaceTextureHelper.create("CaptureThread", VloudClient.getEglBase().getEglBaseContext());
    videoSource.setVideoProcessor(frameProcessor);
    logoProcessor = new VideoLogoProcessor(nativeVideoSource);
    if (textureHelper != null) {
      // The local sink and the processing settings share the capture thread's handler. Registering
      // the sink as a settings listener lets gain, threshold and enabled changes reach it.
      localSink = new LocalSink(textureHelper.getHandler());
      VloudClient.getProcessingSettings().setHandler(textureHelper.getHandler());
    }
    VloudClient.getProcessingSettings().addListener(localSink);
    VloudClient.getProcessingSettings().setConverter(localSink.getYuvConverter());
    if (listener != null) {
      localSink.setListener(listener);
    }
    // The local sink is added before the logo processor, which fixes their order in the chain.
    frameProcessor.addProcessor(localSink);
    frameProcessor.addProcessor(logoProcessor);
    // The capturer delivers frames to the video source's observer via the texture helper.
    videoCapturer.initialize(textureHelper, ContextUtils.getApplicationContext(), videoSource.getCapturerObserver());
    checkNotDestroyed();
    nativeSetVideoSource(nativeVideoSource);
  }

  /**
   * 停止本地视频预览，并不影响推流。
   */

  @Override
  public void stopPreview() {
    checkNotDestroyed();
    try {
      if (capturer != null) {
        capturer.stopCapture();
        nativeUnPreview();
      }
    } catch (InterruptedException e) {
      // Restores the interrupt flag that the catch consumed.
      Thread.currentThread().interrupt();
      e.printStackTrace();
    }

  }

  @Override
  public void publish() {
    Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "publish");

    checkNotDestroyed();
    // Preview (capture plus sink registration) is started before native publishing.
    startPreview();

    nativePublish();
  }

  /**
   * 停止当前流的发送。
   */
  @Override
  public void unpublish() {
    Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "unpublish");
    checkNotDestroyed();
    stopPreview();
    // This always stops preview and passes true, the same as unpublishWithPreview(true).
    nativeUnPublish(true);
  }

  @Override
  public void unpublishWithPreview(boolean stopPreviewOrNot) {
    checkNotDestroyed();
    if (stopPreviewOrNot) {
      stopPreview();
    }
    // The flag both decides whether local preview stops and is passed to native code.
    nativeUnPublish(stopPreviewOrNot);
  }

  /**
   * 开始订阅此流。
   */
  @Override
  public void subscribe() {
    Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "subscribe " + streamId);

    checkNotDestroyed();
    nativeSubscribe();
  }

  /**
   * 停止订阅此流。
   */
  @Override
  public void unsubscribe() {
    Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "unsubscribe " + streamId);

    checkNotDestroyed();

    // Detaches the snapshot sink so a pending snapshot is abandoned. The field is cleared whether
    // or not removal throws.
    if (snapshotSink != null) {
      try {
        removeVideoSink(snapshotSink);
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
      snapshotSink = null;
    }

    nativeUnSubscribe();
  }

  /**
   * 设置录音音量
   *
   * @param volume 音量
   */

  @Override
  public void setRecordVolume(int volume) {
    checkNotDestroyed();
    nativeSetRecordVolume(volume);
  }

  /**
   * 把视频渲染器设置到该流上
   *
   * @param videoSink 视频渲染器
   */
  @Override
  public void addVideoSink(VideoSink videoSink) {
    if (videoSink == null) {
      throw new IllegalArgumentException("The VideoSink is not allowed to be null for add");
    }
    // The resource name is tagged first. isPreview then chooses the group, so removeVideoSink must
    // see the same isPreview value.
    updateResourceName(videoSink, true);
    if (videoSink.isPreview()) {
      previewSinks.addSink(videoSink);
    } else {
      publishSinks.addSink(videoSink);
    }
  }


  /**
   * 发送sei消息。
   *
   * @param data 消息字节数组。
   * @return 布尔值，消息是否发送成功。true成功；false失败。
   */
  @Override
  public boolean sendSeiMsg(byte[] data, int repeatCount) {
    checkNotDestroyed();

    return nativeSendSEIMsg(data, repeatCount);
  }

  /**
   * 删除指定图片。
   *
   * @param key 图片名称。
   */
  @Override
  public void removeLogo(final String key) {
    checkNotDestroyed();

    nativeRemoveLogo(key);
  }

  /**
   * 添加图片，按目标大小绘制到视频流上
   * @param key 图片的名字
   * @param bitmap 待绘制的bitmap
   * @param x 图片在视频流上的x轴坐标
   * @param y 图片在视频流上的y轴坐标
   * @param targetWidth 绘制在视频流上的宽度
   * @param targetHeight 绘制在视频流上的高度
   * @param alpha 原图的透明度
   */
  public void addLogoImage(@NonNull final String key, @NonNull final Bitmap bitmap,
                            final int x, final int y, final int targetWidth, final int targetHeight, final double alpha) {
    checkNotDestroyed();
    if (logoProcessor != null) {
      logoProcessor.enable();
    }
    // Copies the raw pixels into a heap buffer sized by getByteCount, e.g. 100x50 ARGB_8888 takes
    // 20000 bytes. The logo processor exists only after setVideoCapturer.
    ByteBuffer argbBuffer = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(argbBuffer);
    // Alpha 0..1 is scaled to a byte: 0.5 gives 127, and 1.0 gives 255, held in the signed byte as
    // -1 with the same bits.
    byte byteAlpha = (byte) (int) (255.0 * alpha);
    nativeAddImageLogo(key, argbBuffer.array(), x, y, bitmap.getWidth(), bitmap.getHeight(),
        targetWidth, targetHeight, byteAlpha);
  }

  /**
   * Registers the holder, not the app's observer, and creates frameProcessor. A second call
   * replaces the processor.
   */
  public void registerObserver() {
    nativeRegisterObserver(observerHolder);
    frameProcessor = new FrameProcessor();
  }

  /**
   * 将传回的比特流保存成图片。
   *
   * @param listener 抓拍流监听器
   */
  @Override
  public void takeSnapshot(final VloudStream.SnapshotListener listener) {
    LogUtil.d(TAG, "takeSnapshot, current listener: " + listener + "last listener: " + snapshotListener);
    // A repeat call before a result only swaps the listener. The sink created on the first call
    // stays in the preview group.
    snapshotListener = listener;
    snapshotPending = true;
    if (snapshotSink == null) {
      snapshotSink = new VideoSink() {
        @Override
        public void onFrame(VideoFrame videoFrame) {
          if (snapshotPending && snapshotListener != null) {
            // The pending frame is encoded at JPEG quality 100 and decoded back into a bitmap for
            // the listener.
            byte[] bytes = FrameJpegEncoder.toJpeg(videoFrame, 100);
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            snapshotListener.onResult(bmp);
            LogUtil.d(TAG, "takeSnapshot.onResult, snapshotListener: " + snapshotListener);
            snapshotPending = false;
          }
        }

        @Override
        public boolean isPreview() {
          return true;
        }
      };
      addVideoSink(snapshotSink);
    } else {
      LogUtil.e(TAG, "videoSinkForSnapshot is not null");
    }
  }

  @Override
  public void setObserver(VloudStreamObserver observer) {
    observerHolder.setObserver(observer);
  }

  @Override
  public void clearObserver() {
    observerHolder.setObserver(null);
  }

  @Override
  public void releaseNativeRef() {
    // Throws if already released, so a second call fails at the check rather than releasing twice.
    checkNotDestroyed();
    JniCommon.nativeReleaseRef(nativeHandle);
    nativeHandle = 0;
  }

  /**
   * 释放拉流对象  调用。
   */
  @Override
  public void release() {
    LogUtil.i(TAG, "Release local VloudStream(" + streamId + ") start");

    // The stats timer stops first, then native reporting is stopped while the handle is still
    // valid. A second release throws at stopReportStatus before any cleanup.
    stopStatsTimer();

    stopReportStatus();
    stopAudioLevel();

    if (logoProcessor != null) {
      logoProcessor.release();
      logoProcessor = null;
    }

    if (localSink != null) {
      localSink.release();
      // Removed from the settings listeners so processing changes no longer reach the released
      // sink.
      VloudClient.getProcessingSettings().removeListener(localSink);
      localSink = null;
    }

    if (frameProcessor != null) {
      frameProcessor.release();
      frameProcessor = null;
    }

    if (snapshotListener != null) {
      snapshotListener = null;
    }

    // The snapshot sink is detached before the capturer and source are disposed.
    if (snapshotSink != null) {
      removeVideoSink(snapshotSink);
      snapshotSink = null;
    }

    if (capturer != null) {
      try {
        capturer.stopCapture();
      } catch (InterruptedException e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
      }
      capturer.dispose();
      capturer = null;
    }

    if (videoSource != null) {
      videoSource.dispose();
      videoSource = null;
    }

    if (textureHelper != null) {
      textureHelper.dispose();
    }
    try {
      // Destruction runs last. Any IllegalStateException it throws is printed rather than
      // rethrown.
      destroyNative();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    LogUtil.i(TAG, "Release local VloudStream(" + streamId + ") end");
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    LogUtil.d(TAG, "finalize(): [] " + this);
  }

  private void reportStatsTick() {
    // Runs on the stats scheduler thread, not the caller's.
    calculateRenderStats();
  }

  /**
   * 删除当前流绑定的渲染器
   *
   * @param videoSink 视频渲染器
   */
  @Override
  public void removeVideoSink(VideoSink videoSink) {
    if (videoSink == null) {
      throw new IllegalArgumentException("The VideoSink is not allowed to be null for remove");
    }
    // The tag is removed first, then the same isPreview routing as addVideoSink picks the group.
    updateResourceName(videoSink, false);
    if (videoSink.isPreview()) {
      previewSinks.removeSink(videoSink);
    } else {
      publishSinks.removeSink(videoSink);
    }
  }

}
