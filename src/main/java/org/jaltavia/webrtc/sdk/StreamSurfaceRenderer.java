/*
 * A SurfaceViewRenderer whose setupRenderer initializes it with the EGL context from
 * VloudClient.getInstance(), a plain EGL config, a new GlRectDrawer, and the caller's events and
 * tag.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;

import com.baijiayun.EglBase;
import com.baijiayun.GlRectDrawer;
import com.baijiayun.RendererCommon;
import com.baijiayun.SurfaceViewRenderer;

public class StreamSurfaceRenderer extends SurfaceViewRenderer {
    public StreamSurfaceRenderer(Context context) {
        super(context);
    }

    public void setupRenderer(RendererCommon.RendererEvents rendererEvents, String tag) {
        super.init(VloudClient.getInstance().getEglBaseContext(), rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer(), tag);
    }
}
