/* Stand-in for the Meiqia chat SDK's MQIntentBuilder (com.meiqia:meiqiasdk is not served): builds the intent that opens the conversation screen, carrying what it was given as extras. */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQScheduleRule;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {

    private final Intent intent;

    public MQIntentBuilder(Context context, Class<?> conversationActivity) {
        intent = new Intent(context, conversationActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public MQIntentBuilder setScheduledGroup(String groupId) {
        intent.putExtra("groupId", groupId);
        return this;
    }

    public MQIntentBuilder setScheduleRule(MQScheduleRule rule) {
        intent.putExtra("scheduleRule", rule.name());
        return this;
    }

    public MQIntentBuilder setClientInfo(Map<String, String> clientInfo) {
        intent.putExtra("clientInfo", new HashMap<>(clientInfo));
        return this;
    }

    public Intent build() {
        return intent;
    }
}
