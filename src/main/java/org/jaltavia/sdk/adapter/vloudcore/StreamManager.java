/*
 * Holds stream adapters in a list guarded by a private lock. getStreams hands out a copy, so
 * findStream, containsStream and clearStreams iterate over a snapshot without holding the lock.
 * addStream and removeStream return the list size after their change.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;

/**
 * Manages the list of stream objects.
 *
 * <p>Note: To ensure the safety of operations on the list in the case of multi-threading,
 *          all the operations on the list are guarded by a lock.
 *
 */
public class StreamManager {
    private List<VloudStreamAdapter> streams = new ArrayList<>();
    private final Object lock = new Object();
    private String clientId;

    public StreamManager(String userId){
        this.clientId = userId;
    }

    /**
     * Returns the size after adding, or the unchanged size when the user id and type are already
     * present. For example, with one Big stream for "u1", adding Big for "u1" returns 1 and adding
     * Sub returns 2.
     */
    public int addStream(String userId, String streamId, BRTCDef.BRTCVideoStreamType type) {
        int count = 0;
        synchronized (this.lock) {
            count = streams.size();
        }
        if (!containsStream(userId, type)) {
            VloudStreamAdapter stream = new VloudStreamAdapter(userId, streamId);
            stream.setStreamType(type);
            synchronized (this.lock) {
                streams.add(stream);
                count = streams.size();
            }
        }
        return count;
    }

    public List<VloudStreamAdapter> getStreams() {
        synchronized (this.lock) {
            // Return a copy of the streams list to ensure the thread safety
            return new ArrayList<>(this.streams);
        }
    }

    public VloudStreamAdapter findStream(BRTCDef.BRTCVideoStreamType type) {
        // Here Sub selects a substream and every other type selects a big stream, which is the
        // same mapping LocalStreamWrapper uses.
        boolean targetSubStream = type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
        for (VloudStreamAdapter stream : getStreams()) {
           if ((targetSubStream && stream.isSubStream()) || (!targetSubStream && stream.isBigStream())) {
               return stream;
           }
        }
        return null;
    }

    public boolean containsStream(String userId, BRTCDef.BRTCVideoStreamType streamType) {
        boolean found = false;
        List<VloudStreamAdapter> streams = getStreams();
        for (VloudStreamAdapter stream : streams) {
            // The type is compared exactly, so Big and Small for the same user count as different
            // entries.
            if (stream.getUserId().equals(userId) && stream.getStreamType() == streamType) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Detaches canvases and sinks and unbinds each stream before emptying the list; the underlying
     * VloudStream objects are not released here.
     */
    public void clearStreams() {
        for (VloudStreamAdapter stream : getStreams()) {
            if (stream != null) {
                stream.clearCanvases();
                stream.setStream(null);
            }
        }

        synchronized (this.lock) {
            this.streams.clear();
        }
    }

    public int removeStream(VloudStreamAdapter stream) {
        int count = 0;
        synchronized (this.lock) {
            count = streams.size();
        }
        // A null adapter leaves the list unchanged and returns its current size. Removal matches
        // by reference, because the class defines no equals.
        if (stream != null) {
            stream.clearCanvases();
            synchronized (this.lock) {
                streams.remove(stream);
                count = streams.size();
            }
        }
        return count;
    }
}
