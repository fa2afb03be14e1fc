/*
 * Binds the rows of a chapter detail list where each CartoonEntity is a picture, a comment title
 * or a comment. The constructor maps each item type to its own layout, and convert fills the row
 * by its view type. Pictures load from the entity's image key; comments show avatar, name, time,
 * text and a like count whose icon reflects whether the user has liked it.
 */
package com.belderen.client.mine.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.mine.model.entity.CartoonEntity;
import com.belderen.client.toolbox.utils.ImageLoader;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 漫画章节详情列表：章节图片、评论标题、评论
 */
public class CartoonChapterAdapter extends BaseMultiItemQuickAdapter<CartoonEntity, BaseViewHolder> {

    public CartoonChapterAdapter(List<CartoonEntity> data) {
        super(data);
        // Each CartoonEntity must report one of these types or the base adapter has no layout for
        // it.
        addItemType(CartoonEntity.TYPE_PICTURE, R.layout.item_cartoon_picture_layout);
        addItemType(CartoonEntity.TYPE_COMMENT_TITLE, R.layout.item_cartoon_comment_title_layout);
        addItemType(CartoonEntity.TYPE_COMMENT, R.layout.item_cartoon_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonEntity item) {
        // Comment-title rows have no case here, so their layout is shown as inflated with no data
        // bound.
        switch (helper.getItemViewType()) {
            case CartoonEntity.TYPE_PICTURE:
                ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_detail),
                        ImageUrlUtils.getImageUrl(item.getCartoonKey()));
                // Registering the picture and the like count as child click targets lets the
                // owner's item-child click listener receive taps on them.
                helper.addOnClickListener(R.id.iv_detail);
                break;
            case CartoonEntity.TYPE_COMMENT:
                ImageLoader.loadHead(mContext, (ImageView) helper.getView(R.id.iv_head),
                        ImageUrlUtils.getImageUrl(item.getUserCover(), "P256"));
                helper.setText(R.id.tv_nick_name, item.getNickName())
                        .setText(R.id.tv_time, item.getCommentTime())
                        .setText(R.id.tv_comment, item.getCommentContent())
                        .setText(R.id.tv_like, String.valueOf(item.getPraiseNumber()))
                        .addOnClickListener(R.id.tv_like);
                ((TextView) helper.getView(R.id.tv_like)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        item.isPraise() ? R.drawable.ic_good : R.drawable.ic_un_good, 0);
                break;
            default:
                break;
        }
    }
}
