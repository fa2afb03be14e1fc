/*
 * Centres an image span on the middle of the text's ascent and descent and enlarges the line's
 * font metrics when the image reaches past them. getSize and draw compute the same centre from the
 * paint's font metrics, so the space reserved and the drawing position agree.
 */
package com.belderen.client.toolbox.view.html;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片 span；图片比文字高时行高随之增大。
 * 每次测量与绘制都读取 Drawable 当前的 bounds，因此图片稍后加载完成、bounds 改变后重新排版即可正确显示。
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The span width is bounds.right, which equals the image width when the bounds start at x
        // 0, as HtmlImageGetter sets them.
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            // The centre is relative to the baseline and negative, because ascent is negative.
            // Example: ascent -30, descent 10 gives centre -10. An image 40 high gives half 20,
            // ascent min(-30, -30) and descent max(10, 10). Using height − half below puts the
            // extra pixel of an odd height under the centre.
            int center = (textMetrics.ascent + textMetrics.descent) / 2;
            int half = rect.height() / 2;
            fm.ascent = Math.min(textMetrics.ascent, center - half);
            fm.descent = Math.max(textMetrics.descent, center + rect.height() - half);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        int center = y + (textMetrics.ascent + textMetrics.descent) / 2;
        // Drawable.draw paints at its own bounds, so bounds.top is subtracted to put the image's
        // top edge at centre − height/2.
        int transY = center - drawable.getBounds().height() / 2 - drawable.getBounds().top;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
