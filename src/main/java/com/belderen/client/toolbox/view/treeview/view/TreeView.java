/*
 * Builds a LinearLayout tree of rows for a TreeNode hierarchy and keeps it in step with the expand
 * state. getView lays out the root's children, each as a column holding its row and a child
 * column; a collapsed node's child column stays empty and hidden until its first expansion. Row
 * and button clicks go through overridable hooks to toggleNode, which notifies the toggle listener
 * and then calls setNodeExpanded, the one place that updates node state, child views and holder.
 * Listeners and flags are read at click time, so they may be set before or after getView.
 */
package com.belderen.client.toolbox.view.treeview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderen.client.toolbox.view.treeview.model.OnNodeToggleListener;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 树形列表：把 {@link TreeNode} 树（不含根节点）显示为一列可展开的行，行视图由各节点的
 * holder 创建，子节点在第一次展开时才创建。{@link #getView()} 返回可加入布局的视图。
 * <p>
 * 点击一行时先回调点击监听，再（自动展开开启且该节点有子节点时）展开或收起它；点击行内的
 * 展开按钮只展开或收起。展开/收起的监听在节点状态改变之前回调。
 */
public class TreeView {

    /**
     * Milliseconds for the height animation.
     */
    private static final long ANIMATION_DURATION = 200L;

    private final Context context;
    private final TreeNode root;
    /**
     * Each built node's child column, keyed by identity; a node with no entry has no view yet, and
     * setNodeExpanded then only records its state.
     */
    private final Map<TreeNode, LinearLayout> childContainers = new IdentityHashMap<>();
    private LinearLayout rootLayout;
    private boolean useAutoToggle = true;
    private boolean animate;
    private OnNodeClickListener nodeClickListener;
    private OnNodeToggleListener nodeToggleListener;

    public TreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    /**
     * @return 显示整棵树的视图（第一次调用时创建）
     */
    public View getView() {
        if (rootLayout == null) {
            // Built once; rows exist only for children present when a column is filled.
            rootLayout = newColumn();
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addChildViews(rootLayout, root);
        }
        return rootLayout;
    }

    /**
     * 点击行时是否自动展开/收起该节点，默认 true。为 false 时只能用行内的展开按钮。
     */
    public void setUseAutoToggle(boolean useAutoToggle) {
        this.useAutoToggle = useAutoToggle;
    }

    /**
     * 展开/收起时是否以高度渐变的动画显示子节点，默认 false。
     */
    public void setDefaultAnimation(boolean animate) {
        this.animate = animate;
    }

    /**
     * 展开（true）或收起（false）全部有子节点的节点。
     */
    public void setExpandAll(boolean expandAll) {
        // Animation is switched off for the bulk change and then restored; because setNodeExpanded
        // is called directly, the toggle listener hears nothing.
        boolean saved = animate;
        animate = false;
        setSubtreeExpanded(root, expandAll);
        animate = saved;
    }

    /**
     * Leaves are skipped; expanding a node before recursing means its children's columns already
     * exist when the grandchildren are reached.
     */
    private void setSubtreeExpanded(TreeNode node, boolean expanded) {
        for (TreeNode child : node.getChildren()) {
            if (!child.getChildren().isEmpty()) {
                setNodeExpanded(child, expanded);
                setSubtreeExpanded(child, expanded);
            }
        }
    }

    public void setDefaultNodeClickListener(OnNodeClickListener listener) {
        this.nodeClickListener = listener;
    }

    public void setDefaultNodeToggleListener(OnNodeToggleListener listener) {
        this.nodeToggleListener = listener;
    }

    /**
     * 与 {@link #setDefaultNodeClickListener(OnNodeClickListener)} 相同。
     */
    public void setOnTreeNodeClickListener(OnNodeClickListener listener) {
        setDefaultNodeClickListener(listener);
    }

    /**
     * 与 {@link #setDefaultNodeToggleListener(OnNodeToggleListener)} 相同。
     */
    public void setOnTreeNodeSelectListener(OnNodeToggleListener listener) {
        setDefaultNodeToggleListener(listener);
    }

    private LinearLayout newColumn() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private void addChildViews(LinearLayout container, TreeNode parent) {
        for (TreeNode child : parent.getChildren()) {
            container.addView(createNodeView(child), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * One node: its row, followed by a column that holds the children's views.
     */
    @SuppressWarnings("unchecked")
    private View createNodeView(final TreeNode node) {
        // Unchecked cast so the holder can take the node's value typed as Object.
        TreeNode.BaseNodeViewHolder<Object> holder = (TreeNode.BaseNodeViewHolder<Object>) node.getViewHolder();
        View row = holder != null ? holder.getView(node, node.getValue()) : null;
        // No holder, or a holder returning null, gives a plain text row of the value.
        if (row == null) {
            TextView text = new TextView(context);
            text.setText(String.valueOf(node.getValue()));
            row = text;
        }
        LinearLayout wrapper = newColumn();
        wrapper.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout children = newColumn();
        wrapper.addView(children, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        childContainers.put(node, children);
        // Children's views are built now only for an already expanded node; otherwise on its first
        // expansion in setNodeExpanded.
        if (node.isExpanded()) {
            addChildViews(children, node);
        } else {
            children.setVisibility(View.GONE);
        }

        View rowTarget = holder != null && holder.getHeaderView() != null ? holder.getHeaderView() : row;
        rowTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(node);
            }
        });
        if (holder != null) {
            View toggleView = holder.getToggleView();
            // If the toggle view is the click target itself, it keeps the row listener instead of
            // getting a second one that would replace it.
            if (toggleView != null && toggleView != rowTarget) {
                toggleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onToggleViewClicked(node);
                    }
                });
            }
            View seeView = holder.getSeeView();
            if (seeView != null) {
                seeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSeeViewClicked(node);
                    }
                });
            }
            // Both detail buttons share one listener and the same hook.
            View.OnClickListener detail = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDetailViewClicked(node);
                }
            };
            if (holder.getNodeItemsView() != null) {
                holder.getNodeItemsView().setOnClickListener(detail);
            }
            if (holder.getTendencyView() != null) {
                holder.getTendencyView().setOnClickListener(detail);
            }
        }
        return wrapper;
    }

    /**
     * 点击了一行：回调点击监听，然后按需自动展开/收起。
     */
    protected void onRowClicked(TreeNode node) {
        // The click listener runs first and sees the node's state before any automatic toggle.
        if (nodeClickListener != null) {
            nodeClickListener.onClick(node, node.getValue());
        }
        if (useAutoToggle) {
            toggleNode(node);
        }
    }

    /**
     * 点击了行内的展开按钮。
     */
    protected void onToggleViewClicked(TreeNode node) {
        toggleNode(node);
    }

    /**
     * 点击了行内的“查看”按钮；TreeView 不处理。
     */
    protected void onSeeViewClicked(TreeNode node) {
    }

    /**
     * 点击了行内的明细按钮；TreeView 不处理。
     */
    protected void onDetailViewClicked(TreeNode node) {
    }

    private void toggleNode(TreeNode node) {
        // Leaf nodes never toggle and never reach the toggle listener.
        if (node.getChildren().isEmpty()) {
            return;
        }
        boolean expand = !node.isExpanded();
        if (nodeToggleListener != null) {
            // Notified with the target state while isExpanded still returns the old one.
            nodeToggleListener.onToggle(node, expand);
        }
        setNodeExpanded(node, expand);
    }

    /**
     * 展开或收起一个节点并更新界面（视图尚未创建时只记录状态）。
     */
    protected void setNodeExpanded(TreeNode node, boolean expanded) {
        // A request for the current state changes nothing and does not reach the holder.
        if (node.isExpanded() == expanded) {
            return;
        }
        node.setExpanded(expanded);
        LinearLayout children = childContainers.get(node);
        if (children != null) {
            // Children's views are built on the first expansion only; collapsing hides them but
            // keeps them, so a later expand reuses them.
            if (expanded && children.getChildCount() == 0) {
                addChildViews(children, node);
            }
            if (expanded) {
                show(children);
            } else {
                hide(children);
            }
        }
        // The holder hears the change after the node and its views are updated.
        if (node.getViewHolder() != null) {
            node.getViewHolder().toggle(expanded);
        }
    }

    private void show(final View view) {
        // The parent is the node's wrapper column; width 0 means it is not laid out yet, so the
        // column is shown without animation.
        int width = ((View) view.getParent()).getWidth();
        if (!animate || width == 0) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        // Measuring at the parent's exact width with unbounded height gives the full height the
        // child column wants, the end value for the animation.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        animateHeight(view, 0, view.getMeasuredHeight(), true);
    }

    private void hide(final View view) {
        // A column never laid out has height 0, so it is hidden at once.
        if (!animate || view.getHeight() == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        animateHeight(view, view.getHeight(), 0, false);
    }

    private void animateHeight(final View view, int from, int to, final boolean visibleAtEnd) {
        // The same LayoutParams object is changed on every frame and reapplied with
        // setLayoutParams so a layout pass picks up the new height.
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = from;
        view.setLayoutParams(params);
        // Visible in both directions so a shrinking column is still drawn while it collapses.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to WRAP_CONTENT at the end so the column resizes with its contents
                // afterwards; a collapsed one is then set GONE.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
                view.setVisibility(visibleAtEnd ? View.VISIBLE : View.GONE);
            }
        });
        animator.start();
    }
}
