/*
 * Shows the student's practice materials as a list of subject cards. Each row takes its subject
 * name, its material name or a choose-material hint when that is empty, and a background picked
 * from the subject code. A tap on the row forwards the view and its position to the listener held
 * by the base adapter.
 */
package com.belderen.client.mine.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;
import com.belderen.client.login.mvp.model.UserInfoEntity;

/**
 * 所有科目列表适配器
 *
 */

public class AllSubjectsAdapter extends BaseRecyclerAdapter<UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity> {

    public AllSubjectsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView can ask for a count before any data
        // arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_subject, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity mPracticeMaterialEntity = mDatas.get(position);
        ContentHolder mContentHolder = (ContentHolder) holder;
        mContentHolder.mTvSubject.setText(mPracticeMaterialEntity.getSubjectName());
        // Every row gets the same left icon whatever the subject; only the background differs
        // between subjects.
        mContentHolder.mTvSubject.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_textbook_chinese, 0, 0, 0);
        // TextUtils.isEmpty covers both a null and an empty name, so either case shows the hint
        // string instead.
        String text = TextUtils.isEmpty(mPracticeMaterialEntity.getMaterialName()) ? mContext.getString(R.string.hint_choose_material) : mPracticeMaterialEntity.getMaterialName();
        mContentHolder.mTvMaterial.setText(text);
        mContentHolder.mRlSubject.setBackgroundResource(getSubjectBackground(mPracticeMaterialEntity.getSubjectCode()));

    }

    /**
     * Maps a subject code to a card background: 2 gives the math chart and 3 the English chart.
     * Any other code, such as 1 or 7, keeps the Chinese chart set before the switch.
     */
    private int getSubjectBackground(int subjectCode){
        int background = R.drawable.bg_textbook_chart_chinese;
        switch (subjectCode){
            case 2:
                background = R.drawable.bg_textbook_chart_math;
                break;
            case 3:
                background = R.drawable.bg_textbook_chart_english;
                break;
            default:
                break;
        }

        return background;

    }


    public class ContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_material)
        TextView mTvMaterial;
        @BindView(R.id.tv_subject)
        TextView mTvSubject;
        @BindView(R.id.rl_subject)
        RelativeLayout mRlSubject;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_item)
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

}
