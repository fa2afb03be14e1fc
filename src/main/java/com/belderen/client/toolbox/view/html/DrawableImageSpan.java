/*
 * Decides, on every measure and every draw, between the parent's centred layout and a baseline
 * layout. The choice depends on whether the image is taller than the font's ascent-to-descent
 * height. The test uses the current bounds and paint each time, so an image that later loads at a
 * larger size switches layout on the next relayout.
 */
package com.belderen.client.toolbox.view.html;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 题干中的图片 span：不高于文字的小图（如公式）与文字垂直居中；较高的图片底边落在基线上，
 * 向上撑高所在行。和 {@link CenteredImageSpan} 一样每次都读取 Drawable 当前的 bounds。
 */
public class DrawableImageSpan extends CenteredImageSpan {

    public DrawableImageSpan(Drawable drawable) {
        super(drawable);
    }

    private static boolean isTall(Rect rect, Paint paint) {
        Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        // Example: ascent -30 and descent 10 give 40. An image 40 high is centred; one 41 high is
        // tall.
        return rect.height() > textMetrics.descent - textMetrics.ascent;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (!isTall(rect, paint)) {
            return super.getSize(paint, text, start, end, fm);
        }
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            // A tall image rises its full height above the baseline, while the descent stays the
            // text's, so the line still has room below the baseline. For example, a 120-high image
            // gives ascent -120.
            fm.ascent = -rect.height();
            fm.descent = textMetrics.descent;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (!isTall(rect, paint)) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        canvas.save();
        // Puts the image's bottom edge on the baseline y, subtracting bounds.top because draw
        // paints at the bounds.
        canvas.translate(x, y - rect.height() - rect.top);
        drawable.draw(canvas);
        canvas.restore();
    }
}
