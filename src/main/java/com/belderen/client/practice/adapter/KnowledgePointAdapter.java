/*
 * Shows a two-level knowledge point list with BaseMultiItemQuickAdapter. Each item's view type
 * picks a parent or child layout, and both kinds show the point's name. Only parent rows get an
 * arrow, which expands or collapses that row's children in place through the library's expand and
 * collapse calls.
 */
package com.belderen.client.practice.adapter;

import android.view.View;

import com.belderen.client.R;
import com.belderen.client.practice.model.entity.KnowledgePointsEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 同步练习的知识点：一级知识点（类型 2）可展开出它的下级知识点（类型 3）
 */
public class KnowledgePointAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These view-type keys are compared with each item's getItemType, and the constructor maps
     * each one to its layout.
     */
    public static final int TYPE_LEVEL_0 = 2;
    public static final int TYPE_LEVEL_1 = 3;

    public KnowledgePointAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_knowledge_point_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_knowledge_point_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Every item is cast to KnowledgeEntity whatever its type, so the list may only hold that
        // class. Any other item throws ClassCastException here.
        final KnowledgePointsEntity.DataEntity.KnowledgeEntity entity = (KnowledgePointsEntity.DataEntity.KnowledgeEntity) item;
        helper.setText(R.id.tv_knowledge_name, entity.getKnowledgeName());
        // Child rows end after the name because they have no arrow to bind.
        if (helper.getItemViewType() != TYPE_LEVEL_0) {
            return;
        }
        // Only a point with leafs shows the arrow; tapping it opens or closes the leafs.
        helper.setVisible(R.id.iv_expand, entity.isHasLeafs());
        // The arrow points up while the row is expanded and down while it is collapsed.
        helper.setImageResource(R.id.iv_expand, entity.isExpanded() ? R.drawable.icon_arrow_expand_up : R.drawable.icon_arrow_expand_down);
        helper.getView(R.id.iv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because expanding or collapsing an earlier
                // parent shifts the rows below it after binding. The expanded flag of the entity
                // captured at bind decides the action.
                int position = helper.getAdapterPosition();
                if (entity.isExpanded()) {
                    collapse(position);
                } else {
                    expand(position);
                }
            }
        });
    }
}
