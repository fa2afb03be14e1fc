/*
 * Binds a plain chapter list, one row per chapter, showing the chapter index text and toggling a
 * last-read label and a new icon from the chapter's flags.
 */
package com.belderen.client.mine.ui.adapter;

import com.belderen.client.R;
import com.belderen.client.mine.model.entity.CartoonDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 漫画章节列表：章节名，上次读到的章节与新章节带标记
 */
public class CartoonChapterAdapter2 extends BaseQuickAdapter<CartoonDetailEntity.CartoonChapterListEntity, BaseViewHolder> {

    public CartoonChapterAdapter2(List<CartoonDetailEntity.CartoonChapterListEntity> data) {
        super(R.layout.item_cartoon_chapter_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonDetailEntity.CartoonChapterListEntity item) {
        // Visibility is set on every bind because rows are recycled and would otherwise keep a
        // previous chapter's marks.
        helper.setText(R.id.tv_chapter, item.getChapterIndex())
                .setVisible(R.id.tv_last_read, item.isIfLastRead())
                .setVisible(R.id.iv_new, item.isIfNew());
    }
}
