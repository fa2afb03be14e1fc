/*
 * Holds the views of one exercise row, which ButterKnife binds in the constructor, and passes a
 * click on the row's root container to the owning adapter's item click listener, along with the
 * row's position.
 */
package com.belderen.client.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;

public class ExerciseListAdapter$ExerciseViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_exercise_subject)
    TextView mTvExerciseSubject;
    @BindView(R.id.rb_difficult_degree)
    RatingBar mRbDifficultDegree;
    @BindView(R.id.tv_exercise_main_content)
    TextView mTvExerciseMainContent;
    @BindView(R.id.ll_sb_option_container)
    LinearLayout mLlSbOptionContainer;

    //所属的适配器，用于回调条目的点击
    final ExerciseListAdapter adapter;


    public ExerciseListAdapter$ExerciseViewHolder(ExerciseListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.fl_root_container)
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            // The activity turns this layout position into an exercise through getExercise. That
            // method returns null for an out-of-range position, and the tap is then ignored.
            adapter.itemClickListener.onItemClick(view, getLayoutPosition());
        }
    }
}
