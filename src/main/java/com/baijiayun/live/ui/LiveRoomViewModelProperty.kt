/*
 * Returns a bound, writable reference to the activity's liveRoomViewModel property.
 */
package com.baijiayun.live.ui

import kotlin.reflect.KMutableProperty0

private fun liveRoomViewModelProperty(activity: LiveRoomTripleActivity): KMutableProperty0<LiveRoomViewModel> = activity::liveRoomViewModel
