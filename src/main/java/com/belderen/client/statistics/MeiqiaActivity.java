package com.belderen.client.statistics;

import android.os.Bundle;

import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.manager.ActivityEventRegistry;
import com.belderen.client.toolbox.prefs.PracticeSettings;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import de.greenrobot.event.EventBus;

/**
 * Chat screen. On open and on close it sets the stored unread count to 0 and posts event 436 on
 * the default EventBus.
 */
public class MeiqiaActivity extends MQConversationActivity {

    /**
     * True only between onResume and onPause.
     */
    public boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PracticeSettings.getInstance().setUnreadMessageCount(0);
        EventBus.getDefault().post(new EventCenter<>(436));
        ActivityEventRegistry.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        MeiqiaFeedback.getInstance().setClientOffline();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy(), so subscribers see the zero count before the chat service
        // is closed below.
        PracticeSettings.getInstance().setUnreadMessageCount(0);
        EventBus.getDefault().post(new EventCenter<>(436));
        super.onDestroy();
        MeiqiaFeedback.getInstance().closeMeiqiaService();
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistered after finish(), pairing with the registration in onCreate.
        ActivityEventRegistry.getInstance().removeActivity(this);
    }
}
