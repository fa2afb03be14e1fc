/*
 * Shows one image per string in the list. The two fixed sentinel values map to local camera icons,
 * and any other string is handed to Glide as an image source and loaded into the same ImageView.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.belderen.client.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 主观题的答题照片；"camera"（还没有照片）与 "addition"（还能再加）是拍照入口
 */
public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotoAdapter(@Nullable List<String> data) {
        super(R.layout.item_answer_photo_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView photoView = helper.getView(R.id.iv_photo);
        if ("camera".equals(item)) {
            photoView.setImageResource(R.drawable.ic_take_photo_camera);
        } else if ("addition".equals(item)) {
            photoView.setImageResource(R.drawable.ic_take_photo_addition);
        } else {
            // default_error is shown both while loading and when loading fails, so a bad path
            // still fills its cell with a visible image instead of leaving it empty.
            Glide.with(mContext).load(item)
                    .apply(new RequestOptions().placeholder(R.drawable.default_error).error(R.drawable.default_error))
                    .into(photoView);
        }
    }
}
