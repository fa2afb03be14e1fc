/*
 * Shows every sub-question of a homework as a numbered cell in a five-column grid, coloured by
 * whether it has an answer. The answer sheet entity travels through the fragment arguments as Gson
 * JSON and is parsed back in readArguments. initView then flattens its answer cards into one list,
 * which both the adapter and the click handler index. A click posts the tapped result on the
 * default EventBus. When the fragment was created with from set to "activity", the click also
 * finishes the host activity.
 */
package com.belderen.client.homework.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.toolbox.utils.Const;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import de.greenrobot.event.EventBus;

/**
 * 答题卡：作业的每道小题一格，作答过的标为蓝色；点击回到该题（事件406），在答题卡页面中打开时随后关闭页面
 */
public class HomeworkAnswerSheetFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private HomeworkAnswerSheetEntity answerSheetEntity;
    private String from;

    public static HomeworkAnswerSheetFragment newInstance(HomeworkAnswerSheetEntity answerSheetEntity, int taskId,
                                                          int subjectCode, int type, String from) {
        HomeworkAnswerSheetFragment fragment = new HomeworkAnswerSheetFragment();
        Bundle args = new Bundle();
        if (answerSheetEntity != null) {
            // Serialized to a string so the whole nested entity fits in the Bundle. A null entity
            // leaves the key out, which readArguments reads as null and initView shows as an empty
            // grid.
            args.putString("answers", new Gson().toJson(answerSheetEntity));
        }
        args.putInt("task_id", taskId);
        args.putInt("arg_subject_code", subjectCode);
        args.putInt("type", type);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_answer_sheet;
    }

    @Override
    protected void readArguments() {
        String answers = getArguments().getString("answers");
        if (answers != null) {
            answerSheetEntity = new Gson().fromJson(answers, HomeworkAnswerSheetEntity.class);
        }
        // from may be null. The click handler compares with "activity".equals, so a null value
        // simply never finishes the activity.
        from = getArguments().getString("from");
    }

    @Override
    protected void initView() {
        // Final because the click listener captures it. The adapter is given this same list, so a
        // click position is also a valid index here.
        final List<HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> results = new ArrayList<>();
        // Each level of the entity may be null. A missing card list or a card without results adds
        // nothing instead of failing.
        if (answerSheetEntity != null && answerSheetEntity.getData() != null && answerSheetEntity.getData().getAnswerCard() != null) {
            // Results are appended card by card in the order given, so grid order follows card
            // order.
            for (HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity card : answerSheetEntity.getData().getAnswerCard()) {
                if (card.getExerciseAnswerResult() != null) {
                    results.addAll(card.getExerciseAnswerResult());
                }
            }
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView.setAdapter(new AnswerSheetAdapter(results));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event carries the result object itself rather than its position, so a
                // receiver gets the question's data directly.
                EventBus.getDefault().post(new EventCenter<>(Const.EVENT_ANSWER_CARD_QUESTION_CLICK, results.get(position)));
                // getActivity returns null when the fragment is not attached, and finishing is
                // skipped in that case.
                if ("activity".equals(from) && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    private static class AnswerSheetAdapter extends BaseQuickAdapter<HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity, BaseViewHolder> {

        AnswerSheetAdapter(List<HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> data) {
            super(R.layout.item_answer_card_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity item) {
            TextView indexView = helper.getView(R.id.tv_index);
            indexView.setText(String.valueOf(item.getTaskQuestionIndex()));
            // A question counts as answered if it has a non-empty student answer or at least one
            // answer photo. An empty answer with 2 photos is still drawn blue.
            boolean answered = (item.getStudentAnswer() != null && !item.getStudentAnswer().isEmpty()) || item.getAnswerPhotoCount() > 0;
            indexView.setBackgroundResource(answered ? R.drawable.blue_circle_shape : R.drawable.gray_stroke_circle_shape);
            indexView.setTextColor(ContextCompat.getColor(mContext, answered ? R.color.white : R.color.text_color_dark));
        }
    }
}
