/*
 * Feeds a ListView of comments on one tutoring item, with a caller-supplied header view fixed at
 * position 0 and one comment row for each entry below it. getView sends position 0 to the header
 * and every later position to a recycled row whose ViewHolder is filled by bindData, which shifts
 * the adapter position down by one to index the comment list. setData swaps in the list that
 * getCount, getItem and bindData all read, and the tutored flag chosen at construction decides
 * whether the commenter's name and avatar are shown.
 */
package com.belderen.client.tutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.tutor.entities.TutorDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 辅导详细页面评论的Adapter</p>
 *
 */
public class TutorDetailCommentListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mHeaderView;
    /**
     * Holds the list handed to setData by reference and may become null, which getCount and
     * getItem both treat as having no comments.
     */
    private List<TutorDetailEntity.RequestTutorialEntity> mDetailCommentList = new ArrayList<>();
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_NORMAL = 2;
    /**
     * When true, rows hide the commenter's name and avatar; it is fixed for the adapter's
     * lifetime.
     */
    private boolean mIsTutored;

    public TutorDetailCommentListAdapter(Context context, View headerView, boolean isTutored) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mHeaderView = headerView;
        mIsTutored = isTutored;
    }

    @Override
    public int getCount() {
        // One extra slot is reserved for the header, so a null or empty list still yields 1 row,
        // and three comments give 4.
        return mDetailCommentList == null ? 1 : mDetailCommentList.size() + 1;
    }

    @Override
    public TutorDetailEntity.RequestTutorialEntity getItem(int position) {
        TutorDetailEntity.RequestTutorialEntity entity = null;
        // Indexes the comment list directly rather than adapter rows, and returns null for any
        // out-of-range index, including -1.
        if (mDetailCommentList != null && mDetailCommentList.size() > 0 && position < mDetailCommentList.size() && position >= 0) {
            entity = mDetailCommentList.get(position);
        }
        return entity;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (ITEM_TYPE_HEADER == getItemViewType(position)) {
            // The same header instance is returned every time and is never bound here, so its
            // contents are the caller's to manage.
            convertView = mHeaderView;
        } else {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_tutor_detail_comment, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            // Subtracts one to skip the header, so adapter row 1 maps to comment 0.
            bindData((ViewHolder) convertView.getTag(), position - 1);
        }
        return convertView;
    }

    /**
     * 数据绑定
     *
     * @param holder   holder
     * @param position 位置
     */
    private void bindData(ViewHolder holder, int position) {
        TutorDetailEntity.RequestTutorialEntity comment = getItem(position);
        if (comment == null || holder == null) {
            return;
        }

        if (mIsTutored) {
            holder.tvName.setVisibility(View.GONE);
            holder.ivAvatar.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.ivAvatar.setVisibility(View.VISIBLE);
            holder.tvName.setText(comment.getUsername());
            CommonUtils.loadImage(mContext, holder.ivAvatar, comment.getHeaderlogo(), R.drawable.ic_default_student, R.drawable.ic_default_student);
        }

        holder.tvContent.setText(comment.getContent());
        holder.tvTime.setText(CommonUtils.formatDate(comment.getRequestdate()));
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        type = position == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_NORMAL;
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports 1 here, giving 3 types; ListView requires every getItemViewType
        // value to be below this count, which 1 and 2 satisfy.
        return super.getViewTypeCount() + 2;
    }

    public void setData(List<TutorDetailEntity.RequestTutorialEntity> list) {
        // Clears the previous list before replacing it unless the same object is passed again, so
        // a list the caller still holds from an earlier setData ends up empty.
        if (mDetailCommentList != null && mDetailCommentList != list) {
            mDetailCommentList.clear();
        }
        mDetailCommentList = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_comment_item_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_comment_item_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_comment_item_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_comment_item_content);
        }
    }
}
