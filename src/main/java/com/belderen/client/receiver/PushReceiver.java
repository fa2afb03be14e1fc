package com.belderen.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.homework.event.NewMsgEvent;
import com.belderen.client.homework.mvp.model.FetchNewMessageEntity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.BaseParams;
import com.belderen.client.rest.params.PushMsgBindClientParams;
import com.belderen.client.rest.params.TutorGetUnreadCountParams;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.Const;
import com.belderen.client.tutor.entities.TutorUnread;
import com.belderen.client.tutor.event.TutorListUpdateEvent;
import com.belderen.client.tutor.event.TutorUnreadEvent;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Handles push broadcasts. Action 10001 carries a message payload and 10002 a client id. Any other
 * action is ignored.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.d("pushMsg", "onReceive() action=" + bundle.getInt("action"));

        switch (bundle.getInt("action")) {
            // push message payload received
            case 10001: {
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Decoded with the platform default charset.
                    String msg = new String(payload);
                    Logger.d("pushMsg", "msg=" + msg);
                    PushMsgEntity pushMsgEntity = new Gson().fromJson(msg, PushMsgEntity.class);

                    // Only the three known business codes return early. Any other code, or a null
                    // parse result, falls through to the tutor refresh below.
                    if (pushMsgEntity != null) {
                        switch (pushMsgEntity.businessCode) {
                            case PushMsgCode.KICKED_OUT: {
                                Logger.d("pushMsg", "student is kicked out by teacher");
                                int userId = UserInfoPrefs.getInstance().getUserInfo().getUserId();
                                // The kick-out names one user id, and only the matching user
                                // leaves the class. Other users return without any refresh.
                                if (userId == pushMsgEntity.getData().getUserId()) {
                                    Toast.makeText(context, context.getString(R.string.text_kicked_out), Toast.LENGTH_LONG).show();
                                    // Clears both the cached user info and the stored pref, so
                                    // readers of either see the same joined state.
                                    UserInfoPrefs.getInstance().getUserInfo().setJoinedClass(false);
                                    Prefs.putBoolean(Const.JOINED_CLASS, false);
                                    // notify that the joined-class status changed
                                    EventBus.getDefault().post(new EventCenter<>(Const.EVENT_JOIN_CLASS));
                                    // Refetch homework state after leaving. The not-joined reply
                                    // is handled in pushMsgToNewHomework.
                                    pushMsgToNewHomework();
                                }
                                return;
                            }
                            case PushMsgCode.NEW_HOMEWORK: {
                                Logger.d("pushMsg", "new homework");
                                pushMsgToNewHomework();
                                return;
                            }
                            case PushMsgCode.HOMEWORK_CHECKED: {
                                Logger.d("pushMsg", "homework checked");
                                pushMsgToNewHomework();
                                return;
                            }
                        }
                    }

                    pushMsgToTutor();
                }
            }
            break;
            // push client id received
            case 10002: {
                String cid = bundle.getString("clientid");
                String oldCid = ConfigPrefs.getInstance().getPushMsgClientId();
                Logger.d("pushMsg", "get client id: " + cid + ", old id: " + oldCid);
                // Bind only a non-empty id that differs from the stored one. Repeated deliveries
                // of the same id then make no request.
                if (!TextUtils.isEmpty(cid) && !cid.equals(oldCid)) {
                    BeldeRenAPI api = BeldeRenService.createTutorService(BeldeRenAPI.class);
                    Call<BaseEntity> call = api.pushMsgBindClient(getBindReqPara(cid));
                    call.enqueue(new Callback<BaseEntity>() {
                        @Override
                        public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                            if (response.isSuccess() && response.body().isSuccess()) {
                                // The id is stored only after both the HTTP call and the body
                                // report success. On any failure the old id stays, so the next
                                // delivery of this id tries the bind again.
                                ConfigPrefs.getInstance().setPutMsgClientId(cid);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
                }
            }
            break;
        }
    }

    /**
     * Fetches the tutor unread count in the background. TutorUnreadEvent is posted only after the
     * count is stored in prefs.
     */
    private void pushMsgToTutor() {
        Logger.d("pushMsg", "tutor ....... ");
        BeldeRenAPI api = BeldeRenService.createTutorService(BeldeRenAPI.class);
        Call<TutorUnread> call = api.getTutoredUnreadCount(getUnreadReqPara());
        call.enqueue(new Callback<TutorUnread>() {
            @Override
            public void onResponse(Response<TutorUnread> response, Retrofit retrofit) {
                if (response.isSuccess()) {

                    if (response != null && response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                        Logger.d("pushMsg", "get unread count:" + response.body().getData().getUnreadtotal());
                        ConfigPrefs.getInstance().setTutorUnreadCount(response.body().getData().getUnreadtotal());
                        TutorUnreadEvent event = new TutorUnreadEvent(false);
                        EventBus.getDefault().post(event);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        // Posted at once, before the unread-count request returns, so listeners cannot rely on the
        // new count yet.
        TutorListUpdateEvent updateEvent = new TutorListUpdateEvent(2);
        EventBus.getDefault().post(updateEvent);
    }


    /**
     * Refetches homework status, finished practice count and per-subject new-message counts. All
     * prefs are written before NewMsgEvent is posted, so listeners read the fresh values. A failed
     * request changes nothing.
     */
    private void pushMsgToNewHomework() {
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<FetchNewMessageEntity> call = api.fetchNewMessage(new BaseParams());
        call.enqueue(new Callback<FetchNewMessageEntity>() {
            @Override
            public void onResponse(Response<FetchNewMessageEntity> response, Retrofit retrofit) {

                if (response.isSuccess() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        FetchNewMessageEntity newMsg = response.body().getData();

                        if (newMsg != null) {
                            Logger.d("pushMsg", "pushMsgToNewHomework" + newMsg.getHomeworkStatus());
                            ConfigPrefs.getInstance().setHomeworkStatus(newMsg.getHomeworkStatus());
                            ConfigPrefs.getInstance().setFinishedPracticeCount(newMsg.getPracticeCount());
                            for (FetchNewMessageEntity.NewMessageEntity msg : newMsg.getNewMessage()) {
                                ConfigPrefs.getInstance().setSubjectNewMsgCount(msg.getSubjectCode(), msg.getCount());
                            }
                            EventBus.getDefault().post(new NewMsgEvent(false));
                        }
                    } else {
                        // status returned when the student has not joined a class
                        if (response.body().getStatus() == 100200012) {
                            // Clears the status and zeroes subject codes 1 to 3, so no old count
                            // remains.
                            ConfigPrefs.getInstance().setHomeworkStatus("");
                            ConfigPrefs.getInstance().setSubjectNewMsgCount(1, 0);
                            ConfigPrefs.getInstance().setSubjectNewMsgCount(2, 0);
                            ConfigPrefs.getInstance().setSubjectNewMsgCount(3, 0);
                            EventBus.getDefault().post(new NewMsgEvent(false));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Bind request for this client id, sent with userType 1.
     */
    private PushMsgBindClientParams getBindReqPara(String cid) {
        PushMsgBindClientParams params = new PushMsgBindClientParams();
        params.setUserType(1);
        params.setClientId(cid);
        return params;
    }

    private TutorGetUnreadCountParams getUnreadReqPara() {
        TutorGetUnreadCountParams params = new TutorGetUnreadCountParams();
        params.setIsStudent(true);
        return params;
    }
}
