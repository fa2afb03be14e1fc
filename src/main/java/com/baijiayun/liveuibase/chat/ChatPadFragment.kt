package com.baijiayun.liveuibase.chat

import androidx.fragment.app.Fragment
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity

/** The chat panel of a room screen (a LiveRoomBaseActivity). */
class ChatPadFragment : Fragment() {
    val chatViewModel: ChatViewModel by lazy {
        ChatViewModel((activity as LiveRoomBaseActivity).routerListener.liveRoom)
    }
}
