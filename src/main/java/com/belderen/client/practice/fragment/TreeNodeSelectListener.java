/*
 * On every expand or collapse of a chapter node, this asks ChaptersFragment to redraw that node's
 * icon. The isExpanded flag is not passed on, so updateNodeIcon has only the node itself to go by.
 */
package com.belderen.client.practice.fragment;

import com.belderen.client.toolbox.view.treeview.model.OnNodeToggleListener;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;
import com.belderen.client.toolbox.view.treeview.view.TreeView;

/**
 * 章节展开或收起时更新它的图标
 */
class TreeNodeSelectListener implements OnNodeToggleListener {

    private final ChaptersFragment fragment;
    private final TreeView treeView;

    TreeNodeSelectListener(ChaptersFragment fragment, TreeView treeView) {
        this.fragment = fragment;
        this.treeView = treeView;
    }

    @Override
    public void onToggle(TreeNode node, boolean isExpanded) {
        fragment.updateNodeIcon(node);
    }
}
