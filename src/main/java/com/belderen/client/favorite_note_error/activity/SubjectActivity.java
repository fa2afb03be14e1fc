/*
 * Shows a fixed list of three subjects. A tap opens either the wrong-exercise screen or the
 * favourite-and-note screen for the chosen subject, depending on the type read from the launch
 * bundle. In initViews, buildSubjects supplies the rows to SubjectAdapter. onItemClick reads the
 * tapped entry back through the adapter and forwards its code and name in a new bundle.
 */
package com.belderen.client.favorite_note_error.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.favorite_note_error.adapter.SubjectAdapter;
import com.belderen.client.homework.mvp.model.SubjectEntity;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.toolbox.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的收藏和错题主界面
 */
public class SubjectActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * 错题本
     */
    public static final int TYPE_WRONG_EXERCISE = 1;
    /**
     * 收藏/笔记
     */
    public static final int TYPE_FAVORITE_NOTE = 2;

    public static final String KEY_TYPE = "type";
    private int type;
    private SubjectAdapter subjectAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Without a type in the bundle, the screen behaves as the favourite-and-note list.
        type = bundle.getInt(KEY_TYPE, TYPE_FAVORITE_NOTE);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        // The fixed-size flag lets RecyclerView skip re-measuring itself when items change, since
        // the item count does not set its dimensions.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        subjectAdapter = new SubjectAdapter(this);
        subjectAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setData(buildSubjects());
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    protected void onEventMessage(EventHandlerHost.ActivityEvent event) {

    }

    @Override
    protected void initListeners() {

    }

    private List<SubjectEntity> buildSubjects() {
        List<SubjectEntity> subjectEntities = new ArrayList<>();
        // The loop index picks each subject: 0 gives Chinese with code 1, 1 gives math with code
        // 2, and 2 gives English with code 3. Names come from string resources, so they follow the
        // device language while the codes stay fixed.
        for (int i = 0; i < 3; i++) {
            SubjectEntity subjectEntity = new SubjectEntity();
            switch (i) {
                case 0:
                    subjectEntity.setSubjectName(context.getResources().getString(R.string.text_chinese));
                    subjectEntity.setSubjectCode(1);
                    break;
                case 1:
                    subjectEntity.setSubjectName(context.getResources().getString(R.string.text_math));
                    subjectEntity.setSubjectCode(2);
                    break;
                case 2:
                    subjectEntity.setSubjectName(context.getResources().getString(R.string.text_english));
                    subjectEntity.setSubjectCode(3);
                    break;
            }
            subjectEntities.add(subjectEntity);
        }
        return subjectEntities;
    }


    @Override
    public void onItemClick(View view, int position) {
        SubjectEntity subjectEntity = subjectAdapter.getSubjectEntity(position);
        // A null entry for the position is ignored. A type other than TYPE_WRONG_EXERCISE or
        // TYPE_FAVORITE_NOTE opens nothing.
        if (subjectEntity != null) {
            switch (type) {
                case TYPE_WRONG_EXERCISE:
                    // For example, with type 1 and an entry of code 2, WrongExerciseActivity
                    // starts with subject_code 2 and that entry's name.
                    Bundle b1 = new Bundle();
                    b1.putInt(WrongExerciseActivity.KEY_SUBJECT_CODE, subjectEntity.getSubjectCode());
                    b1.putString(WrongExerciseActivity.KEY_SUBJECT_NAME, subjectEntity.getSubjectName());
                    openActivity(WrongExerciseActivity.class, b1);
                    break;
                case TYPE_FAVORITE_NOTE:
                    Bundle b2 = new Bundle();
                    // The keys are taken from the target class, so they match what its
                    // readArguments reads.
                    b2.putInt(FavoriteNoteExerciseActivity.KEY_SUBJECT_CODE, subjectEntity.getSubjectCode());
                    b2.putString(FavoriteNoteExerciseActivity.KEY_SUBJECT_NAME, subjectEntity.getSubjectName());
                    openActivity(FavoriteNoteExerciseActivity.class, b2);
                    break;
            }
        }
    }
}
