/*
 * Reports only the first decoded video frame of a stream. The first onFrame call takes the frame's
 * rotated size and posts a task to a Handler on the main looper. That task logs where the target
 * view sits on screen, warns when that area is empty, and then passes the size and the container
 * to the callback.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import app.rtc.VideoContainerView;

import listener.FirstFrameCallback;

public class FirstRenderSink implements VideoSink {
	private static final String TAG = "FirstRenderListener";

	private final FirstFrameCallback listener;
	private VideoContainerView pendingRender;
	private boolean firstFrameSeen;
	private Handler handler;

	FirstRenderSink(FirstFrameCallback listener, VideoContainerView pendingRender) {
		this.listener = listener;
		this.pendingRender = pendingRender;
		this.firstFrameSeen = false;
		// Bound to the main looper, so notifyFirstRender and the callback run on the main thread
		// whatever thread delivers frames.
		this.handler = new Handler(Looper.getMainLooper());
	}

	private void notifyFirstRender(int width, int height) {
		if (this.pendingRender != null) {
			VloudVideoView view = (VloudVideoView) this.pendingRender.getCanvas();
			Rect visibleRect = new Rect();
			view.getView().getGlobalVisibleRect(visibleRect);
			LogUtil.i(TAG, view.getTitle() + " first frame decoded, surface view visible rect: " + visibleRect);
			// An empty rectangle means the view has no visible area on screen, so frames may
			// render into nothing.
			if(visibleRect.isEmpty() || visibleRect.width() == 0 || visibleRect.height() == 0){
				LogUtil.w(TAG, "!!! Video frame may be looks black since visible rect is empty");
			}
		}
		this.listener.onFirstFrame(width, height, this.pendingRender);
		// Drops the container reference once it has been reported, so this sink no longer holds
		// the view.
		this.pendingRender = null;
	}
	
	@Override
	public void onFrame(VideoFrame videoFrame) {
		final int width = videoFrame.getRotatedWidth();
		final int height = videoFrame.getRotatedHeight();
		// Only the first frame posts a task; later frames just set the flag again. The size is
		// read before posting, so the task reports that frame's rotated dimensions, for example
		// 480x640 for a 640x480 frame rotated by 90 degrees.
		if(!this.firstFrameSeen){
			if(this.handler != null){
				this.handler.post(() -> {
					this.notifyFirstRender(width, height);
				});
			}
		}
		this.firstFrameSeen = true;

	}

	@Override
	public boolean isPreview() {
		return false;
	}
}
