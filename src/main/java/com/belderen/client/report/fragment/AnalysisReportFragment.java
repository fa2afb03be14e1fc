/*
 * Shows a per-subject analysis report as a list under a summary header. When the view is built,
 * the fragment creates the presenter, shows the loading state and asks for data. The presenter
 * answers in one of three ways: showReport with delivered data, showDefaultReport with a
 * zero-filled Chinese, math and English list, or one of the two error methods, which offer a retry
 * through AnalysisRetryCallback. Event code 486 from the event bus asks the presenter to refresh.
 * Each successful answer replaces the adapter and the header with new ones.
 */
package com.belderen.client.report.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.report.contract.AnalysisReportContract;
import com.belderen.client.report.adapter.AnalysisReportAdapter;
import com.belderen.client.report.presenter.AnalysisReportPresenterImpl;
import com.belderen.client.report.model.entity.AnalysisReportEntity.DataEntity;
import com.belderen.client.report.model.entity.AnalysisReportEntity.DataEntity.DetailEntity;
import com.belderen.client.toolbox.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisReportFragment extends BaseFragment implements AnalysisReportContract.AnalysisReportView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Rebuilt by every showReport or showDefaultReport call, so it always holds the rows of the
     * latest answer.
     */
    private AnalysisReportAdapter adapter;
    /**
     * Assigned only through setPresenter; initView and onEventReceived dereference it, so it must
     * be set before either runs.
     */
    AnalysisReportContract.AnalysisReportPresenter presenter;

    /**
     * 对外实例化该类的静态方法
     * @return 该类的对象
     */
    public static AnalysisReportFragment newInstance(){
        AnalysisReportFragment fragment = new AnalysisReportFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }


    @Override
    protected void initView() {
        // The new instance is not kept here; the loadData call two lines down works only if the
        // presenter has been handed to setPresenter by then.
        new AnalysisReportPresenterImpl(this);
        showLoading();
        presenter.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis_report;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {
        // Only code 486 is acted on; every other event code falls through with no effect.
        switch(eventCenter.getEventCode()) {
            case 486:
                presenter.refreshData();
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    public void setPresenter(AnalysisReportContract.AnalysisReportPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 创建顶部视图
     * @param questionCount 做题总数
     * @param rightRatio 正确率
     * @return View
     */
    private View createHeaderView(int questionCount, String rightRatio) {
        // Inflated with no parent, so the next line has to supply full-width layout params with a
        // fixed height taken from the dimension resource.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_analysis_report_header_layout, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.item_height_hugest_144)));

        // unit_question formats the count into its text, and whatever character ends that
        // formatted text is the one shrunk below.
        String doneCountTxt = mContext.getString(R.string.unit_question, questionCount);
        TextView tvTotalDoneCount = ButterKnife.findById(headerView, R.id.tv_total_done_count);
        String scoreRateTxt = rightRatio + "%";
        TextView tvScoreRate = ButterKnife.findById(headerView, R.id.tv_score_rate);

        int smallTextSize = (int)getResources().getDimension(R.dimen.font_small);
        // Both calls shrink just the final character to font_small; for rightRatio "85" the text
        // is "85%" and the span runs from index 2 to 3, covering the percent sign.
        AppUtils.setTextSizeSpan(tvTotalDoneCount, doneCountTxt, smallTextSize, doneCountTxt.length() - 1, doneCountTxt.length());
        AppUtils.setTextSizeSpan(tvScoreRate, scoreRateTxt, smallTextSize, scoreRateTxt.length() - 1, scoreRateTxt.length());
        return headerView;
    }

    @Override
    public void showReport(DataEntity dataEntity) {
        this.hideLoading();
        // A fresh layout manager and adapter are made on every call, so a repeated report replaces
        // the old rows rather than appending to them.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AnalysisReportAdapter(dataEntity.getDetail());
        adapter.openLoadAnimation();

        View headerView = createHeaderView(dataEntity.getQuestionTotalCount(), dataEntity.getRightRatio());
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMessage) {
        // Only the message is shown, together with a retry callback bound to this fragment.
        toggleShowError(true, errorMessage, new AnalysisRetryCallback(this));
    }

    @Override
    public void showLoadError() {
        toggleNetworkError(true, new AnalysisRetryCallback(this));
    }

    @Override
    public void showDefaultReport() {
        this.hideLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Fallback rows for subject codes 1, 2 and 3, each with zero questions and a zero ratio
        // kept both as the "0%" text and as the int 0.
        List<DetailEntity> list = new ArrayList<>();
        DetailEntity chinese = new DetailEntity();
        chinese.setSubjectName(getString(R.string.text_chinese));
        chinese.setSubjectCode(1);
        chinese.setQuestionTotalCount(0);
        chinese.setRightRatio("0%");
        chinese.setRightRatioInt(0);
        list.add(chinese);

        DetailEntity math = new DetailEntity();
        math.setSubjectName(getString(R.string.text_math));
        math.setSubjectCode(2);
        math.setQuestionTotalCount(0);
        math.setRightRatio("0%");
        math.setRightRatioInt(0);
        list.add(math);

        DetailEntity English = new DetailEntity();
        English.setSubjectName(getString(R.string.text_english));
        English.setSubjectCode(3);
        English.setQuestionTotalCount(0);
        English.setRightRatio("0%");
        English.setRightRatioInt(0);
        list.add(English);

        adapter = new AnalysisReportAdapter(list);
        adapter.openLoadAnimation();

        // Passing "0" makes the header read "0%", which matches the zero rows above it.
        View headerView = createHeaderView(0, "0");
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
    }
}
