// Stand-in for the Baijiayun live SDK's repackaged Glide RequestOptions (not served): the served Glide 4's.
package com.baijiayun.glide.request;

import com.baijiayun.glide.load.resource.bitmap.CircleCrop;

public class RequestOptions {

    public final com.bumptech.glide.request.RequestOptions options;

    private RequestOptions(com.bumptech.glide.request.RequestOptions options) {
        this.options = options;
    }

    public static RequestOptions bitmapTransform(CircleCrop transformation) {
        return new RequestOptions(com.bumptech.glide.request.RequestOptions.bitmapTransform(transformation.transformation));
    }

    public RequestOptions error(int drawableRes) {
        return new RequestOptions(options.error(drawableRes));
    }
}
