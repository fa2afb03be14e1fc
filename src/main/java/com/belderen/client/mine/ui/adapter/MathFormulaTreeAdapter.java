/*
 * Shows a two-level tree of formula nodes: type-2 rows are parents with an expand arrow, and
 * type-3 rows are their children. Every row is drawn from a TreeNodesEntity by name. On parent
 * rows the arrow shows the node's expanded state, and a tap switches that state through the list
 * library's expand and collapse.
 */
package com.belderen.client.mine.ui.adapter;

import android.view.View;

import com.belderen.client.R;
import com.belderen.client.mine.model.entity.MathFormulaTreeEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 数学公式目录树：一级节点（可展开）与二级节点；点箭头展开或收起一级节点
 */
public class MathFormulaTreeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MathFormulaTreeAdapter(List<MultiItemEntity> data) {
        super(data);
        // Types 2 and 3 are the only view types registered here, so each item in the list must
        // report one of them.
        addItemType(2, R.layout.item_math_formula_tree_parent);
        addItemType(3, R.layout.item_math_formula_tree_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Every item, parent or child, must be a TreeNodesEntity, or this cast throws.
        final MathFormulaTreeEntity.TreeNodesEntity node = (MathFormulaTreeEntity.TreeNodesEntity) item;
        helper.setText(R.id.tv_name, node.getNodeName());
        if (helper.getItemViewType() == 2) {
            // A parent without leaves hides its arrow, so it cannot be expanded from here.
            helper.setVisible(R.id.iv_arrow, node.isHasLeafs());
            View arrow = helper.getView(R.id.iv_arrow);
            // The rotation is set on every bind because row views are recycled: 180 degrees for an
            // expanded node and 0 for a collapsed one.
            arrow.setRotation(node.isExpanded() ? 180 : 0);
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row is bound,
                    // because expanding or collapsing a row above shifts this row's index.
                    int position = helper.getAdapterPosition();
                    if (node.isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                }
            });
        }
    }
}
