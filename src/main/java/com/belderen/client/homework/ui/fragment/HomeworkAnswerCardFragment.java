/*
 * Shows the answer card: a five-column grid of the homework's questions, taken from the shared
 * HomeworkDataManager, with a submit button. Tapping a cell sends that question's exercise and
 * question indices to the host: as an activity result when the host is HomeworkAnswerCardActivity,
 * or through a direct jumpToQuestion call when it is HomeworkExerciseActivity. While any question
 * is unanswered, submit asks for confirmation first; otherwise it posts event code 856 on the
 * default EventBus at once. When the host is the answer-card activity, that activity is finished
 * before the event is posted.
 */
package com.belderen.client.homework.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belderen.client.R;
import com.belderen.client.homework.model.HomeworkDataManager;
import com.belderen.client.homework.model.entity.AnswerCardEntity;
import com.belderen.client.homework.ui.activity.HomeworkAnswerCardActivity;
import com.belderen.client.homework.ui.activity.HomeworkExerciseActivity;
import com.belderen.client.homework.ui.adapter.AnswerCardAdapter2;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeworkAnswerCardFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Created in initViewsAndEvents, so the visibility callbacks that use it must come after that.
     */
    private AnswerCardAdapter2 answerCardAdapter;

    public static HomeworkAnswerCardFragment newInstance() {
        Bundle args = new Bundle();
        HomeworkAnswerCardFragment homeworkAnswerCardFragment = new HomeworkAnswerCardFragment();
        homeworkAnswerCardFragment.setArguments(args);
        return homeworkAnswerCardFragment;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFirstUserVisible() {
        // Rebinds every cell each time the fragment becomes visible, so the grid shows the answer
        // state held in the adapter's data at that moment.
        answerCardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onUserVisible() {
        answerCardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Five spans in a vertical staggered grid give five question cells per row.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        // The list comes from the singleton data manager that also answers hasUnansweredQuestion
        // for submit.
        List<AnswerCardEntity> list = HomeworkDataManager.getInstance().getAnswerCardList();
        answerCardAdapter = new AnswerCardAdapter2(list);
        mRecyclerView.setAdapter(answerCardAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击了哪道题
                AnswerCardEntity answerCardEntity = answerCardAdapter.getData().get(position);
                // Both indices are needed because a question is located by its exercise and by its
                // place inside that exercise.
                int exerciseIndex = answerCardEntity.getExerciseIndex();
                int exerciseQuestionIndex = answerCardEntity.getExerciseQuestionIndex();

                Intent intent = new Intent();
                intent.putExtra("exerciseIndex", exerciseIndex);
                intent.putExtra("exerciseQuestionIndex", exerciseQuestionIndex);
                // Under any other host activity a tap does nothing.
                if (getActivity() instanceof HomeworkAnswerCardActivity) {
                    // The result is set before finish so the calling activity receives the indices
                    // in onActivityResult.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else if (getActivity() instanceof HomeworkExerciseActivity) {
                    ((HomeworkExerciseActivity) getActivity()).jumpToQuestion(exerciseIndex, exerciseQuestionIndex);
                }
            }
        });

        bindSubmitButton();
    }

    /**
     * 绑定作业提交响应
     */
    @SuppressLint("CheckResult")
    private void bindSubmitButton() {
        // throttleFirst passes the first click and drops the others for 3000 ms; taps at 0 s, 1.2
        // s and 3.5 s submit at 0 s and 3.5 s only. The returned Disposable is not kept, which is
        // what the lint suppression covers.
        RxView.clicks(mTvSubmit)
                .throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        // Unanswered questions send the user through the confirmation dialog; a
                        // fully answered card submits straight away.
                        if (HomeworkDataManager.getInstance().hasUnansweredQuestion()) {
                            showSubmitDialog();
                        } else {
                            if (getActivity() instanceof HomeworkAnswerCardActivity) {
                                getActivity().finish();
                                EventBus.getDefault().post(new EventCenter(856));
                            } else {
                                EventBus.getDefault().post(new EventCenter(856));
                            }
                        }
                    }
                });
    }

    /**
     * 弹出作业提交对话框
     */
    private void showSubmitDialog() {
        // Only the positive button has a callback, so cancel just closes the dialog without
        // submitting.
        new MaterialDialog.Builder(getActivity())
                .content(R.string.text_homework_alert)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Same handling as a direct submit: the answer-card activity is finished
                        // first, and the event is posted in both cases.
                        if (getActivity() instanceof HomeworkAnswerCardActivity) {
                            getActivity().finish();
                            EventBus.getDefault().post(new EventCenter(856));
                        } else {
                            EventBus.getDefault().post(new EventCenter(856));
                        }
                    }
                })
                .show();
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target, since this fragment never shows a loading state.
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_homework_answer_card;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Not registered on the event bus, which is why onEventComing is left empty.
        return false;
    }

}
