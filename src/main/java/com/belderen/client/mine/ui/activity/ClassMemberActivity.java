/*
 * Shows the students of a class that the class info screen passed in as a JSON string under the
 * "students" extra. The JSON is parsed into StudentEntity objects and handed to a
 * ClassMemberAdapter in a vertical list.
 */
package com.belderen.client.mine.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.mine.model.entity.ClassInfoEntity;
import com.belderen.client.mine.ui.adapter.ClassMemberAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @desc : 班级成员：班级信息页以 JSON 传入的学生列表
 */
public class ClassMemberActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_member;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // A TypeToken is needed because a plain List class would lose the element type and Gson
        // would not build StudentEntity objects. A missing extra makes Gson return null.
        List<ClassInfoEntity.StudentEntity> students = new Gson().fromJson(getIntent().getStringExtra("students"),
                new TypeToken<List<ClassInfoEntity.StudentEntity>>() {
                }.getType());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ClassMemberAdapter adapter = new ClassMemberAdapter(mContext);
        // The layout manager is set before the adapter so the list can lay out as soon as data
        // arrives.
        mRecyclerView.setAdapter(adapter);
        adapter.setData(students);
    }
}
