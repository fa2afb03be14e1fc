/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): item touch listener reporting a tap
 * inside a child view that the row registered with BaseViewHolder.addOnClickListener(viewId). */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    /** view is the registered child that was tapped (check view.getId()), position the data index. */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
