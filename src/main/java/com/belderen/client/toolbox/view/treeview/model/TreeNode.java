/*
 * Holds a tree of values: each node keeps a value, its ordered children, a back link to its parent
 * set by addChildren, an expanded flag and an optional view holder. The tree view asks each node's
 * holder for its row view and inline buttons, and reports expand changes back through the holder's
 * toggle chain. Level and last-child are derived on demand by walking the parent links rather than
 * stored.
 */
package com.belderen.client.toolbox.view.treeview.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belderen.client.toolbox.view.treeview.view.OnNodeClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 树的节点：保存一份数据、子节点列表、展开状态，以及负责创建该行视图的 holder。
 * 用 {@link #root()} 创建（不显示的）根节点，第一层子节点的层级为 1。
 */
public class TreeNode {

    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    /**
     * Set only by addChildren; null for a root or for a node never added.
     */
    private TreeNode parent;
    /**
     * Read by the tree view when it builds this node's row; null makes it fall back to a plain
     * text row.
     */
    private BaseNodeViewHolder<?> viewHolder;
    /**
     * False by default, so a new node starts collapsed.
     */
    private boolean expanded;

    public TreeNode(Object value) {
        this.value = value;
    }

    /**
     * 创建根节点。根节点本身不显示，层级为 0。
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    /**
     * 依次添加子节点。
     *
     * @return 本节点，便于连写
     */
    public TreeNode addChildren(TreeNode... nodes) {
        // Null entries are skipped; a node passed twice is added twice.
        for (TreeNode node : nodes) {
            if (node != null) {
                node.parent = this;
                children.add(node);
            }
        }
        return this;
    }

    /**
     * @return 子节点（只读）
     */
    public List<TreeNode> getChildren() {
        // A read-only view, not a copy: later addChildren calls show through it.
        return Collections.unmodifiableList(children);
    }

    public TreeNode getParent() {
        return parent;
    }

    public Object getValue() {
        return value;
    }

    /**
     * @return 层级：根节点为 0，其子节点为 1，依此类推
     */
    public int getLevel() {
        // Counts parent links up to the root, e.g. a grandchild of the root gives 2.
        int level = 0;
        for (TreeNode node = parent; node != null; node = node.parent) {
            level++;
        }
        return level;
    }

    /**
     * @return 是否为父节点的最后一个子节点；根节点返回 false
     */
    public boolean isLastChild() {
        // Compares by identity with the parent's last entry; a node whose parent is set is in that
        // list, so the list is non-empty.
        return parent != null && parent.children.get(parent.children.size() - 1) == this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 只改变记录的状态；要同时更新界面请通过树视图展开或收起节点。
     */
    public void setExpanded(boolean expanded) {
        // TreeView's setNodeExpanded calls this before it touches the views; calling it directly
        // leaves any shown child column as it is.
        this.expanded = expanded;
    }

    /**
     * 设置创建本行视图的 holder。
     *
     * @return 本节点，便于连写
     */
    public TreeNode setViewHolder(BaseNodeViewHolder<?> viewHolder) {
        // TreeView reads the holder when it builds the row and again on each expand change, so
        // replacing it later only changes which holder gets toggle calls.
        this.viewHolder = viewHolder;
        return this;
    }

    /**
     * 与 {@link #setViewHolder(BaseNodeViewHolder)} 相同。
     */
    public TreeNode setHolder(BaseNodeViewHolder<?> holder) {
        return setViewHolder(holder);
    }

    public BaseNodeViewHolder<?> getViewHolder() {
        return viewHolder;
    }

    /**
     * 与 {@link #getViewHolder()} 相同。
     */
    public BaseNodeViewHolder<?> getHolder() {
        return viewHolder;
    }

    /**
     * 创建一行节点视图，并告诉树视图行内哪些子视图可以点击。子类覆盖
     * {@link #getView}、{@link #getNodeView} 或 {@link #createView} 之一来创建视图
     * （树视图调用 getView，它默认转给 getNodeView，再默认转给 createView），
     * 并按需覆盖各个 get...View 方法返回行内的图标或按钮：
     * <ul>
     * <li>图标（{@link #getIconView()} 返回，供调用方按展开状态换图）：左侧图标，
     * 没有时用展开按钮；</li>
     * <li>展开按钮（{@link #getToggleView()}、{@link #getExpandView()}、{@link #getExpandIcon()}）：
     * 点击时展开/收起该节点；</li>
     * <li>行头（{@link #getHeaderView()}）：若有，只有点击它才算点击该行，否则整行都可点击；</li>
     * <li>“查看”按钮（{@link #getSeeView()}）与明细按钮（{@link #getNodeItemsView()}、
     * {@link #getTendencyView()}）：由 AndroidTreeView 转给其 {@link NodeToggleListener}。</li>
     * </ul>
     * 节点展开或收起后，树视图调用 {@link #toggle(boolean)}；它依次转给 setExpanded、
     * setExpandedState、onExpandChanged、onToggleSelected，覆盖其中任何一个（并调用 super）都能收到通知。
     *
     * @param <E> 节点数据的类型
     */
    public abstract static class BaseNodeViewHolder<E> {

        /**
         * Used for the default TextView and its density-based padding.
         */
        private final Context holderContext;

        public BaseNodeViewHolder(Context context) {
            this.holderContext = context;
        }

        public View getView(TreeNode node, E value) {
            return getNodeView(node, value);
        }

        public View getNodeView(TreeNode node, E value) {
            return createView(node, value);
        }

        /**
         * 默认显示 value 的文字。
         */
        public View createView(TreeNode node, E value) {
            TextView textView = new TextView(holderContext);
            textView.setText(String.valueOf(value));
            // 12dp in pixels, and the left padding is that times the level, e.g. density 2 at
            // level 3 gives 24px and 72px.
            int padding = Math.round(12 * holderContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding * node.getLevel(), padding, padding, padding);
            return textView;
        }

        /**
         * Pairs like getLeftIcon and getLeftIconView forward to each other, so either may be
         * overridden; all of them default to null.
         */
        public View getLeftIcon() {
            return getLeftIconView();
        }

        public View getLeftIconView() {
            return null;
        }

        public View getRightIcon() {
            return getRightIconView();
        }

        public View getRightIconView() {
            return null;
        }

        public View getToggleView() {
            return getExpandView();
        }

        public View getExpandView() {
            return getExpandIcon();
        }

        public View getExpandIcon() {
            return null;
        }

        public View getHeaderView() {
            return null;
        }

        public View getSeeView() {
            return null;
        }

        public View getNodeItemsView() {
            return null;
        }

        public View getTendencyView() {
            return null;
        }

        /**
         * @return 表示展开状态的图标：左侧图标，没有时为展开按钮
         */
        public View getIconView() {
            View icon = getLeftIcon();
            return icon != null ? icon : getToggleView();
        }

        /**
         * The forwarding chain ends in an empty onToggleSelected, so a holder that overrides none
         * of it ignores expand changes.
         */
        public void toggle(boolean active) {
            setExpanded(active);
        }

        public void setExpanded(boolean expanded) {
            setExpandedState(expanded);
        }

        public void setExpandedState(boolean expanded) {
            onExpandChanged(expanded);
        }

        public void onExpandChanged(boolean expanded) {
            onToggleSelected(expanded);
        }

        public void onToggleSelected(boolean selected) {
        }
    }

    /**
     * 带左右图标、可展开的行的 holder（用法同 {@link BaseNodeViewHolder}）。
     *
     * @param <E> 节点数据的类型
     */
    public abstract static class ExpandableTreeHolder<E> extends BaseNodeViewHolder<E> {

        /**
         * Adds nothing to BaseNodeViewHolder; subclasses override the same methods.
         */
        public ExpandableTreeHolder(Context context) {
            super(context);
        }
    }

    /**
     * AndroidTreeView 中点击节点行的回调。
     */
    public interface NodeClickListener extends OnNodeClickListener {
    }

    /**
     * AndroidTreeView 中行内按钮的回调。节点的展开/收起由实现方决定（调用
     * expandNode/collapseNode），回调时节点状态尚未改变。
     */
    public interface NodeToggleListener {

        /**
         * 点击了展开按钮。
         */
        void onToggle(TreeNode node, Object value);

        /**
         * 点击了“查看”按钮。
         */
        default void onItemClick(TreeNode node, Object value) {
        }

        /**
         * 点击了明细按钮。
         */
        default void onDetail(TreeNode node, Object value) {
        }
    }
}
