/*
 * Handles the broadcast whose action is "BRTCScreenCapture.OnAssistantActivityCreated", compared
 * ignoring case. It links the capture object to the static assistant activity and obtains the
 * MediaProjectionManager from that activity if it is not already set. It then launches the system
 * screen-capture consent intent with request code 1001.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public class ScreenCaptureReceiver extends BroadcastReceiver {
    BRTCScreenCapture capture;

    public ScreenCaptureReceiver(BRTCScreenCapture capture){
        this.capture = capture;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equalsIgnoreCase("BRTCScreenCapture.OnAssistantActivityCreated")){
            BRTCScreenCapture screenCapture = this.capture;
            BRTCScreenCapture.BRTCScreenCaptureActivity activity = BRTCScreenCapture.assistantActivity;
            // If no assistant activity is registered yet, the broadcast is ignored.
            if (activity != null) {
                activity.screenCapture = screenCapture;
                if(screenCapture.mediaProjectionManager == null){
                    screenCapture.mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                }
                // The consent result comes back to the assistant activity under request code 1001.
                activity.startActivityForResult(activity.screenCapture.mediaProjectionManager.createScreenCaptureIntent(), 1001);
            }
        }
    }
}
