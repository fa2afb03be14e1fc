/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): item touch listener reporting a tap
 * on a data row (outside the views registered with BaseViewHolder.addOnClickListener). */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /** view is the row, position its data index. */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
