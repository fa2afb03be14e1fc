/*
 * Returns a drawable synchronously, as Html.fromHtml requires, and fills it later from a Glide
 * bitmap request bound to the TextView. When the bitmap arrives, the callback scales it to fit,
 * stores it with its bounds and sets the text again so the spans are measured with the new size.
 * If Glide clears the request, the bitmap reference is dropped.
 */
package com.belderen.client.toolbox.view.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.belderen.client.toolbox.view.htmltextview.URLDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.fromHtml 的图片加载：对每个 &lt;img src&gt; 立即返回一个空的 {@link URLDrawable}，
 * 用 Glide 下载图片后填入，宽度超过 TextView 可用宽度时按比例缩小，然后让 TextView 重新排版。
 * 调用方可以用同一个 Drawable 换成自己的 ImageSpan（如 {@link DrawableImageSpan}）。
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context.getApplicationContext();
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable drawable = new URLDrawable();
        // A null or empty source gets a blank drawable and starts no request.
        if (TextUtils.isEmpty(source)) {
            return drawable;
        }
        // Glide.with(textView) ties the request to the lifecycle of the view's host, so it stops
        // with that host.
        Glide.with(textView).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Available width is the view width minus total padding. It is 0 before layout,
                // and then the image keeps its full size. Example: available 600 and a 1200×800
                // bitmap give 600×400.
                int available = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
                if (available > 0 && width > available) {
                    height = Math.round(height * (available / (float) width));
                    width = available;
                }
                // Bitmap and bounds are set before the text is reset, so the relayout measures and
                // draws the loaded image.
                drawable.bitmap = resource;
                drawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the TextView measure the spans anew.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide may reuse the bitmap once the request is cleared, so the drawable stops
                // referring to it.
                drawable.bitmap = null;
            }
        });
        return drawable;
    }
}
