/*
 * Shows an error panel whose text and handling type come from an ErrorViewModel shared at activity
 * scope, so code that fills that model before the panel appears decides what it shows and does.
 * onCreateView inflates the layout, then onViewCreated fetches the model and binds it and this
 * fragment to the view. onPositive picks an action from the model's handlerWay and forwards it to
 * the hosting activity, which must implement AsCameraListener.
 */
package com.baijiayun.liveuibase.ascamera.error

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.ascamera.AsCameraListener
import com.baijiayun.liveuibase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBinding
import com.baijiayun.liveuibase.utils.ThemeDataUtil

/**
 * 异常 UI
 *
 */
class ErrorFragment : Fragment() {

    enum class ErrorType {
        /**
         * 处理方式，重连
         */
        ERROR_HANDLE_RECONNECT,

        /**
         * 处理方式，重新进入
         */
        ERROR_HANDLE_REENTER,
        /**
         * 处理方式，啥也不干，提示即可
         */
        ERROR_HANDLE_NOTHING,
        /**
         * 冲突处理
         */
        ERROR_HANDLE_CONFILICT,
        /**
         * 处理方式，关闭页面
         */
        ERROR_HANDLE_FINISH
    }

    private lateinit var errorModel: ErrorViewModel

    /**
     * Resolved on first use by casting the activity, so a host that does not implement
     * AsCameraListener throws ClassCastException at the first click that needs it.
     */
    private val listener: AsCameraListener by lazy {
        activity as AsCameraListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        activity?.let {
            // Scoped to the activity, so this returns the same instance other code may already
            // have filled through init; the factory runs only when none exists yet.
            errorModel = ViewModelProvider(it, BaseViewModelFactory { ErrorViewModel() }).get(ErrorViewModel::class.java)
            val binding = DataBindingUtil.bind<UibaseFragmentErrorBinding>(view)
            binding?.lifecycleOwner =
                this
            binding?.errorModel = errorModel
            binding?.errorFragment = this
            // Consumes every touch so nothing behind the panel can be tapped while it is shown.
            view.setOnTouchListener { v, event -> true }
            (this.view?.findViewById<View>(R.id.base_error_main_container) as ConstraintLayout).background = ThemeDataUtil.getCommonWindowBg(context)
        }
    }

    /**
     * 判断内容是否显示
     */
    fun checkVisibility(content: String): Int {
        // An empty content string gives GONE, while a non-empty one such as "x" gives VISIBLE.
        return if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.uibase_fragment_error, container, false)
    }

    fun onNegative() {
        activity?.finish()
    }

    /**
     * 点击确认
     */
    fun onPositive() {
        // errorModel is lateinit and assigned only in onViewCreated when activity is non-null, so
        // a click before that throws.
        val handlerWay = errorModel.handlerWay
        when (handlerWay) {
            // Reconnect, reenter and conflict all re-enter the room with the same arguments;
            // ERROR_HANDLE_NOTHING lands in the else branch and only dismisses the dialog.
            ErrorType.ERROR_HANDLE_RECONNECT, ErrorType.ERROR_HANDLE_REENTER -> {
                listener.reEnterRoom(false, !listener.isReconnect())
            }
            ErrorType.ERROR_HANDLE_CONFILICT -> {
                listener.reEnterRoom(false, !listener.isReconnect())
            }
            ErrorType.ERROR_HANDLE_FINISH -> {
                activity?.finish()
            }
            else -> {
                listener.dismissErrorDlg()
            }
        }
    }
}
