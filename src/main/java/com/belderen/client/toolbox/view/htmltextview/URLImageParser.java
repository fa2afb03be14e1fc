/*
 * Supplies images for Html-parsed text by returning an empty URLDrawable at once and filling it in
 * later through an asynchronous Glide bitmap load. When the load succeeds, the listener stores the
 * bitmap and sizes the drawable to it. On both success and failure, the listener re-sets the
 * TextView's own text so the view lays out again. The Glide target itself does nothing; all work
 * happens in the listener.
 */
package com.belderen.client.toolbox.view.htmltextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.belderen.client.library.logger.Logger;

public class URLImageParser implements Html.ImageGetter {

    /**
     * The view whose text holds the image spans. It is refreshed after each load ends.
     */
    TextView mTextView;
    Context mContext;

    public URLImageParser(Context context, TextView textView) {
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before the load finishes, so Html first lays out the image with this drawable's
        // initial bounds.
        final URLDrawable urlDrawable = new URLDrawable();
        Glide.with(mContext)
                .asBitmap()
                .load(source)
                .listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Logger.d("URLImageParser", "onException, " + Thread.currentThread().getId());
                        mTextView.invalidate();
                        // 重新设置文本以刷新显示
                        mTextView.setGravity(Gravity.CENTER_VERTICAL);
                        // Passing the current text back in forces the TextView to redraw and
                        // re-measure after the load attempt.
                        mTextView.setText(mTextView.getText());
                        // Returning false lets Glide go on to deliver the result to the target
                        // below.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource,
                            Object model, Target<Bitmap> target,
                            DataSource dataSource, boolean isFirstResource) {
                        Logger.d("URLImageParser", "onResourceReady, " + Thread.currentThread().getId());

                        urlDrawable.bitmap = resource;
                        // Bounds match the bitmap's pixel size, so a 300x120 bitmap gives (0, 0,
                        // 300, 120). The SIZE_ORIGINAL target requests the image at its original
                        // size.
                        urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());

                        mTextView.invalidate();
                        // 重新设置文本以刷新显示
                        mTextView.setGravity(Gravity.CENTER_VERTICAL);
                        // Re-setting the same text makes the layout pick up the new bounds.
                        // Without it, the image would keep its initial size.
                        mTextView.setText(mTextView.getText());
                        return false;
                    }


                })
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    // Left empty because the bitmap is already handled in the listener's
                    // onResourceReady.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    }
                });

        return urlDrawable;
    }
}
