/*
 * Shows a subject's wrong-answer exercises grouped by knowledge point as an expandable three-level
 * tree. newInstance puts the subject code and name in the arguments, initViews reads them back and
 * creates the presenter, and onViewReady starts it. The presenter reports through
 * showKnowledgeList, showError, showNetworkError or showEmpty. A loaded list rebuilds the tree and
 * posts event 646, which the parent WrongExerciseFragment uses to show its practice button. Event
 * 656 triggers a reload, and tapping a node's item opens its exercises.
 */
package com.belderen.client.favoritenoteerror.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.favoritenoteerror.activity.WrongKnowledgeExerciseActivity;
import com.belderen.client.favoritenoteerror.adapter.WrongKnowledgeTreeNodeHolder;
import com.belderen.client.favoritenoteerror.contract.WrongExerciseContract;
import com.belderen.client.favoritenoteerror.model.entity.WrongKnowledgeEntity;
import com.belderen.client.favoritenoteerror.presenter.WrongExercisePresenterImpl;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;
import com.belderen.client.toolbox.view.treeview.view.AndroidTreeView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 我的错题按知识点分类列表
 *
 */
public class WrongExerciseClassifyFragment extends BaseFragment implements WrongExerciseContract.WrongExerciseView {

    @BindView(R.id.rl_tree_view_container)
    RelativeLayout mRlTreeViewContainer;

    /**
     * Filled only through setPresenter, since initPage discards the presenter it constructs.
     */
    private WrongExerciseContract.WrongExercisePresenter presenter;
    private int subjectCode;
    private String subjectName;

    /**
     * The argument keys "subject_code" and "subject_name" must match those read back in initPage.
     */
    public static WrongExerciseClassifyFragment newInstance(int subjectCode, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("subject_code", subjectCode);
        bundle.putString("subject_name", name);
        WrongExerciseClassifyFragment fragment = new WrongExerciseClassifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the field stays null if setPresenter was never called.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    protected View getContentView() {
        return mRlTreeViewContainer;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_exercise_classify;
    }

    @Override
    protected void initViews() {
        initPage();
    }

    /**
     * Must stay true for onEventReceived to get the reload event 656.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onViewReady() {
        // Relies on initPage having run first so the presenter has registered itself through
        // setPresenter; otherwise presenter.start() throws NullPointerException.
        showLoading();
        presenter.start();
    }

    @Override
    protected void onViewVisible() {

    }

    @Override
    protected void onViewHidden() {

    }

    @Override
    public void setPresenter(WrongExerciseContract.WrongExercisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showKnowledgeList(List<WrongKnowledgeEntity.DataEntity.KnowledgeDoListEntity> list) {
        // Every successful load goes through buildTree, which replaces the previous tree, so
        // repeated reloads show one tree.
        hideLoading();
        buildTree(list);
        //通知错题列表加载完成
        EventBus.getDefault().post(new EventCenter(646));
    }

    @Override
    public void showError(int code, String message) {
        // The error code is ignored; the retry reloads the same subject through loadKnowledgeList
        // and shows the loading state again first.
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadKnowledgeList(subjectCode);
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadKnowledgeList(subjectCode);
            }
        });
    }

    @Override
    public void showEmpty() {
        // No retry listener is passed, so an empty result stays until a reload event arrives.
        toggleShowEmpty(true,R.drawable.ic_blank_wrong,getString(R.string.msg_empty_knowledge),null);
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {
        //刷新分类列表
        if (656 == eventCenter.getEventCode()) {
            // Reloads without calling showLoading, so the existing tree stays visible until the
            // new list replaces it.
            presenter.loadKnowledgeList(subjectCode);
        }
    }

    private void initPage() {
        // getArguments() is null for an instance not made through newInstance, which makes this
        // throw.
        subjectCode = getArguments().getInt("subject_code");
        subjectName = getArguments().getString("subject_name");
        // The new presenter is expected to call setPresenter with itself; the reference returned
        // here is not kept.
        new WrongExercisePresenterImpl(subjectCode,this);
    }

    /**
     * Example: two level-one entries, the first with one child that has three children, give a
     * root with 2 nodes. The first node has 1 node under it, and that node has 3 leaves. Each
     * holder is built with its depth (1, 2 or 3), and children below the third level are not read.
     * Each level-one and level-two entry's getChildList must be non-null; an empty list simply
     * adds no children.
     */
    private void buildTree(List<WrongKnowledgeEntity.DataEntity.KnowledgeDoListEntity> knowledgeList) {
        // Clears the previous tree so a reload does not stack a second one in the container.
        mRlTreeViewContainer.removeAllViews();
        final TreeNode root = TreeNode.root();
        for (int first = 0, firstSize = knowledgeList.size(); first < firstSize; first++) {
            WrongKnowledgeEntity.DataEntity.KnowledgeDoListEntity knowledgeLevel1 = knowledgeList.get(first);
            TreeNode levelNodeOne = new TreeNode(new WrongKnowledgeTreeNodeHolder.KnowledgeNodeData(knowledgeLevel1.getKnowledgeName(),knowledgeLevel1.getKnowledgeId(), knowledgeLevel1.getExerciseCount())).setViewHolder(new WrongKnowledgeTreeNodeHolder(mContext,1));
            for (int second = 0, secondSize = knowledgeLevel1.getChildList().size(); second < secondSize; second++) {
                WrongKnowledgeEntity.DataEntity.KnowledgeDoListEntity.ChildListEntity knowledgeLevel2 = knowledgeLevel1.getChildList().get(second);
                TreeNode levelNodeTwo = new TreeNode(new WrongKnowledgeTreeNodeHolder.KnowledgeNodeData(knowledgeLevel2.getKnowledgeName(), knowledgeLevel2.getKnowledgeId(), knowledgeLevel2.getExerciseCount())).setViewHolder(new WrongKnowledgeTreeNodeHolder(mContext,2));
                for (int three = 0, threeSize = knowledgeLevel2.getChildList().size(); three < threeSize; three++) {
                    WrongKnowledgeEntity.DataEntity.KnowledgeDoListEntity.ChildListEntity knowledgeLevel3 = knowledgeLevel2.getChildList().get(three);
                    levelNodeTwo.addChildren(new TreeNode[]{new TreeNode(new WrongKnowledgeTreeNodeHolder.KnowledgeNodeData(knowledgeLevel3.getKnowledgeName(), knowledgeLevel3.getKnowledgeId(), knowledgeLevel3.getExerciseCount())).setViewHolder(new WrongKnowledgeTreeNodeHolder(mContext,3))});
                }
                levelNodeOne.addChildren(new TreeNode[]{levelNodeTwo});
            }
            root.addChildren(new TreeNode[]{levelNodeOne});
        }
        final AndroidTreeView treeView = new AndroidTreeView(mContext, root);
        // Animation is off, so expanding and collapsing happen at once.
        treeView.setDefaultAnimation(false);
        treeView.setDefaultNodeClickListener(new TreeNode.NodeClickListener() {
            @Override
            public void onClick(TreeNode treeNode, Object o) {
                updateNodeIcon(treeNode);
            }
        });
        // The icon is updated before the node is expanded or collapsed, so updateNodeIcon sees the
        // state from before the toggle.
        treeView.setDefaultNodeToggleListener(new TreeNode.NodeToggleListener() {
            @Override
            public void onToggle(TreeNode treeNode, Object o) {
                updateNodeIcon(treeNode);
                if (!treeNode.isExpanded()) {
                    treeView.expandNode(treeNode);
                } else {
                    treeView.collapseNode(treeNode);
                }
            }

            @Override
            public void onItemClick(TreeNode treeNode, Object o) {
                // Only nodes whose value is KnowledgeNodeData open a page; the id and name come
                // from that value, at any of the three levels.
                if (o instanceof WrongKnowledgeTreeNodeHolder.KnowledgeNodeData) {
                    WrongKnowledgeTreeNodeHolder.KnowledgeNodeData data = (WrongKnowledgeTreeNodeHolder.KnowledgeNodeData) o;
                    long knowledgeId = data.id;
                    String knowledgeName = data.name;
                    Bundle bundle = new Bundle();
                    bundle.putLong("knowledge_id", knowledgeId);
                    bundle.putString("knowledge_name", knowledgeName);
                    openActivity(WrongKnowledgeExerciseActivity.class, bundle);
                }
            }
        });
        mRlTreeViewContainer.addView(treeView.getView());
    }

    /**
     * 更新图标
     *
     * @param node
     */
    private void updateNodeIcon(TreeNode node) {
        // The icon follows the node's state before a toggle: an expanded node, which is about to
        // collapse, gets the plus icon, and a collapsed node gets the minus icon. Level-one and
        // level-two nodes without children keep their icon. Level-three nodes always get the green
        // circle, and nodes at other levels are left unchanged. The cast assumes each holder's
        // icon view is an ImageView.
        if (node.getLevel() == 1) {
            //点击的是第一级节点,改变图标
            if (node.getChildren().size() == 0) {
                //沒有二级节点
                return;
            } else {
                if (node.isExpanded()) {
                    //展开节点
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_plus);
                } else {
                    //收起节点
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_reduce);
                }
            }
        } else if (node.getLevel() == 2) {
            //点击的是第二级节点,改变图标
            if (node.getChildren().size() == 0) {
                //沒有三级节点
                return;
            } else {
                // Same rule as level one, applied to second-level nodes with third-level children.
                if (node.isExpanded()) {
                    //展开节点
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_plus);
                } else {
                    //收起节点
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_reduce);
                }
            }
        } else if (node.getLevel() == 3) {
            //点击的是第三级节点,改变图标
            ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.bg_ic_green_circle);
        }
    }
}
