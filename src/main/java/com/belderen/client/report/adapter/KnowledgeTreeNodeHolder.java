/*
 * Renders one node of an expandable knowledge tree: each getView call inflates a fresh row, binds
 * its views, scales the expand icon by the holder's depth, and fills in the node's name, done
 * count and mastery rate. getExpandIcon returns the icon bound by the latest getView, so it is
 * null before the first call. No header view is supplied.
 */
package com.belderen.client.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;

public class KnowledgeTreeNodeHolder extends TreeNode.ExpandableTreeHolder<KnowledgeTreeNodeHolder.KnowledgeNode> {

    @BindView(R.id.iv_expand)
    ImageView mIvExpand;
    @BindView(R.id.tv_knowledge)
    TextView mTvKnowledge;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private LayoutInflater inflater;
    private Context context;
    private int depth;

    public KnowledgeTreeNodeHolder(Context context, int depth) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.depth = depth;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getExpandIcon() {
        return mIvExpand;
    }

    @Override
    public View getView(TreeNode treeNode, KnowledgeNode value) {
        // With a null parent the row's root layout parameters are not applied here; binding right
        // after inflation repoints the fields at this new row.
        View v = inflater.inflate(R.layout.item_report_knowledge_detail, null, false);
        ButterKnife.bind(this, v);
        // Deeper levels get a smaller expand icon
        mIvExpand.setScaleX(1 - 0.2f * depth);
        // Same factor on both axes: depth 0 gives 1.0, depth 1 gives 0.8, depth 2 gives 0.6, and
        // from depth 5 the factor is 0 or below.
        mIvExpand.setScaleY(1 - 0.2f * depth);
        mTvKnowledge.setText(value.name);
        // masteryRate is a string, so the percent sign is appended as text, turning "85" into
        // "85%"; doneCount is the first format argument.
        mTvContent.setText(context.getResources().getString(R.string.text_total_done_question_count, value.doneCount, value.masteryRate + "%"));
        return v;
    }

    @Override
    public void onExpandChanged(boolean isExpand) {
        super.onExpandChanged(isExpand);
    }

    public static class KnowledgeNode {
        public String name;
        public String masteryRate;
        public int doneCount;
        public long nodeId;
        public boolean hasChildren;
        public int level;

        /**
         * Parameter order differs from field order, with nodeId second and masteryRate fourth.
         * level is stored per node, apart from the depth the holder uses for scaling.
         */
        public KnowledgeNode(String name, long nodeId, int doneCount, String masteryRate, boolean hasChildren, int level) {
            this.name = name;
            this.nodeId = nodeId;
            this.doneCount = doneCount;
            this.masteryRate = masteryRate;
            this.hasChildren = hasChildren;
            this.level = level;
        }
    }
}
