package com.belderen.client.practice.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class KnowledgePointTreeNodeHolder$$ViewBinder<T extends KnowledgePointTreeNodeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every view here is required; a layout missing any of these ids makes binding throw.
        view = finder.findRequiredView(source, R.id.iv_expandable_item_left_icon, "field 'mIvExpandableItemLeftIcon'");
        // castView checks the found view against the field's type and throws with the field name
        // on a mismatch.
        target.mIvExpandableItemLeftIcon = finder.castView(view, R.id.iv_expandable_item_left_icon, "field 'mIvExpandableItemLeftIcon'");
        view = finder.findRequiredView(source, R.id.tv_expandable_item_title, "field 'mTvExpandableItemTitle'");
        target.mTvExpandableItemTitle = finder.castView(view, R.id.tv_expandable_item_title, "field 'mTvExpandableItemTitle'");
        view = finder.findRequiredView(source, R.id.iv_expandable_item_right_icon, "field 'mIvExpandableItemRightIcon'");
        target.mIvExpandableItemRightIcon = finder.castView(view, R.id.iv_expandable_item_right_icon, "field 'mIvExpandableItemRightIcon'");
        // Plain View fields need no cast, so the found view is assigned directly.
        target.mVExpandableItemDivider = finder.findRequiredView(source, R.id.v_expandable_item_divider, "field 'mVExpandableItemDivider'");
        target.mVUpLine = finder.findRequiredView(source, R.id.v_up_line, "field 'mVUpLine'");
        target.mVBottomLine = finder.findRequiredView(source, R.id.v_bottom_line, "field 'mVBottomLine'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the holder no longer references the inflated layout.
        target.mIvExpandableItemLeftIcon = null;
        target.mTvExpandableItemTitle = null;
        target.mIvExpandableItemRightIcon = null;
        target.mVExpandableItemDivider = null;
        target.mVUpLine = null;
        target.mVBottomLine = null;
    }
}
