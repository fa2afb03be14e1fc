package com.baijiayun.liveuibase.chat

import android.content.Context
import android.widget.Toast
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R

/** The chat of a room: what the chat pad asks of it. */
class ChatViewModel(private val liveRoom: LiveRoom) {

    /** Reports a message to the room with the reasons chosen, and confirms it. */
    fun reportMessage(context: Context, reasons: List<String>, message: IMessageModel) {
        liveRoom.chatVM.reportMessage(message, reasons)
        Toast.makeText(context, R.string.bjy_base_report_success, Toast.LENGTH_SHORT).show()
    }
}
