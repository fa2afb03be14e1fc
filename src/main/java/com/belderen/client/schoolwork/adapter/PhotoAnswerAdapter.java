/*
 * Shows one image cell per entry of the photo list. The two marker strings get fixed camera or add
 * icons. Any other string is treated as an uploaded file key, turned into a URL by ImageUrlUtils
 * and loaded with Glide.
 */
package com.belderen.client.schoolwork.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.belderen.client.R;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 主观题已上传的答题照片（文件key）；"camera"（还没有照片）与 "addition"（还能再加）是拍照入口
 */
public class PhotoAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The data list may be null and is passed unchanged to BaseQuickAdapter together with the
     * single cell layout.
     */
    public PhotoAnswerAdapter(@Nullable List<String> data) {
        super(R.layout.item_answer_photo_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView photoView = helper.getView(R.id.iv_photo);
        // The markers are matched with equals on the literal, so a null item is not a marker and
        // falls through to the Glide branch.
        if ("camera".equals(item)) {
            photoView.setImageResource(R.drawable.ic_take_photo_camera);
        } else if ("addition".equals(item)) {
            photoView.setImageResource(R.drawable.ic_take_photo_addition);
        } else {
            // The same drawable is used as both placeholder and error image, so a photo still
            // loading and one that failed look alike.
            Glide.with(mContext).load(ImageUrlUtils.getImageUrl(item, "P256"))
                    .apply(new RequestOptions().placeholder(R.drawable.default_error).error(R.drawable.default_error))
                    .into(photoView);
        }
    }
}
