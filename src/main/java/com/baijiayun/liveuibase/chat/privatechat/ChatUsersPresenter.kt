package com.baijiayun.liveuibase.chat.privatechat

import com.baijiayun.livecore.models.imodels.IUserModel
import com.baijiayun.liveuibase.base.RouterListener
import io.reactivex.disposables.Disposable

/**
 * The room's online users, page by page, as the user list shows them: without the current user
 * when the list chooses whom to @ (atUser), and narrowed to the names holding a searched keyword.
 */
class ChatUsersPresenter(private val view: ChatUsersContract.View, private val atUser: Boolean) : ChatUsersContract.Presenter {
    lateinit var router: RouterListener
    var isLoading = false
        private set
    private var loaded: List<IUserModel> = emptyList()
    private var keyword = ""
    private var users: List<IUserModel> = emptyList()
    private var subscription: Disposable? = null

    override fun subscribe() {
        subscription = router.liveRoom.onlineUserVM.observableOfOnlineUser.subscribe {
            loaded = it
            isLoading = false
            filter()
        }
    }

    /** Asks the room for the next page of users. */
    fun loadMore() {
        isLoading = true
        if (!router.liveRoom.onlineUserVM.loadMoreUser()) {
            isLoading = false
        }
    }

    fun searchByName(name: String) {
        keyword = name.trim()
        filter()
    }

    override val count: Int
        get() = users.size

    override fun getUser(position: Int): IUserModel = users[position]

    private fun filter() {
        val current = router.liveRoom.currentUser
        users = loaded.filter { (!atUser || it !== current) && it.name.contains(keyword) }
        view.notifyDataChanged()
    }

    override fun destroy() {
        subscription?.dispose()
    }
}
