/*
 * Starts the marquee's second roll animation on the activity after a one-second pause, then
 * removes its text view from the background layout and posts a finished signal on the router view
 * model. If marqueeAnimatorDouble is null, only the pause happens.
 */
package com.baijiayun.live.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.baijiayun.livecore.models.launch.LPEnterRoomNative
import kotlinx.coroutines.delay

private suspend fun LiveRoomTripleActivity.startMarqueeRoll(finalTranslationX: Float, textView: TextView, horse: LPEnterRoomNative.LPHorseLamp) {

    delay(1000)
    marqueeAnimatorDouble?.apply {
        // Duration grows linearly with distance at 20 ms per pixel, so a 500 px translation takes
        // 10000 ms.
        duration = (20 * finalTranslationX).toLong()
        interpolator = LinearInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                findViewById<RelativeLayout>(R.id.activity_live_room_pad_background).removeView(textView)
                // Posts true paired with the same lamp only after the text view has been removed.
                routerViewModel.marqueeAsynchronousDisplay.value = true to horse
            }
        })
        start()
    }
}
