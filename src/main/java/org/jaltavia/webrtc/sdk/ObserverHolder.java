/*
 * Wraps a swappable stream observer: the holder is what gets registered with native code, and
 * setObserver replaces or clears the wrapped observer under a private lock.
 */
package org.jaltavia.webrtc.sdk;

public class ObserverHolder extends VloudStreamObserver {
    private VloudStreamObserver observer;
    private final Object lock = new Object();

    public ObserverHolder() {
    }

    /*package*/
    void setObserver(VloudStreamObserver observer) {
        synchronized (lock) {
            this.observer = observer;
        }
    }
}
