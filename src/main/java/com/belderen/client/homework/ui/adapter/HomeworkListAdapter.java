package com.belderen.client.homework.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.homework.mvp.model.HomeworkListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业列表的适配器层，用于显示作业列表
 */
public class HomeworkListAdapter extends RecyclerView.Adapter<HomeworkListAdapter.HomeworkListViewHolder> {
    private List<HomeworkListEntity.ResultEntity> mHomeworkList;
    private LayoutInflater mLayoutInflater;
    private Resources mRes;
    private ItemClickListener mItemClickListener;

    public HomeworkListAdapter(Context context) {
        mHomeworkList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
        mRes = context.getResources();
    }

    @Override
    public HomeworkListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View exerciseListItemView = mLayoutInflater.inflate(R.layout.item_homework_list_layout, parent, false);
        HomeworkListViewHolder homeworkListViewHolder = new HomeworkListViewHolder(exerciseListItemView);
        return homeworkListViewHolder;
    }

    @Override
    public void onBindViewHolder(HomeworkListViewHolder holder, int position) {
        HomeworkListEntity.ResultEntity mWork = mHomeworkList.get(position);
        if (mWork != null) {
            int taskStatusCode = mWork.getTaskStatusCode();
            boolean isOffline = mWork.isOffline();
            StringBuilder contentSb = new StringBuilder();
            contentSb.append(mWork.getTaskStatusName())
                    .append("-")
                    .append(mRes.getString(R.string.homework_list_total_count, mWork.getExerciseTotalNum()));
            holder.mTvHomeworkTitle.setText(mWork.getTitle());
            if (mWork.isOverdue()) {
                //过期作业，显示灰色
                holder.mTvHomeworkTitle.setTextColor(mRes.getColor(R.color.text_color_light_gray));
                holder.mIvUnread.setVisibility(View.GONE);
                holder.mTvHomeworkDescription.setText(contentSb.toString());
                holder.mTvHomeworkDescription.setTextColor(mRes.getColor(R.color.text_color_light_gray));
                holder.mTvHomeworkAction.setText(R.string.homework_list_item_overdue_action);
                holder.mTvHomeworkAction.setBackgroundResource(R.drawable.gray_light_stroke_radius_cycle);
                holder.mTvHomeworkAction.setTextColor(mRes.getColor(R.color.text_color_light_gray));
            } else if (isOffline && taskStatusCode != 3) {
                //线下作业且状态码不为3时置灰
                holder.mTvHomeworkTitle.setTextColor(mRes.getColor(R.color.text_color_light_gray));
                holder.mIvUnread.setVisibility(View.GONE);
                holder.mTvHomeworkDescription.setText(R.string.homework_list_item_offline_description);
                holder.mTvHomeworkDescription.setTextColor(mRes.getColor(R.color.text_color_light_gray));
                holder.mTvHomeworkAction.setText(R.string.homework_list_item_offline_action);
                holder.mTvHomeworkAction.setBackgroundResource(R.drawable.gray_light_stroke_radius_cycle);
                holder.mTvHomeworkAction.setTextColor(mRes.getColor(R.color.text_color_light_gray));
            } else {
                holder.mTvHomeworkTitle.setTextColor(mRes.getColor(R.color.text_color_dark));
                boolean isNewMessage = mWork.isNewMessage();
                holder.mIvUnread.setVisibility(isNewMessage ? View.VISIBLE : View.GONE);
                holder.mTvHomeworkDescription.setText(contentSb.toString());
                holder.mTvHomeworkDescription.setTextColor(mRes.getColor(R.color.gray_dark));
                holder.mTvHomeworkAction.setText(getActionTextRes(taskStatusCode));
                holder.mTvHomeworkAction.setBackgroundResource(getActionBgRes(taskStatusCode));
                holder.mTvHomeworkAction.setTextColor(getActionTextColor(taskStatusCode));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mHomeworkList == null ? 0 : mHomeworkList.size();
    }

    /**
     * 更新作业列表
     */
    public void updateHomeworkList(List<HomeworkListEntity.ResultEntity> homeworkList) {
        mHomeworkList = homeworkList;
        notifyDataSetChanged();
    }

    public class HomeworkListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_homework_title)
        TextView mTvHomeworkTitle;
        @BindView(R.id.tv_homework_description)
        TextView mTvHomeworkDescription;
        @BindView(R.id.tv_homework_action)
        TextView mTvHomeworkAction;
        @BindView(R.id.rl_homework_item)
        LinearLayout mRlHomeworkItem;
        @BindView(R.id.iv_unread)
        ImageView mIvUnread;

        public HomeworkListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_homework_item)
        public void onClick(View view) {
            if (mItemClickListener != null) {
                int layoutPosition = getLayoutPosition();
                mItemClickListener.onItemClick(view, layoutPosition);
            }
        }
    }

    private int getActionBgRes(int taskStatusCode) {
        int resId;
        switch (taskStatusCode) {
            case 1:
                resId = R.drawable.red_stroke_radius_cycle;
                break;
            case 2:
                resId = R.drawable.gray_stroke_radius_cycle_big;
                break;
            case 3:
                resId = R.drawable.green_stroke_radius_cycle;
                break;
            default:
                resId = R.drawable.green_stroke_radius_cycle;
                break;
        }
        return resId;
    }

    private int getActionTextColor(int taskStatusCode) {
        int color;
        switch (taskStatusCode) {
            case 1:
                color = mRes.getColor(R.color.red_normal_color);
                break;
            case 2:
                color = mRes.getColor(R.color.gray);
                break;
            case 3:
                color = mRes.getColor(R.color.green_normal_color);
                break;
            default:
                color = mRes.getColor(R.color.green_normal_color);
                break;
        }
        return color;
    }

    private int getActionTextRes(int taskStatusCode) {
        int res;
        switch (taskStatusCode) {
            case 1:
                res = R.string.homework_list_item_action_do;
                break;
            default:
                res = R.string.homework_list_item_action_report;
                break;
        }
        return res;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 根据item的位置，获取对应的作业
     */
    public HomeworkListEntity.ResultEntity getItem(int position) {
        if (mHomeworkList != null && position >= 0 && position < mHomeworkList.size()) {
            return mHomeworkList.get(position);
        } else {
            return null;
        }
    }
}
