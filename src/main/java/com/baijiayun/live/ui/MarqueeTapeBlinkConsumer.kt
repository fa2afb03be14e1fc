/*
 * Consumer that, on each tick, moves the blinking marquee text view to a random position by
 * rewriting the margins of one shared LayoutParams and reassigning it. textViewSize holds width at
 * index 0 and height at index 1.
 */
package com.baijiayun.live.ui

import android.widget.RelativeLayout
import io.reactivex.functions.Consumer
import java.util.Random

private class MarqueeTapeBlinkConsumer(private val activity: LiveRoomTripleActivity, private val textViewSize: IntArray,
                               private val maxHalfHeight: Int, private val lp: RelativeLayout.LayoutParams,
                               private val maxWidth: Int) : Consumer<Long>{
    override fun accept(t: Long?) {
        //随机控制top边距
        if ((textViewSize[1]) >= maxHalfHeight) {
            lp.topMargin = 0
        } else {
            // Top margin falls in [0, maxHalfHeight - height), e.g. 300 and 50 give 0..249, so the
            // view stays within maxHalfHeight.
            lp.topMargin = Random().nextInt(maxHalfHeight - textViewSize[1])
        }

        //随机控制left边距
        if (maxWidth - textViewSize[0] <= 0) {
            // For text as wide as the area or wider, width 400 gives r in 0..399, -r/4*3 in
            // -297..0, plus 100, so margins span -197..100.
            lp.leftMargin = -Random().nextInt(textViewSize[0]) / 4 * 3 + textViewSize[0] / 4
        } else {
            lp.leftMargin = Random().nextInt(maxWidth - textViewSize[0])
        }

        activity.marqueeBlinkTextView!!.layoutParams = lp
        activity.marqueeBlinkTextView!!.invalidate()
    }

}
