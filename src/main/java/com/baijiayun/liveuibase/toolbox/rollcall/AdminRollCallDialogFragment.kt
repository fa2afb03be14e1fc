/*
 * Admin dialog for a roll call. It swaps one of three inflated panels into a shared container
 * according to a RollCallStatus: a duration picker, a running countdown, or a result view with
 * tabs for users who did and did not answer. showRollCallState clears the container and rebuilds
 * it. onViewCreated calls it with the status read from the RouterListener and with the duration
 * field, so setRouterListener, duration and lpRoomRollCallResultModel need to be set before the
 * view is created. The picker's choice lives in checkedIndex, which survives rebuilds, and
 * setRollCallCountDown updates texts in place while a panel stays shown.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseDialogFragment
import com.baijiayun.liveuibase.base.RouterListener
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.widgets.common.StateTextView

/**
 * Every lazy field below reads context!!, so none of them may be touched before the fragment is
 * attached.
 */
class AdminRollCallDialogFragment : BaseDialogFragment() {
    /**
     * Text colour for the selected duration option and the selected result tab; unCheckedTextColor
     * below is its counterpart for the others.
     */
    private val checkedTextColor by lazy {
        ThemeDataUtil.getColorFromThemeConfigByAttrId(context!!,
                R.attr.base_theme_dialog_positive_text_color)
    }
    private val unCheckedTextColor by lazy {
        ThemeDataUtil.getColorFromThemeConfigByAttrId(context!!,
                R.attr.base_theme_window_main_text_color)
    }
    /**
     * Filled rounded background for the selected duration option; unCheckedDrawable is the
     * outlined version with a stroke width of 2. One instance of each is shared by every view
     * styled with it.
     */
    private val checkedDrawable by lazy {
        DrawableBuilder()
                .cornerRadius(context!!.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius))
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context!!,
                        R.attr.base_theme_live_product_color))
                .build()
    }
    private val unCheckedDrawable by lazy {
        DrawableBuilder()
                .cornerRadius(context!!.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius))
                .strokeColor(ContextCompat.getColor(context!!, R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }
    /**
     * Backgrounds for the two result tabs. cornerRadii gets the radius for its first two values
     * and 0 for the last two, unlike the fully rounded option backgrounds above. unSelect is
     * outlined; select is filled with the product colour.
     */
    private val unSelectDrawable by lazy {
        val radius = context!!.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius)
        DrawableBuilder()
                .cornerRadii(radius, radius, 0, 0)
                .strokeColor(ContextCompat.getColor(context!!, R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }
    private val selectDrawable by lazy {
        val radius = context!!.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius)
        DrawableBuilder()
                .cornerRadii(radius, radius, 0, 0)
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context!!,
                        R.attr.base_theme_live_product_color))
                .build()
    }

    /**
     * Built once and reused by every result panel that has no users to list: an image and a "no
     * data" text, centred horizontally and packed as a vertical chain so the pair stays vertically
     * centred in whatever height it gets. The generated ids are needed because the chain
     * constraints refer to each view by id.
     */
    private val emptyView by lazy {
        ConstraintLayout(context!!).also { layout ->
            val emptyImageView = ImageView(context!!).apply {
                id = View.generateViewId()
                setImageResource(R.drawable.base_ic_rollcall_empty)
            }
            val emptyTextView = TextView(context!!).apply {
                id = View.generateViewId()
                text = getString(R.string.base_live_no_data)
                setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(this@AdminRollCallDialogFragment.context!!,
                        R.attr.base_theme_window_assistant_text_color))
            }
            layout.addView(emptyImageView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = emptyTextView.id
                // The packed style is set on the chain head, the top view, which is where
                // ConstraintLayout reads it.
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            })
            layout.addView(emptyTextView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = emptyImageView.id
            })
        }
    }

    /**
     * Sizes the shared empty view to the measured height of the container's parent. That height is
     * only real after layout has run, which is why both callers invoke this inside view.post;
     * before measurement it would be 0.
     */
    private fun addEmptyList(container: ViewGroup): ViewGroup {
        val parentHeight = (container.parent as ViewGroup).measuredHeight
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parentHeight).apply {
            gravity = Gravity.CENTER
        }
        // A view can have only one parent, and addView throws if it already has one, so the shared
        // empty view is first detached from any earlier result panel that held it.
        removeViewFromParent(emptyView)
        container.addView(emptyView, layoutParams)
        return emptyView
    }

    /**
     * Returns null for a null or empty list, and callers treat null as "show the empty view".
     * Otherwise it stacks one centred TextView per user name, with 4dp above and below. Duplicate
     * users are listed as often as they occur.
     */
    private fun addUserList(users: List<LPRoomRollCallResultModel.User>?): ViewGroup? {
        if (users == null || users.isEmpty()) {
            return null
        }
        val layout = LinearLayout(context!!).apply {
            orientation = LinearLayout.VERTICAL
        }
        users.forEach {
            val tv = TextView(layout.context)
            tv.text = it.name
            tv.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(layout.context,
                    R.attr.base_theme_window_main_text_color))
            tv.gravity = Gravity.CENTER
            val dp4 = DisplayUtils.dip2px(layout.context, 4f)
            tv.setPadding(0, dp4, 0, dp4)
            layout.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        return layout
    }

    /**
     * Selecting the option that is already checked does nothing. Otherwise the old option is
     * unchecked first and then the new one is checked, which stores index and refreshes the label.
     * Reversing the order would uncheck the new option, because checking overwrites checkedIndex.
     */
    private fun clickRollCallTime(view: View, index: Int) {
        if (checkedIndex == index) {
            return
        }
        switchCheckedRollCallTime(checkedIndex, view, false)
        switchCheckedRollCallTime(index, view)
    }

    /**
     * Maps the picker index to the time passed to startRollCall and shown in the label: 0→10,
     * 1→20, 2→30, 3→60. Any other index falls back to 10.
     */
    private fun getRollCallTime(): Int {
        return when (checkedIndex) {
            0 -> 10
            1 -> 20
            2 -> 30
            3 -> 60
            else -> 10
        }
    }

    private fun removeViewFromParent(view: View) {
        view.parent?.let {
            (it as ViewGroup).removeView(view)
        }
    }

    /**
     * Unchecks all four options, then checks checkedIndex again, so a re-inflated picker shows the
     * earlier choice and its label instead of the layout's defaults.
     */
    private fun setDefaultStyle(
            view: View,
    ) {
        switchCheckedRollCallTime(0, view, false)
        switchCheckedRollCallTime(1, view, false)
        switchCheckedRollCallTime(2, view, false)
        switchCheckedRollCallTime(3, view, false)
        switchCheckedRollCallTime(checkedIndex, view)
    }


    /**
     * Updates the current panel without rebuilding it. With running true it rewrites the countdown
     * tip of the Going panel. With running false it updates the again button of the result panel:
     * time 0 enables it with the plain text, and any other time disables it and shows that time.
     * Lookups for views absent from the current panel simply yield null.
     */
    fun setRollCallCountDown(
            time: Int,
            running: Boolean = true,
    ) {
        // Stops once the fragment is detached or removed. The view lookups below still use ?.
        // because the view may already be gone.
        if (isDetached || !isAdded) {
            return
        }
        if (running) {
            val text = getString(R.string.base_live_roll_call_count_down_result, time)
            val spannableText = SpannableString(text)
            // Colours the first start characters of the formatted text. For example, time 25 gives
            // start 2, so characters 0 and 1 are coloured, while time 7 gives start 1. A time of
            // 100 or more still colours only two characters.
            val start = if (time >= 10) 2 else 1
            spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(container.context, R.color.base_warning_color)),
                    0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view?.findViewById<TextView>(R.id.tv_countdown_tip)?.text = spannableText
        } else {
            if (time == 0) {
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.isEnabled = true
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.text =
                        getString(R.string.base_live_roll_call_again)

            } else {
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.isEnabled = false
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.text =
                        getString(R.string.base_live_roll_call_again_count_down, time)
            }
        }
    }

    /**
     * Applies checked or unchecked colours and background to one of the four option views; an
     * index outside 0..3 restyles nothing. Only checking writes checkedIndex and the time label,
     * so unchecking never moves the selection.
     */
    private fun switchCheckedRollCallTime(
            index: Int, view: View, checked: Boolean = true,
    ) {
        val textColor: Int
        val drawable: Drawable
        if (checked) {
            textColor = checkedTextColor
            drawable = checkedDrawable
        } else {
            textColor = unCheckedTextColor
            drawable = unCheckedDrawable
        }
        when (index) {
            0 -> {
                view.findViewById<TextView>(R.id.tv_10s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_10s).background = drawable
            }

            1 -> {
                view.findViewById<TextView>(R.id.tv_20s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_20s).background = drawable
            }

            2 -> {
                view.findViewById<TextView>(R.id.tv_30s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_30s).background = drawable
            }

            3 -> {
                view.findViewById<TextView>(R.id.tv_60s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_60s).background = drawable
            }
        }
        // checkedIndex must be set before getRollCallTime runs, because that function reads it.
        // For example, checking index 3 stores 3 and the label is formatted with 60.
        if (checked) {
            checkedIndex = index
            view.findViewById<TextView>(R.id.tv_roll_call_time).text =
                    getString(R.string.base_live_roll_call_count_down_setting, getRollCallTime())
        }

    }

    /**
     * Index of the chosen duration option, 0..3. It starts at 0, which maps to 10, and is kept
     * across every rebuild of the picker.
     */
    private var checkedIndex = 0

    private var routerListener: RouterListener? = null
    /**
     * Bound on first use to the list container in the fragment's root view and cached from then
     * on. The first access needs the view to exist, and every panel is placed inside this
     * container.
     */
    private val container: LinearLayout by lazy {
        view!!.findViewById(R.id.ll_user_container)
    }

    /**
     * Read only by the CoolDown/End branch; if it is null there, that branch returns and leaves
     * the container empty.
     */
    var lpRoomRollCallResultModel: LPRoomRollCallResultModel? = null
    /**
     * Passed to showRollCallState from onViewCreated, so it only affects the first panel if set
     * before the view is created.
     */
    var duration: Int = 0


    private var selectResultIndex = 0 //0 nack 1 ack

    override fun getLayoutId(): Int {
        return R.layout.uibase_dialog_roll_call_admin
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun hasWindowAnim(): Boolean {
        return false
    }

    /**
     * Neither outside touches nor the back key dismiss the dialog, leaving the close icon as the
     * way out. The window background is replaced by a rounded rectangle in the theme's window
     * colour.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window?.setBackgroundDrawable(DrawableBuilder()
                .rectangle()
                .solidColor(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                                R.attr.base_theme_window_bg_color))
                .cornerRadius(resources.getDimensionPixelSize(R.dimen.base_common_bg_radius))
                .build())
    }

    /**
     * The close icon does not dismiss the fragment itself; it hands off to routerListener. Without
     * a listener the status is null, and showRollCallState leaves the container empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            routerListener?.onDismissRollCall()
        }
        showRollCallState(routerListener?.rollCallStatus, duration)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fixed width taken from a dimension, height wrapping the content, centred on screen.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width = resources.getDimensionPixelSize(R.dimen.base_live_roll_call_width)
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
    }

    fun setRouterListener(routerListener: RouterListener) {
        this.routerListener = routerListener
    }

    /**
     * The container is cleared before the null check. So a null status, or a missing result model
     * in CoolDown/End, leaves the dialog empty rather than showing the previous panel.
     */
    fun showRollCallState(rollCallStatus: RollCallStatus?, duration: Int = 0) {
        container.removeAllViews()
        when (rollCallStatus ?: return) {
            RollCallStatus.None, RollCallStatus.Start -> {
                val view = View.inflate(container.context, R.layout.uibase_layout_roll_call_start,
                        null)
                container.addView(view)
                // Restores the stored choice on the freshly inflated picker before the clicks are
                // wired.
                setDefaultStyle(view)
                // Each option passes the inflated panel, not the clicked view, because
                // switchCheckedRollCallTime looks up all four options inside that panel.
                view.findViewById<TextView>(R.id.tv_10s).setOnClickListener { view1 ->
                    clickRollCallTime(view, 0)
                }
                view.findViewById<TextView>(R.id.tv_20s).setOnClickListener { view1 ->
                    clickRollCallTime(view, 1)
                }
                view.findViewById<TextView>(R.id.tv_30s).setOnClickListener { view1 ->
                    clickRollCallTime(view, 2)
                }
                view.findViewById<TextView>(R.id.tv_60s).setOnClickListener { view1 ->
                    clickRollCallTime(view, 3)
                }
                // Starts the roll call through the live room's toolbox view model with the time
                // mapped from checkedIndex. The panel is not switched here.
                view.findViewById<StateTextView>(R.id.tv_confirm).setOnClickListener {
                    routerListener?.liveRoom?.toolBoxVM?.startRollCall(
                            getRollCallTime())
                }
            }

            RollCallStatus.Going -> {
                val view = View.inflate(container.context, R.layout.uibase_layout_roll_call_going,
                        null)
                container.addView(view)
                // Colours the first one or two characters the same way as setRollCallCountDown, so
                // the first frame matches later updates.
                val text = getString(R.string.base_live_roll_call_count_down_result, duration)
                val spannableText = SpannableString(text)
                val start = if (duration >= 10) 2 else 1
                spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(container.context,
                        R.color.base_warning_color)), 0, start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.findViewById<TextView>(R.id.tv_countdown_tip).text = spannableText

            }

            RollCallStatus.CoolDown, RollCallStatus.End -> {
                if (lpRoomRollCallResultModel == null) {
                    return
                }
                // Every result panel opens on the not-answered tab, matching the styling applied
                // just below.
                selectResultIndex = 0
                val view = View.inflate(container.context, R.layout.uibase_layout_roll_call_result,
                        null)
                // A null list counts as 0.
                val ackCount = lpRoomRollCallResultModel?.ackList?.size ?: 0
                val nAckCount = lpRoomRollCallResultModel?.nackList?.size ?: 0
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count).text =
                        getString(R.string.base_live_roll_call_result_answer_count, ackCount)
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count).text =
                        getString(R.string.base_live_roll_call_result_not_answer_count, nAckCount)
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count).background =
                        selectDrawable
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count).background =
                        unSelectDrawable
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count)
                        .setTextColor(checkedTextColor)
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count)
                        .setTextColor(unCheckedTextColor)
                // These local vars are captured by the click listeners and the posted blocks.
                // Kotlin captures them by reference, so those lambdas see the lists assigned
                // further down and the empty view assigned later inside view.post.
                var ackUserView: ViewGroup? = null
                var nAckUserView: ViewGroup? = null
                var emptyListView: ViewGroup? = null
                // During CoolDown with time left, for example duration 5, the again button is
                // disabled and shows the remaining time. End, or CoolDown with 0, enables it at
                // once. setRollCallCountDown later changes the same button.
                if (rollCallStatus == RollCallStatus.CoolDown && duration != 0) {
                    view.findViewById<StateTextView>(R.id.tv_roll_call).text =
                            getString(R.string.base_live_roll_call_again_count_down, duration)
                    view.findViewById<StateTextView>(R.id.tv_roll_call).isEnabled = false
                } else {
                    view.findViewById<StateTextView>(R.id.tv_roll_call).text =
                            getString(R.string.base_live_roll_call_again)
                    view.findViewById<StateTextView>(R.id.tv_roll_call).isEnabled = true
                }
                // Records Start on the router and rebuilds the picker with the default duration of
                // 0; checkedIndex keeps the last choice.
                view.findViewById<StateTextView>(R.id.tv_roll_call).setOnClickListener {
                    routerListener?.setRollCallStatus(RollCallStatus.Start)
                    showRollCallState(RollCallStatus.Start)
                }
                // Ignored if this tab is already selected. Otherwise it swaps backgrounds and
                // colours, then shows the not-answered list, or the empty view when that list is
                // null because nobody is in it.
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count)
                        .setOnClickListener {
                            if (selectResultIndex == 0) {
                                return@setOnClickListener
                            }
                            selectResultIndex = 0
                            view.findViewById<TextView>(R.id.tv_roll_call_nack_count).background =
                                    selectDrawable
                            view.findViewById<TextView>(R.id.tv_roll_call_ack_count).background =
                                    unSelectDrawable
                            view.findViewById<TextView>(R.id.tv_roll_call_nack_count)
                                    .setTextColor(
                                            checkedTextColor)
                            view.findViewById<TextView>(R.id.tv_roll_call_ack_count)
                                    .setTextColor(
                                            unCheckedTextColor)

                            if (nAckUserView != null) {
                                nAckUserView?.visibility = View.VISIBLE
                                ackUserView?.visibility = View.GONE
                                emptyListView?.visibility = View.GONE
                            } else {
                                ackUserView?.visibility = View.GONE
                                nAckUserView?.visibility = View.GONE
                                emptyListView?.visibility = View.VISIBLE
                            }
                        }
                // Mirror of the not-answered tab: selects index 1 and shows the answered list, or
                // the empty view when that list is null.
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count)
                        .setOnClickListener {
                            if (selectResultIndex == 1) {
                                return@setOnClickListener
                            }
                            selectResultIndex = 1
                            view.findViewById<TextView>(R.id.tv_roll_call_ack_count).background =
                                    selectDrawable
                            view.findViewById<TextView>(R.id.tv_roll_call_nack_count).background =
                                    unSelectDrawable
                            view.findViewById<TextView>(R.id.tv_roll_call_nack_count)
                                    .setTextColor(
                                            unCheckedTextColor)
                            view.findViewById<TextView>(R.id.tv_roll_call_ack_count)
                                    .setTextColor(checkedTextColor)
                            if (ackUserView != null) {
                                nAckUserView?.visibility = View.GONE
                                ackUserView?.visibility = View.VISIBLE
                                emptyListView?.visibility = View.GONE
                            } else {
                                nAckUserView?.visibility = View.GONE
                                ackUserView?.visibility = View.GONE
                                emptyListView?.visibility = View.VISIBLE
                            }
                        }
                // Nobody is in either list. The panel is added with a wrapping height and only the
                // empty view is placed, after layout. The early return skips the fixed height and
                // both user lists.
                if (nAckCount == 0 && ackCount == 0) {
                    container.addView(view)
                    // Posted so the list container's parent has been measured before addEmptyList
                    // reads its height. The context check drops the work if the fragment was
                    // detached meanwhile, since building the empty view calls context!!.
                    view.post {
                        if (context == null) {
                            return@post
                        }
                        val listView: ViewGroup =
                                view.findViewById(R.id.ll_user_container)
                        emptyListView = addEmptyList(listView)
                    }
                    return
                }
                // Fixed panel height. On a pad it is 450/768 of the screen height, so 1536 px
                // gives 900 px. Otherwise it is the screen height minus 100dp, so 2000 px at
                // density 3 gives 1700 px.
                val h =
                        if (DisplayUtils.isPad(container.context)) (DisplayUtils.getScreenHeightPixels(
                                container.context) * 450.0 / 768).toInt() else
                            DisplayUtils.getScreenHeightPixels(container.context) - DisplayUtils.dip2px(
                                    container.context, 100f)
                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, h)
                container.addView(view, layoutParams)
                // Runs after layout and after the two lists below have been added, so it sees
                // nAckUserView. It appends the empty view, then shows the not-answered list if it
                // exists and the empty view otherwise. Until this runs, both lists are visible.
                view.post {
                    if (context == null) {
                        return@post
                    }
                    val listView: ViewGroup =
                            view.findViewById(R.id.ll_user_container)
                    emptyListView = addEmptyList(listView)
                    if (nAckUserView != null) {
                        nAckUserView?.visibility = View.VISIBLE
                        ackUserView?.visibility = View.GONE
                        emptyListView?.visibility = View.GONE
                    } else {
                        ackUserView?.visibility = View.GONE
                        nAckUserView?.visibility = View.GONE
                        emptyListView?.visibility = View.VISIBLE
                    }
                }

                // Both lists go into the same inner container in this order. A null list adds
                // nothing, and the tab handlers then fall back to the empty view.
                nAckUserView = addUserList(lpRoomRollCallResultModel!!.nackList)
                nAckUserView?.let {
                    view.findViewById<LinearLayout>(R.id.ll_user_container)
                            .addView(it, LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT))
                }
                ackUserView = addUserList(lpRoomRollCallResultModel!!.ackList)
                ackUserView?.let {
                    view.findViewById<LinearLayout>(R.id.ll_user_container)
                            .addView(it, LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT))
                }

            }
        }
    }
}
