// Stand-in for the Baijiayun live SDK's PPTView (the courseware view the vendor's servers feed, not served): a plain view holding the courseware state the setting pieces read and switch.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.livecore.context.LPConstants;

public class PPTView extends FrameLayout {

    /** The courseware the room holds: any at all, animated ones, H5 ones. */
    public boolean havePPT;
    public boolean containsAnimPPT;
    public boolean containsH5PPT;
    private boolean animPPTEnable;
    private boolean remarksEnable;
    private LPConstants.LPPPTShowWay showWay = LPConstants.LPPPTShowWay.SHOW_COVERED;

    public PPTView(Context context) {
        super(context);
    }

    public boolean isHavePPT() {
        return havePPT;
    }

    public boolean didRoomContainsAnimPPT() {
        return containsAnimPPT;
    }

    public boolean didRoomContainsH5PPT() {
        return containsH5PPT;
    }

    public boolean isAnimPPTEnable() {
        return animPPTEnable;
    }

    /** Shows the animated or the static courseware; false when the room has no animated one. */
    public boolean setAnimPPTEnable(boolean enable) {
        if (!havePPT || !containsAnimPPT) {
            return false;
        }
        animPPTEnable = enable;
        return true;
    }

    public boolean isRemarksEnable() {
        return remarksEnable;
    }

    public void setRemarksEnable(boolean enable) {
        remarksEnable = enable;
    }

    public LPConstants.LPPPTShowWay getPPTShowWay() {
        return showWay;
    }

    public void setPPTShowWay(LPConstants.LPPPTShowWay showWay) {
        this.showWay = showWay;
    }
}
