/*
 * Data-binding adapters and a time formatter for views. loadImg loads a URL into an ImageView
 * through Glide with a circular crop. setCircleBackgroundByUserNumber colours a RoundImageView's
 * circle from a value that ColorUtil derives from the user number. formatTime formats through one
 * shared, lazily built formatter.
 */
package com.baijiayun.liveuibase.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.resource.bitmap.CircleCrop
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.RoundImageView

import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("ConstantLocale")
class DatabindingUtils {

    companion object {

        @JvmStatic
        @BindingAdapter("imageUrl")
        fun loadImg(imageView: ImageView, s: String?) {
            val options = RequestOptions.bitmapTransform(CircleCrop())
                    .error(R.drawable.base_ic_baijiayun_logo)
            // A null URL starts no request; any pending load is cleared and the logo is shown.
            // The error drawable shows when a load fails.
            s?.let {
                Glide.with(imageView.context).load(it).apply(options).into(imageView)
            } ?: run {
                Glide.with(imageView.context).clear(imageView)
                imageView.setImageResource(R.drawable.base_ic_baijiayun_logo)
            }
        }

        @JvmStatic
        @BindingAdapter("setCircleBackgroundByUserNumber")
        fun setCircleBackgroundByUserNumber(imageView: RoundImageView, userNumber: String) {
            // HSVToColor takes an HSV float array, so the value from ColorUtil is converted to an
            // ARGB int before it is applied as the circle background.
            val fontColor = ColorUtil.getColor(userNumber)
            imageView.setCircleBackgroundColor(Color.HSVToColor(fontColor))
        }


        /**
         * Locale.getDefault() is read once, on first use, so later locale changes do not affect
         * the pattern; that is the lint check suppressed on the class.
         */
        private val simpleDataFormat: SimpleDateFormat by lazy {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        }


        /**
         * time is taken as epoch milliseconds and printed as 24-hour "HH:mm" in the default time
         * zone, e.g. 0L gives "00:00" when the zone is UTC.
         */
        fun formatTime(time: Long): String {
            return simpleDataFormat.format(time)
        }
    }
}
