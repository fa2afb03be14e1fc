/*
 * Shows an exam title and an exercise-type description passed in as fragment arguments, plus a
 * start button that is visible only on the page at position 0. newInstance stores the three values
 * under fixed string keys. bindArguments runs from initViewsAndEvents once the views are bound,
 * and it reads the values back with the same keys, so the keys in both places must stay in step. A
 * start click posts an EventCenter with code 826 on the default EventBus. The fragment never
 * registers for events itself, so onEventComing stays empty.
 */
package com.belderen.client.schoolwork.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

public class ExerciseTypeDescFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_exercise_type)
    TextView mTvExerciseType;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    private String examTitle;
    private String exerciseTypeDesc;
    private int position;

    public static ExerciseTypeDescFragment newInstance(String examTitle, String exerciseTypeDesc, int position) {
        Bundle args = new Bundle();
        args.putString("exam_title",examTitle);
        args.putString("exercise_type_desc",exerciseTypeDesc);
        args.putInt("position",position);
        ExerciseTypeDescFragment fragment = new ExerciseTypeDescFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_exercise_type_desc;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        bindArguments();
    }

    private void bindArguments() {
        // getArguments() is filled only by newInstance, so building the fragment another way makes
        // these reads throw; a missing "position" key reads as 0 and would show the button.
        examTitle = getArguments().getString("exam_title");
        exerciseTypeDesc = getArguments().getString("exercise_type_desc");
        position = getArguments().getInt("position");
        mTvTitle.setText(examTitle);
        mTvExerciseType.setText(exerciseTypeDesc);
        // only the first page shows the start button
        if(position == 0){
            mBtnStart.setVisibility(View.VISIBLE);
        }else{
            mBtnStart.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_start)
    public void onClick(View v) {
        // Only btn_start is bound to this handler, so the single case needs no break.
        switch (v.getId()){
            case R.id.btn_start:{
                EventBus.getDefault().post(new EventCenter(826));
            }
        }
    }
}
