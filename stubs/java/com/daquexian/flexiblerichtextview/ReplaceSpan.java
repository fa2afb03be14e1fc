// Stand-in for FlexibleRichTextView's ReplaceSpan (the library is not served): a fill-in blank drawn in place of its text.
package com.daquexian.flexiblerichtextview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * A blank of the text (an {@code <underinput>} tag): an underline as wide as the tag's original
 * content or the answer, whichever is wider, with the answer text (or image) on it. A selected
 * blank has a light background, one being edited a frame; an answer marked right is green, one
 * marked wrong red.
 */
public class ReplaceSpan extends ReplacementSpan {

    /** Told when a blank is tapped. */
    public interface OnClickListener {
        /**
         * @param tv        the text view holding the blank
         * @param spanIndex position of the blank among all blanks of the text, from 0
         * @param span      the blank
         */
        void OnClick(TextView tv, int spanIndex, ReplaceSpan span);
    }

    static final int RESULT_WRONG = 0;
    static final int RESULT_RIGHT = 1;

    private final String placeholder;
    private String text = "";
    private Bitmap image;
    private boolean edit;
    private boolean selected;
    private int result = -1;
    /** The view that shows this blank, once laid out in one. */
    TextView host;
    /** Width of the last measure, in pixels. */
    float width;

    ReplaceSpan(String placeholder) {
        this.placeholder = placeholder == null ? "" : placeholder;
    }

    /** The answer shown in the blank; never null. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        relayout();
    }

    /** Whether the blank is framed as the one being edited. */
    public void setEdit(boolean edit) {
        this.edit = edit;
        redraw();
    }

    void setSelected(boolean selected) {
        this.selected = selected;
        redraw();
    }

    /** 1 right, 0 wrong, anything else unmarked. */
    void setResult(int result) {
        this.result = result;
        redraw();
    }

    void setImage(Bitmap image) {
        this.image = image;
        relayout();
    }

    @Override
    public int getSize(Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        float lineHeight = paint.descent() - paint.ascent();
        float content;
        if (image != null && image.getHeight() > 0) {
            content = lineHeight * image.getWidth() / image.getHeight();
        } else {
            content = Math.max(paint.measureText(placeholder), paint.measureText(text));
        }
        width = Math.max(content, paint.measureText("\u3000\u3000")) + paint.getTextSize() / 2;
        return Math.round(width);
    }

    @Override
    public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        RectF box = new RectF(x, top, x + width, bottom);
        if (selected) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(60, 33, 150, 243));
            canvas.drawRect(box, paint);
        }
        if (edit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawRect(box, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        int textColor = result == RESULT_RIGHT ? Color.rgb(56, 142, 60)
                : result == RESULT_WRONG ? Color.rgb(211, 47, 47) : color;
        if (image != null) {
            float lineHeight = paint.descent() - paint.ascent();
            float imageWidth = image.getHeight() > 0 ? lineHeight * image.getWidth() / image.getHeight() : 0;
            float left = x + (width - imageWidth) / 2;
            canvas.drawBitmap(image, null, new RectF(left, y + paint.ascent(), left + imageWidth, y + paint.descent()), null);
        } else {
            paint.setColor(textColor);
            canvas.drawText(text, x + (width - paint.measureText(text)) / 2, y, paint);
        }
        paint.setColor(textColor);
        float lineY = y + paint.descent() / 2;
        canvas.drawRect(x + 2, lineY, x + width - 2, lineY + Math.max(1, paint.getTextSize() / 16), paint);
        paint.setColor(color);
        paint.setStyle(style);
    }

    /** Redraws the blank where it is. */
    private void redraw() {
        if (host != null) {
            host.invalidate();
        }
    }

    /** Lays the text out again, for a blank whose width may have changed. */
    private void relayout() {
        if (host != null) {
            host.setText(host.getText());
        }
    }
}
