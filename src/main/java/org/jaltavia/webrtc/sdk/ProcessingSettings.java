/*
 * Keeps the video-processing gain, threshold and enabled flag, and pushes each change to
 * registered listeners. Gain and threshold start at 0.2 and are clamped to 0..1 before listeners
 * see them. Every setter notifies all listeners synchronously, in the order they were added, even
 * when the value did not change.
 */
package org.jaltavia.webrtc.sdk;

import android.os.Handler;

import com.baijiayun.YuvConverter;

import java.util.ArrayList;
import java.util.List;

import videoprocessing.ProcessingListener;

public class ProcessingSettings {
    /**
     * This is a plain list, so a listener added twice is notified twice, and removeListener drops
     * only its first occurrence.
     */
    private List<ProcessingListener> listeners = new ArrayList<>();
    private float gain = 0.2f;
    private boolean enabled;
    private float threshold = 0.2f;
    private Handler handler;
    private YuvConverter converter;

    public ProcessingSettings() {

    }

    public void setGain(float gain) {
        // Clamps into 0..1: 1.5 becomes 1 and -0.3 becomes 0, and listeners receive the clamped
        // value.
        this.gain = Math.min(1, Math.max(0, gain));
        for (ProcessingListener listener : listeners) {
            listener.onGainChanged(this.gain);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (ProcessingListener listener : listeners) {
            listener.onEnabledChanged(this.enabled);
        }
    }

    public void setThreshold(float threshold) {
        this.threshold = Math.min(1, Math.max(0, threshold));
        for (ProcessingListener listener : listeners) {
            listener.onThresholdChanged(this.threshold);
        }
    }

    public void addListener(ProcessingListener listener) {
        listeners.add(listener);
    }

    public float getGain() {
        return gain;
    }

    public float getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void removeListener(ProcessingListener listener) {
        listeners.remove(listener);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;

    }

    public void setConverter(YuvConverter converter) {
        this.converter = converter;
    }
}
