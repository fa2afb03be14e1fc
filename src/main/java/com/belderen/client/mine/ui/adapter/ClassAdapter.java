/*
 * Shows one class's roster as a single scrolling list: a class-info row, a teacher header, the
 * teachers, a student header, then the students. setDataEntity must be called before the list is
 * shown, since it fills the cached lists and the row count that the other methods read.
 * getItemViewType maps each position to a section, onCreateViewHolder inflates the layout for that
 * section, and onBindViewHolder turns the position back into a list index. Each of the four view
 * holders binds its layout's views once with ButterKnife.
 */
package com.belderen.client.mine.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.mine.mvp.model.ClassEntity;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Latest data passed to setDataEntity; the bind methods read from the fields split out of it
     * below.
     */
    private ClassEntity.DataEntity mDataEntity;
    private ClassEntity.DataEntity.ClassInfoEntity mClassInfoEntity;
    /**
     * Starts empty so counts and positions work before any data arrives or when the server sends
     * no teachers.
     */
    private List<ClassEntity.DataEntity.TeacherEntity> mTeacherEntities;
    private List<ClassEntity.DataEntity.StudentEntity> mStudentEntities;
    /**
     * Row count worked out in setDataEntity; it stays zero until data is set, so the list starts
     * empty.
     */
    private int mTotal;

    /**
     * The ordinal of each constant is the integer view type passed between getItemViewType and
     * onCreateViewHolder.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CLASS, ITEM_TYPE_GROUP, ITEM_TYPE_TEACHER, ITEM_TYPE_STUDENT
    }

    public ClassAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        mTeacherEntities = new ArrayList<>();
        mStudentEntities = new ArrayList<>();
    }

    /**
     * Replaces the shown data and recomputes the row count; the caller must refresh the list
     * itself.
     */
    public void setDataEntity (ClassEntity.DataEntity entity) {

        mDataEntity = entity;
        mClassInfoEntity = mDataEntity.getClassInfo();
        // A null teacher or student list leaves the earlier list in place (empty at first), so
        // size() below never meets null.
        if (mDataEntity.getTeacher() != null) {
            mTeacherEntities = mDataEntity.getTeacher();
        }
        if (mDataEntity.getStudent() != null) {
            mStudentEntities = mDataEntity.getStudent();
        }
        // Class info row plus the teacher and student group headers
        mTotal = mTeacherEntities.size() + mStudentEntities.size() + 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Compares against the enum ordinals that getItemViewType returns.
        if (viewType == ITEM_TYPE.ITEM_TYPE_CLASS.ordinal()) {
            return new ClassInfoViewHolder(mLayoutInflater.inflate(R.layout.item_class_info_layout, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_GROUP.ordinal()) {
            return new GroupViewHolder(mLayoutInflater.inflate(R.layout.item_group_layout, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TEACHER.ordinal()) {
            return new TeacherViewHolder(mLayoutInflater.inflate(R.layout.item_teacher_info_layout, parent, false));
        } else {
            return new StudentViewHolder(mLayoutInflater.inflate(R.layout.item_student_info_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassInfoViewHolder) {

            ((ClassInfoViewHolder) holder).mTvSchool.setText(mClassInfoEntity.getSchoolName());
            // Grade short name and class number are joined, then put into the unit_class string
            // resource.
            String s = mClassInfoEntity.getGradeShortName() + mClassInfoEntity.getClassNumber();
            String c = mContext.getResources().getString(R.string.unit_class, s);
            ((ClassInfoViewHolder) holder).mTvClassName.setText(c);
            ((ClassInfoViewHolder) holder).mTvClassNo.setText("" + mClassInfoEntity.getJoinClassCode());
        } else if (holder instanceof GroupViewHolder) {

            // Position 1 is always the teacher header; the only other header row is the student
            // one.
            if (position == 1) {
                ((GroupViewHolder) holder).mTvGroup.setText(mContext.getResources().getString(R.string.text_teacher));
            } else {
                ((GroupViewHolder) holder).mTvGroup.setText(mContext.getResources().getString(R.string.text_student));
            }
        } else if (holder instanceof TeacherViewHolder) {

            // Teachers start at position 2, after the class row and teacher header; with 3
            // teachers, positions 2, 3 and 4 map to indices 0, 1 and 2.
            int teacherPosition = position - 2;
            int teacherSize = mTeacherEntities.size();
            ClassEntity.DataEntity.TeacherEntity teacherEntity = mTeacherEntities.get(teacherPosition);
            CommonUtils.loadImage(mContext, ((TeacherViewHolder) holder).mIvHead, teacherEntity.getHeadImgKey(), R.drawable.ic_default_teacher, R.drawable.ic_default_teacher);
            ((TeacherViewHolder) holder).mTvSubject.setText(teacherEntity.getSubjectName());

            // Shows the real name when it has text, otherwise falls back to the nickname.
            if (!TextUtils.isEmpty(teacherEntity.getRealName())) {
                ((TeacherViewHolder) holder).mTvName.setText(teacherEntity.getRealName());
            } else {
                ((TeacherViewHolder) holder).mTvName.setText(teacherEntity.getNickName());
            }

            // Subject code 1 gets a blue badge, 2 a green one, and every other code red.
            int subjectCode = teacherEntity.getSubjectCode();
            if (subjectCode == 1) {
                ((TeacherViewHolder) holder).mTvSubject.setBackgroundResource(R.drawable.blue_rectangle_square_normal);
            } else if (subjectCode == 2) {
                ((TeacherViewHolder) holder).mTvSubject.setBackgroundResource(R.drawable.green_rectangle_square_normal);
            } else {
                ((TeacherViewHolder) holder).mTvSubject.setBackgroundResource(R.drawable.red_rectangle_square_normal);
            }

            // Hides the divider under the last teacher so it does not sit above the student
            // header.
            if (teacherPosition == teacherSize - 1) {
                ((TeacherViewHolder) holder).mDiliver.setVisibility(View.GONE);
            } else {
                ((TeacherViewHolder) holder).mDiliver.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof StudentViewHolder) {
            // Skips the class row, both headers and all teachers; with 3 teachers the student
            // header is at 5, so position 6 gives 6 - 3 - 3 = index 0.
            int studentPosition = position - mTeacherEntities.size() - 3;
            int studentSize = mStudentEntities.size();
            ClassEntity.DataEntity.StudentEntity studentEntity = mStudentEntities.get(studentPosition);
            CommonUtils.loadImage(mContext, ((StudentViewHolder) holder).mIvHead, studentEntity.getHeadImgKey(), R.drawable.ic_default_student, R.drawable.ic_default_student);
            ((StudentViewHolder) holder).mTvName.setText(studentEntity.getRealName());
            // Same rule as for teachers: no divider under the last student.
            if (studentPosition == studentSize - 1) {
                ((StudentViewHolder) holder).mDiliver.setVisibility(View.GONE);
            } else {
                ((StudentViewHolder) holder).mDiliver.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 teachers: position 0 is the class row, 1 and 4 are headers, 2 and 3 are teachers,
        // and 5 onward are students.
        return position == 0 ? ITEM_TYPE.ITEM_TYPE_CLASS.ordinal() : (position == 1 || position == mTeacherEntities.size() + 2) ? ITEM_TYPE.ITEM_TYPE_GROUP.ordinal() : (position > 1 && position < mTeacherEntities.size() + 2) ? ITEM_TYPE.ITEM_TYPE_TEACHER.ordinal() : ITEM_TYPE.ITEM_TYPE_STUDENT.ordinal();
    }

    @Override
    public int getItemCount() {
        return mTotal;
    }

    /**
     * Class-info row: school, formatted class name and join code.
     */
    public static class ClassInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_school)
        TextView mTvSchool;

        @BindView(R.id.tv_class_name)
        TextView mTvClassName;

        @BindView(R.id.tv_class_no)
        TextView mTvClassNo;

        ClassInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Student row: avatar, name and divider.
     */
    public static class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.iv_head)
        CircleImageView mIvHead;

        @BindView(R.id.diliver)
        View mDiliver;

        StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Teacher row: subject badge, name, avatar and divider.
     */
    public static class TeacherViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_subject)
        TextView mTvSubject;

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.iv_head)
        CircleImageView mIvHead;

        @BindView(R.id.diliver)
        View mDiliver;

        TeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row whose single text reads teacher or student.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group)
        TextView mTvGroup;

        GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
