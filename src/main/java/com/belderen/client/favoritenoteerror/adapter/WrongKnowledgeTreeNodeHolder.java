/*
 * Builds the row view for one node of a knowledge-point tree: a label with the node's name and
 * count, an expand or leaf icon, and a divider. createView inflates the row and binds the
 * annotated views onto this holder through ButterKnife. It then picks the divider's visibility,
 * the icon's scale, its left indent and its image from the node's depth and child count.
 * getExpandView and getSeeView return those bound views, so they hold null until createView has
 * run.
 */
package com.belderen.client.favoritenoteerror.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;

public class WrongKnowledgeTreeNodeHolder extends TreeNode.BaseNodeViewHolder<WrongKnowledgeTreeNodeHolder.KnowledgeNodeData> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Scale input given at construction. It is separate from node.getLevel(), which drives the
     * indent and icon choice.
     */
    private int level;

    @BindView(R.id.iv_expand)
    ImageView mIvExpand;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.tv_see)
    TextView mTvSee;

    @BindView(R.id.divider)
    View mDivider;

    public WrongKnowledgeTreeNodeHolder(Context context, int level) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.level = level;
    }

    @Override
    public View createView(TreeNode node, KnowledgeNodeData value) {
        View materialView = inflater.inflate(R.layout.item_wrong_knowledge, null, false);
        // Binding fills the four annotated fields from this row. Every use of mIvExpand,
        // mTvContent, mTvSee or mDivider below needs it to have run first.
        ButterKnife.bind(this, materialView);
        // The format string receives the node's name and count as its two arguments, in that
        // order.
        String content = context.getString(R.string.text_wrong_knowledge_name, value.name, value.count);
        mTvContent.setText(content);
        // Only a collapsed top-level node shows the divider. An expanded top-level node and every
        // deeper node hide it with GONE, so it takes no space.
        if (node.getLevel() == 1 && !node.isExpanded()) {
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mDivider.setVisibility(View.GONE);
        }
        // Icon scale is 1 - level * 0.2. For example, level 0 keeps full size and level 2 gives
        // 0.6.
        mIvExpand.setScaleX(1 - level * 0.2f);
        mIvExpand.setScaleY(1 - level * 0.2f);
        // Depths 1 to 3 share one icon size, and their left indent grows with depth: 0,
        // spacing_small_10, then spacing_large. At depths 1 and 2, a node with children gets the
        // plus icon and a leaf gets the green circle. Depth 3 always gets the circle. Any other
        // depth keeps the layout's own icon params and image.
        if (node.getLevel() == 1) {
            // getDimension gives pixels as a float; the cast truncates them to whole pixels.
            int imageSize = (int) context.getResources().getDimension(R.dimen.layout_small);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            params.leftMargin = 0;
            mIvExpand.setLayoutParams(params);
            if (node.getChildren().size() == 0) {
                mIvExpand.setImageResource(R.drawable.bg_ic_green_circle);
            } else {
                mIvExpand.setImageResource(R.drawable.ic_choice_plus);
            }
        } else if (node.getLevel() == 2) {
            int imageSize = (int) context.getResources().getDimension(R.dimen.layout_small);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            params.leftMargin = (int) context.getResources().getDimension(R.dimen.spacing_small_10);
            mIvExpand.setLayoutParams(params);
            if (node.getChildren().size() == 0) {
                mIvExpand.setImageResource(R.drawable.bg_ic_green_circle);
            } else {
                mIvExpand.setImageResource(R.drawable.ic_choice_plus);
            }
        } else if (node.getLevel() == 3) {
            int imageSize = (int) context.getResources().getDimension(R.dimen.layout_small);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            params.leftMargin = (int) context.getResources().getDimension(R.dimen.spacing_large);
            mIvExpand.setLayoutParams(params);
            mIvExpand.setImageResource(R.drawable.bg_ic_green_circle);
        }
        return materialView;
    }

    @Override
    public View getSeeView() {
        return mTvSee;
    }

    @Override
    public View getExpandView() {
        return mIvExpand;
    }

    @Override
    public void onToggleSelected(boolean select) {
        super.onToggleSelected(select);
    }


    /**
     * Value carried by each tree node. name and count fill the row label; id is not read in this
     * holder.
     */
    public static class KnowledgeNodeData {
        public String name;
        public long id;
        public int count;

        public KnowledgeNodeData(String name, long id, int count) {
            this.name = name;
            this.id = id;
            this.count = count;
        }
    }
}
