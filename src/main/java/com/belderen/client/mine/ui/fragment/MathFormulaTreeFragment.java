/*
 * Lists math formula nodes as a two-level expandable list and opens a formula screen for a tapped
 * node. setupView makes the toolbar the action bar, attaches an empty adapter and a click
 * listener, then starts the presenter. The presenter answers with showTree or one of the error
 * methods, and their retry buttons call loadTree. showTree passes the server nodes through
 * buildTreeItems, which marks each top node as level 0 with its direct children as level 1
 * sub-items, then replaces the adapter data.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.contract.MathFormulaTreeContract;
import com.belderen.client.mine.model.entity.MathFormulaTreeEntity;
import com.belderen.client.mine.ui.activity.MathFormulaActivity;
import com.belderen.client.mine.ui.adapter.MathFormulaTreeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 数学公式列表
 */
public class MathFormulaTreeFragment extends BaseFragment implements MathFormulaTreeContract.View {
    /**
     * Created empty in setupView. showTree later swaps in the built list through setNewData.
     */
    private MathFormulaTreeAdapter adapter;
    /**
     * Null until setPresenter runs. setupView and both retry listeners call it without checking.
     */
    private MathFormulaTreeContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * No arguments are needed, but an empty bundle is still attached.
     */
    public static MathFormulaTreeFragment newInstance() {
        Bundle args = new Bundle();
        MathFormulaTreeFragment fragment = new MathFormulaTreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void onViewReady() {
        setupView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void handleEvent(EventCenter event) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPauseView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void showTree(List<MathFormulaTreeEntity.TreeNodesEntity> treeList) {
        hideLoading();

        // buildTreeItems changes the given node objects in place, setting type, level, leaf flag
        // and sub-items, before they reach the adapter.
        ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> mTreeItemList = buildTreeItems(treeList);
        adapter.setNewData(mTreeItemList);
    }

    @Override
    public void showError(int errorCode, String errorString) {
        toggleShowError(true, errorString, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadTree();
            }
        });
    }

    @Override
    public void showLoadError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadTree();
            }
        });
    }

    private void setupView() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // Passing null starts the adapter with no items until the first showTree.
        adapter = new MathFormulaTreeAdapter(null);
        adapter.openLoadAnimation(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // 树节点点击子节点监听跳转
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is read from the adapter's current data at that position and
                // cast to TreeNodesEntity, the only type the list and its sub-items are built
                // from.
                MathFormulaTreeEntity.TreeNodesEntity item = (MathFormulaTreeEntity.TreeNodesEntity) MathFormulaTreeFragment.this.adapter.getData().get(position);
                long nodeId = item.getNodeId();
                String nodeName = item.getNodeName();

                // A node with id 42 named "Area" launches MathFormulaActivity with formula_id 42
                // and title "Area". MathFormulaFragment also reads its toolbar title under the
                // "title" key.
                Bundle bundle = new Bundle();
                bundle.putLong("formula_id", nodeId);
                bundle.putString("title", nodeName);
                MathFormulaTreeFragment.this.launchActivity(MathFormulaActivity.class, bundle);
            }
        });

        // The first load goes through presenter.start, while both retries call loadTree directly.
        // The presenter must already be set at this point.
        showLoading();
        presenter.start();
    }

    @Override
    public void setPresenter(MathFormulaTreeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 构建树节点列表
     */
    private ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> buildTreeItems(List<MathFormulaTreeEntity.TreeNodesEntity> parentItemList) {
        // Only top-level nodes go into the returned list; their children are attached with
        // addSubItem instead. Two roots where the first has three children give a list of two
        // entries: the first carries three level-1 sub-items of item type 3, the second carries
        // none.
        ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> mTreeItemList = new ArrayList<>();

        // A null list makes this loop throw NullPointerException. An empty list yields an empty
        // result.
        for (MathFormulaTreeEntity.TreeNodesEntity parentNode : parentItemList) {
            parentNode.setItemType(2);
            parentNode.setLevel(0);
            // A null child list and an empty one both give hasLeafs false.
            parentNode.setHasLeafs(null != parentNode.getChildNode() && parentNode.getChildNode().size() > 0);
            // 设置二级树节点
            if (null != parentNode.getChildNode()) {
                // Only direct children are visited. Deeper nodes only influence the children's
                // hasLeafs flag.
                for (MathFormulaTreeEntity.TreeNodesEntity item : parentNode.getChildNode()) {
                    item.setItemType(3);
                    item.setLevel(1);
                    item.setHasLeafs(null != item.getChildNode() && item.getChildNode().size() > 0);
                    parentNode.addSubItem(item);
                }
            }

            mTreeItemList.add(parentNode);
        }
        return mTreeItemList;
    }
}
