/*
 * Builds the row view for one node of a knowledge-point score tree. Each call to getNodeView
 * inflates a fresh row, binds its views into this holder with ButterKnife and shows the student,
 * group and grade score rates as percentages. It then sets the expand icon, divider, indent and
 * name width from the node's depth in the tree. getToggleView and getNodeItemsView return fields
 * that getNodeView sets, so they only return views after getNodeView has run, and they refer to
 * the row built most recently. KnowledgeScore carries the name and the three rates for one node.
 */
package com.belderen.client.homework.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;

public class HomeworkReportTreeNodeHolder extends TreeNode.BaseNodeViewHolder<HomeworkReportTreeNodeHolder.KnowledgeScore> {

  private Context context;
  private LayoutInflater inflater;
  /**
   * Depth given at construction and used only to shrink the expand icon; the layout branches below
   * read node.getLevel() instead.
   */
  private int level;

  @BindView(R.id.iv_expand)
  ImageView mIvExpand;
  @BindView(R.id.tv_see)
  TextView mTvSee;
  @BindView(R.id.tv_knowledge)
  TextView mTvKnowledge;
  @BindView(R.id.tv_score_rate)
  TextView mTvScoreRate;
  @BindView(R.id.tv_group_score_rate)
  TextView mTvGroupScoreRate;
  @BindView(R.id.tv_grade_score_rate)
  TextView mTvGradeScoreRate;
  @BindView(R.id.divider)
  View mDivider;

  public HomeworkReportTreeNodeHolder(Context context, int level) {
    super(context);
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.level = level;
  }

  @Override
  public View getNodeView(TreeNode node, KnowledgeScore knowledgeScore) {
    View view = inflater.inflate(R.layout.item_homework_report_knowledge, null, false);
    // Rebinds every field to the row just inflated, replacing any views bound by an earlier call.
    ButterKnife.bind(this, view);
    mTvKnowledge.setText(knowledgeScore.knowledgeName);
    double rate = knowledgeScore.scoreRate;
    double groupRate = knowledgeScore.groupScoreRate;
    double gradeRate = knowledgeScore.gradeScoreRate;
    // Rates are treated as fractions and scaled before formatting, so a scoreRate of 0.856 is
    // passed on as 85.6.
    String score = context.getString(R.string.text_rate_percent, ImageUrlUtils.formatDecimal(rate * 100));
    String groupScore = context
        .getString(R.string.text_rate_percent, ImageUrlUtils.formatDecimal(groupRate * 100));
    String gradeScore = context
        .getString(R.string.text_rate_percent, ImageUrlUtils.formatDecimal(gradeRate * 100));
    mTvScoreRate.setText(score);
    mTvGroupScoreRate.setText(groupScore);
    mTvGradeScoreRate.setText(gradeScore);
    // Highlight the student's rate when it is below the group or grade rate
    if (rate < groupRate || rate < gradeRate) {
      mTvScoreRate.setTextColor(ContextCompat.getColor(context, R.color.red));
    } else {
      // Equal rates do not count as below, so 0.8 against a group rate of 0.8 and a grade rate of
      // 0.7 stays in the normal colour.
      mTvScoreRate.setTextColor(ContextCompat.getColor(context, R.color.black_light));
    }
    // The icon shrinks by 0.2 per level: level 0 gives scale 1.0, level 1 gives 0.8 and level 2
    // gives 0.6, while level 5 scales it to nothing.
    mIvExpand.setScaleX(1f - level * 0.2f);
    mIvExpand.setScaleY(1f - level * 0.2f);
    // A last child never shows a divider; any other child shows one only at tree level 1.
    if (node.isLastChild()) {
      mDivider.setVisibility(View.GONE);
    } else {
      mDivider.setVisibility(node.getLevel() == 1 ? View.VISIBLE : View.GONE);
    }
    if (node.getLevel() == 1) {
      // Leaves get the point icon and nodes with children get the plus icon; level 1 keeps the
      // icon's layout parameters from the XML.
      mIvExpand.setImageResource(
          node.getChildren().size() == 0 ? R.drawable.ic_ewrong_report_point : R.drawable.ic_choice_plus);
    } else if (node.getLevel() == 2) {
      // Level 2 gives the icon a fixed square size indented by spacing_normal and fixes the name
      // column at 84dp.
      int size = (int) context.getResources().getDimension(R.dimen.layout_small);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
      params.leftMargin = (int) context.getResources().getDimension(R.dimen.spacing_normal);
      mIvExpand.setLayoutParams(params);
      mIvExpand.setImageResource(
          node.getChildren().size() == 0 ? R.drawable.ic_ewrong_report_point : R.drawable.ic_choice_plus);
      int width = DisplayUtils.dp2px(context, 84f);
      LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(width,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      mTvKnowledge.setLayoutParams(paramsText);
    } else if (node.getLevel() == 3) {
      // Level 3 indents further with spacing_large, always shows the point icon whatever the
      // children, and narrows the name column to 68dp; other levels keep the XML layout.
      int size = (int) context.getResources().getDimension(R.dimen.layout_small);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
      params.leftMargin = (int) context.getResources().getDimension(R.dimen.spacing_large);
      mIvExpand.setLayoutParams(params);
      mIvExpand.setImageResource(R.drawable.ic_ewrong_report_point);
      int width = DisplayUtils.dp2px(context, 68f);
      LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(width,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      mTvKnowledge.setLayoutParams(paramsText);
    }
    return view;
  }

  @Override
  public View getNodeItemsView() {
    // The "see" text is reported as the node's items view.
    return mTvSee;
  }

  @Override
  public View getToggleView() {
    return mIvExpand;
  }

  @Override
  public void toggle(boolean active) {
    // Only delegates, so toggling behaves exactly as in the base holder.
    super.toggle(active);
  }

  /**
   * Data for one tree node; all three rates are read as fractions of 1 and are multiplied by 100
   * for display.
   */
  public static class KnowledgeScore {

    public String knowledgeName;
    public String subtitle;
    public double scoreRate;
    public double groupScoreRate;
    public double gradeScoreRate;

    public KnowledgeScore(String knowledgeName, String subtitle, double scoreRate,
        double groupScoreRate, double gradeScoreRate) {
      this.knowledgeName = knowledgeName;
      this.subtitle = subtitle;
      this.scoreRate = scoreRate;
      this.groupScoreRate = groupScoreRate;
      this.gradeScoreRate = gradeScoreRate;
    }
  }
}
