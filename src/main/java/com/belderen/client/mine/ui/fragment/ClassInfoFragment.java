/*
 * Shows one class, chosen by a groupId argument: school name, group name, a type badge, teacher
 * rows and up to five student avatars. initViewsAndEvents reads the id, shows loading and asks the
 * presenter to load; the presenter answers with showClassInfo, showError or showNetworkError. The
 * full student list from the last load is kept so that tapping the student row can pass it as JSON
 * to the member screen. One specific error code sends the user to the administration class list
 * and closes the host activity instead of offering a retry.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.contract.ClassInfoContract;
import com.belderen.client.mine.model.entity.ClassInfoEntity;
import com.belderen.client.mine.ui.activity.AdministrationClassListActivity;
import com.belderen.client.mine.ui.activity.ClassMemberActivity;
import com.belderen.client.toolbox.utils.ImageLoader;

import java.util.List;

/**
 * Description：班级信息
 */
public class ClassInfoFragment extends BaseFragment implements ClassInfoContract.ClassInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;
    @BindView(R.id.tv_student)
    TextView mTvStudent;
    @BindView(R.id.ll_teacher_info)
    LinearLayoutCompat mLlTeacherInfo;
    @BindView(R.id.ll_student_info)
    LinearLayout mLlStudentInfo;
    @BindView(R.id.nsv_container)
    NestedScrollView mNsvContainer;

    @BindView(R.id.tv_class_type)
    TextView mTvClassType;

    /**
     * Read from the arguments with 0 as the default, and reused by both retry listeners.
     */
    private long groupId;

    /**
     * Only setPresenter assigns this, and initViewsAndEvents calls it directly, so setPresenter
     * must run before the views are initialised.
     */
    private ClassInfoContract.ClassInfoPresenter presenter;
    /**
     * Null until showClassInfo runs; Gson writes a null list as the text null, so an early tap
     * passes that string on.
     */
    private List<ClassInfoEntity.StudentEntity> students;

    public static ClassInfoFragment newInstance(long groupId) {

        ClassInfoFragment fragment = new ClassInfoFragment();
        Bundle args = new Bundle();
        args.putLong("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_class_info;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return mNsvContainer;
    }

    @Override
    protected void initViewsAndEvents() {
        // A missing "groupId" argument yields 0 rather than failing.
        groupId = getArguments().getLong("groupId", 0L);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        showLoading();
        presenter.loadClassInfo(groupId);
    }

    @OnClick({R.id.ll_student})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_student) {
            Bundle bundle = new Bundle();
            // The whole list is serialised, not only the five students shown as avatars.
            bundle.putString("students", new Gson().toJson(students));
            readyGo(ClassMemberActivity.class, bundle);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void showClassInfo(ClassInfoEntity classInfo) {
        // getData and getGroup are dereferenced without checks, while the teacher and student
        // lists may be null and then count as zero. Rows are appended to the containers without
        // clearing them first, so every call adds to what earlier calls added.
        hideLoading();
        //填充学校名，年级名
        ClassInfoEntity.ClassEntity group = classInfo.getData().getGroup();
        mTvSchoolName.setText(group.getSchoolFullName());
        String groupName = group.getGroupName();
        mTvGrade.setText(groupName);

        int classType = group.getGroupTypeCode();
        // Code 11 gets the administration label with a yellow-green background; code 22 and every
        // other value share the orange background and icon and differ only in the label text.
        if (classType == 11) {
            //行政班级
            mTvClassType.setBackgroundResource(R.drawable.yellow_green_rectangle_corner);
            mTvClassType.setText(getString(R.string.text_administration_class));
            mTvClassType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_class_administration_white, 0, 0, 0);
        } else if (classType == 22) {
            //教学班级
            mTvClassType.setBackgroundResource(R.drawable.orange_light_rectangle_corner);
            mTvClassType.setText(getString(R.string.text_teach_class));
            mTvClassType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_class_fictitious_white, 0, 0, 0);
        } else {
            //虚拟班级
            mTvClassType.setBackgroundResource(R.drawable.orange_light_rectangle_corner);
            mTvClassType.setText(getString(R.string.text_fictitious_class));
            mTvClassType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_class_fictitious_white, 0, 0, 0);
        }

        //填充老师信息
        List<ClassInfoEntity.TeacherEntity> teachers = classInfo.getData().getTeacherList();
        // A null teacher list counts as empty, which also hides the teacher heading below.
        int teacherCount = teachers != null ? teachers.size() : 0;
        for (int i = 0; i < teacherCount; i++) {
            View teacherView = createTeacherView(teachers.get(i));
            mLlTeacherInfo.addView(teacherView);
        }
        if (teacherCount == 0) {
            mTvTeacher.setVisibility(View.GONE);
        }

        //填充学生信息
        students = classInfo.getData().getStudentList();
        int studentCount = students != null ? students.size() : 0;
        // The caption uses the full count: with 30 students it shows 30, while at most five
        // avatars are drawn.
        mTvStudent.setText(getString(R.string.text_student_count, studentCount));
        // The loop stops at index 5, so only indices 0 to 4 get avatars, and a list of three draws
        // all three.
        for (int i = 0; i < studentCount; i++) {
            //全班学生头像最多显示5个
            if (i < 5) {
                mLlStudentInfo.addView(createStudentAvatar(students.get(i)));
            } else {
                break;
            }
        }
        // With no students the caption is hidden; the avatar row stays empty.
        if (studentCount == 0) {
            mTvStudent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Error code 100200012 opens AdministrationClassListActivity with an empty bundle and
        // finishes the host activity; every other code shows the message with a retry.
        if (errorCode==100200012){
            readyGo(AdministrationClassListActivity.class,new Bundle());
            getActivity().finish();
        }else {
            toggleShowError(true, msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    presenter.loadClassInfo(groupId);
                }
            });
        }
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadClassInfo(groupId);
            }
        });
    }

    @Override
    public void setPresenter(ClassInfoContract.ClassInfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Inflated without a parent so it can be added to the teacher container; each row shows the
     * subject name and the sub-account name.
     */
    private View createTeacherView(ClassInfoEntity.TeacherEntity teacherEntity) {
        LinearLayout rowView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_teacher_info_layout, null);
        ((TextView) rowView.findViewById(R.id.tv_subject)).setText(teacherEntity.getSubjectName());
        ((TextView) rowView.findViewById(R.id.tv_name)).setText(teacherEntity.getSubAccountName());
        return rowView;
    }

    private View createStudentAvatar(ClassInfoEntity.StudentEntity student) {
        ImageView imageView = new ImageView(mContext);
        // Both dimensions are cast to int, dropping fractional pixels; the avatar is a d by d
        // square with a right margin.
        int d = (int) mContext.getResources().getDimension(R.dimen.frame_normal_50);
        int marginRight = (int) mContext.getResources().getDimension(R.dimen.spacing_small_10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(d, d);
        params.rightMargin = marginRight;
        imageView.setLayoutParams(params);
        // The student's head portrait key is loaded with the "P256" argument, and ic_default_head
        // is passed for both drawable arguments.
        ImageLoader.loadImageByKey(mContext, imageView, student.getHeadPortraitsKey(), "P256", R.drawable.ic_default_head, R.drawable.ic_default_head);
        return imageView;
    }
}
