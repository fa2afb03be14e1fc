/*
 * Shows the chapters available for practice as a tree of books, chapters and sections, plus a
 * label for the current teaching material that opens material selection. newInstance packs the
 * subject, material and task values into arguments, and setupData reads them back, shows loading
 * and asks the presenter to load chapters. The presenter answers through showChapters, which
 * builds the tree, or through showError, showNetworkError or showEmpty. setPresenter must run
 * before the views are initialised, because setupData calls the presenter directly. A chosen
 * material comes back through onActivityResult, which relabels the view and reloads for that
 * subject and material.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;

import com.belderen.client.R;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.contract.ChaptersContract;
import com.belderen.client.practice.adapter.ChapterTreeNodeHolder;
import com.belderen.client.practice.model.entity.ChaptersEntity;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;
import com.belderen.client.toolbox.view.treeview.view.TreeView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 按章节练习
 */
public class ChaptersFragment extends BaseFragment implements ChaptersContract.ChaptersView {

  // 选择教材请求码
  private static final int REQUEST_CODE_CHOOSE_MATERIAL = 100;

  /**
   * Argument keys written by newInstance and read back in setupData. The material result intent is
   * read with the literal "material_id", not MATERIAL_ID.
   */
  public static final String SUBJECT_CODE = "subject_code";
  public static final String SUBJECT_NAME = "subject_name";
  public static final String MATERIAL_ID = "material_Id";
  public static final String MATERIAL_NAME = "material_name";
  public static final String TASK_TYPE_CODE = "task_type_code";
  public static final String TASK_NAME = "task_name";
  // 间接UI依赖关系
  ChaptersContract.ChaptersPresenter presenter;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.nsv_container)
  NestedScrollView mNestedScrollView;
  @BindView(R.id.tv_material)
  TextView mTvMaterial;
  @BindView(R.id.rl_tree_view_container)
  RelativeLayout mRlTreeViewContainer;
  // 科目code
  int subjectCode;
  // 学科名称
  private String subjectName;
  // 教材id
  long materialId;
  // 教材名称
  private String materialName;
  // 练习方式id
  int taskTypeCode;
  // 练习方式名称
  private String taskName;

  public static ChaptersFragment newInstance(int taskTypeCode, String taskName,
                                             int subjectCode, String subjectName, long materialId, String materialName) {
    // Each value is paired with a typed getter in setupData. A put and get of different types, for
    // example putLong read by getInt, returns the default 0.
    Bundle bundle = new Bundle();
    bundle.putInt(SUBJECT_CODE, subjectCode);
    bundle.putString(SUBJECT_NAME, subjectName);
    bundle.putLong(MATERIAL_ID, materialId);
    bundle.putString(MATERIAL_NAME, materialName);
    bundle.putInt(TASK_TYPE_CODE, taskTypeCode);
    bundle.putString(TASK_NAME, taskName);
    ChaptersFragment fragment = new ChaptersFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  protected void onFirstUserVisible() {

  }

  @Override
  protected View getLoadingTargetView() {
    // Hands the scroll container to the base class as the view used for the loading, error and
    // empty states.
    return mNestedScrollView;
  }

  @Override
  protected void initViewsAndEvents() {
    // The bound views are in place by now, so setupData can write to them.
    setupData();
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.fragment_chapters;
  }

  @Override
  protected void onEventComing(EventCenter center) {

  }

  @Override
  protected void onUserInvisible() {

  }

  @Override
  protected boolean isBindEventBusHere() {
    // No event bus binding for this fragment, so the empty onEventComing is never fed events.
    return false;
  }

  @Override
  protected void onUserVisible() {

  }

  // 初始化数据
  private void setupData() {
    // Arguments are required here; a fragment not built through newInstance has none, and
    // getArguments() returning null makes these reads throw.
    subjectCode = getArguments().getInt(SUBJECT_CODE);
    subjectName = getArguments().getString(SUBJECT_NAME);
    materialId = getArguments().getLong(MATERIAL_ID);
    materialName = getArguments().getString(MATERIAL_NAME);
    taskTypeCode = getArguments().getInt(TASK_TYPE_CODE);
    taskName = getArguments().getString(TASK_NAME);

    ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

    // 显示进度视图
    showLoading();
    //加载章节教材
    presenter.loadChapters();
    // 教材名称
    if (materialId > 0) {
      // A positive id counts as a chosen material and fills the label format with its name; 0,
      // which getLong also returns for a missing key, falls through to the prompt text.
      mTvMaterial.setText(getString(R.string.text_current_material, materialName));
    } else {
      mTvMaterial.setText(getText(R.string.text_chose_material_edit));
    }

    // throttleFirst keeps the first click and drops any others within the next 500 ms, so taps at
    // 0, 200 and 600 ms deliver only the ones at 0 and 600.
    RxView.clicks(mTvMaterial)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(new MaterialClickAction(this));
  }

  /**
   * 显示树状结构
   */
  private void showTree(List<ChaptersEntity.DataEntity.BookListEntity> bookList) {
    // 根节点
    TreeNode root = TreeNode.root();
    // 根据教材添加二级节点
    for (int i = 0; i < bookList.size(); i++) {
      ChaptersEntity.DataEntity.BookListEntity bookListEntity = bookList.get(i);

      // Each node pairs a display name with its id, and the holder level (1 for books, 2 for
      // chapters, 3 for sections) matches the node's depth under the root, which updateNodeIcon
      // relies on.
      ChapterTreeNodeHolder.NodeData nodeData = new ChapterTreeNodeHolder.NodeData(bookListEntity.getBookName(), bookListEntity.getBookId());
      // 教材节点
      TreeNode bookTreeNode = new TreeNode(nodeData)
          .setHolder(new ChapterTreeNodeHolder(mContext, 1));

      // 该册中所有章节的第一级章节
      for (int j = 0; j < bookListEntity.getChapter().size(); j++) {
        ChaptersEntity.DataEntity.BookListEntity.ChapterEntity chapterEntity = bookListEntity
            .getChapter().get(j);
        ChapterTreeNodeHolder.NodeData nodeChapterData = new ChapterTreeNodeHolder.NodeData(chapterEntity.getName(), chapterEntity
            .getChapterId());
        // 一级章节节点
        TreeNode chapterTreeNode = new TreeNode(nodeChapterData)
            .setHolder(new ChapterTreeNodeHolder(mContext, 2));

        // 该章节中所有节的第二级章节
        for (int k = 0; k < chapterEntity.getChildren().size(); k++) {
          ChaptersEntity.DataEntity.BookListEntity.ChapterEntity.ChildrenEntity
              childrenEntity = chapterEntity.getChildren().get(k);
          ChapterTreeNodeHolder.NodeData nodeChapterDataChild = new ChapterTreeNodeHolder.NodeData(childrenEntity.getName(), childrenEntity
              .getChapterId());
          // Section node, attached to its chapter before the chapter is attached to its book.
          TreeNode ChapterTreeNode = new TreeNode(nodeChapterDataChild)
              .setHolder(new ChapterTreeNodeHolder(mContext, 3));
          // 二级章节节点
          chapterTreeNode.addChildren(ChapterTreeNode);
        }
        // 添加一级章节节点
        bookTreeNode.addChildren(chapterTreeNode);
      }
      // A book joins the root only after its whole subtree is built, so the TreeView below is
      // created over a complete structure.
      root.addChildren(bookTreeNode);
    }
    TreeView treeView = new TreeView(mContext, root);
    // 默认展开全部
    treeView.setExpandAll(true);
    // 点击事件
    treeView.setOnTreeNodeClickListener(new TreeNodeClickListener(this));
    // 选中事件
    treeView.setOnTreeNodeSelectListener(new TreeNodeSelectListener(this, treeView));
    // Clearing first makes a reload from onActivityResult replace the old tree instead of stacking
    // a second one under it.
    mRlTreeViewContainer.removeAllViews();
    mRlTreeViewContainer.addView(treeView.getView());
  }

  //更新节点右边的状态图标
  void updateNodeIcon(TreeNode node) {
    // 第一级节点展开和收缩
    if (node.getLevel() == 1) {
      // 节点存在子节点
      if (node.getChildren().size() != 0) {
        // Book nodes with children swap both icons by expanded state: plus with down arrow when
        // expanded, minus with up arrow when collapsed; book nodes with no children keep their
        // icons, and the casts assume both holder icons are ImageViews.
        if (node.isExpanded()) {
          ((ImageView) node.getHolder().getLeftIcon()).setImageResource(R.drawable.ic_choice_plus);
          ((ImageView) node.getHolder().getRightIcon()).setImageResource(R.drawable.ic_down_blue);
        } else {
          ((ImageView) node.getHolder().getLeftIcon()).setImageResource(R.drawable.ic_choice_reduce);
          ((ImageView) node.getHolder().getRightIcon()).setImageResource(R.drawable.ic_upper_blue);
        }
      }
    } else if (node.getLevel() == 2) {
      // 节点存在子节点
      if (node.getChildren().size() != 0) {
        // Chapter nodes with children change only the left icon; section nodes at level 3 always
        // get the green circle, and levels outside 1 to 3 are left untouched.
        if (node.isExpanded()) {
          ((ImageView) node.getHolder().getLeftIcon()).setImageResource(R.drawable.ic_choice_plus);
        } else {
          ((ImageView) node.getHolder().getLeftIcon()).setImageResource(R.drawable.ic_choice_reduce);
        }
      }
    } else if (node.getLevel() == 3) {
      ((ImageView) node.getHolder().getLeftIcon()).setImageResource(R.drawable.bg_ic_green_circle);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 教材界面返回
    if (requestCode == REQUEST_CODE_CHOOSE_MATERIAL && resultCode == REQUEST_CODE_CHOOSE_MATERIAL) {
      // Both codes must equal 100, so a result code such as RESULT_OK is ignored; the intent is
      // assumed non-null, and a missing id becomes 0.
      materialId = data.getLongExtra("material_id", 0);
      materialName = data.getStringExtra(MATERIAL_NAME);
      mTvMaterial.setText(getString(R.string.text_current_material, materialName));
      //加载章节教材
      showLoading();
      // This reload passes the subject and the newly chosen material, unlike the no-argument load
      // in setupData.
      presenter.loadChapters(subjectCode, materialId);
    }
  }

  @Override
  public void setPresenter(ChaptersContract.ChaptersPresenter presenter) {
    // Stored here and used by setupData and onActivityResult, so it must arrive before the first
    // load.
    this.presenter = presenter;
  }

  @Override
  public void showChapters(List<ChaptersEntity.DataEntity.BookListEntity> bookEntities) {
    // The loading state is cleared before the tree replaces the container's content.
    hideLoading();
    showTree(bookEntities);
  }

  @Override
  public void showError(int errorType, String msg) {
    // Shows the message with a retry action held by ChaptersErrorRetry.
    toggleShowError(true, msg, new ChaptersErrorRetry(this));
  }

  @Override
  public void showNetworkError() {
    toggleNetworkError(true, new ChaptersRetryAction(this));
  }

  @Override
  public void showEmpty(String message) {
    // The empty state gets a blank-history image and no click handler.
    toggleShowEmpty(true, R.drawable.ic_blank_practice_history, message, null);
  }
}
