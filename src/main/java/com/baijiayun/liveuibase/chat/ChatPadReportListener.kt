/*
 * Submits a report for one chat message: passes the chosen reasons to the fragment's view model,
 * then closes the report dialog.
 */
package com.baijiayun.liveuibase.chat

import android.widget.ListView
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.widgets.dialog.ReportDialog

internal class ChatPadReportListener(
        private val fragment: ChatPadFragment,
        private val listView: ListView,
        private val messageModel: IMessageModel,
        private val reportDialog: ReportDialog
) : ReportDialog.IReportSubmitListener {
    override fun onSubmit(reasonList: List<String>) {
        fragment.chatViewModel.reportMessage(listView.context, reasonList, messageModel)
        // The dialog closes only after the report call returns.
        reportDialog.dismiss()
    }
}
