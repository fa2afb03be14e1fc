/*
 * Builds the row view for one node of an expandable knowledge-point tree, as a
 * TreeNode.ExpandableTreeHolder over NodeData, which holds a title and an id. createView inflates
 * the row and fills in the title. It then sets the divider, icon image, icon scale and left
 * padding from two separate levels. The level passed to the constructor drives the icon scale,
 * while node.getLevel() drives indentation, the divider and the icon choice. The left and right
 * icon views it binds are handed to the tree base class through getLeftIconView and
 * getRightIconView.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;

/**
 * 知识点视图holder
 */

public class KnowledgePointTreeNodeHolder extends TreeNode.ExpandableTreeHolder<KnowledgePointTreeNodeHolder.NodeData> {
    @BindView(R.id.iv_expandable_item_left_icon)
    ImageView mIvExpandableItemLeftIcon;

    @BindView(R.id.tv_expandable_item_title)
    TextView mTvExpandableItemTitle;

    @BindView(R.id.iv_expandable_item_right_icon)
    ImageView mIvExpandableItemRightIcon;

    @BindView(R.id.v_expandable_item_divider)
    View mVExpandableItemDivider;
    @BindView(R.id.v_up_line)
    View mVUpLine;
    @BindView(R.id.v_bottom_line)
    View mVBottomLine;

    private int level;//节点所在的层次
    private LayoutInflater inflater;
    private Context context;

    public KnowledgePointTreeNodeHolder(Context context, int level) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.level = level;
    }

    @Override
    public View createView(TreeNode node, NodeData value) {
        // ButterKnife rebinds the fields to each newly inflated view, so the icon getters return
        // the views from the latest createView call.
        View contentView = inflater.inflate(R.layout.item_expandable_list, null, false);
        ButterKnife.bind(this, contentView);
        mTvExpandableItemTitle.setText(value.title);
        // The divider shows only for level-1 nodes that are not the last child. The up and bottom
        // lines are made invisible but still take up their space.
        mVExpandableItemDivider.setVisibility(node.getLevel() == 1 && !node.isLastChild() ? View.VISIBLE : View.GONE);
        mVUpLine.setVisibility(View.INVISIBLE);
        mVBottomLine.setVisibility(View.INVISIBLE);
        // Scale drops by 0.2 for each constructor level: level 0 keeps 1.0, level 1 gives 0.8, and
        // level 2 gives 0.6.
        mIvExpandableItemLeftIcon.setScaleX(1.0f - level * 0.2f);
        mIvExpandableItemLeftIcon.setScaleY(1.0f - level * 0.2f);
        // Levels 1 and 2 show a green circle for leaves and a plus icon for nodes with children,
        // with padding that grows from none to spacing_normal. Level 3 always shows the circle,
        // padded by spacing_larger. Any other level keeps the layout's own image and padding.
        if (node.getLevel() == 1) {
            mIvExpandableItemLeftIcon.setPadding(0, 0, 0, 0);
            if (node.getChildren().size() == 0) {
                mIvExpandableItemLeftIcon.setImageResource(R.drawable.bg_ic_green_circle);
            } else {
                mIvExpandableItemLeftIcon.setImageResource(R.drawable.ic_choice_plus);
            }
        } else if (node.getLevel() == 2) {
            mIvExpandableItemLeftIcon.setPadding((int) context.getResources().getDimension(R.dimen.spacing_normal), 0, 0, 0);
            if (node.getChildren().size() == 0) {
                mIvExpandableItemLeftIcon.setImageResource(R.drawable.bg_ic_green_circle);
            } else {
                mIvExpandableItemLeftIcon.setImageResource(R.drawable.ic_choice_plus);
            }
        } else if (node.getLevel() == 3) {
            mIvExpandableItemLeftIcon.setPadding((int) context.getResources().getDimension(R.dimen.spacing_larger), 0, 0, 0);
            mIvExpandableItemLeftIcon.setImageResource(R.drawable.bg_ic_green_circle);
        }
        return contentView;
    }

    @Override
    public View getRightIconView() {
        return mIvExpandableItemRightIcon;
    }

    @Override
    public View getLeftIconView() {
        return mIvExpandableItemLeftIcon;
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
    }

    /**
     * Carries a node's display title and the knowledge point id that callers can read back from
     * the node's value.
     */
    public static class NodeData {
        public String title;//标题
        public long id;//知识点id

        public NodeData(String title, long id) {
            this.title = title;
            this.id = id;
        }
    }
}
