/*
 * Lists administration classes in a RecyclerView. Each row's title is formatted from the signed-in
 * user's school and grade plus the row entity's class number. A tap on the row's join view is
 * reported to the item click listener with the row position; the row list and listener come from
 * BaseRecyclerViewAdapter.
 */
package com.belderen.client.mine.ui.adapter;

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
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.mine.model.entity.AdminClassListEntity;

/**
 * @desc : 管理班级列表适配器
 */

public class AdministrationClassListAdapter extends BaseRecyclerViewAdapter<AdminClassListEntity> {

    public AdministrationClassListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View classView = LayoutInflater.from(mContext).inflate(R.layout.item_administration_class_list_layout, parent, false);
        return new ClassHolder(classView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ClassHolder classHolder = (ClassHolder) holder;

        AdminClassListEntity classListEntity = mData.get(position);

        // School and grade come from the session, not the entity, so every row shows the same two
        // values and only the class number differs.
        String school = SessionManager.getInstance().getUserInfo().getSchoolName();
        String grade = SessionManager.getInstance().getUserInfo().getGradeName();

        /**
         * 直接显示班级序号
         */
        String textSchoolClass = mContext.getString(R.string.text_admin_class_name, school, grade, classListEntity.getClassNo());

        classHolder.mTvSchoolName.setText(textSchoolClass);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Declared as an inner class so onClick can read the adapter's mOnItemClickListener.
     */
    public class ClassHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_school_name)
        TextView mTvSchoolName;
        @BindView(R.id.tv_teacher_count)
        TextView mTvTeacherCount;
        @BindView(R.id.tv_student_count)
        TextView mTvStudentCount;

        public ClassHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.tv_join)
        public void onClick(View view) {

            // With no listener set, taps on tv_join do nothing.
            if (mOnItemClickListener != null) {

                // getLayoutPosition reports where the row sits in the latest layout pass, e.g. 2
                // for the third row.
                mOnItemClickListener.onItemClick(view, getLayoutPosition());

            }
        }
    }
}
