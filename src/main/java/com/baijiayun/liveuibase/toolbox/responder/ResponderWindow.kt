package com.baijiayun.liveuibase.toolbox.responder

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.baijiayun.liveuibase.R

/** The teacher's responder (quick answer) panel: shows how the round stands. */
class ResponderWindow(context: Context) {

    enum class ResponderStatus {
        PUBLISHING, END
    }

    val view = TextView(context).apply { gravity = Gravity.CENTER }

    var status = ResponderStatus.END
        private set

    /** Shows the round's state; at the end, the name of the student who answered first. */
    fun changeStatus(status: ResponderStatus, winner: String) {
        this.status = status
        view.text = when (status) {
            ResponderStatus.PUBLISHING -> view.context.getString(R.string.bjy_base_responder_publishing)
            ResponderStatus.END -> view.context.getString(R.string.bjy_base_responder_winner, winner)
        }
    }
}
