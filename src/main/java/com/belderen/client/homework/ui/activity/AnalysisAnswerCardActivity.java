/*
 * Shows the answer cards held by the shared HomeworkDataManager in a five-column grid. When a card
 * is tapped, the activity returns that card's exercise and question indices to the caller with
 * RESULT_OK and finishes. The caller passes homeworkType. For type 11, a card with a negative
 * question index is first resolved by HomeworkDataManager, and then its indices are read again.
 */
package com.belderen.client.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belderen.client.R;
import com.belderen.client.homework.model.HomeworkDataManager;
import com.belderen.client.homework.model.entity.AnswerCardEntity;
import com.belderen.client.homework.ui.adapter.AnswerCardAdapter;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;

import java.util.List;

/**
 * 功能：答题卡
 */
public class AnalysisAnswerCardActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AnswerCardAdapter adapter;
    private int homeworkType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_answer_card;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing key reads as 0, which never triggers the type-11 resolution step.
        homeworkType = bundle.getInt("homeworkType");
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void onNetStatus(NetUtils.NetType netType) {

    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void initViews() {
        // Five columns, filled top to bottom.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        // Cards come from the shared HomeworkDataManager, not from the intent, so the calling
        // screen must have filled it before opening this one.
        List<AnswerCardEntity> cards = HomeworkDataManager.getInstance().getAnswerCards();
        adapter = new AnswerCardAdapter(cards);
        mRecyclerView.setAdapter(adapter);
        // Clicks are caught by an item touch listener on the RecyclerView, not by a click listener
        // set on the adapter.
        mRecyclerView.addOnItemTouchListener(new CardItemClickListener());
    }

    @Override
    protected void initData() {

    }

    /**
     * 点击答题卡中的题目，将其位置返回给上一页面
     */
    private class CardItemClickListener extends OnItemClickListener {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter parameter hides the field of the same name, so the field is reached
            // through the outer instance; position indexes the adapter's current data list.
            AnswerCardEntity cardEntity = (AnswerCardEntity) AnalysisAnswerCardActivity.this.adapter.getData().get(position);
            int exerciseIndex = cardEntity.getExerciseIndex();
            int exerciseQuestionIndex = cardEntity.getExerciseQuestionIndex();
            // After resolveQuestionPosition, both indices are read back from the same entity, so
            // the call is expected to update the card in place.
            if (homeworkType == 11 && exerciseQuestionIndex < 0) {
                HomeworkDataManager.getInstance().resolveQuestionPosition(cardEntity);
                exerciseIndex = cardEntity.getExerciseIndex();
                exerciseQuestionIndex = cardEntity.getExerciseQuestionIndex();
            }
            Intent data = new Intent();
            data.putExtra("exerciseIndex", exerciseIndex);
            data.putExtra("exerciseQuestionIndex", exerciseQuestionIndex);
            // AnalysisExerciseActivity reads these two extras in onActivityResult when the request
            // code is 1100.
            setResult(RESULT_OK, data);
            finish();
        }

    }
}
