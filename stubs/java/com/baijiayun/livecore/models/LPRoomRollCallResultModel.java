// Stand-in for the Baijiayun live SDK's LPRoomRollCallResultModel (not served): who answered a roll call and who did not.
package com.baijiayun.livecore.models;

import java.util.ArrayList;
import java.util.List;

public class LPRoomRollCallResultModel {

    public List<User> ackList = new ArrayList<>();
    public List<User> nackList = new ArrayList<>();

    public static class User {
        public final String name;

        public User(String name) {
            this.name = name;
        }
    }
}
