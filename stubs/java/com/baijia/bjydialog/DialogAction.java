// Stand-in for the Baijiayun dialog library's DialogAction (com.baijia.bjydialog, not served): the button a dialog callback reports.
package com.baijia.bjydialog;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
