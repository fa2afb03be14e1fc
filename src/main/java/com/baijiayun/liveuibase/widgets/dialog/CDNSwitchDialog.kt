/*
 * Shows a dialog with one radio button per CDN line and reports the line the user picks. The
 * caller sets `count`, `index` and `itemClickListener` before the view is created, because
 * `onViewCreated` reads them only once. That method builds the rows, checks the row at `index` and
 * then attaches the change listener. Any later check passes the row's position to the listener and
 * closes the dialog. A task posted after layout sizes the scroll view to fit the rows, up to a
 * fixed cap.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import kotlin.math.min

class CDNSwitchDialog : BaseDialogFragment() {

    /**
     * Number of rows built in onViewCreated; zero leaves the group empty and skips the height
     * step.
     */
    var count = 0
    /**
     * Zero-based position of the row checked at creation; a value outside 0 until count leaves
     * every row unchecked.
     */
    var index = 0
    var itemClickListener: ItemClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_cdn_switch_dialog
    }

    override fun hasWindowAnim(): Boolean {
        return false
    }

    override fun init(savedInstanceState: Bundle?, extras: Bundle?) {

    }

    override fun onStart() {
        super.onStart()
        hideTitleBar()
        // Outside taps do not close the dialog; only the close icon or a choice does.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            it.setBackgroundDrawable(
                DrawableBuilder().rectangle()
                    .solidColor(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(
                            context,
                            R.attr.base_theme_window_bg_color
                        )
                    )
                    .cornerRadius(
                        context!!.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
                    )
                    .build()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismissAllowingStateLoss()
        }
        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        // Row i is labelled with i + 1, and row 0 alone gets the primary label while the rest get
        // the secondary one.
        for (i in 0 until count) {
            val rbUi = View.inflate(context, R.layout.bjy_item_radio_button, null) as RadioButton
            rbUi.text = getString(
                R.string.bjy_live_cdn, i + 1,
                if (i == 0) getString(R.string.bjy_live_cdn_primary) else getString(R.string.bjy_live_cdn_secondary)
            )
            // A generated id lets RadioGroup track the checked row and lets the checkedId lookup
            // below find it; the tag set next carries the position.
            rbUi.id = View.generateViewId()
            // 给item填充数据
            rbUi.tag = i
            // 设置按钮的布局格式
            val layoutPrams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            // 设置按钮的边距
            layoutPrams.topMargin = DisplayUtils.dip2px(view.context, 6f)
            layoutPrams.bottomMargin = DisplayUtils.dip2px(view.context, 6f)
            layoutPrams.marginStart = DisplayUtils.dip2px(view.context, 16f)
            layoutPrams.marginEnd = DisplayUtils.dip2px(view.context, 16f)
            radioGroup.addView(rbUi, layoutPrams)
            // Checking happens before the listener at 91 is attached, so the preselected row
            // neither fires the callback nor dismisses.
            if (index == i) {
                rbUi.isChecked = true
            }
        }
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            itemClickListener?.let {
                // The tag is read back as the position; a non-Int tag sends no callback.
                val tag = group.findViewById<RadioButton>(checkedId).tag
                if (tag is Int) {
                    itemClickListener!!.onClick(tag)
                }
            }
            // Dismisses on any check change, even when no listener is set.
            dismissAllowingStateLoss()
        }
        // Posting waits until after layout, so the first row's measuredHeight is filled in.
        radioGroup.post {
            val childCount = radioGroup.childCount
            if (childCount > 0) {
                val radioButton = radioGroup.getChildAt(0)
                // Each row's height plus 12dp, matching its 6dp top and bottom margins.
                val height =
                    radioButton.measuredHeight + DisplayUtils.dip2px(view.context, 12f)
                val layoutParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = height * childCount
                // Example at density 3 with a 40px row: (40 + 36) × 5 rows = 380px, under the
                // 660px cap, so the view fits all rows; 10 rows give 760px, which is capped to
                // 660px and the rest scrolls.
                layoutParams.height = min(
                    layoutParams.height,
                    DisplayUtils.dip2px(view.context, 220f)
                )
                scrollView.layoutParams = layoutParams
            }
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        // context!! requires the fragment to be attached when the window parameters are applied.
        windowParams.width = DisplayUtils.dip2px(context!!, 240f)
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
    }

    interface ItemClickListener {
        fun onClick(position: Int)
    }
}
