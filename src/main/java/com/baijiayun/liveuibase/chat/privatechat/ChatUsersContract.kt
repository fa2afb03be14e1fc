package com.baijiayun.liveuibase.chat.privatechat

import com.baijiayun.livecore.models.imodels.IUserModel
import com.baijiayun.liveuibase.base.BasePresenter

/** The list of users to chat with privately or to @. */
interface ChatUsersContract {
    interface View {
        fun setPresenter(presenter: Presenter?)

        fun notifyDataChanged()

        fun privateChatUserChanged(enable: Boolean)

        fun showPrivateChatLabel(text: String?)
    }

    interface Presenter : BasePresenter {
        /** The number of users listed. */
        val count: Int

        fun getUser(position: Int): IUserModel
    }
}
