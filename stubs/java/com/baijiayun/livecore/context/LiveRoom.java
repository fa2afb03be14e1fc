// Stand-in for the Baijiayun live SDK's LiveRoom (a room driven by the vendor's servers, not served): a plain room held in memory with the state, view models and requests the live-room UI pieces use.
package com.baijiayun.livecore.context;

import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientType;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPBleDevice;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

import java.util.ArrayList;
import java.util.List;

import device.StreamRenderer;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Holds one room in memory, with the current user as its first online user and the view models as
 * plain fields that the room screen reads directly. Nothing goes to a server:
 * requestForbidStudentSwitchPPT, sendMediaPublish and reportMessage only change or record local
 * state.
 */
public class LiveRoom {

    private final IUserModel currentUser;
    private final RoomInfo roomInfo = new RoomInfo();
    private final PartnerConfig partnerConfig = new PartnerConfig();
    private final OnlineUserVM onlineUserVM = new OnlineUserVM();
    private final ToolBoxVM toolBoxVM = new ToolBoxVM();
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM();
    private final MediaVM mediaVM = new MediaVM();
    private final ChatVM chatVM = new ChatVM();
    private final ZXYBVM zxybvm = new ZXYBVM();
    private final Recorder recorder = new Recorder();
    private final BehaviorSubject<Boolean> forbidStudentSwitchPPT = BehaviorSubject.createDefault(false);
    private BJNetworkClientType roomServerConnectType = BJNetworkClientType.WS;
    public boolean classStarted;
    public boolean broadcasting;
    public boolean hideOtherStudentVideo;

    public LiveRoom(long roomId, IUserModel currentUser) {
        this.currentUser = currentUser;
        roomInfo.roomId = roomId;
        onlineUserVM.users.add(currentUser);
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    public boolean isTeacherOrAssistant() {
        return currentUser.getType() == LPConstants.LPUserType.Teacher
                || currentUser.getType() == LPConstants.LPUserType.Assistant;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public PartnerConfig getPartnerConfig() {
        return partnerConfig;
    }

    public OnlineUserVM getOnlineUserVM() {
        return onlineUserVM;
    }

    public ToolBoxVM getToolBoxVM() {
        return toolBoxVM;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public MediaVM getMediaVM() {
        return mediaVM;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public ZXYBVM getZxybvm() {
        return zxybvm;
    }

    public Recorder getRecorder() {
        return recorder;
    }

    public boolean isClassStarted() {
        return classStarted;
    }

    public boolean isBroadcasting() {
        return broadcasting;
    }

    /** Whether the teacher forbids students to switch courseware pages, and its changes. */
    public Observable<Boolean> getObservableOfForbidStudentSwitchPPT() {
        return forbidStudentSwitchPPT;
    }

    public boolean isForbidStudentSwitchPPT() {
        return forbidStudentSwitchPPT.getValue();
    }

    public void requestForbidStudentSwitchPPT(boolean forbid) {
        forbidStudentSwitchPPT.onNext(forbid);
    }

    public BJNetworkClientType getRoomServerConnectType() {
        return roomServerConnectType;
    }

    public void switchToWS() {
        roomServerConnectType = BJNetworkClientType.WS;
    }

    public static class RoomInfo {
        public long roomId;
        public LPConstants.LPRoomType roomType = LPConstants.LPRoomType.Multi;
        public LPConstants.TemplateType templateType = LPConstants.TemplateType.LIVE;
        public int webrtcType;
        public int teacherDisplaySignInTriggerByAssistant;
    }

    /** The room's switches set by the vendor's back office. */
    public static class PartnerConfig {
        public boolean liveEnableUseHandWritingBoard;
        public boolean enableHideOtherStudentVideo;
        public boolean liveSupportMusicMode;
        public int PPTAnimationDisable;
    }

    /** The users in the room, read page by page. */
    public static class OnlineUserVM {
        public static final int PAGE_SIZE = 20;
        public final List<IUserModel> users = new ArrayList<>();
        private int loaded;
        private final BehaviorSubject<List<IUserModel>> loadedUsers = BehaviorSubject.create();
        public int mediaStateUpdates;

        public void addUser(IUserModel user) {
            users.add(user);
        }

        /** Every page loaded so far, each time one more arrives (the latest to a new subscriber). */
        public Observable<List<IUserModel>> getObservableOfOnlineUser() {
            return loadedUsers;
        }

        /** Loads the next page; false when every user is loaded already. */
        public boolean loadMoreUser() {
            if (loaded >= users.size()) {
                return false;
            }
            // With 45 users, successive calls load 20, then 40, then 45 users, and the fourth call
            // returns false.
            loaded = Math.min(users.size(), loaded + PAGE_SIZE);
            loadedUsers.onNext(new ArrayList<>(users.subList(0, loaded)));
            return true;
        }

        public void updateMediaState() {
            mediaStateUpdates++;
        }
    }

    /** Roll calls: started by a teacher, answered by the students present. */
    public class ToolBoxVM {
        private final PublishSubject<Integer> rollCallStarts = PublishSubject.create();
        private final List<IUserModel> answered = new ArrayList<>();
        private LPRoomRollCallResultModel cacheRollCallResult;

        public void startRollCall(int seconds) {
            answered.clear();
            cacheRollCallResult = null;
            rollCallStarts.onNext(seconds);
        }

        /** The durations of the roll calls started, in seconds. */
        public Observable<Integer> getObservableOfRollCallStart() {
            return rollCallStarts;
        }

        /** The answer a student gives to the running roll call. */
        public OnPhoneRollCallListener.RollCall rollCallOf(IUserModel student) {
            return () -> {
                if (!answered.contains(student)) {
                    answered.add(student);
                }
            };
        }

        /** Ends the running roll call: students who answered, and the other students present. */
        public LPRoomRollCallResultModel endRollCall() {
            // Only Student users are sorted into the two lists, and answers are matched by equals
            // on the user objects. The result stays cached for getCacheRollCallResult until the
            // next startRollCall clears it.
            LPRoomRollCallResultModel result = new LPRoomRollCallResultModel();
            for (IUserModel user : onlineUserVM.users) {
                if (user.getType() != LPConstants.LPUserType.Student) {
                    continue;
                }
                LPRoomRollCallResultModel.User entry = new LPRoomRollCallResultModel.User(user.getName());
                (answered.contains(user) ? result.ackList : result.nackList).add(entry);
            }
            cacheRollCallResult = result;
            return result;
        }

        public LPRoomRollCallResultModel getCacheRollCallResult() {
            return cacheRollCallResult;
        }
    }

    /** The speakers; the teacher presents. */
    public static class SpeakQueueVM {
        public boolean isPresenterUser(IUserModel user) {
            return user != null && user.getType() == LPConstants.LPUserType.Teacher;
        }
    }

    public static class MediaVM {
        public boolean publishing;

        public void sendMediaPublish(boolean publish) {
            publishing = publish;
        }
    }

    public static class ChatVM {
        public final List<String> reports = new ArrayList<>();

        public void reportMessage(IMessageModel message, List<String> reasons) {
            reports.add(message.getContent() + " " + reasons);
        }
    }

    /** The handwriting boards ("zxyb") seen and the one connected. */
    public static class ZXYBVM {
        private final List<LPBleDevice> recentBleDevices = new ArrayList<>();
        private StreamRenderer connectedDevice;

        public List<LPBleDevice> getRecentBleDevices() {
            return recentBleDevices;
        }

        public StreamRenderer getConnectedDevice() {
            return connectedDevice;
        }

        public void connect(LPBleDevice device) {
            // Removing the device first keeps a device that connects again from showing twice; it
            // always ends up at the front of the recent list.
            recentBleDevices.remove(device);
            recentBleDevices.add(0, device);
            connectedDevice = new StreamRenderer(device.getName());
        }
    }

    /** The local camera, microphone, beauty filter and music mode. */
    public static class Recorder {
        public boolean videoOn;
        public boolean audioOn;
        public boolean beautyOn;
        public boolean musicModeOn;
    }
}
