/*
 * Extends TreeView so that the inline toggle, see and detail buttons go to one NodeToggleListener.
 * A set listener takes over the toggle button fully and must call expandNode or collapseNode
 * itself; without one the button toggles as in TreeView and the other two buttons do nothing.
 */
package com.belderen.client.toolbox.view.treeview.view;

import android.content.Context;

import com.belderen.client.toolbox.view.treeview.model.TreeNode;

/**
 * 带行内按钮回调的树形列表（报告页、错题知识点用）。在 {@link TreeView} 之上：
 * <ul>
 * <li>点击行内展开按钮时，若设置了 {@link TreeNode.NodeToggleListener}，交给它的 onToggle，
 * 由它调用 {@link #expandNode(TreeNode)} / {@link #collapseNode(TreeNode)}；否则直接展开/收起；</li>
 * <li>点击“查看”按钮回调 onItemClick，点击明细按钮回调 onDetail。</li>
 * </ul>
 * 点击监听用 {@link TreeNode.NodeClickListener}（即 {@link OnNodeClickListener}）设置。
 */
public class AndroidTreeView extends TreeView {

    /**
     * Separate from TreeView's listener of the same name; it only receives inline button clicks.
     */
    private TreeNode.NodeToggleListener nodeToggleListener;

    public AndroidTreeView(Context context, TreeNode root) {
        super(context, root);
    }

    public void setDefaultNodeToggleListener(TreeNode.NodeToggleListener listener) {
        this.nodeToggleListener = listener;
    }

    /**
     * Goes straight to setNodeExpanded, so the base class's toggle listener is not called.
     */
    public void expandNode(TreeNode node) {
        setNodeExpanded(node, true);
    }

    public void collapseNode(TreeNode node) {
        setNodeExpanded(node, false);
    }

    @Override
    protected void onToggleViewClicked(TreeNode node) {
        if (nodeToggleListener != null) {
            nodeToggleListener.onToggle(node, node.getValue());
        } else {
            super.onToggleViewClicked(node);
        }
    }

    @Override
    protected void onSeeViewClicked(TreeNode node) {
        if (nodeToggleListener != null) {
            nodeToggleListener.onItemClick(node, node.getValue());
        }
    }

    @Override
    protected void onDetailViewClicked(TreeNode node) {
        if (nodeToggleListener != null) {
            nodeToggleListener.onDetail(node, node.getValue());
        }
    }
}
