/*
 * Shows the knowledge points of a subject and teaching material as an expandable tree up to three
 * levels deep. setupView reads the arguments, starts the presenter and wires the material and
 * degree controls; the presenter answers through showKnowledgePoints, onEmpty or the error
 * callbacks. Choosing a material in MaterialsActivity comes back through onActivityResult, which
 * stores the new material and asks the presenter to reload, and buildTree then replaces the old
 * tree view with a new one. Node clicks and toggles only change node icons.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.activity.DegreePopup;
import com.belderen.client.practice.activity.MaterialsActivity;
import com.belderen.client.practice.adapter.KnowledgePointTreeNodeHolder;
import com.belderen.client.practice.contract.KnowledgePointContract;
import com.belderen.client.practice.model.entity.KnowledgePointsEntity;
import com.belderen.client.toolbox.view.treeview.model.OnNodeToggleListener;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;
import com.belderen.client.toolbox.view.treeview.view.OnNodeClickListener;
import com.belderen.client.toolbox.view.treeview.view.TreeView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class KnowledgePointFragment extends BaseFragment implements KnowledgePointContract.View {
    public static final String SUBJECT_CODE_KEY = "subject_code";
    public static final String SUBJECT_NAME_KEY = "subject_name";
    public static final String TASK_NAME_KEY = "task_name";
    public static final String TASK_TYPE_CODE_KEY = "task_type_code";
    public static final String MATERIAL_ID_KEY = "material_Id";
    public static final String MATERIAL_NAME_KEY = "material_name";
    /**
     * Serves both as the request code for MaterialsActivity and as the only result code
     * onActivityResult accepts.
     */
    private static final int REQUEST_CODE_MATERIAL = 100;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_degree)
    TextView mTvDegree;
    @BindView(R.id.nsv_container)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_material)
    TextView mTvMaterial;
    @BindView(R.id.rl_tree_view_container)
    RelativeLayout mRlTreeViewContainer;

    /**
     * Read from the arguments; materialId is replaced when a material is chosen, and subjectCode
     * and materialId are passed together on every reload.
     */
    int subjectCode, taskTypeCode;
    String pendingLabel;
    long materialId;
    private DegreePopup degreePopup;
    private String taskName, materialName, subjectName;
    KnowledgePointContract.Presenter presenter;
    //树的层级
    int treeMaxLevel = 3;

    /**
     * Packs all six values into the argument bundle; setupView reads them back under the same
     * keys.
     */
    public static KnowledgePointFragment newInstance(int taskTypeCode, String taskName, int subjectCode, String subjectName,
                                                     long materialId, String materialName) {
        Bundle bundle = new Bundle();
        bundle.putInt(SUBJECT_CODE_KEY, subjectCode);
        bundle.putString(SUBJECT_NAME_KEY, subjectName);
        bundle.putLong(MATERIAL_ID_KEY, materialId);
        bundle.putString(MATERIAL_NAME_KEY, materialName);
        bundle.putInt(TASK_TYPE_CODE_KEY, taskTypeCode);
        bundle.putString(TASK_NAME_KEY, taskName);
        KnowledgePointFragment knowledgePointFragment = new KnowledgePointFragment();
        knowledgePointFragment.setArguments(bundle);
        return knowledgePointFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mNestedScrollView;
    }

    @Override
    protected void initViewsAndEvents() {
        setupView();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_knowledge_point;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showKnowledgePoints(List<KnowledgePointsEntity.DataEntity.KnowledgeDoListEntity> knowledgeDoListEntityList) {
        // Hides the loading state before building; the new tree replaces any tree already in the
        // container.
        hideLoading();
        buildTree(knowledgeDoListEntityList);
    }

    @Override
    public void showLoadError(int errorCode, String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network-error retry reloads with the current subject and material, including
                // a material chosen after the first load.
                presenter.loadKnowledgePoints(subjectCode, materialId);
            }
        });
    }

    @Override
    public void onEmpty() {
        toggleShowEmpty(true, R.drawable.ic_blank_practice_history,
                getString(R.string.msg_empty_knowledge), null);
    }

    private void setupView() {
        // A missing material id reads as 0, which selects the "choose material" prompt below.
        subjectCode = getArguments().getInt(SUBJECT_CODE_KEY);
        subjectName = getArguments().getString(SUBJECT_NAME_KEY);
        materialId = getArguments().getLong(MATERIAL_ID_KEY);
        materialName = getArguments().getString(MATERIAL_NAME_KEY);
        taskTypeCode = getArguments().getInt(TASK_TYPE_CODE_KEY);
        taskName = getArguments().getString(TASK_NAME_KEY);

        mToolbar.setTitle("");
        mTvTitle.setText(R.string.text_practice_special);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // presenter must be set through setPresenter before views are initialised, since start()
        // runs here.
        showLoading();
        presenter.start();

        degreePopup = new DegreePopup();

        // Only a positive material id counts as chosen; 0 shows the prompt text instead of a
        // material name.
        if (materialId > 0) {
            mTvMaterial.setText(getString(R.string.text_current_material, materialName));
        } else {
            mTvMaterial.setText(getString(R.string.text_chose_material_edit));
        }

        // Each click opens MaterialsActivity for a result, which comes back through
        // onActivityResult under REQUEST_CODE_MATERIAL.
        com.jakewharton.rxbinding.view.RxView.clicks(mTvMaterial).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // throttleFirst lets the first click through and drops further clicks for 500 ms,
                // so a quick double tap opens only one MaterialsActivity; the extras carry the
                // current subject.
                Bundle bundle = new Bundle();
                bundle.putInt("subject_code", subjectCode);
                bundle.putString("subject_name", subjectName);
                bundle.putInt("action_key", 3);
                Intent intent = new Intent(mContext, MaterialsActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_MATERIAL);
            }
        });
    }

    @Override
    public void setPresenter(KnowledgePointContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.tv_degree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_degree:
                showDegreePopup();
                break;
        }
    }

    private void showDegreePopup() {
        degreePopup.show(mContext, mTvDegree);
        // The listener only updates the label text; the chosen degree value is not stored in any
        // field.
        degreePopup.setOnDegreeChoicedListener(new DegreePopup.OnDegreeChoicedListener() {
            @Override
            public void OnDegreeChoiced(int degree, String degreeDesc) {
                mTvDegree.setText(degreeDesc);
            }
        });
        // Swaps the degree label's trailing arrow icon once the popup is shown.
        mTvDegree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_upper_blue, 0);
    }

    /**
     * Builds the tree from three nested lists: top-level entities, their leafs, and those leafs'
     * leafs. Each node carries the knowledge name and id, and its holder is given its level, 1 to
     * 3. Every leaf list is iterated directly, so each one must be non-null.
     */
    private void buildTree(List<KnowledgePointsEntity.DataEntity.KnowledgeDoListEntity> knowledgeDoListEntityList) {
        //构造根
        TreeNode root = TreeNode.root();
        for (int i = 0; i < knowledgeDoListEntityList.size(); i++) {
            KnowledgePointsEntity.DataEntity.KnowledgeDoListEntity level1 = knowledgeDoListEntityList.get(i);
            TreeNode treelevel1 = new TreeNode(new KnowledgePointTreeNodeHolder.NodeData(level1.getKnowledge().getName(),
                    level1.getKnowledge().getKnowledgeId()))
                    .setViewHolder(new KnowledgePointTreeNodeHolder(mContext, 1));
            for (int j = 0; j < level1.getLeafs().size(); j++) {
                KnowledgePointsEntity.DataEntity.KnowledgeDoListEntity.LeafsEntity level2 = level1.getLeafs().get(j);
                TreeNode treelevel2 = new TreeNode(new KnowledgePointTreeNodeHolder.NodeData(level2.getKnowledge().getName(),
                        level2.getKnowledge().getKnowledgeId()))
                        .setViewHolder(new KnowledgePointTreeNodeHolder(mContext, 2));
                for (int k = 0; k < level2.getLeafs().size(); k++) {
                    KnowledgePointsEntity.DataEntity.KnowledgeDoListEntity.LeafsEntity level3 = level2.getLeafs().get(k);
                    TreeNode treelevel3 = new TreeNode(new KnowledgePointTreeNodeHolder.NodeData(level3.getKnowledge().getName(),
                            level3.getKnowledge().getKnowledgeId()))
                            .setViewHolder(new KnowledgePointTreeNodeHolder(mContext, 3));
                    treelevel2.addChildren(treelevel3);
                }
                treelevel1.addChildren(treelevel2);
            }
            root.addChildren(treelevel1);
        }
        // A new TreeView is built on each call; clearing the container first keeps a reload after
        // a material change from stacking a second tree under the first.
        final TreeView treeView = new TreeView(mContext, root);
        treeView.setDefaultAnimation(true);
        // The click and toggle listeners both refresh the icon, skipping any node that has no view
        // holder.
        treeView.setDefaultNodeClickListener(new OnNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                if (node.getViewHolder() != null)
                    updateNodeIcon(node);
            }
        });
        treeView.setDefaultNodeToggleListener(new OnNodeToggleListener() {
            @Override
            public void onToggle(TreeNode node, boolean isExpanded) {
                if (node.getViewHolder() != null)
                    updateNodeIcon(node);
            }
        });
        mRlTreeViewContainer.removeAllViews();
        mRlTreeViewContainer.addView(treeView.getView());
    }

    /**
     * Level 1 and 2 nodes with children show ic_choice_plus when expanded and ic_choice_reduce
     * when collapsed, childless level 1 and 2 nodes keep their icon, and level 3 nodes always get
     * the green circle. The icon view must be an ImageView, since it is cast without a check.
     */
    private void updateNodeIcon(TreeNode node) {
        if (node.getLevel() == 1) {
            if (node.getChildren().size() != 0) {
                if (node.isExpanded()) {
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_plus);
                } else {
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_reduce);
                }
            }

        } else if (node.getLevel() == 2) {
            if (node.getChildren().size() != 0) {
                if (node.isExpanded()) {
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_plus);
                } else {
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_reduce);
                }
            }
        } else if (node.getLevel() == 3) {
            ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.bg_ic_green_circle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code must equal REQUEST_CODE_MATERIAL (100), not RESULT_OK.
        // MaterialsActivity has to finish with 100 for a chosen material to be applied, and
        // data is then read without a null check.
        if (requestCode == REQUEST_CODE_MATERIAL && resultCode == REQUEST_CODE_MATERIAL) {
            // A missing id extra yields 0; the label shows the new material name at once, before
            // the reloaded tree arrives.
            materialId = data.getLongExtra("material_id", 0);
            materialName = data.getStringExtra("material_name");
            mTvMaterial.setText(getString(R.string.text_current_material, materialName));
            //刷新树
            showLoading();
            presenter.loadKnowledgePoints(subjectCode, materialId);
        }
    }
}
