/*
 * Lists the classes a user can join. Each row combines the logged-in user's school and grade, read
 * from stored preferences on every bind, with the class's group number, and shows its teacher and
 * student counts. Tapping the join text forwards the view and position to the base adapter's
 * listener.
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
import com.belderen.client.library.adapter.BaseRecyclerAdapter;
import com.belderen.client.mine.model.entity.ClassListEntity;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoLoader;

/**
 * 班级列表适配器
 *
 */
public class ClassListAdapter extends BaseRecyclerAdapter<ClassListEntity.DataEntity.ClassInfoListEntity> {


    public ClassListAdapter(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View ItemView = LayoutInflater.from(mContext).inflate(R.layout.item_class_list_layout, parent, false);
        return new ClassHolder(ItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassHolder classHolder = (ClassHolder) holder;
        // The same stored user is read for every row, so school and grade are identical across the
        // list and only the group number varies.
        UserInfo userInfo = UserInfoLoader.getInstance().getUserInfo();
        ClassListEntity.DataEntity.ClassInfoListEntity classListEntity = mDatas.get(position);
        // The format string takes three arguments in this order: school name, grade name, group
        // number.
        String schoolName = mContext.getString(R.string.text_school_class_name, userInfo.getSchoolName(), userInfo.getGradeName(), classListEntity.getGroupNumber());
        classHolder.mTvSchoolName.setText(schoolName);
        classHolder.mTvTeacherCount.setText(mContext.getString(R.string.text_teacher_count,classListEntity.getTeacherCountNumber()));
        classHolder.mTvStudentCount.setText(mContext.getString(R.string.text_student_count,classListEntity.getStudentCountNumber()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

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

        /**
         * Only the join text is clickable, not the whole row, and the position passed is the row's
         * layout position.
         */
        @OnClick(R.id.tv_join)
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Callback shape for row clicks, receiving the clicked view and its position in the list.
     */
    public interface OnItemClickListener {
        /**
         * item，点击事件的回调方法
         */
        void onItemClick(View view, int position);
    }



}
