package com.belderen.client.toolbox.view.treeview.model;

/**
 * {@link com.belderen.client.toolbox.view.treeview.view.TreeView} 中节点展开/收起的回调。
 * 回调发生在节点状态改变之前：此时 {@link TreeNode#isExpanded()} 仍是原来的状态，
 * isExpanded 参数是节点即将变成的状态。
 */
public interface OnNodeToggleListener {

    void onToggle(TreeNode node, boolean isExpanded);
}
