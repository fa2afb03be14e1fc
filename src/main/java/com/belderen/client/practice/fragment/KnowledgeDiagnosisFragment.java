/*
 * Shows a knowledge diagnosis for one subject: practice counts, a score rate, ability chips and a
 * horizontally snapping list of recommended knowledge points. newInstance passes the subject code
 * and name through the arguments. setupData reads them, titles the toolbar, prepares an empty list
 * and starts the presenter, which must already be set through setPresenter. The presenter answers
 * with showDiagnosis, showError, showNetworkError or showEmptyState. Both retry paths and event
 * code 466 reload by calling presenter.start again, and tapping a recommended point opens a
 * practice screen for it.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.practice.adapter.KnowledgePointAdapter2;
import com.belderen.client.practice.contract.KnowledgeDiagnosisContract;
import com.belderen.client.practice.model.entity.KnowledgeDiagnosisEntity;
import com.belderen.client.schoolwork.activity.SchoolWorkPracticeExerciseActivity;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.chip.ChipItem;
import com.belderen.client.toolbox.view.chip.ChipView;
import com.belderen.client.toolbox.view.chip.KnowledgeChip;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeDiagnosisFragment extends BaseFragment implements KnowledgeDiagnosisContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sv_container)
    NestedScrollView mSvContainer;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_knowledge_rate)
    TextView mTvKnowledgeRate;
    @BindView(R.id.tv_knowledge_num)
    TextView mTvKnowledgeNum;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_recommend_knowledge_title)
    TextView mTvRecommendKnowledgeTitle;
    @BindView(R.id.chip_view)
    ChipView mChipView;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * subjectName only titles the toolbar, while subjectCode is sent with every practice launch.
     */
    private String subjectName;
    private int subjectCode;
    private KnowledgePointAdapter2 adapter;
    private KnowledgeDiagnosisContract.Presenter presenter;

    public KnowledgeDiagnosisFragment() {
    }

    public static KnowledgeDiagnosisFragment newInstance(int subjectCode, String subjectName) {
        Bundle args = new Bundle();
        args.putInt("subject_code", subjectCode);
        args.putString("subject_name", subjectName);
        KnowledgeDiagnosisFragment fragment = new KnowledgeDiagnosisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_knowledge_diagnosis;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSvContainer;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        setupData();
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        switch (code) {
            // On this event code the diagnosis is loaded again, without showing the loading view
            // first.
            case 466:
                presenter.start();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before any presenter was attached.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupData() {
        subjectName = getArguments().getString("subject_name");
        subjectCode = getArguments().getInt("subject_code");
        mToolbar.setTitle(getString(R.string.title_knowledge_diagnosis, subjectName));
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(mToolbar);
        // Created with no data; showDiagnosis fills it later through setNewData.
        adapter = new KnowledgePointAdapter2(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // LinearSnapHelper lets a fling settle with one item centred in the horizontal list.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The item is looked up by the clicked position in the adapter's current data, so
                // it reflects the most recent setNewData.
                long knowledgeId = adapter.getItem(position).getKnowledgeId();
                String knowledgeName = adapter.getItem(position).getKnowledgeName();
                Bundle bundle = new Bundle();
                bundle.putInt("subject_code", subjectCode);
                bundle.putLong("knowledge_id", knowledgeId);
                // The task type code is passed unchanged, and the knowledge name is sent as the
                // practice screen's task name.
                bundle.putInt("task_type_code", 15);
                bundle.putString("task_name", knowledgeName);
                openActivity(SchoolWorkPracticeExerciseActivity.class, bundle);
            }
        });
        showLoading();
        presenter.start();
    }

    private void showKnowledgeChips(KnowledgeDiagnosisEntity.DataEntity data) {
        List<ChipItem> list = new ArrayList<>();
        // Each ability string becomes one chip, in list order.
        for (String tag : data.getAblityList()) {
            KnowledgeChip knowledgeChip = new KnowledgeChip(tag);
            list.add(knowledgeChip);
        }
        mChipView.setChipList(list);
    }

    @Override
    public void showDiagnosis(KnowledgeDiagnosisEntity.DataEntity data) {
        hideLoading();
        // One format string takes two counts: the total exercise number and the question number.
        String num = getString(R.string.text_practice_num, data.getTotalExerciseNum(), data.getQuestionNum());
        mTvNum.setText(num);
        String rate = getString(R.string.text_report_score_rate, ImageUrlUtils.formatRate(data.getRate()));
        String knowledgeNum = getString(R.string.text_practice_knowledge_num, data.getKnowledgePointNum());

        // The span size is 12dp converted to pixels for the current screen density.
        int fontSize = DisplayUtils.dpToPx(mContext, 12f);
        int color = ContextCompat.getColor(getContext(), R.color.green_black);

        // Only the text from index 3 (rate) or 4 (count) to the end gets the span colour and size.
        // The formatted resources must therefore start with a fixed prefix of that many
        // characters, and rewording them shifts which characters are highlighted.
        ImageUrlUtils.setSpanText(mTvKnowledgeRate, rate, color, fontSize, 3, rate.length());
        ImageUrlUtils.setSpanText(mTvKnowledgeNum, knowledgeNum, color, fontSize, 4, knowledgeNum.length());

        // An empty ability list shows the tip text in place of the chips. The chip list is built
        // only when there is at least one tag.
        if (data.getAblityList().size() == 0) {
            mTvTips.setVisibility(View.VISIBLE);
            mChipView.setVisibility(View.GONE);
        } else {
            mTvTips.setVisibility(View.GONE);
            mChipView.setVisibility(View.VISIBLE);
            showKnowledgeChips(data);
        }

        // With no recommended points the title and list are hidden, but setNewData still runs, so
        // the adapter never keeps points from an earlier load.
        if (data.getKnowledgePoints().size() == 0) {
            mTvRecommendKnowledgeTitle.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvRecommendKnowledgeTitle.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(data.getKnowledgePoints());
    }

    @Override
    public void showError(int errorCode, String error) {
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.start();
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.start();
            }
        });
    }

    @Override
    public void showEmptyState(String tips) {
        // Shows a fixed drawable and the resource tip text in place of the content.
        toggleShowEmpty(true, R.drawable.blank_knowledge_diagnosis, this.getString(R.string.text_no_knowledge_diagnosis_tips), null);
    }


    @Override
    public void setPresenter(KnowledgeDiagnosisContract.Presenter presenter) {
        // Must be called before initViewsAndEvents, since setupData starts the presenter directly.
        this.presenter = presenter;
    }
}
