/*
 * Builds the row view for one node of a knowledge point tree. getView inflates a fresh row, binds
 * it, and fills in the point's name and a done/total count. It also positions and picks the expand
 * icon by the node's depth. The icon shrinks by 20% for each step of the level given to the
 * constructor. The tree framework reaches the tendency and expand views through two getters, which
 * return views only after getView has bound a row.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;

/**
 * Description: 知识点树节点数据显示视图Holder
 */

public class ExamKnowledgePointTreeNodeHolder extends TreeNode.BaseNodeViewHolder<ExamKnowledgePointTreeNodeHolder.KnowledgeStat> {

    @BindView(R.id.tv_tendency)
    TextView mTvTendency;
    @BindView(R.id.tv_knowledge)
    TextView mTvKnowledge;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_expand)
    ImageView mIvExpand;

    /**
     * Used to resolve dimensions, strings and the inflater for every row this holder builds.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Fixed per holder and used only to scale the expand icon; it is separate from
     * node.getLevel(), which picks margins and icon.
     */
    private int level;

    public ExamKnowledgePointTreeNodeHolder(Context context, int level) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.level = level;
    }

    @Override
    public View getView(TreeNode node, KnowledgeStat knowledgeStat) {
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params at this point. Binding then points the fields at this newest row, so the getters
        // return views from the last row built.
        View view = inflater.inflate(R.layout.item_knowledge_detail, null, false);
        ButterKnife.bind(this, view);

        // This holder always hides the tendency view.
        mTvTendency.setVisibility(View.GONE);
        mTvKnowledge.setText(knowledgeStat.name);
        // doneCount (an int) and total (a String) are both passed as format arguments to the count
        // string resource.
        mTvContent.setText(context.getResources().getString(R.string.text_total_done_question_count,
                knowledgeStat.doneCount, knowledgeStat.total));

        // Scale is 1 minus 0.2 per level: level 0 gives 1.0, level 1 gives 0.8, level 2 gives 0.6.
        mIvExpand.setScaleX(1.0f - (level * 0.2f));
        mIvExpand.setScaleY(1.0f - (level * 0.2f));

        // Depth changes only the icon's left indent: 0 at level 1, spacing_small_10 at level 2 and
        // spacing_large at level 3. Size is a layout_small square and the top margin is
        // spacing_small_6 in all three. Other depths keep the layout's own params and icon.
        if (node.getLevel() == 1) {
            int parentIconSize = (int) context.getResources().getDimension(R.dimen.layout_small);
            LinearLayout.LayoutParams knowledgeIconLp = new LinearLayout.LayoutParams(parentIconSize, parentIconSize);
            // This value becomes the top margin; the left margin is set to zero.
            int parentIconLeftMargin = (int) context.getResources().getDimension(R.dimen.spacing_small_6);
            knowledgeIconLp.leftMargin = 0;
            knowledgeIconLp.topMargin = parentIconLeftMargin;
            knowledgeIconLp.gravity = Gravity.TOP;
            mIvExpand.setLayoutParams(knowledgeIconLp);

            if (node.getChildren().size() == 0) {  //没有子节点时显示圆点图标
                mIvExpand.setImageResource(R.drawable.bg_ic_blue_circle_9dp);
            } else {
                mIvExpand.setImageResource(R.drawable.ic_choice_plus);
            }
        } else if (node.getLevel() == 2) {
            int parentIconSize = (int) context.getResources().getDimension(R.dimen.layout_small);
            LinearLayout.LayoutParams knowledgeIconLp = new LinearLayout.LayoutParams(parentIconSize, parentIconSize);
            int parentIconLeftMargin = (int) context.getResources().getDimension(R.dimen.spacing_small_10);
            int parentIconTopMargin = (int) context.getResources().getDimension(R.dimen.spacing_small_6);
            knowledgeIconLp.leftMargin = parentIconLeftMargin;
            knowledgeIconLp.topMargin = parentIconTopMargin;
            knowledgeIconLp.gravity = Gravity.TOP;
            mIvExpand.setLayoutParams(knowledgeIconLp);

            if (node.getChildren().size() == 0) {  //没有子节点时显示圆点图标
                mIvExpand.setImageResource(R.drawable.bg_ic_blue_circle_9dp);
            } else {
                mIvExpand.setImageResource(R.drawable.ic_choice_plus);
            }
        } else if (node.getLevel() == 3) {
            int parentIconSize = (int) context.getResources().getDimension(R.dimen.layout_small);
            LinearLayout.LayoutParams knowledgeIconLp = new LinearLayout.LayoutParams(parentIconSize, parentIconSize);
            int parentIconLeftMargin = (int) context.getResources().getDimension(R.dimen.spacing_large);
            int parentIconTopMargin = (int) context.getResources().getDimension(R.dimen.spacing_small_6);
            knowledgeIconLp.leftMargin = parentIconLeftMargin;
            knowledgeIconLp.topMargin = parentIconTopMargin;
            knowledgeIconLp.gravity = Gravity.TOP;
            mIvExpand.setLayoutParams(knowledgeIconLp);

            // Level 3 nodes always get the dot, whether or not they have children.
            mIvExpand.setImageResource(R.drawable.bg_ic_blue_circle_9dp);
        }
        return view;
    }

    @Override
    public View getTendencyView() {
        return mTvTendency;
    }

    @Override
    public View getExpandView() {
        return mIvExpand;
    }

    @Override
    public void setExpanded(boolean expand) {
        super.setExpanded(expand);
    }

    /**
     * Value carried by each tree node; total is kept as a String and here is only formatted into
     * the count text.
     */
    public static class KnowledgeStat {
        public String name;
        public int doneCount;
        public String total;

        public KnowledgeStat(String name, int doneCount, String total) {
            this.name = name;
            this.doneCount = doneCount;
            this.total = total;
        }
    }
}
