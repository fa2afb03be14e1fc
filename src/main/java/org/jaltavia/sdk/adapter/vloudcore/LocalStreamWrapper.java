/*
 * Keeps the local user's streams in a StreamManager tied to the client id given at construction,
 * and looks them up by video stream type. Big and Small both select the adapter classed as big
 * stream, and any other type selects the substream. getMainStream and getSubStream fall back to a
 * shared placeholder adapter whose user and stream ids are "null". findStream, getVloudStream and
 * getStreamInfo return null when nothing matches. releaseAll disables, unpublishes and releases
 * each underlying stream before the manager empties its list.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.utils.LogUtil;

import streaminfo.LocalStreamState;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;

public class LocalStreamWrapper {
	private static final String TAG = "LocalStreamWrapper";

	private StreamManager streamManager;
	private final VloudStreamAdapter placeholderStream;
	private final VloudClient client;
	private String clientId;

	public LocalStreamWrapper(String clientId, VloudClient client) {
		// Built once, so getMainStream and getSubStream always return a non-null adapter even
		// before any stream is added.
		this.placeholderStream = new VloudStreamAdapter("null", "null");
		this.clientId = clientId;
		this.client = client;
		streamManager = new StreamManager(this.clientId);
	}

	private boolean releaseStream(VloudStream vloudStream, boolean unpublish) {
		LogUtil.i(TAG, "Release local stream, do unpublish: " + unpublish);
		// Adapters not yet bound to a VloudStream are skipped, and the method reports false for
		// them.
		if (vloudStream == null) {
			return false;
		}
		if (unpublish) {
			// Disable audio/video track of local stream and unpublish it while releasing
			vloudStream.enableAudio(false);
			vloudStream.enableVideo(false);
			vloudStream.unpublish();
		}
		// An IllegalStateException from release or removal is only printed, and the method still
		// returns true.
		try {
			vloudStream.release();
			if (this.client != null) {
				this.client.removeStream(vloudStream);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return true;
	}

	public void releaseAll(){
		for (VloudStreamAdapter stream : this.streamManager.getStreams()) {
			releaseStream(stream.getStream(), true);
		}
		// clearStreams then detaches canvases and sinks and unbinds each adapter before emptying
		// the list.
		this.streamManager.clearStreams();
	}

	public LocalStreamState getStreamInfo(BRTCDef.BRTCVideoStreamType type) {
		// With Big or Small the flag is true and the first big stream wins; with Sub it is false
		// and the first substream wins.
		boolean target = (type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig || type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall);
		LocalStreamState state = null;

		for (VloudStreamAdapter stream : streamManager.getStreams()) {
			if ((target && stream.isBigStream()) || (!target && stream.isSubStream())) {
				state = stream.getStreamInfo();
				break;
			}
		}

		return state;
	}

	public VloudStreamAdapter findStream(BRTCDef.BRTCVideoStreamType type) {
		boolean targetSubStream = (type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig || type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall);
		for (VloudStreamAdapter stream : streamManager.getStreams()) {
			if ((targetSubStream && stream.isBigStream()) || (!targetSubStream && stream.isSubStream())) {
				return stream;
			}
		}
		return null;
	}

	public VloudStreamAdapter getMainStream(){
		for (VloudStreamAdapter stream : streamManager.getStreams()) {
			if (stream.isBigStream()) {
				return stream;
			}
		}
		return this.placeholderStream;
	}

	public VloudStreamAdapter getSubStream(){
		for (VloudStreamAdapter stream : streamManager.getStreams()) {
			if (stream.isSubStream()) {
				return stream;
			}
		}
		return this.placeholderStream;
	}

	public VloudStream getVloudStream(BRTCDef.BRTCVideoStreamType type) {
		boolean target = (type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig || type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall);
		for (VloudStreamAdapter stream : streamManager.getStreams()) {
			if ((target && stream.isBigStream()) || (!target && stream.isSubStream())) {
				return stream.getStream();
			}
		}
		return null;
	}

	/**
	 * Unlike getMainStream, this also requires the adapter to be bound to an underlying stream.
	 */
	public boolean hasMainStream() {
		boolean ret = false;
		for (VloudStreamAdapter stream : streamManager.getStreams()) {
			if (stream.isBigStream() && stream.getStream() != null) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	public void removeStream(BRTCDef.BRTCVideoStreamType mergedStreamType) {
		 VloudStreamAdapter stream = findStream(mergedStreamType);
		 // A type with no matching adapter gives null here, which StreamManager.removeStream
		 // ignores.
		 streamManager.removeStream(stream);
	}

	public int addStream(String streamId, BRTCDef.BRTCVideoStreamType streamType) {
		// Returns the list size; a second stream with the same user id and type is not added.
		return this.streamManager.addStream(this.clientId, streamId, streamType);
	}
}
