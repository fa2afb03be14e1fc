// Stand-in for FlexibleRichTextView's SpansManager (the library is not served): the blanks of one text and their answers.
package com.daquexian.flexiblerichtextview;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the blanks ({@link ReplaceSpan}) of the text of the {@link FlexibleRichTextView} it is
 * attached to (filled on each setText), in order, and writes answers and marks into them. It can
 * also place an EditText over a blank for typing.
 */
public class SpansManager {

    /** Index of the blank edited before the current one; the caller keeps it. */
    public int mOldSpan;

    private int id;
    private final List<ReplaceSpan> spans = new ArrayList<>();
    private EditText editText;

    /** A caller's own number for this manager, e.g. the exercise it belongs to. */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The blanks in text order; the list is live. */
    public List<ReplaceSpan> getSpans() {
        return spans;
    }

    /** The EditText that {@link #setEtXY(RectF)} moves over a blank. */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Shows text (or image, when not null) in the blank at position; a position without a blank
     * is ignored.
     */
    public void setData(String text, Bitmap image, int position) {
        if (position < 0 || position >= spans.size()) {
            return;
        }
        ReplaceSpan span = spans.get(position);
        span.setImage(image);
        span.setText(text);
    }

    /** As {@link #setData(String, Bitmap, int)}, and marks the answer: 1 right, 0 wrong, other values unmarked. */
    public void setData(String text, Bitmap image, int position, int rightOrWrong) {
        setData(text, image, position);
        if (position >= 0 && position < spans.size()) {
            spans.get(position).setResult(rightOrWrong);
        }
    }

    /**
     * As {@link #setData(String, Bitmap, int, int)}; the exercise type does not change how this
     * stand-in draws the answer.
     */
    public void setData(String text, Bitmap image, int position, int rightOrWrong, int exerciseTypeCode) {
        setData(text, image, position, rightOrWrong);
    }

    /**
     * Where the blank is drawn, in the coordinates of the FlexibleRichTextView's parent (for a view
     * directly in a ScrollView: the scroll content), or null while it is not laid out.
     */
    public RectF drawSpanRect(ReplaceSpan span) {
        if (span == null || span.host == null || span.host.getLayout() == null
                || !(span.host.getText() instanceof Spanned)) {
            return null;
        }
        Spanned text = (Spanned) span.host.getText();
        int start = text.getSpanStart(span);
        if (start < 0) {
            return null;
        }
        Layout layout = span.host.getLayout();
        int line = layout.getLineForOffset(start);
        float left = span.host.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start);
        float top = span.host.getTotalPaddingTop() + layout.getLineTop(line);
        float bottom = span.host.getTotalPaddingTop() + layout.getLineBottom(line);
        float dx = 0;
        float dy = 0;
        View view = span.host;
        for (int depth = 0; depth < 2 && view != null; depth++) {
            dx += view.getLeft();
            dy += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return new RectF(left + dx, top + dy, left + dx + span.width, bottom + dy);
    }

    /** Moves the EditText set by {@link #setEditText(EditText)} over rect, as wide as it. */
    public void setEtXY(RectF rect) {
        if (editText == null || rect == null) {
            return;
        }
        ViewGroup.LayoutParams params = editText.getLayoutParams();
        if (params != null) {
            params.width = Math.round(rect.width());
            editText.setLayoutParams(params);
        }
        editText.setX(rect.left);
        editText.setY(rect.top);
    }

    /** Frames the blank at index as the one being edited, and no other. */
    public void setSpanEdit(int index) {
        for (int i = 0; i < spans.size(); i++) {
            spans.get(i).setEdit(i == index);
        }
    }

    /** Highlights the blank at index, and no other. */
    public void setSpanSelected(int index) {
        for (int i = 0; i < spans.size(); i++) {
            spans.get(i).setSelected(i == index);
        }
    }

    /** Called by the view on each setText with the blanks of the new text. */
    void replaceSpans(List<ReplaceSpan> newSpans) {
        spans.clear();
        spans.addAll(newSpans);
    }
}
