/*
 * Shows one exercise question and its options in a list and records the student's choices in an
 * answer sheet keyed by task question index. The question and the sheet travel through the
 * arguments as Gson JSON and are restored in initViewsAndEvents before bindQuestion fills the
 * adapter. Option clicks go to onOptionClick, which toggles options for multi-answer questions or
 * replaces the choice for single-answer ones, then posts event 516, or 506 and 526. An incoming
 * event 536 whose result matches this question's exercise question index updates the shown
 * selection. Option i sits at adapter position i + 1, so every refresh adds one to the option
 * index.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.adapter.ChildExerciseAdapter;
import com.belderen.client.practice.model.entity.AnswersCardEntity;
import com.belderen.client.practice.model.entity.ExerciseEntity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChildExerciseFragment extends BaseFragment implements ChildExerciseAdapter.OnItemClickListener {

  private static final String QUESTION_INFO = "question_info";
  private static final String TITLE = "title";
  private static final String EXERCISE_INDEX = "exercise_index";
  private static final String EXERCISE_ID = "exercise_id";
  private static final String TASK_QUESTION_SUM_TOTAL = "taskQuestionSumTotal";
  private static final String ANSWER_SHEET = "answer_sheet";
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  // 总题数
  private int totalCount;
  // 练习标题
  private String title;
  // 练习id
  private long exerciseId;
  // 练习索引
  private int exerciseIndex;
  private ChildExerciseAdapter adapter;

  private ExerciseEntity.DataEntity.ResultEntity.QuestionEntity question;

  // 答题卡
  private LinkedHashMap<Integer ,AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity>
      answerSheet ;


  public static ChildExerciseFragment newInstance(ExerciseEntity.DataEntity.ResultEntity.QuestionEntity question, int taskQuestionSumTotal, String title, long exerciseId, int exerciseIndex
      , LinkedHashMap<Integer ,AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerSheet) {
    ChildExerciseFragment fragment = new ChildExerciseFragment();
    Bundle bundle = new Bundle();
    if (question != null) {
      // Stored as JSON, so the fragment later works on a fresh copy; if question is null the key
      // is absent, and bindQuestion, which needs a question, would throw.
      bundle.putString(QUESTION_INFO, new Gson().toJson(question));
    }

    if (answerSheet != null) {
      // Gson writes the Integer map keys as JSON strings; the TypeToken in initViewsAndEvents
      // turns them back into Integer keys.
      bundle.putString(ANSWER_SHEET, new Gson().toJson(answerSheet));
    }

    bundle.putInt(TASK_QUESTION_SUM_TOTAL, taskQuestionSumTotal);
    bundle.putString(TITLE, title);
    bundle.putLong(EXERCISE_ID, exerciseId);
    bundle.putInt(EXERCISE_INDEX, exerciseIndex);
    fragment.setArguments(bundle);
    return fragment;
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
    // 参数
    String arg = getArguments().getString(QUESTION_INFO);
    // isEmpty also covers a missing key, where getString returns null.
    if (!TextUtils.isEmpty(arg)) {
      question = new Gson().fromJson(arg, ExerciseEntity.DataEntity.ResultEntity.QuestionEntity.class);
    }

    String arg2 = getArguments().getString(ANSWER_SHEET);
    if (!TextUtils.isEmpty(arg2)) {
      Type type = new TypeToken<LinkedHashMap<Integer, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity>>() {
      }.getType();
      // A LinkedHashMap keeps the sheet's insertion order through the round trip.
      answerSheet = new Gson().fromJson(arg2, type);
    }

    title = getArguments().getString(TITLE);
    totalCount = (getArguments().getInt(TASK_QUESTION_SUM_TOTAL));
    exerciseId = (getArguments().getLong(EXERCISE_ID));
    exerciseIndex = getArguments().getInt(EXERCISE_INDEX);
    // 列表
    mRecyclerView.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    adapter = new ChildExerciseAdapter(mContext);
    adapter.setOnItemClickListener(this);
    mRecyclerView.setAdapter(adapter);

    //绑定问题
    bindQuestion();
  }

  // 绑定问题
  private void bindQuestion() {
    // 客观题
    if (question.isQuestionIsObjective()) {
      // For objective questions any cached answer is applied before notifyDataSetChanged, so the
      // first draw already shows the earlier selection; subjective questions get no cached answer.
      adapter.setQuestion(question, title, totalCount);
      // 缓存
      if (answerSheet != null && answerSheet.containsKey(question.getTaskQuestionIndex())) {
        adapter.setAnswerResult(answerSheet.get(question.getTaskQuestionIndex()));
      }
      adapter.notifyDataSetChanged();
    } else {
      // 主观题
      adapter.setQuestion(question, title, totalCount);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.fragment_homework_child_exercise;
  }

  @Override
  protected void onEventComing(EventCenter center) {
    // Matching uses the exercise question index, while the sheet is keyed by task question index;
    // only option rows 1 to n are refreshed, e.g. 4 options refresh positions 1 through 4.
    if (center.getEventCode() == 536) {
      // 缓存
      AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult =
          (AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity) center.getData();
      if (answerResult.getExerciseQuestionIndex() == question.getExerciseQuestionIndex() && adapter != null) {
        adapter.setAnswerResult(answerResult);
        int optionSize = question.getOption().size();
        for (int i = 0; i < optionSize; i++) {
          adapter.notifyItemChanged(i + 1);
        }
      }
    }
  }

  @Override
  protected void onUserInvisible() {

  }

  @Override
  protected boolean isBindEventBusHere() {
    // Returning true is what lets onEventComing receive event 536.
    return true;
  }

  @Override
  protected void onUserVisible() {

  }

  /**
   * 点击事件
   */
  @Override
  public void onItemClick(View view, int position) {
    // The position received is used as an option index, matching the i + 1 offset used for
    // refreshes.
    onOptionClick(position);
  }

  private void onOptionClick(int position) {
    // 多选
    if (question.getAnswerNum() > 1) {
      // 缓存
      if (answerSheet != null && answerSheet.containsKey(question.getTaskQuestionIndex())) {
        // The cached list is changed in place, so the sheet entry changes as well; with [A, C],
        // clicking C leaves [A], and clicking B then gives [A, B].
        AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult =
            answerSheet.get(question.getTaskQuestionIndex());
        List<String> studentAnswer = answerResult.getStudentAnswer();
        String opt = question.getOption().get(position).getOption();
        if (studentAnswer.contains(opt)) {
          studentAnswer.remove(opt);
        } else {
          studentAnswer.add(opt);
        }
        adapter.setAnswerResult(answerResult);
        adapter.notifyItemChanged(position + 1);
        // 数据改变通知
        EventBus.getDefault().post(new EventCenter(516, answerResult));
      } else {
        // 答题卡
        AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult =
            new AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity();
        // First click on a multi-answer question builds a result holding one option and stores it
        // in the sheet, creating the map if none came in the arguments.
        List<String> studentAnswer = new ArrayList<>();
        studentAnswer.add(question.getOption().get(position).getOption());
        // 练习索引
        answerResult.setTaskExerciseIndex(exerciseIndex);
        // 任务试题索引
        answerResult.setTaskQuestionIndex(question.getTaskQuestionIndex());
        // 练习试题索引
        answerResult.setExerciseQuestionIndex(question.getExerciseQuestionIndex());
        // 练习id
        answerResult.setExerciseId(exerciseId);
        // 试题标识
        answerResult.setQuestionId(question.getQuestionId());
        answerResult.setStudentAnswer(studentAnswer);
        if (answerSheet == null) {
          answerSheet = new LinkedHashMap<>();
        }
        answerSheet.put(question.getTaskQuestionIndex(), answerResult);
        adapter.setAnswerResult(answerResult);
        adapter.notifyItemChanged(position + 1);
        // 数据改变通知
        EventBus.getDefault().post(new EventCenter(516, answerResult));
      }
    } else {
      // 是否缓存答案
      if (answerSheet != null && answerSheet.containsKey(question.getTaskQuestionIndex())) {
        // For single-answer questions, clicking the chosen option clears it and posts only 506;
        // clicking another option replaces it, e.g. [A] becomes [B], and posts 506 and then 526.
        AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult =
            answerSheet.get(question.getTaskQuestionIndex());
        List<String> studentAnswer = answerResult.getStudentAnswer();
        String opt = question.getOption().get(position).getOption();
        // Every option row is refreshed because the row of the earlier choice must redraw too, not
        // just the clicked one.
        int size = question.getOption().size();
        if (studentAnswer.contains(opt)) {
          studentAnswer.clear();
          adapter.setAnswerResult(answerResult);
          for (int i = 0; i < size; i++) {
            adapter.notifyItemChanged(i + 1);
          }
          // 数据改变通知
          EventBus.getDefault().post(new EventCenter(506, answerResult));
        } else {
          studentAnswer.clear();
          studentAnswer.add(opt);
          adapter.setAnswerResult(answerResult);
          for (int i = 0; i < size; i++) {
            adapter.notifyItemChanged(i + 1);
          }
          // 数据改变通知
          EventBus.getDefault().post(new EventCenter(506, answerResult));
          // 526 follows 506 only when an option ends up selected, never after a deselect.
          EventBus.getDefault().post(new EventCenter(526, answerResult));
        }
      } else {// 没有缓存答案
        // 答题卡
        AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResult =
            new AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity();
        // This result is not put into answerSheet; it reaches other code only through the posted
        // events.
        List<String> studentAnswer = new ArrayList<>();
        studentAnswer.add(question.getOption().get(position).getOption());
        // 练习索引
        answerResult.setTaskExerciseIndex(exerciseIndex);
        // 任务试题索引
        answerResult.setTaskQuestionIndex(question.getTaskQuestionIndex());
        // 练习试题索引
        answerResult.setExerciseQuestionIndex(question.getExerciseQuestionIndex());
        // 练习id
        answerResult.setExerciseId(exerciseId);
        // 试题标识
        answerResult.setQuestionId(question.getQuestionId());
        answerResult.setStudentAnswer(studentAnswer);
        adapter.setAnswerResult(answerResult);
        // With no earlier cached choice, only the clicked row is refreshed.
        adapter.notifyItemChanged(position + 1);
        // 数据改变通知
        EventBus.getDefault().post(new EventCenter(506, answerResult));
        EventBus.getDefault().post(new EventCenter(526, answerResult));
      }
    }
  }


}
