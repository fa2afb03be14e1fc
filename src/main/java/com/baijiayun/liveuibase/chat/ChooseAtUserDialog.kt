/*
 * Shows a bottom-anchored list of users for picking whom to mention. The presenter loads users
 * page by page or by a name search, and the adapter shares that presenter to render them. Tapping
 * a user publishes it on the router's chooseAtUser value and closes the dialog. The router is
 * taken from the hosting activity in onViewCreated and stored on the presenter, and
 * setWindowParams reads it back from there.
 */
package com.baijiayun.liveuibase.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseDialogFragment
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.chat.privatechat.ChatUserAdapter
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersContract
import com.baijiayun.liveuibase.chat.privatechat.ChatUsersPresenter
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentChooseAtuserBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.utils.getDp
import com.baijiayun.liveuibase.utils.getScreenHeight
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class ChooseAtUserDialog : BaseDialogFragment(), ChatUsersContract.View {
    private val binding by lazy {
        BjyBaseFragmentChooseAtuserBinding.bind(contentView)
    }
    private val presenter by lazy {
        // Built on first use with this dialog as its view; the adapter below is built with the
        // same instance.
        ChatUsersPresenter(this, true)
    }
    private val adapter by lazy {
        ChatUserAdapter(context, presenter)
    }
    /**
     * Refreshed on each scroll-state change; with the threshold of 5, a 40-item list loads more
     * once item 35 or later is the last visible.
     */
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    private val visibleThreshold = 5
    override fun getLayoutId(): Int = R.layout.bjy_base_fragment_choose_atuser

    override fun init(bundle: Bundle?, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The hosting activity must be a LiveRoomBaseActivity, or this cast throws.
        val router = (activity as LiveRoomBaseActivity).routerListener
        // The custom title bar and its close button are shown only in this mode.
        if (router.isLiveEE) {
            binding.titleContainer.visibility = View.VISIBLE
            binding.dialogTitleTv.setText(R.string.bjy_base_choose_you_want_at)
            binding.dialogCloseContainer.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        hideTitleBar()
        presenter.router = router
        // Requests the first page right away; later pages are requested only by the scroll
        // listener.
        presenter.loadMore()
        setPresenter(presenter)
        presenter.subscribe()
        // Any tapped user becomes the mention target, and the dialog closes without waiting for
        // saved state.
        adapter.setItemClickListener { _, userModel, _ ->
            router.chooseAtUser.value = userModel
            dismissAllowingStateLoss()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutWrapManager(activity)
            adapter = this@ChooseAtUserDialog.adapter
            // load the next page once the list is scrolled near its end
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs only when the scroll state changes, not on every scrolled pixel. The
                // isLoading check keeps a request in flight from being sent twice.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    (recyclerView.layoutManager as LinearLayoutManager).apply {
                        totalItemCount = itemCount
                        lastVisibleItem = findLastVisibleItemPosition()
                    }
                    if (!presenter.isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        presenter.loadMore()
                    }
                }
            })
        }


        // Gives the search box a rounded, filled background.
        binding.userSearchContainer.background = DrawableBuilder()
            .solidColor(ContextCompat.getColor(view.context,
                R.color.base_main_color_layer_10))
            .cornerRadius(view.context.resources
                .getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            .build()

        binding.closeIv.setOnClickListener {
            // Clearing the text also hides this icon through the text watcher.
            binding.userSearchEt.setText("")
        }
        // A search runs only on the keyboard's search action, which also hides the keyboard;
        // returning false leaves the event unconsumed.
        binding.userSearchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.searchByName(binding.userSearchEt.text.toString())
                val imm = activity!!.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(binding.userSearchEt.windowToken, 0)
                }
            }
            false
        }
        binding.userSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // The clear icon is visible only while the search box holds text.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                binding.closeIv.visibility =
                    if (charSequence == null || charSequence.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable?) {}
        })


    }

    override fun setWindowParams(windowParams: LayoutParams) {
        if (presenter.router.isLiveEE) {
            // The height is the screen height minus the main video height, and the window sits at
            // the bottom, so a strip of the video's height stays uncovered at the top.
            val screenHeight = getScreenHeight(context!!)
            windowParams.height = screenHeight - context!!.resources.getDimensionPixelSize(
                R.dimen.bjy_base_ee_main_video_height)
        } else {
            // Outside that mode the window has a fixed height of 228 dp.
            windowParams.height = getDp(228f).toInt()
        }
        windowParams.width = LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYBaseSendMsgDialogAnim
    }

    override fun setPresenter(presenter: ChatUsersContract.Presenter?) {
        super.setBasePresenter(presenter)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyDataChanged() {
        // Redraws the whole list after any change the presenter reports.
        adapter.notifyDataSetChanged()
    }

    override fun privateChatUserChanged(enable: Boolean) {

    }

    override fun showPrivateChatLabel(text: String?) {

    }
}
