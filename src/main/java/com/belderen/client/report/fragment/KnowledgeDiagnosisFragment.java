/*
 * Shows a subject's knowledge diagnosis: a count of unlocked knowledge points, an average score
 * rate, up to four weak knowledge names and a three-level knowledge tree. When the views are set
 * up, it reads the subject code and name from its arguments, titles the toolbar, asks the
 * weak-knowledge presenter to load the diagnosis and shows a loading state. The presenter answers
 * through the view callbacks. Success fills the score, the weak list and the tree and keeps the
 * father list. The empty, error and network-error callbacks show placeholders, an error state or a
 * network error with a click listener. The child-knowledge callbacks put a fetched sub list into
 * the kept father list, so they rely on an earlier successful diagnosis.
 */
package com.belderen.client.report.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.report.adapter.KnowledgeTreeNodeHolder;
import com.belderen.client.report.contract.ChildKnowledgeContract.ChildKnowledgePresenter;
import com.belderen.client.report.contract.ChildKnowledgeContract.KnowledgeDiagnosisView;
import com.belderen.client.report.contract.WeakKnowledgeContract.WeakKnowledgePresenter;
import com.belderen.client.report.contract.WeakKnowledgeContract.WeakKnowledgeView;
import com.belderen.client.report.model.entity.ChildKnowledgePointEntity;
import com.belderen.client.report.model.entity.KnowledgeDiagnosisEntity;
import com.belderen.client.report.presenter.KnowledgeDiagnosisPresenter;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;
import com.belderen.client.toolbox.view.treeview.view.TreeView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 知识点诊断Fragment
 */
public class KnowledgeDiagnosisFragment extends BaseFragment implements KnowledgeDiagnosisView,
        WeakKnowledgeView {


    /**
     * Bundle keys that newInstance writes and initDiagnosisView reads back.
     */
    public static final String SUBJECT_CODE = "subject_code";
    public static final String SUBJECT_NAME = "subject_name";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.nsv_container)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.tv_done_knowledge)
    TextView mTvDoneKnowledge;
    @BindView(R.id.tv_score_rate)
    TextView mTvScoreRate;
    @BindView(R.id.tv_goon_do_question)
    TextView mTvGoonDoQuestion;

    /**
     * Placeholder shown when there are no weak knowledge names; it and mLlWeakKnowledge are always
     * toggled as a pair.
     */
    @BindView(R.id.tv_no_weak_knowledge_tips)
    TextView mTvNoWeakKnowkedgeTips;
    @BindView(R.id.ll_weak_knowledge)
    LinearLayout mLlWeakKnowledge;
    /**
     * Four fixed slots that showWeakKnowledge fills in order with weak knowledge names.
     */
    @BindView(R.id.tv_first)
    TextView mTvFirst;
    @BindView(R.id.tv_second)
    TextView mTvSecond;
    @BindView(R.id.tv_third)
    TextView mTvThird;
    @BindView(R.id.tv_four)
    TextView mTvFour;

    @BindView(R.id.rl_tree_view_container)
    RelativeLayout mRlTreeViewContainer;
    @BindView(R.id.tv_no_knowledge_tips)
    TextView mTvNoKnowledgeTips;


    /**
     * Father-level entries from the last successful diagnosis. showChildKnowledge searches and
     * updates this list, so it stays null until showKnowledgeDiagnosis has run.
     */
    private List<KnowledgeDiagnosisEntity.DataEntity.FatherKnowledgeListEntity>
            fatherKnowledgeList;

    int subjectCode;
    String subjectName;

    /**
     * Set to true when either weak list is non-empty; nothing in this class sets it back to false.
     */
    boolean hasWeakKnowledge;

    /**
     * Id that showChildKnowledge matches against the father entries to choose which entry receives
     * a fetched sub list.
     */
    private long pendingKnowledgeId;
    /**
     * First weak knowledge id and first weak knowledge name, taken from two separate lists of the
     * diagnosis.
     */
    long weakKnowledgeId;
    String weakKnowledgeName;
    private int knowledgeCount;

    /**
     * Must be supplied through setWeakKnowledgePresenter before initViewsAndEvents runs, because
     * initDiagnosisView calls it directly.
     */
    WeakKnowledgePresenter weakKnowledgePresenter;
    private ChildKnowledgePresenter childKnowledgePresenter;

    /**
     * 创建知识点诊断fragment
     *
     * @param subjectCode 学科代码
     */
    public static KnowledgeDiagnosisFragment newInstance(int subjectCode, String subjectName) {
        // Arguments survive fragment re-creation, and initDiagnosisView reads them back; a missing
        // subject code reads as 0 from getInt.
        Bundle bundle = new Bundle();
        bundle.putInt(SUBJECT_CODE, subjectCode);
        bundle.putString(SUBJECT_NAME, subjectName);
        KnowledgeDiagnosisFragment knowledgeFragment = new KnowledgeDiagnosisFragment();
        knowledgeFragment.setArguments(bundle);
        return knowledgeFragment;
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
        initDiagnosisView();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_report_knowledge_diagnosis;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 显示知识点诊断
     */
    @Override
    public void showKnowledgeDiagnosis(KnowledgeDiagnosisEntity.DataEntity data) {
        // Ends the loading state started in initDiagnosisView before any view is filled.
        hideLoading();
        // The id list and the name list are checked separately. A non-empty name list alone still
        // flags weak knowledge but leaves weakKnowledgeId unchanged.
        if (data.getWeakKnowledgeIdList().size() > 0) {
            hasWeakKnowledge = true;
            weakKnowledgeId = data.getWeakKnowledgeIdList().get(0);
        }
        if (data.getWeakKnowledgeNameList().size() > 0) {
            hasWeakKnowledge = true;
            weakKnowledgeName = data.getWeakKnowledgeNameList().get(0);
        }
        // Kept so that later child-knowledge results can be attached to the matching father entry.
        fatherKnowledgeList = data.getFatherKnowledgeList();
        showScore(data);
        showWeakKnowledge(data.getWeakKnowledgeNameList());
        showKnowledgeTree(data.getFatherKnowledgeList());

    }

    /**
     * 获取知识点诊断数据失败
     */
    @Override
    public void showKnowledgeDiagnosisError(int errorCode, String errorMsg) {

        // The listener is given this fragment so that a tap on the error state can act on it.
        toggleShowError(true, errorMsg, new KnowledgeDiagnosisErrorClickListener(this));
    }

    /**
     * 设置子知识点Presenter
     */
    @Override
    public void setChildKnowledgePresenter(ChildKnowledgePresenter presenter) {

    }

    /**
     * 获取知识点诊断数据时网络错误
     */
    @Override
    public void showKnowledgeDiagnosisNetworkError() {
        toggleNetworkError(true, new KnowledgeDiagnosisErrorClickListener(this));
    }

    /**
     * 获取知识点诊断数据为空
     */
    @Override
    public void showKnowledgeDiagnosisEmpty(String retMsg) {
        // Resets the header to a count of 0 and a rate of 0% and shows both placeholders; the tree
        // container is left as it is.
        hideLoading();
        mTvDoneKnowledge.setText(getString(R.string.unit_one, 0));
        mTvScoreRate.setText("0%");
        mTvNoWeakKnowkedgeTips.setVisibility(View.VISIBLE);
        mLlWeakKnowledge.setVisibility(View.GONE);
        mTvNoKnowledgeTips.setVisibility(View.VISIBLE);

    }

    private void initDiagnosisView() {
        // A new presenter bound to this view is created each time the views are set up.
        childKnowledgePresenter = new KnowledgeDiagnosisPresenter(this);
        // Requires the fragment to have been built through newInstance; without arguments,
        // getArguments returns null.
        subjectCode = getArguments().getInt(SUBJECT_CODE);
        subjectName = getArguments().getString(SUBJECT_NAME);
        // The host activity must be an AppCompatActivity, because the next line casts it in order
        // to install this toolbar as the action bar.
        mToolbar.setTitle(getString(R.string.text_knowledge_diagnosis_subject, subjectName));
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // The diagnosis request starts before the loading view is shown. Results arrive through
        // showKnowledgeDiagnosis or through the empty, error or network-error callback.
        weakKnowledgePresenter.loadKnowledgeDiagnosis();

        showLoading();

        // 点击"继续做题"，500毫秒内只响应一次
        com.jakewharton.rxbinding.view.RxView.clicks(mTvGoonDoQuestion)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new GoonDoQuestionClickAction(this));


    }


    private void showScore(KnowledgeDiagnosisEntity.DataEntity data) {
        mTvDoneKnowledge.setText(getString(R.string.unit_one, data.getUnlockKnowledgeCount()));
        // The average score is joined with a percent sign, so a score of 85 shows as 85%.
        mTvScoreRate.setText(data.getAvgScore() + "%");
    }


    /**
     * 显示弱知识点
     */
    private void showWeakKnowledge(List<String> weakKnowledgeList) {
        // With 6 names, the four slots show the first four and the last two are not shown. With 2
        // names, only the first two slots are set, and the other two keep the visibility they
        // already had.
        int listSize = weakKnowledgeList.size();
        if (listSize == 0) {
            mTvNoWeakKnowkedgeTips.setVisibility(View.VISIBLE);
            mLlWeakKnowledge.setVisibility(View.GONE);
        } else {
            mTvNoWeakKnowkedgeTips.setVisibility(View.GONE);
            mLlWeakKnowledge.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < listSize; i++) {
            if (i == 0) {
                mTvFirst.setVisibility(View.VISIBLE);
                mTvFirst.setText(" · " + weakKnowledgeList.get(i));
            } else if (i == 1) {
                mTvSecond.setVisibility(View.VISIBLE);
                mTvSecond.setText(" · " + weakKnowledgeList.get(i));
            } else if (i == 2) {
                mTvThird.setVisibility(View.VISIBLE);
                mTvThird.setText(" · " + weakKnowledgeList.get(i));
            } else if (i == 3) {
                mTvFour.setVisibility(View.VISIBLE);
                mTvFour.setText(" · " + weakKnowledgeList.get(i));
            }

        }
    }

    /**
     * 设置知识点诊断Presenter
     *
     * @param weakKnowledgePresenter
     */
    @Override
    public void setWeakKnowledgePresenter(WeakKnowledgePresenter weakKnowledgePresenter) {
        this.weakKnowledgePresenter = weakKnowledgePresenter;
    }

    private void showKnowledgeTree(
            List<KnowledgeDiagnosisEntity.DataEntity.FatherKnowledgeListEntity>
                    fatherKnowledgeList) {

        // An empty list shows the placeholder, but an empty tree is still built and added below
        // it.
        if (fatherKnowledgeList.size() == 0) {
            mTvNoKnowledgeTips.setVisibility(View.VISIBLE);

        } else {
            mTvNoKnowledgeTips.setVisibility(View.GONE);
        }
        // Nodes are built on three fixed levels: father, child and grandchild. The children of a
        // grandchild are counted but are not added as nodes.
        TreeNode root = TreeNode.root();

        for (int i = 0; i < fatherKnowledgeList.size(); i++) {
            KnowledgeDiagnosisEntity.DataEntity.FatherKnowledgeListEntity fatherKnowledge =
                    fatherKnowledgeList.get(i);
            // The last argument is the number of children, or 0 when the child list is null. For
            // example, a father with three children passes 3.
            TreeNode fatherNode = new TreeNode(new KnowledgeTreeNodeHolder.KnowledgeNode(
                    fatherKnowledge.getKnowledgeName(),
                    fatherKnowledge.getKnowledgeId(),
                    fatherKnowledge.getTotalCount(),
                    fatherKnowledge.getAverageRate(),
                    fatherKnowledge.isHasChildren(),
                    fatherKnowledge.getChildren() != null ?
                            fatherKnowledge.getChildren().size() : 0
            ));
            // The holder is given 1, 2 or 3, matching the depth of the node in the tree.
            KnowledgeTreeNodeHolder fatherNodeHolder = new KnowledgeTreeNodeHolder
                    (mContext, 1);
            fatherNode.setViewHolder(fatherNodeHolder);
            // A null child list is treated as no children, so the father is added without child
            // nodes.
            if (fatherKnowledge.getChildren() != null) {
                for (int j = 0; j < fatherKnowledge.getChildren().size(); j++) {
                    ChildKnowledgePointEntity.DataEntity.SubEntity childKnowledge =
                            fatherKnowledge.getChildren().get(j);
                    TreeNode childNode = new TreeNode(new KnowledgeTreeNodeHolder
                            .KnowledgeNode(
                            childKnowledge.getKnowledgeName(),
                            childKnowledge.getKnowledgeId(),
                            childKnowledge.getTotalCount(),
                            childKnowledge.getAverageRate(),
                            childKnowledge.isHasChildren(),
                            childKnowledge.getChildren() != null ?
                                    childKnowledge.getChildren().size() : 0));
                    KnowledgeTreeNodeHolder childNodeHolder = new KnowledgeTreeNodeHolder
                            (mContext, 2);
                    childNode.setViewHolder(childNodeHolder);
                    if (childKnowledge.getChildren() != null) {
                        for (int k = 0; k < childKnowledge.getChildren().size(); k++) {
                            ChildKnowledgePointEntity.DataEntity.SubEntity littleChildKnowledge =
                                    childKnowledge.getChildren().get(k);
                            TreeNode littleChildNode = new TreeNode(new KnowledgeTreeNodeHolder
                                    .KnowledgeNode(
                                    littleChildKnowledge.getKnowledgeName(),
                                    littleChildKnowledge.getKnowledgeId(),
                                    littleChildKnowledge.getTotalCount(),
                                    littleChildKnowledge.getAverageRate(),
                                    littleChildKnowledge.isHasChildren(),
                                    littleChildKnowledge.getChildren() != null ?
                                            littleChildKnowledge.getChildren().size() : 0));
                            KnowledgeTreeNodeHolder littleChildNodeHolder = new
                                    KnowledgeTreeNodeHolder(mContext, 3);
                            littleChildNode.setViewHolder(littleChildNodeHolder);
                            // Grandchildren are attached to their child, each child to its father,
                            // and each father to the root.
                            childNode.addChildren(littleChildNode);
                        }
                    }
                    fatherNode.addChildren(childNode);
                }
            }
            root.addChildren(fatherNode);
        }
        // Each call adds a new tree view to the container and does not remove earlier ones.
        TreeView treeView = new TreeView(mContext, root);
        // Automatic toggling is turned off on this tree.
        treeView.setUseAutoToggle(false);
        mRlTreeViewContainer.addView(treeView.getView());

    }

    /**
     * 改变树形图的加减图标
     *
     * @param node 树节点
     */
    private void updateExpandIcon(TreeNode node) {
        /** 父节点 */
        if (node.getLevel() == 1) {
            // Only nodes that have children change icon at levels 1 and 2. An expanded node gets
            // ic_choice_plus and a collapsed one gets ic_choice_reduce. A level-3 node always gets
            // the green circle, and each icon view is cast to ImageView.
            if (node.getChildren().size() != 0) {
                if (node.isExpanded()) {
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable
                            .ic_choice_plus);
                } else {
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_reduce);
                }
            }
            /** 子节点 */
        } else if (node.getLevel() == 2) {
            if (node.getChildren().size() != 0) {
                if (node.isExpanded()) {
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable
                            .ic_choice_plus);
                } else {
                    ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_reduce);
                }
            }
            /** 孙节点 */
        } else if (node.getLevel() == 3) {
            ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable
                    .bg_ic_green_circle);

        }
    }

    /**
     * 获取子节点数据成功
     */
    @Override
    public void showChildKnowledge(ChildKnowledgePointEntity.DataEntity data) {
        dismissProgressDialog();
        // Linear search by knowledge id. Only the first matching father entry receives the sub
        // list, which replaces its children in the data list but does not rebuild the tree on
        // screen.
        int size = fatherKnowledgeList.size();
        for (int i = 0; i < size; i ++) {
            if (this.fatherKnowledgeList.get(i).getKnowledgeId() == pendingKnowledgeId) {
                this.fatherKnowledgeList.get(i).setChildren(data.getSub());
                break;
            }
        }

    }

    /**
     * 获取子知识点数据失败
     */
    @Override
    public void showChildKnowledgeError(int errorCode, String errorMsg) {
        // Closes the progress dialog before showing the server's message, as the success path
        // does.
        dismissProgressDialog();
        showToast(errorMsg);
    }


    /**
     * 获取子知识点数据时网络错误
     */
    @Override
    public void showChildKnowledgeNetworkError() {
        // Closes the progress dialog and then shows the generic network error text.
        dismissProgressDialog();
        showToast(R.string.error_network);
    }
}
