/*
 * Shows a dialog listing answer records, one row per QuestionLogEntity, either as answer text or
 * as answer photos. newInstance keeps the list only in a field, not in the Bundle it attaches.
 * bindView binds the views, takes the activity as context and fills the container. Tapping a photo
 * opens a preview of that entity's photos, tv_close dismisses the dialog and onDestroy releases
 * the bindings.
 */
package com.belderen.client.homework.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belderen.client.R;
import com.belderen.client.examination.ui.helper.ImagePreviewHelper;
import com.belderen.client.homework.model.entity.QuestionLogEntity;
import com.belderen.client.library.base.BaseDialog;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.view.MultiImageView;

import java.util.List;

public class QuestionsLogDialog extends BaseDialog {

  private Unbinder unbinder;
  private List<QuestionLogEntity> entities;
  private Context context;

  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.ll_container)
  LinearLayout mLlContainer;

  public static QuestionsLogDialog newInstance(List<QuestionLogEntity> questionEntities) {
    QuestionsLogDialog fragment = new QuestionsLogDialog();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    fragment.entities = questionEntities;
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_questions_log_layout;
  }

  @Override
  public float getWidthRatio() {
    // Width ratio handed to BaseDialog for sizing the dialog.
    return 0.7f;
  }

  @Override
  public void bindView(View v) {
    unbinder = ButterKnife.bind(this, v);
    // Context must be set before addAnswerViews, because createAnswerView inflates rows and
    // formats strings with it.
    context = getActivity();
    addAnswerViews();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guards against onDestroy running when bindView never did and no binding exists.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @OnClick(R.id.tv_close)
  public void onClick(View view) {
    if (view.getId() == R.id.tv_close) {
      dismiss();
    }
  }

  private void addAnswerViews() {
    // A null or empty list leaves the container with no rows; with three entries, rows 0 and 1 get
    // a divider and row 2 does not.
    if (entities != null && entities.size() > 0) {
      int len = entities.size();
      for (int i = 0; i < len; i++) {
        // No divider after the last entry
        boolean showDivider = i != len - 1;
        QuestionLogEntity entity = entities.get(i);
        mLlContainer.addView(createAnswerView(entity, showDivider));
      }
    }
  }

  private View createAnswerView(QuestionLogEntity entity, boolean showDivider) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_student_answer_layout, null);
    view.findViewById(R.id.divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
    TextView tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
    String questionIndexNo = entity.getQuestionIndexNo();
    boolean objective = entity.isObjective();
    String userAnswer = entity.getUserAnswer();
    // Final so the click listener can capture it; it may be null, which the subjective branch
    // checks before use.
    final List<String> photoKeys = entity.getPhotoKey();
    MultiImageView multiImageView = (MultiImageView) view.findViewById(R.id.multi_answer);
    multiImageView.setAverageImage(true);
    multiImageView.setAverageImageWand(true);
    multiImageView.setPxMargin(DisplayUtils.dp2px(context, 2));
    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Previews the tapped image at its position within this entity's photo keys.
        new ImagePreviewHelper().preview(context, view, photoKeys, position);
      }
    });
    // Objective answers always hide the images and show either the text answer or the no-answer
    // message.
    if (objective) {
      if (!TextUtils.isEmpty(userAnswer)) {
        multiImageView.setVisibility(View.GONE);
        tvAnswer.setText(context.getString(R.string.text_student_answer, questionIndexNo,
            userAnswer));
      } else {
        multiImageView.setVisibility(View.GONE);
        tvAnswer.setText(context.getString(R.string.text_no_answer, questionIndexNo));
      }
    } else {
      // Subjective answers show the images when any keys exist and otherwise fall back to the
      // no-answer message.
      if (photoKeys != null && photoKeys.size() > 0) {
        multiImageView.setVisibility(View.VISIBLE);
        // An empty string fills the answer slot, so the label carries only the question number and
        // the photos below hold the answer.
        tvAnswer.setText(context.getString(R.string.text_student_answer, questionIndexNo, ""));
        multiImageView.setList(photoKeys);
      } else {
        multiImageView.setVisibility(View.GONE);
        tvAnswer.setText(context.getString(R.string.text_no_answer, questionIndexNo));
      }
    }
    return view;
  }
}
