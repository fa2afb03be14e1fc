/*
 * Crops whatever ImageView draws to the largest circle inside the padding. onSizeChanged makes a
 * view-sized offscreen bitmap and a BitmapShader over it; onDraw clears the bitmap, has ImageView
 * draw into it, then paints a circle with that shader. Without a drawable or buffer it draws as a
 * plain ImageView.
 */
package com.belderen.client.toolbox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像：按 ImageView 平常的方式（scaleType、padding）画出图片，再只保留内切圆部分。
 * Glide 等加载器直接把图片设给它即可。
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (buffer != null) {
            // The old bitmap no longer matches the size, so it is recycled; a width or height of 0
            // leaves no buffer.
            buffer.recycle();
        }
        buffer = null;
        bufferCanvas = null;
        if (w > 0 && h > 0) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            // The shader samples the bitmap bufferCanvas writes to, so each frame's drawing is
            // what the circle shows.
            circlePaint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null || bufferCanvas == null) {
            super.onDraw(canvas);
            return;
        }
        // The image is first drawn as a normal ImageView would, then only its inscribed circle is
        // copied to the screen through the shader.
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Cleared first so pixels of the last frame do not show where the new image is
        // transparent.
        super.onDraw(bufferCanvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 100 x 80 content box gives radius 40, cutting 10 px off each side.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
    }
}
