/*
 * Draws a filled circle, in the theme's product colour by default, behind the image of an
 * AppCompatImageView. The paint and oval are built in init before any drawing; onDraw resizes the
 * oval from the view's current size on each pass, fills it, and then lets the superclass draw the
 * image on top. setCircleBackgroundColor swaps the fill colour.
 */
package com.baijiayun.liveuibase.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ThemeDataUtil

class RoundImageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatImageView(context, attrs, defStyleAttr) {
    private lateinit var mPaint: Paint
    /**
     * Fixed at 1, so the sweep passed to drawArc is 360 * 1 = 360 degrees, a full circle.
     */
    private val ratio: Float = 1f
    private var width: Float = 0.toFloat()
    private var height: Float = 0.toFloat()
    private lateinit var oval: RectF

    init {
        init(context, attrs)
    }

    constructor(context: Context) : this(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attrs: AttributeSet?) {
        mPaint = Paint()
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = 4f
        // Starting colour comes from the theme attribute; setCircleBackgroundColor overwrites it.
        mPaint.color = ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color)
        oval = RectF()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val width = getWidth().toFloat()
        val height = getHeight().toFloat()

        // Square of side height centred in the view, e.g. width 100 and height 60 give the oval
        // (20, 0, 80, 60), a circle of diameter 60.
        oval.set(width / 2 - height / 2, height / 2 - height / 2, width / 2 + height / 2, height / 2 + height / 2)
        // With FILL style and a 360 degree sweep from the top, the whole disc is painted.
        canvas.drawArc(oval, -90f, 360 * ratio, false, mPaint) //绘制圆圈，进度条

        // Called after the arc so the image is drawn over the circle, not under it.
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        width = this.measuredWidth.toFloat()
        height = this.measuredWidth.toFloat()
    }

    fun setCircleBackgroundColor(@ColorInt color: Int) {
        // No invalidate here, so the new colour shows on the next redraw.
        mPaint.color = color
    }
}
