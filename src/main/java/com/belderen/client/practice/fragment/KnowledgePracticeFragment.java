/*
 * Shows the knowledge points of one teaching material as an expandable two-level list and opens
 * practice for a tapped point. newInstance packs the subject, material and task into arguments.
 * When the base fragment calls loadData, setupViews reads them back, prepares the toolbar, header,
 * adapter and tap handling, then shows loading and subscribes the presenter. The presenter must
 * already be handed over through setPresenter at that point. It answers through
 * showKnowledgePoints, showError, showNetworkError or showEmpty, and onDestroy unsubscribes it.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.contract.KnowledgePracticeContract;
import com.belderen.client.practice.adapter.KnowledgePointAdapter;
import com.belderen.client.practice.model.entity.KnowledgePointsEntity;
import com.belderen.client.schoolwork.activity.SchoolWorkPracticeExerciseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：知识点练习Fragment
 */

public class KnowledgePracticeFragment extends BaseFragment implements KnowledgePracticeContract.KnowledgePracticeView {

    /**
     * Filled by the generated view binding when the layout is bound; valid only while the view
     * exists.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_material)
    TextView mTvMaterial;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in setupViews, so showKnowledgePoints and the tap handler both depend on setupViews
     * having run first.
     */
    private KnowledgePointAdapter adapter;

    private String materialName;

    /**
     * Holds the task name from the arguments; a tapped point is launched with its own name
     * instead.
     */
    private String taskName;
    private int subjectCode;
    private String subjectName;
    private long materialId;
    private int taskTypeCode;
    /**
     * Supplied through setPresenter; setupViews calls subscribe on it without a null check, so it
     * has to be set before loadData.
     */
    private KnowledgePracticeContract.KnowledgePracticePresenter presenter;

    /**
     * Argument keys written here must match those read in setupViews. materialName fills the
     * header, and subjectCode and materialId are reused by every retry.
     */
    public static KnowledgePracticeFragment newInstance(int taskTypeCode, String taskName,
                                                        int subjectCode, String subjectName,
                                                        long materialId, String materialName) {
        Bundle arguments = new Bundle();
        arguments.putInt("subject_code", subjectCode);
        arguments.putString("subject_name", subjectName);
        arguments.putLong("material_id", materialId);
        arguments.putString("material_name", materialName);
        arguments.putInt("task_type_code", taskTypeCode);
        arguments.putString("task_name", taskName);
        KnowledgePracticeFragment fragment = new KnowledgePracticeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers a fragment destroyed before any presenter was set.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_set_material, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == R.id.action_set_material) {
            new Bundle();
            // Returning true reports the set-material item as handled, so it is not passed on to
            // super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void loadData() {
        // loadData is where this fragment starts its work; everything else runs from setupViews.
        setupViews();
    }

    @Override
    public void showKnowledgePoints(List<KnowledgePointsEntity.DataEntity.KnowledgeEntity> points) {
        // The loading state started in setupViews or by a retry ends here before the list is
        // filled.
        hideLoading();
        ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> items = convertToItems(points);
        // The list is replaced with the flattened top-level items; the leaves travel inside them
        // as sub items.
        adapter.setNewData(items);
    }


    @Override
    public void showError(int code, String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Retry reloads with the subject and material read in setupViews.
                presenter.loadKnowledgePoints(subjectCode, materialId);
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadKnowledgePoints(subjectCode, materialId);
            }
        });
    }

    @Override
    public void showEmpty(String msg) {
        // The message passed in is not shown; the empty view always uses the fixed icon and
        // knowledge-empty text.
        toggleShowEmpty(true, R.drawable.ic_blank_practice_history, getString(R.string.msg_empty_knowledge), null);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Reads every argument back with the keys used in newInstance; a missing int or long key reads
     * as 0 and a missing string as null.
     */
    private void setupViews() {
        subjectCode = getArguments().getInt("subject_code");
        subjectName = getArguments().getString("subject_name");
        materialId = getArguments().getLong("material_id");
        materialName = getArguments().getString("material_name");
        taskTypeCode = getArguments().getInt("task_type_code");
        taskName = getArguments().getString("task_name");

        // The cast requires the host activity to be an AppCompatActivity; the toolbar then serves
        // as its action bar.
        mToolbar.setTitle(R.string.text_practice_sync);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        mTvMaterial.setText(getString(R.string.text_current_practice_material, materialName));
        // Starts with no data; rows appear only after showKnowledgePoints supplies them.
        adapter = new KnowledgePointAdapter(null);
        adapter.openLoadAnimation(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // The touch listener resolves taps by adapter position, so it stays correct after rows
        // expand or collapse.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter listAdapter, View view, int position) {
                // The list holds only KnowledgeEntity items at both levels, so the cast holds
                // whichever level was tapped.
                KnowledgePointsEntity.DataEntity.KnowledgeEntity item = (KnowledgePointsEntity.DataEntity.KnowledgeEntity) adapter.getData().get(position);
                long knowledgeId = item.getKnowledgeId();
                String knowledgeName = item.getKnowledgeName();
                Bundle bundle = new Bundle();
                bundle.putInt("subject_code", subjectCode);
                bundle.putLong("knowledge_id", knowledgeId);
                bundle.putInt("task_type_code", taskTypeCode);
                // The tapped point's name, not the fragment's taskName, becomes the practice
                // screen's task name.
                bundle.putString("task_name", knowledgeName);
                KnowledgePracticeFragment.this.readyGo(SchoolWorkPracticeExerciseActivity.class, bundle);
            }
        });

        // Loading is shown before subscribe so that any of the presenter's result callbacks can
        // replace it.
        showLoading();
        presenter.subscribe();
    }


    @Override
    public void setPresenter(KnowledgePracticeContract.KnowledgePracticePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Converts the loaded points into adapter items in place, marking top-level points as type 2
     * at level 0 and their direct leaves as type 3 at level 1. Each leaf is attached as a sub item
     * of its parent rather than added to the list. For example, a point with two leaves yields one
     * list item with hasLeafs true and two sub items. A leaf's own children only set its hasLeafs
     * flag and are not attached as a third level.
     */
    private ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> convertToItems(List<KnowledgePointsEntity.DataEntity.KnowledgeEntity> rowList) {
        ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> items = new ArrayList<>();
        for (KnowledgePointsEntity.DataEntity.KnowledgeEntity knowledgeEntity : rowList) {
            // The entities themselves are changed, so the presenter's list and the adapter share
            // the same objects.
            knowledgeEntity.setItemType(2);
            knowledgeEntity.setLevel(0);
            knowledgeEntity.setHasLeafs(knowledgeEntity.getLeafs() != null && knowledgeEntity.getLeafs().size() > 0);
            if (knowledgeEntity.getLeafs() != null) {
                for (KnowledgePointsEntity.DataEntity.KnowledgeEntity leafEntity : knowledgeEntity.getLeafs()) {
                    leafEntity.setItemType(3);
                    leafEntity.setLevel(1);
                    leafEntity.setHasLeafs(leafEntity.getLeafs() != null && leafEntity.getLeafs().size() > 0);
                    knowledgeEntity.addSubItem(leafEntity);
                }
            }
            items.add(knowledgeEntity);
        }
        return items;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_knowledge_point;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }
    
    /**
     * onLazyLoad, onRetry and onRefresh do nothing here; loading starts from loadData, and retries
     * go through the error views' listeners.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onRefresh() {

    }
}
