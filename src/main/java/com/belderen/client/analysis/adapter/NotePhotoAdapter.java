/*
 * Binds a grid of note photos where each item is a local file path, a stored file key, or an empty
 * string. The item's form decides the source: a path that exists on disk loads the file, anything
 * else goes through ImageUrlUtils.getImageUrl, and an empty item leaves a blank cell.
 */
package com.belderen.client.analysis.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belderen.client.R;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * 笔记的照片格子：本地照片按路径显示，已上传的按文件 key 显示，空格子（""）不显示图片
 */
public class NotePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NotePhotoAdapter(List<String> data) {
        super(R.layout.item_note_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.iv_item);
        // Registered before the empty check, so blank cells also report clicks.
        helper.addOnClickListener(R.id.iv_item);
        if (TextUtils.isEmpty(item)) {
            // Clearing the drawable stops a recycled cell from showing an old photo, and INVISIBLE
            // keeps the cell's place in the grid.
            image.setImageDrawable(null);
            image.setVisibility(View.INVISIBLE);
            return;
        }
        image.setVisibility(View.VISIBLE);
        File file = new File(item);
        // Existence on disk is what separates a path from a key. Example: a path to a saved photo
        // loads the file, while a key that is not a file path loads from its URL.
        if (file.exists()) {
            Glide.with(mContext).load(file).into(image);
        } else {
            Glide.with(mContext).load(ImageUrlUtils.getImageUrl(item)).into(image);
        }
    }
}
