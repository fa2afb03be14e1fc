/*
 * Lists subject entries, each row showing the subject name and an icon chosen from its subject
 * code. Tapping a row reports its layout position to the base adapter's item click listener.
 * Binding goes through getSubjectEntity, which returns null instead of throwing when the list is
 * missing or the position is out of range. getItemCount likewise reports 0 for a null list, so the
 * adapter can be attached before any data is set.
 */
package com.belderen.client.favorite_note_error.adapter;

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
import com.belderen.client.library.adapter.BaseRecyclerAdapter;

public class SubjectAdapter extends BaseRecyclerAdapter<SubjectEntity> {

    public SubjectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_subject_layout, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectEntity subjectEntity = getSubjectEntity(position);

        // A null entity leaves the holder as it was, so a reused holder keeps its previous name
        // and icon.
        if (subjectEntity == null || holder == null) {
            return;
        }

        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
        subjectViewHolder.mTvSubjectName.setText(subjectEntity.getSubjectName());

        // Only codes 1, 2 and 3 set an icon; any other code clears the image view.
        if (subjectEntity.getSubjectCode() == 1) {
            subjectViewHolder.mIvSubjectIcon.setImageResource(R.drawable.ic_chinese);
        } else if (subjectEntity.getSubjectCode() == 2) {
            subjectViewHolder.mIvSubjectIcon.setImageResource(R.drawable.ic_math);
        } else if (subjectEntity.getSubjectCode() == 3) {
            subjectViewHolder.mIvSubjectIcon.setImageResource(R.drawable.ic_english);
        } else {
            subjectViewHolder.mIvSubjectIcon.setImageDrawable(null);
        }
    }

    /**
     * Returns null for a null or empty list, or for a position at or past the end: with 3 entries,
     * position 3 gives null. A negative position is not checked, so it reaches List.get and
     * throws.
     */
    public SubjectEntity getSubjectEntity(int position) {
        return mDataList == null
                || mDataList.size() == 0
                || position >= mDataList.size() ? null : mDataList
                .get(position);
    }

    @Override
    public int getItemCount() {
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

        /**
         * The click is bound to the whole row container rather than to the icon or the name alone.
         */
        @OnClick(R.id.ll_subject_item)
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
