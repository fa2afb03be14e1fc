/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an item whose sub items
 * BaseQuickAdapter.expand / collapse insert into and remove from the list. */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth in the tree, 0 for top-level items. */
    int getLevel();
}
