/*
 * Describes one outgoing media stream for native code. StreamConfigBuilder collects audio and
 * video flags, codecs, bandwidths, frame rate, video layers and string options. Its build() sorts
 * the layers by pixel area, derives the stream count and total video bandwidth, fills null enum
 * choices with defaults, logs the settings and calls the private constructor. That constructor and
 * the fromNativeIndex converters are marked @CalledByNative, so native code can also create
 * instances and turn integer indexes into the four nested enums. Native code reads the result
 * through the annotated getters.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VloudStreamConfig {

    private final String streamId;
    /**
     * Set from its own constructor argument, not from the layer array; build() passes the layer
     * count, so the two match for builder-made configs.
     */
    private final int streamCount;
    private boolean subjectHasVideo;
    private boolean subjectHasAudio;
    private boolean subjectVideoEnable;
    private boolean subjectAudioEnable;
    private String audioCodec;
    private String videoCodec;
    private int fps;
    private int audioBandWidth;
    private int videoBandWidth;
    private ArrayList<VideoLayer> videoLayers;
    private VideoProfile videoProfile;
    private VideoStreamType videoStreamType;
    private boolean audioProcessing;
    private boolean audioNack;
    private boolean audioRedundancy;
    private VideoLevel videoLevel;
    private String analysis;
    /**
     * String key/value pairs; build() hands over the builder's own map, so a built config and its
     * builder share one instance.
     */
    private Map<String, String> options;
    private VloudDegradationPreference degradationPreference;

    /**
     * Copies the layer array into a new ArrayList while sharing the VideoLayer objects, so
     * videoLayers must be non-null; every other argument is stored as given.
     */
    @CalledByNative
    private VloudStreamConfig(String streamId, boolean subjectHasVideo, boolean subjectHasAudio,
                              boolean subjectVideoEnable, boolean subjectAudioEnable, String audioCodec,
                              String videoCodec, int fps, int audioBandWidth, int videoBandWidth,
                              VideoLayer[] videoLayers, int videoStreamCount, VideoProfile videoProfile,
                              VideoStreamType videoStreamType, boolean audioProcessing,
                              boolean audioNack, boolean audioRedundancy, VideoLevel videoLevel,
                              String analysis, Map<String, String> options, VloudDegradationPreference degradationPreference) {
        this.streamId = streamId;
        this.subjectHasVideo = subjectHasVideo;
        this.subjectHasAudio = subjectHasAudio;
        this.subjectVideoEnable = subjectVideoEnable;
        this.subjectAudioEnable = subjectAudioEnable;
        this.audioCodec = audioCodec;
        this.videoCodec = videoCodec;
        this.audioBandWidth = audioBandWidth;
        this.videoBandWidth = videoBandWidth;
        this.fps = fps;
        this.streamCount = videoStreamCount;
        this.videoProfile = videoProfile;
        this.videoStreamType = videoStreamType;
        this.audioProcessing = audioProcessing;
        this.audioNack = audioNack;
        this.audioRedundancy = audioRedundancy;
        this.videoLevel = videoLevel;
        this.analysis = analysis;
        this.videoLayers = new ArrayList<>(Arrays.asList(videoLayers));
        this.options = options;
        this.degradationPreference = degradationPreference;
    }

    public enum VideoProfile {
        SUB, BIG;

        /**
         * Accepts only the ordinals of SUB (0) and BIG (1); any other index, such as 5 or -1, maps
         * to BIG.
         */
        @CalledByNative("VideoProfile")
        static VideoProfile fromNativeIndex(int index) {
            return index == SUB.ordinal() || index == BIG.ordinal() ? values()[index] : values()[BIG.ordinal()];
        }
    }

    public enum VideoStreamType {
        CAMERA, SCREEN, FILE;

        /**
         * Indexes 0 to 2 map to CAMERA, SCREEN and FILE by ordinal; anything else falls back to
         * CAMERA.
         */
        @CalledByNative("VideoStreamType")
        static VideoStreamType fromNativeIndex(int index) {
            return index == CAMERA.ordinal() || index == SCREEN.ordinal() || index == FILE.ordinal()
                    ? values()[index] : values()[CAMERA.ordinal()];
        }
    }

    public enum VideoLevel {
        MAIN, MID, LOW, TINY, NONE;

        /**
         * Indexes values() directly with no range check, so the index must lie in 0 to 4, covering
         * MAIN through NONE.
         */
        @CalledByNative("VideoLevel")
        static VideoLevel fromNativeIndex(int index) {
            return values()[index];
        }
    }

    public enum VloudDegradationPreference {

        DISABLED,

        MAINTAIN_FRAMERATE,

        MAINTAIN_RESOLUTION,

        BALANCED;

        /**
         * Indexes 0 to 3 map by ordinal and out-of-range values fall back to BALANCED, whereas the
         * builder's own default is MAINTAIN_FRAMERATE.
         */
        @CalledByNative("VloudDegradationPreference")
        static VloudDegradationPreference fromNativeIndex(int index) {
            return index >= DISABLED.ordinal() && index <= BALANCED.ordinal() ? values()[index] : values()[BALANCED.ordinal()];
        }
    }

    /**
     * One video resolution with its bitrate; a bitrate of -1 makes build() keep the builder's
     * videoBandWidth instead of the summed bitrates.
     */
    public static class VideoLayer implements Comparable<VideoLayer> {

        private int width;
        private int height;
        private int bitrate;

        @CalledByNative("VideoInfo")
        public VideoLayer(int width, int height, int bitrate) {
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }

        /**
         * Orders by pixel area, ascending: 640x360 (230400) against 1280x720 (921600) gives
         * -691200, so the smaller layer sorts first, and equal areas of different shapes compare
         * as equal.
         */
        @Override
        public int compareTo(VideoLayer o) {
            return width*height - o.width*o.height;
        }

        @CalledByNative("VideoInfo")
        public int getBitrate() {
            return bitrate;
        }

        @CalledByNative("VideoInfo")
        public int getHeight() {
            return height;
        }

        @CalledByNative("VideoInfo")
        public int getWidth() {
            return width;
        }
    }

    /**
     * Fluent builder that only create() can produce; each setter returns this so calls chain.
     * Defaults are all subject flags true, empty codec strings, BIG profile, CAMERA type, audio
     * processing on, NACK and redundancy off, and MAINTAIN_FRAMERATE degradation.
     */
    public static class StreamConfigBuilder {

        private String streamId;
        private int fps;
        /**
         * Both must be nonzero for build() to append an extra layer at this size with bitrate -1.
         */
        private int resolutionWidth = 0;
        private int resolutionHeight = 0;
        private ArrayList<VideoLayer> videoLayers = new ArrayList<>();
        private int audioBandWidth;
        private int videoBandWidth;
        private boolean subjectHasVideo = true;
        private boolean subjectHasAudio = true;
        private boolean subjectVideoEnable = true;
        private boolean subjectAudioEnable = true;
        private String audioCodec = "";
        private String videoCodec = "";
        private VideoProfile videoProfile = VideoProfile.BIG;
        private VideoStreamType videoStreamType = VideoStreamType.CAMERA;
        private boolean audioProcessing = true;
        private boolean audioNack = false;
        private boolean audioRedundancy = false;
        private String analysis;
        private Map<String, String> options = new HashMap<>();
        private VloudDegradationPreference degradationPreference = VloudDegradationPreference.MAINTAIN_FRAMERATE;

        private StreamConfigBuilder(){

        }

        public static StreamConfigBuilder create(){
            return new StreamConfigBuilder();
        }

        public StreamConfigBuilder setDegradationPreference(VloudDegradationPreference degradationPreference) {
            this.degradationPreference = degradationPreference;
            return this;
        }

        /**
         * Layers may be added in any order and duplicates are kept; build() sorts them by area.
         */
        public StreamConfigBuilder addVideoLayer(int width, int height, int bitrate) {
            videoLayers.add(new VideoLayer(width, height,bitrate));
            return this;
        }

        public StreamConfigBuilder setAudioBandWidth(int audioBandWidth) {
            this.audioBandWidth = audioBandWidth;
            return this;
        }

        public StreamConfigBuilder setAudioCodec(String audioCodec) {
            this.audioCodec = audioCodec;
            return this;
        }

        public StreamConfigBuilder setAudioNack(boolean audioNack) {
            this.audioNack = audioNack;
            return this;
        }

        public StreamConfigBuilder setAudioProcessing(boolean audioProcessing) {
            this.audioProcessing = audioProcessing;
            return this;
        }

        public StreamConfigBuilder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public StreamConfigBuilder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public StreamConfigBuilder setSubjectAudioEnable(boolean subjectAudioEnable) {
            this.subjectAudioEnable = subjectAudioEnable;
            return this;
        }

        public StreamConfigBuilder setSubjectHasAudio(boolean subjectHasAudio) {
            this.subjectHasAudio = subjectHasAudio;
            return this;
        }

        public StreamConfigBuilder setSubjectHasVideo(boolean subjectHasVideo) {
            this.subjectHasVideo = subjectHasVideo;
            return this;
        }

        public StreamConfigBuilder setSubjectVideoEnable(boolean subjectVideoEnable) {
            this.subjectVideoEnable = subjectVideoEnable;
            return this;
        }

        public StreamConfigBuilder setVideoCodec(String videoCodec) {
            this.videoCodec = videoCodec;
            return this;
        }

        public StreamConfigBuilder setVideoStreamType(VideoStreamType videoStreamType) {
            this.videoStreamType = videoStreamType;
            return this;
        }

        /**
         * Changes builder state as it goes: it sorts the builder's list in place and overwrites
         * videoBandWidth before constructing the config.
         */
        public VloudStreamConfig build(){
            if(resolutionHeight != 0 && resolutionWidth != 0){
                videoLayers.add(new VideoLayer(resolutionWidth, resolutionHeight, -1));
            }

            // Ascending area order, so the array passed to native code runs from the smallest
            // layer to the largest.
            Collections.sort(videoLayers);

            int videoStreamCount = videoLayers.size();
            int bandWidth = 0;
            boolean hasAutoBandWidth = false;
            VideoLayer[] layers = new VideoLayer[videoStreamCount];

            videoLayers.toArray(layers);

            // Sums every layer's bitrate: 320x180@300, 640x360@800 and 1280x720@1500 give 2600,
            // and with no layers the sum is 0.
            for (int i = 0;i < videoStreamCount; i++) {
                VideoLayer layer = layers[i];
                if (layer.getBitrate() == -1) {
                    hasAutoBandWidth = true;
                }
                bandWidth += layer.getBitrate();
            }

            // If any layer has bitrate -1 the sum is discarded and the builder's existing
            // videoBandWidth is kept; otherwise the sum replaces it.
            videoBandWidth = hasAutoBandWidth ? videoBandWidth : bandWidth;

            // Restores the defaults for a null profile or stream type, for example after
            // setVideoStreamType(null).
            if (videoProfile == null) {
                videoProfile = VideoProfile.BIG;
            }

            if (videoStreamType == null) {
                videoStreamType = VideoStreamType.CAMERA;
            }

            // Logged after the bandwidth update, so the log shows the derived videoBandWidth and
            // the sorted layers.
            LogUtil.i("VloudStreamConfig",this.toString());

            // The built config always gets VideoLevel.NONE and an empty analysis string, and it
            // receives the builder's options map itself rather than a copy.
            return new VloudStreamConfig(streamId, subjectHasVideo, subjectHasAudio, subjectVideoEnable,
                    subjectAudioEnable, audioCodec, videoCodec, fps, audioBandWidth, videoBandWidth,
                    layers, videoStreamCount, videoProfile, videoStreamType, audioProcessing, audioNack,
                    audioRedundancy, VideoLevel.NONE,  "", options ,degradationPreference);
        }

        /**
         * Converts each value with toString(), so true becomes "true". A key that already exists
         * is overwritten, and a null value throws NullPointerException.
         */
        public StreamConfigBuilder addBooleanOptions(Map<String, Boolean> options){
            for (Map.Entry<String, Boolean> entry : options.entrySet()) {
                this.options.put(entry.getKey(), entry.getValue().toString());
            }
            return this;
        }

        /**
         * Works like addBooleanOptions for integers, so 30 becomes "30"; both methods write to one
         * map, and a key set by either keeps the last value written.
         */
        public StreamConfigBuilder addIntOptions(Map<String, Integer> options){
            for (Map.Entry<String, Integer> entry : options.entrySet()) {
                this.options.put(entry.getKey(), entry.getValue().toString());
            }
            return this;
        }

        /**
         * Lists each layer as [WxH] in the list's current order without bitrates; videoStreamCount
         * is the list size at the moment of the call.
         */
        @Override
        public String toString(){
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("streamId: ").append(streamId).append("; ");
            logBuilder.append("subjectHasVideo: ").append(subjectHasVideo).append("; ");
            logBuilder.append("subjectHasAudio: ").append(subjectHasAudio).append("; ");
            logBuilder.append("subjectVideoEnable: ").append(subjectVideoEnable).append("; ");
            logBuilder.append("subjectAudioEnable: ").append(subjectAudioEnable).append("; ");
            logBuilder.append("audioCodec: ").append(audioCodec).append("; ");
            logBuilder.append("videoCodec: ").append(videoCodec).append("; ");
            logBuilder.append("audioBandWidth: ").append(audioBandWidth).append("; ");
            logBuilder.append("videoBandWidth: ").append(videoBandWidth).append("; ");
            logBuilder.append("fps: ").append(fps).append("; ");
            logBuilder.append("resolutions: ");
            for (VideoLayer layer : videoLayers){
                logBuilder.append("[").append(layer.getWidth()).append("x").append(layer.getHeight()).append("]");
            }
            logBuilder.append("; ");
            logBuilder.append("videoStreamCount: ").append(videoLayers.size()).append("; ");
            logBuilder.append("videoProfile: ").append(videoProfile).append("; ");
            logBuilder.append("videoStreamType: ").append(videoStreamType).append("; ");
            logBuilder.append("audioProcessing: ").append(audioProcessing).append("; ");
            logBuilder.append("audioNack: ").append(audioNack).append("; ");
            logBuilder.append("analysis: ").append(analysis).append("; ");
            logBuilder.append("audioRedundancy: ").append(audioRedundancy).append("; ");
            logBuilder.append("degradationPreference: ").append(degradationPreference).append("; ");
            return logBuilder.toString();
        }
    }

    @CalledByNative
    public int getFps() {
        return fps;
    }

    /**
     * Returns the config's own list rather than a copy, so changes made through it are seen by
     * later readers; configs built by the builder hold the layers sorted by area.
     */
    @CalledByNative
    public ArrayList<VideoLayer> getVideoLayers() {
        return videoLayers;
    }

    /**
     * Number of video layers given at construction.
     */
    @CalledByNative
    public int getStreamCount(){
        return this.streamCount;
    }

    /**
     * The only setter on a built config; it stores null as given, unlike build(), which replaces a
     * null profile with BIG.
     */
    public void setVideoProfile(VideoProfile videoProfile) {
        this.videoProfile = videoProfile;
    }
}
