/*
 * Shows a list of messages, each row giving a title, a formatted creation time and the content. It
 * builds on BaseRecyclerViewAdapter and uses its inherited inflater, item list and click listener.
 * A tap on a row goes back to that listener with the row's position.
 */
package com.belderen.client.mine.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.mine.mvp.model.MessageEntity;
import com.belderen.client.toolbox.utils.CommonUtils;

/**
 * Description : 消息适配器
 */
public class MessageAdapter extends BaseRecyclerViewAdapter<MessageEntity.DataEntity.ResultEntity> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Every row uses one layout, so viewType is ignored.
        View view = mInflater.inflate(R.layout.item_message_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Reads the item at this position from the inherited list; a position past its end would
        // throw.
        String title = mItemList.get(position).getTitle();
        long time = mItemList.get(position).getCreateTime();
        String content = mItemList.get(position).getContent();
        ((ViewHolder) viewHolder).mTvTitle.setText(title);
        ((ViewHolder) viewHolder).mTvTime.setText(CommonUtils.formatTime(time,"yyyy-MM-dd HH:mm"));
        ((ViewHolder) viewHolder).mTvContent.setText(content);
    }

    /**
     * Not static, so the click handler can reach the outer adapter's mItemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Clicks anywhere on the rl_item container report the row's current layout position; with
         * no listener set the tap is ignored.
         */
        @OnClick(R.id.rl_item)
        public void onClick(View view) {

            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view,getLayoutPosition());
            }
        }
    }
}
