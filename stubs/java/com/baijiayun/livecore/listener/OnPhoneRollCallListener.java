// Stand-in for the Baijiayun live SDK's OnPhoneRollCallListener (not served): a roll call reaching a student, who answers through the RollCall handed over.
package com.baijiayun.livecore.listener;

public interface OnPhoneRollCallListener {

    void onRollCall(int time, RollCall rollCall);

    /** Answers the roll call it was handed with. */
    interface RollCall {
        void call();
    }
}
