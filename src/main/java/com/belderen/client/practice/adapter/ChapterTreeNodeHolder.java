/*
 * Builds the row view for one node of a chapter tree with up to three levels (chapter, section,
 * knowledge point) and exposes the row's left and right icons to the tree base class. Each getView
 * call inflates a fresh row, binds it to this holder's fields, and styles it by node depth. The
 * left icon's indent grows with depth; it shows a plus when the node has children and a dot when
 * it has none. The right icon is a down arrow for chapters and a practice icon deeper down.
 * NodeData carries the shown title and an id.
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
 * @描述: 练习模块章节树型列表 Item.
 */

public class ChapterTreeNodeHolder extends TreeNode.ExpandableTreeHolder<ChapterTreeNodeHolder.NodeData> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Comes from the constructor and only shrinks the left icon; it is separate from
     * node.getLevel(), which drives the rest of the styling.
     */
    private int level;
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

    public ChapterTreeNodeHolder(Context context, int level) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.level = level;
    }

    @Override
    public View getView(TreeNode node, ChapterTreeNodeHolder.NodeData value) {
        // Inflated without a parent. ButterKnife rebinds the fields on every call, so the icon
        // getters point at the row made by the latest getView.
        View view = inflater.inflate(R.layout.item_expandable_list, null, false);
        ButterKnife.bind(this, view);

        mTvExpandableItemTitle.setText(value.title);

        // Dividers appear only between chapters: a level-1 node that is not the last child of its
        // parent.
        mVExpandableItemDivider.setVisibility(
                (node.getLevel() == 1 && !node.isLastChild()) ? View.VISIBLE : View.GONE);
        mVUpLine.setVisibility(View.INVISIBLE);
        mVBottomLine.setVisibility(View.INVISIBLE);

        // 缩放x,y比率
        mIvExpandableItemLeftIcon.setScaleX(1 - level * 0.2F);
        mIvExpandableItemLeftIcon.setScaleY(1 - level * 0.2F);

        if (node.getLevel() == 1) {
            //  章层级
            mIvExpandableItemLeftIcon.setPadding(0, 0, 0, 0);
            // A chapter with no sections gets a dot instead of a plus, which signals that there is
            // nothing to expand.
            if (node.getChildren().size() == 0) {
                //  章下面没有节
                mIvExpandableItemLeftIcon.setImageResource(R.drawable.bg_ic_green_circle);
            } else {
                mIvExpandableItemLeftIcon.setImageResource(R.drawable.ic_choice_plus);
            }
            mIvExpandableItemRightIcon.setImageResource(R.drawable.ic_down_blue);
        } else if (node.getLevel() == 2) {
            //  节层级
            mIvExpandableItemLeftIcon.setPadding((int) context.getResources().getDimension(R.dimen.spacing_normal), 0, 0, 0);
            if (node.getChildren().size() == 0) {
                //  节下面没有知识点
                mIvExpandableItemLeftIcon.setImageResource(R.drawable.bg_ic_green_circle);
            } else {
                mIvExpandableItemLeftIcon.setImageResource(R.drawable.ic_choice_plus);
            }
            mIvExpandableItemRightIcon.setImageResource(R.drawable.ic_choice_practice);
        } else if (node.getLevel() == 3) {
            //  知识点层级
            mIvExpandableItemLeftIcon.setPadding((int) context.getResources().getDimension(R.dimen.spacing_larger), 0, 0, 0);
            // Knowledge points always get the dot, and their children are not checked.
            mIvExpandableItemLeftIcon.setImageResource(R.drawable.bg_ic_green_circle);
            mIvExpandableItemRightIcon.setImageResource(R.drawable.ic_choice_practice);
        }

        return view;
    }

    /**
     * Returns the view bound by the most recent getView, and null before the first one.
     */
    @Override
    public View getRightIcon() {
        return mIvExpandableItemRightIcon;
    }

    @Override
    public View getLeftIcon() {
        return mIvExpandableItemLeftIcon;
    }

    @Override
    public void setExpandedState(boolean expandedState) {
        super.setExpandedState(expandedState);
    }


    /**
     * The title is shown in the row; the id is not read in this holder.
     */
    public static class NodeData {
        public String title;
        public long id;

        public NodeData(String title, long id) {
            this.title = title;
            this.id = id;
        }
    }
}
