// Stand-in for FlexibleRichTextView (the library is not served): shows question text that mixes simple HTML tags and LaTeX.
package com.daquexian.flexiblerichtextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A vertical list of children built from the text given to setText: each run of text becomes a
 * {@link LaTeXtView}, each {@code <img src="...">} an ImageView (tapping it calls
 * {@link OnViewClickListener#onImgClick}). In the text, {@code <u>}, {@code <b>}/{@code <strong>},
 * {@code <i>}/{@code <em>}, {@code <sub>} and {@code <sup>} are shown as styles, {@code <br>} as a
 * line break, {@code <p>}/{@code <div>} on lines of their own, and
 * {@code <underinput>...</underinput>} as a blank ({@link ReplaceSpan}) that reports taps to the
 * span click listener and is handed to the attached {@link SpansManager}. Other tags are dropped; common entities are decoded; LaTeX
 * formulas stay as their source text. Only local image files (a path or a file: URI) are loaded;
 * other images show as a gray box.
 */
public class FlexibleRichTextView extends LinearLayout {

    /** Told about taps on the parts of the text. */
    public interface OnViewClickListener {
        /**
         * @param iv  the tapped image, or null when images are shown as text links
         * @param src the image's src attribute as written in the text
         */
        void onImgClick(ImageView iv, String src);

        /** Never called by this stand-in, which shows no attachments. */
        void onAttClick(Attachment attachment);

        /** Never called by this stand-in, which shows no quote buttons. */
        void onQuoteButtonClick(View view, boolean expand);
    }

    private static final Pattern TAG = Pattern.compile("<(/?)([a-zA-Z][a-zA-Z0-9]*)([^>]*)>");
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>/]+))",
            Pattern.CASE_INSENSITIVE);
    private static final String IMAGE_LINK_TEXT = "[图片]";

    private OnViewClickListener onViewClickListener;
    private ReplaceSpan.OnClickListener spanClickListener;
    private SpansManager spansManager;
    private float spacingMult = 1f;
    private final List<ReplaceSpan> spans = new ArrayList<>();

    public FlexibleRichTextView(Context context) {
        this(context, null);
    }

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows text with its images as images. */
    public void setText(CharSequence text) {
        setText(text, true);
    }

    /**
     * Shows text. With showImages false each image is shown as the text link "[图片]" instead
     * (tapping it calls onImgClick with a null view), so only text views are children.
     */
    public void setText(CharSequence text, boolean showImages) {
        removeAllViews();
        spans.clear();
        String source = text == null ? "" : text.toString();
        SpannableStringBuilder run = new SpannableStringBuilder();
        Deque<Object[]> open = new ArrayDeque<>();
        Matcher tag = TAG.matcher(source);
        int last = 0;
        while (tag.find()) {
            run.append(decodeEntities(source.substring(last, tag.start())));
            last = tag.end();
            boolean closing = !tag.group(1).isEmpty();
            String name = tag.group(2).toLowerCase(Locale.ROOT);
            if (name.equals("img")) {
                String src = imageSource(tag.group(3));
                if (showImages) {
                    addRun(run);
                    run = new SpannableStringBuilder();
                    open.clear();
                    addImage(src);
                } else {
                    int start = run.length();
                    run.append(IMAGE_LINK_TEXT);
                    run.setSpan(new ImageLinkSpan(src), start, run.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (name.equals("br") || (closing && (name.equals("p") || name.equals("div")))) {
                run.append('\n');
            } else if (name.equals("p") || name.equals("div")) {
                if (run.length() > 0 && run.charAt(run.length() - 1) != '\n') {
                    run.append('\n');
                }
            } else if (isStyleTag(name)) {
                if (!closing) {
                    open.push(new Object[]{name, run.length()});
                } else {
                    closeTag(run, open, name);
                }
            }
        }
        run.append(decodeEntities(source.substring(last)));
        addRun(run);
        if (spansManager != null) {
            spansManager.replaceSpans(spans);
        }
    }

    /** The manager gets the blanks of each following setText (and of the current text). */
    public void setSpansManager(SpansManager spansManager) {
        this.spansManager = spansManager;
        if (spansManager != null) {
            spansManager.replaceSpans(spans);
        }
    }

    public void setSpanClickListener(ReplaceSpan.OnClickListener listener) {
        this.spanClickListener = listener;
    }

    /** Line spacing multiplier of the text, now and for following texts. */
    public void setSpacingMult(float mult) {
        this.spacingMult = mult;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setLineSpacing(0f, mult);
            }
        }
    }

    public void setOnClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    private static boolean isStyleTag(String name) {
        switch (name) {
            case "u":
            case "b":
            case "strong":
            case "i":
            case "em":
            case "sub":
            case "sup":
            case "underinput":
                return true;
            default:
                return false;
        }
    }

    /** Styles the text since the matching open tag; a closing tag without one is dropped. */
    private void closeTag(SpannableStringBuilder run, Deque<Object[]> open, String name) {
        Object[] match = null;
        for (Object[] candidate : open) {
            if (candidate[0].equals(name)) {
                match = candidate;
                break;
            }
        }
        if (match == null) {
            return;
        }
        while (open.peek() != match) {
            open.pop();
        }
        open.pop();
        int start = (Integer) match[1];
        if (name.equals("underinput")) {
            String placeholder = run.subSequence(start, run.length()).toString();
            if (start == run.length()) {
                run.append(' ');
            }
            final ReplaceSpan blank = new ReplaceSpan(placeholder);
            final int index = spans.size();
            spans.add(blank);
            run.setSpan(blank, start, run.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            run.setSpan(new PlainClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (spanClickListener != null) {
                        spanClickListener.OnClick((TextView) widget, index, blank);
                    }
                }
            }, start, run.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        if (start == run.length()) {
            return;
        }
        Object style;
        switch (name) {
            case "u":
                style = new UnderlineSpan();
                break;
            case "b":
            case "strong":
                style = new StyleSpan(Typeface.BOLD);
                break;
            case "i":
            case "em":
                style = new StyleSpan(Typeface.ITALIC);
                break;
            case "sub":
                style = new SubscriptSpan();
                break;
            default:
                style = new SuperscriptSpan();
                break;
        }
        run.setSpan(style, start, run.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Adds run, without its outer line breaks, as a text child; an empty run adds nothing. */
    private void addRun(SpannableStringBuilder run) {
        while (run.length() > 0 && run.charAt(run.length() - 1) == '\n') {
            run.delete(run.length() - 1, run.length());
        }
        while (run.length() > 0 && run.charAt(0) == '\n') {
            run.delete(0, 1);
        }
        if (run.length() == 0) {
            return;
        }
        LaTeXtView view = new LaTeXtView(getContext());
        view.setLineSpacing(0f, spacingMult);
        if (run.getSpans(0, run.length(), ClickableSpan.class).length > 0) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(Color.TRANSPARENT);
        }
        view.setText(run);
        for (ReplaceSpan blank : run.getSpans(0, run.length(), ReplaceSpan.class)) {
            blank.host = view;
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addImage(final String src) {
        final ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_START);
        image.setContentDescription(src);
        Bitmap bitmap = loadLocal(src);
        int height = LayoutParams.WRAP_CONTENT;
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setBackgroundColor(Color.rgb(224, 224, 224));
            height = Math.round(48 * getResources().getDisplayMetrics().density);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onImgClick(image, src);
                }
            }
        });
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /** Decodes a local image file, scaled down to at most the screen width; null otherwise. */
    private Bitmap loadLocal(String src) {
        if (src == null || src.isEmpty()) {
            return null;
        }
        String path = src.startsWith("file:") ? Uri.parse(src).getPath() : src;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxWidth = Math.max(1, getResources().getDisplayMetrics().widthPixels);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static String imageSource(String attributes) {
        Matcher m = SRC.matcher(attributes);
        if (!m.find()) {
            return "";
        }
        for (int g = 1; g <= 3; g++) {
            if (m.group(g) != null) {
                return decodeEntities(m.group(g));
            }
        }
        return "";
    }

    private static String decodeEntities(String text) {
        return text.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    /** A tappable range drawn like the text around it. */
    private abstract static class PlainClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
        }
    }

    /** The "[图片]" link shown for an image when images are not shown. */
    private class ImageLinkSpan extends ClickableSpan {
        private final String src;

        ImageLinkSpan(String src) {
            this.src = src;
        }

        @Override
        public void onClick(View widget) {
            if (onViewClickListener != null) {
                onViewClickListener.onImgClick(null, src);
            }
        }
    }
}
