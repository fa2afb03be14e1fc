/*
 * Fills a RecyclerView with the current user's class groups. Each row shows the school and group
 * name, the teacher and student counts, and a type badge whose text, background and icon depend on
 * the group type. The data list mDataList and the click listener mOnItemClickListener come from
 * BaseRecyclerViewAdapter. Each row is inflated into a ClassHolder whose fields are bound through
 * Butter Knife. A tap on the row container passes the view and its layout position to the shared
 * listener.
 */
package com.belderen.client.mine.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.mine.model.entity.MyClassListEntity;

/**
 * Function: 我的班级列表适配器
 */
public class MyClassListAdapter extends BaseRecyclerViewAdapter<MyClassListEntity.GroupInfo> {


    public MyClassListAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching the
        // row now, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_class_list_layout, parent, false);
        ClassHolder noticeHolder = new ClassHolder(view);
        return noticeHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassHolder classHolder = (ClassHolder) holder;
        // The school name comes from the session user, not from the group, so every row shows the
        // same school. The user info must not be null here.
        SessionManager sessionManager = SessionManager.getInstance();
        UserInfo userInfo = sessionManager.getUserInfo();
        // The position indexes mDataList directly, so the list must not change without notifying
        // the adapter.
        MyClassListEntity.GroupInfo group = mDataList.get(position);
        String schoolClassName = mContext.getString(R.string.text_school_class_name, userInfo.getSchoolName(), group.getGroupName());
        classHolder.mTvSchoolName.setText(schoolClassName);
        String teacherCount = mContext.getString(R.string.text_teacher_count, group.getGroupTeacherCount());
        classHolder.mTvTeacherCount.setText(teacherCount);
        String studentCount = mContext.getString(R.string.text_student_count, group.getGroupStudentCount());
        classHolder.mTvStudentCount.setText(studentCount);

        // 11: 行政班, 22: 教学班, 其他: 虚拟班
        if (group.getGroupType() == 11) {
            classHolder.mTvClassType.setText(R.string.text_administration_class);
            classHolder.mRlClassType.setBackgroundResource(R.drawable.yellow_green_rectangle_corner);
            classHolder.mIvClassType.setImageResource(R.drawable.ic_my_class_round_green);
        } else {
            if (group.getGroupType() == 22) {
                classHolder.mTvClassType.setText(R.string.text_teach_class);
                classHolder.mRlClassType.setBackgroundResource(R.drawable.orange_light_rectangle_corner);
                classHolder.mIvClassType.setImageResource(R.drawable.ic_my_class_round_orange);
            } else {
                classHolder.mTvClassType.setText(R.string.text_fictitious_class);
                classHolder.mRlClassType.setBackgroundResource(R.drawable.orange_light_rectangle_corner);
                classHolder.mIvClassType.setImageResource(R.drawable.ic_my_class_round_orange);
            }
        }


    }


    @Override
    public int getItemCount() {
        // The count is read straight from mDataList, which therefore must not be null.
        return mDataList.size();
    }


    /**
     * This is an inner class rather than a static one so that onClick can read the adapter's
     * mOnItemClickListener.
     */
    public class ClassHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_type)
        TextView mTvClassType;
        @BindView(R.id.tv_school_name)
        TextView mTvSchoolName;
        @BindView(R.id.tv_teacher_count)
        TextView mTvTeacherCount;
        @BindView(R.id.tv_student_count)
        TextView mTvStudentCount;
        @BindView(R.id.rl_class_type)
        RelativeLayout mRlClassType;
        @BindView(R.id.iv_class_type)
        ImageView mIvClassType;

        public ClassHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder at creation. Later binds only update the stored views.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_item)
        public void onClick(View view) {
            // Clicks before a listener is set are ignored. The reported position is the layout
            // position at the time of the tap.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }

    }
}
