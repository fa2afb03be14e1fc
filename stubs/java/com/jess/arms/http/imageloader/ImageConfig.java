/*
 * Stand-in for MVPArms' ImageConfig (me.jessyan:arms is not served): what one image load needs.
 */
package com.jess.arms.http.imageloader;

import android.widget.ImageView;

public class ImageConfig {

    protected String url;
    protected ImageView imageView;
    protected int placeholder;
    protected int errorPic;

    /**
     * MVPArms' ImageConfig has only the implicit no-argument constructor; this stub requires all
     * four values.
     */
    public ImageConfig(String url, ImageView imageView, int placeholder, int errorPic) {
        this.url = url;
        this.imageView = imageView;
        this.placeholder = placeholder;
        this.errorPic = errorPic;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }
}
