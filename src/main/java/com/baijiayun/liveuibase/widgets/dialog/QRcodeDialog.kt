/*
 * Shows a dialog with a QR code built from the "url" argument and a close icon. The bitmap is made
 * on an io thread with RxJava and set on ivQRcode on the main thread. The subscription is kept so
 * onDestroyView can dispose it, so no result is applied once the view is gone. Without a url
 * argument nothing is generated and the image stays empty.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.zxing.ZxingUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class QRcodeDialog : BaseDialogFragment() {

    /**
     * Subscription for the bitmap job; stays null when no url argument is given.
     */
    private var qrCodeDispose: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_qrcode_dialog
    }

    override fun init(savedInstanceState: Bundle?, extras: Bundle?) {

    }

    override fun hasWindowAnim(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here cancels a job that is still pending before its result reaches a destroyed
        // view.
        LPRxUtils.dispose(qrCodeDispose)
    }

    override fun onStart() {
        super.onStart()
        // Taps outside the dialog do not cancel it.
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
                    .cornerRadius(DisplayUtils.dip2px(context!!, 4f))
                    .build()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        arguments?.getString("url")?.let {
            // A single dimension is used for both width and height, so the code is square.
            val qrCodeSize = view.resources.getDimensionPixelSize(R.dimen.bjy_base_ascamera_qrcode_size)
            qrCodeDispose = Observable.create<Bitmap> { e ->
                //生成二维码图片
                val bitmap = ZxingUtils.generateQRCodeBitmap(it, qrCodeSize, qrCodeSize)
                // A null bitmap emits nothing and never completes, so the image stays blank.
                if (bitmap != null) {
                    e.onNext(bitmap) //发射数据
                }
            }
                //在io线程执行, 对应observeOn(Schedulers.mainThread)如果不写，默认在发射的线程也就是在io线程执行。
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在UI线程执行
                //成功回调
                .subscribe {
                    //将图像Bitmap加载到ivQRcode图片中。
                    (this@QRcodeDialog.view?.findViewById<View>(R.id.ivQRcode) as AppCompatImageView)
                        .setImageBitmap(it)
                }
        }
        (this.view?.findViewById<View>(R.id.ivClose) as AppCompatImageView).setOnClickListener {
            // Closing the dialog also runs onDestroyView, which disposes any pending job.
            dismiss()
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        // Window width and height are fixed by dimensions and do not wrap the content.
        windowParams.width =
            resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_width)
        windowParams.height =
            resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_height)
        windowParams.gravity = Gravity.CENTER
    }
}
