/*
 * Callback TreeView invokes when a node's row, or its header view, is clicked.
 */
package com.belderen.client.toolbox.view.treeview.view;

import com.belderen.client.toolbox.view.treeview.model.TreeNode;

/**
 * 点击树节点所在行的回调，value 为节点的数据（{@link TreeNode#getValue()}）。
 * 回调发生在该次点击引起的展开/收起之前。
 */
public interface OnNodeClickListener {

    void onClick(TreeNode node, Object value);
}
