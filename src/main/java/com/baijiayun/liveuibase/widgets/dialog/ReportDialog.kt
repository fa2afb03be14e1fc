package com.baijiayun.liveuibase.widgets.dialog

import android.app.Dialog
import android.content.Context

/** The dialog a chat message is reported from; the reasons chosen go to the submit listener. */
class ReportDialog(context: Context) : Dialog(context) {

    interface IReportSubmitListener {
        fun onSubmit(reasonList: List<String>)
    }
}
