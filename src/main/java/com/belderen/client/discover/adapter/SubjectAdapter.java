/*
 * Shows a list of SubjectEntity items as rows with an icon and a name, using the data list,
 * inflater and item-click listener inherited from BaseRecyclerViewAdapter. onCreateViewHolder
 * inflates each row and binds its views, and onBindViewHolder looks the entity up through
 * getItemAt and fills in the icon and name. A tap on a row reports its layout position to the
 * listener.
 */
package com.belderen.client.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.homework.mvp.model.SubjectEntity;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;

public class SubjectAdapter extends BaseRecyclerViewAdapter<SubjectEntity> {


    public SubjectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_select_subject_layout, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemAt yields null for a missing or empty list or for an index at or past the end,
        // such as position 3 in a three-item list, and the row is then left unbound.
        SubjectEntity subjectEntity = getItemAt(position);
        if (subjectEntity == null || holder == null) {
            return;
        }

        // The cast holds because onCreateViewHolder only ever creates SubjectViewHolder.
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        viewHolder.mIvSubjectIcon.setImageResource(subjectEntity.getSubjectIcon());
        viewHolder.mTvSubjectName.setText(subjectEntity.getSubjectName());
    }

    // Returns null when there is no data or the index is past the end.
    public SubjectEntity getItemAt(int index) {
        if (mDataList == null || mDataList.size() == 0 || index >= mDataList.size()) {
            return null;
        } else {
            return mDataList.get(index);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_subject_icon)
        ImageView mIvSubjectIcon;
        @BindView(R.id.tv_subject_name)
        TextView mTvSubjectName;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_subject_item)
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
