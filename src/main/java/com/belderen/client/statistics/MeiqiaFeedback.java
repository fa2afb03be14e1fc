/*
 * Wraps the customer-service chat SDK behind a lazily created singleton. init registers the app
 * key, an image loader and an init listener, and actionMeiqia opens a chat screen. Each chat
 * request first checks storage and audio-recording permissions. If either is missing it asks for
 * them and stops; otherwise it gathers the signed-in user's profile and device details into a map
 * and starts MeiqiaActivity routed to a fixed group. The Context and Fragment variants mirror each
 * other step for step, and setClientOffline and closeMeiqiaService pass straight through to the
 * shared MQManager.
 */
package com.belderen.client.statistics;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoLoader;
import com.belderen.client.toolbox.utils.AppUtils;
import com.belderen.client.library.permission.PermissionHelper;
import com.meiqia.core.MQManager;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.imageloader.MQGlideImageLoader4;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;
import java.util.Map;

public class MeiqiaFeedback {
    private static MeiqiaFeedback sInstance;
    private MQManager mqManager;
    private String MQ_APP_KEY = "YOUR_MEIQIA_APP_KEY";
    private String MQ_GROUP_ID = "YOUR_MEIQIA_GROUP_ID";
    /**
     * Request code passed with the permission prompt, so the grant result comes back under this
     * value. Nothing in this class reopens the chat after a grant, so actionMeiqia has to be
     * called again.
     */
    private static final int REQUEST_CODE_CONVERSATION_PERMISSIONS = 1;

    /**
     * Reads the application context from BelderenApp, so BelderenApp.getInstance() must already
     * return a live instance when getInstance() is first called here.
     */
    private MeiqiaFeedback() {
        mqManager = MQManager.getInstance(BelderenApp.getInstance().getApplicationContext());
    }

    public static MeiqiaFeedback getInstance() {
        if (sInstance == null) {
            sInstance = new MeiqiaFeedback();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Hands this instance to MeiqiaInitListener and uses the Glide 4 based image loader for
        // pictures in the chat.
        MQConfig.init(context, MQ_APP_KEY, new MQGlideImageLoader4(), new MeiqiaInitListener(this));
    }

    public void setClientOffline(){
        mqManager.setClientOffline();
    }

    public void closeMeiqiaService(){
        mqManager.closeMeiqiaService();
    }

    /**
     * Both overloads only forward to conversationWrapper, which chooses between requesting
     * permissions and opening the chat.
     */
    public void actionMeiqia(Context context, String source) {
        conversationWrapper(context, source);
    }

    public void actionMeiqia(Fragment fragment, String source) {
        conversationWrapper(fragment, source);
    }

    public void conversationWrapper(Context context, String source) {

        String[] perms = {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO"
        };
        // Permissions are checked against the application context, but the request below casts
        // context to Activity. A non-Activity context that lacks a permission therefore throws
        // ClassCastException.
        if (PermissionHelper.hasPermissions(BelderenApp.getInstance().getApplicationContext(), perms)) {
            conversation(context, source);
        } else {
            //申请相关权限
            PermissionHelper.requestPermissions((Activity) context, context.getString(R.string.mq_runtime_permission_tip), REQUEST_CODE_CONVERSATION_PERMISSIONS, perms);
        }
    }

    public void conversationWrapper(Fragment fragment, String source) {

        String[] perms = {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO"
        };
        if (PermissionHelper.hasPermissions(BelderenApp.getInstance().getApplicationContext(), perms)) {
            conversation(fragment, source);
        } else {
            //申请相关权限
            PermissionHelper.requestPermissions(fragment, fragment.getString(R.string.mq_runtime_permission_tip), REQUEST_CODE_CONVERSATION_PERMISSIONS, perms);
        }
    }

    private void conversation(Context context, String source) {
        Map<String, String> clientInfo;
        UserInfo userInfo = UserInfoLoader.getInstance().getUserInfo();
        clientInfo = new HashMap<String, String>();
        // Keys are localized resource strings, so the labels sent with the chat follow the device
        // language. If two resources resolve to the same text, the later put overwrites the
        // earlier value. Numbers are turned into text, so class number 3 becomes "3".
        clientInfo.put(context.getString(R.string.text_name), userInfo.getName());
        clientInfo.put(context.getString(R.string.text_phone), userInfo.getPhone());
        clientInfo.put(context.getString(R.string.text_school), userInfo.getSchoolName());
        clientInfo.put(context.getString(R.string.text_enter_year), String.valueOf(userInfo.getEnterYear()));
        clientInfo.put(context.getString(R.string.text_class), String.valueOf(userInfo.getClassNo()));
        clientInfo.put(context.getString(R.string.mq_app_version), String.valueOf(AppUtils.getVersionCode(context)));
        clientInfo.put(context.getString(R.string.mq_os_version), Build.VERSION.RELEASE);
        clientInfo.put(context.getString(R.string.mq_phone_type), Build.MODEL);
        clientInfo.put(context.getString(R.string.mq_source), source);
        clientInfo.put(context.getString(R.string.mq_user_id), String.valueOf(userInfo.getUserId()));
        clientInfo.put(context.getString(R.string.mq_user_type), "1");

        // The chat is tagged with the account id as the customized client id and sent to
        // MQ_GROUP_ID under REDIRECT_GROUP scheduling, carrying the map built above.
        context.startActivity(
                new MQIntentBuilder(context, MeiqiaActivity.class)
                        .setCustomizedId(userInfo.getAccountId())
                        .setScheduledGroup(MQ_GROUP_ID)
                        .setScheduleRule(MQScheduleRule.REDIRECT_GROUP)
                        .setClientInfo(clientInfo)
                        .build());
    }

    private void conversation(Fragment fragment, String source) {
        Map<String, String> clientInfo;
        UserInfo userInfo = UserInfoLoader.getInstance().getUserInfo();
        clientInfo = new HashMap<String, String>();
        clientInfo.put(fragment.getString(R.string.text_name), userInfo.getName());
        clientInfo.put(fragment.getString(R.string.text_phone), userInfo.getPhone());
        clientInfo.put(fragment.getString(R.string.text_school), userInfo.getSchoolName());
        clientInfo.put(fragment.getString(R.string.text_enter_year), String.valueOf(userInfo.getEnterYear()));
        clientInfo.put(fragment.getString(R.string.text_class), String.valueOf(userInfo.getClassNo()));
        // A Fragment is not a Context, so the version code here and the intent builder below use
        // the application context instead.
        clientInfo.put(fragment.getString(R.string.mq_app_version), String.valueOf(AppUtils.getVersionCode(BelderenApp.getInstance().getApplicationContext())));
        clientInfo.put(fragment.getString(R.string.mq_os_version), Build.VERSION.RELEASE);
        clientInfo.put(fragment.getString(R.string.mq_phone_type), Build.MODEL);
        clientInfo.put(fragment.getString(R.string.mq_source), source);
        clientInfo.put(fragment.getString(R.string.mq_user_id), String.valueOf(userInfo.getUserId()));
        clientInfo.put(fragment.getString(R.string.mq_user_type), "1");

        fragment.startActivity(new MQIntentBuilder(BelderenApp.getInstance().getApplicationContext(), MeiqiaActivity.class)
                .setCustomizedId(userInfo.getAccountId())
                .setScheduledGroup(MQ_GROUP_ID)
                .setScheduleRule(MQScheduleRule.REDIRECT_GROUP)
                .setClientInfo(clientInfo)
                .build());
    }


}
