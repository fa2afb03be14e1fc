/*
 * Dialog button callback that only dismisses the clicked dialog, whatever the action.
 */
package com.baijiayun.live.ui

import com.baijia.bjydialog.DialogAction
import com.baijia.bjydialog.MaterialDialog

object SystemSettingDialogCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }

}
