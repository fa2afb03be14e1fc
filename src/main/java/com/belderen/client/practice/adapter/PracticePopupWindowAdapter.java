/*
 * Lists practice materials in a popup as rows that show a subject name with a subject icon above
 * it and a divider below every row except the last. A tap on a row reports its layout position to
 * the inherited item-click listener. createPopWindowHolder inflates the rows and onBindViewHolder
 * fills them from the inherited data list.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.login.mvp.model.UserInfoEntity;

public class PracticePopupWindowAdapter extends BaseRecyclerViewAdapter<UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPopWindowHolder(parent, viewType);
    }

    public PracticePopupWindowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only recycled
        // for the same position, and onCreateViewHolder ignores the type.
        return position;
    }

    public PopWindowHolder createPopWindowHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_practice_popup_window, parent, false);
        return new PopWindowHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopWindowHolder viewHolder = (PopWindowHolder) holder;
        UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity practiceMaterialEntity = mDataList.get(position);
        viewHolder.mTvName.setText(practiceMaterialEntity.getSubjectName());
        setSubjectIcon(viewHolder.mTvName, practiceMaterialEntity.getSubjectCode());
        // The last item has no divider below it.
        if (position == mDataList.size() - 1) {
            // With four items, positions 0 to 2 show the divider and position 3 hides it, and the
            // else branch resets visibility so a rebound holder does not keep a hidden divider.
            viewHolder.mTvDivider.setVisibility(View.GONE);
        } else {
            viewHolder.mTvDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private void setSubjectIcon(TextView textView, int subjectCode) {
        // Codes 1, 2 and 3 place the matching circle drawable above the text, and any other code
        // sets nothing, so the view keeps whatever drawable it already had.
        if (subjectCode == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_subject_chinese_circle, 0, 0);
        } else if (subjectCode == 2) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_subject_math_circle, 0, 0);
        } else if (subjectCode == 3) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_subject_english_circle, 0, 0);
        }
    }

    public class PopWindowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;

        public PopWindowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_item)
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
