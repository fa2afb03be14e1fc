/*
 * Shows a rounded, themed bubble holding a lottery command text, beside a separate countdown area;
 * each can be shown or hidden on its own. Construction inflates the layout, binds it and gives the
 * bubble its background, and the setters then only change visibility and text. Tapping the bubble
 * hands the command text shown at that moment to the registered callback.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLotteryCommandBubbleContainerBinding
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class LotteryCommandBubbleView : FrameLayout {

    /**
     * Assigned in init, which each constructor reaches through the chain to the three-argument
     * one, so the setters can use it once construction is done.
     */
    private lateinit var binding: BjyBaseLotteryCommandBubbleContainerBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.bjy_base_lottery_command_bubble_container, this)
        // Binds from root_container, the root of the layout just inflated into this view.
        binding = BjyBaseLotteryCommandBubbleContainerBinding.bind(
            findViewById(R.id.root_container)
        )
        binding.commandBubbleContainer.setOnClickListener {
            // The text is read at tap time, so it reflects the latest setCommandText; with no
            // callback set, a tap does nothing.
            bubbleClickListener?.invoke(binding.commandTv.text.toString())
        }
        // The fill comes from the theme's brand container attribute and the corners from the
        // shared background radius, with a 1-wide stroke in base_bg_stroke.
        binding.commandBubbleContainer.background = DrawableBuilder()
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_brand_container_color
                )
            )
            .cornerRadius(
                context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
            )
            .strokeWidth(1)
            .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
            .build()
    }

    private var bubbleClickListener: ((String) -> Unit)? = null

    fun setBubbleContainerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden bubble takes up no space; the countdown setter
        // below does the same.
        binding.commandBubbleContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCommandText(text: String) {
        binding.commandTv.text = text
    }

    fun setCountdownContainerVisible(visible: Boolean) {
        binding.commandCountdownContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCountdownText(text: String) {
        binding.commandCountdownTv.text = text
    }

    /**
     * Passing null removes the callback.
     */
    fun setBubbleClickListener(action: ((String) -> Unit)?) {
        this.bubbleClickListener = action
    }
}
