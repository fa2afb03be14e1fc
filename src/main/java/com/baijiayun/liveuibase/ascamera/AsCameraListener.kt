package com.baijiayun.liveuibase.ascamera

/** What the error screen asks of the room screen that shows it. */
interface AsCameraListener {
    /** Enters the room again; reconnect tells a reconnection from a fresh entry. */
    fun reEnterRoom(checkUnique: Boolean, reconnect: Boolean)

    /** Whether the room screen is reconnecting a room it was in. */
    fun isReconnect(): Boolean

    fun dismissErrorDlg()
}
