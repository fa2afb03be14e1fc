/*
 * Shows an exam report as swipeable tabs. The first page is a whole-exam summary, and each later
 * page is one paper's subject report, built from the paper list passed in the launch arguments.
 * readArguments fills examNo and paperInfos, and initViewPager reads both, so the list must be
 * filled before it runs. Selecting a paper page records that paper's task id and shows the bottom
 * bar. The bar's two buttons use that id to preview the answer card or to open question analysis.
 */
package com.belderen.client.examination.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.belderen.client.R;
import com.belderen.client.examination.model.entity.PaperInfoEntity;
import com.belderen.client.examination.ui.helper.ImagePreviewHelper;
import com.belderen.client.examination.ui.fragment.ExamMultipleReportFragment;
import com.belderen.client.examination.ui.fragment.ExamSingleReportFragment;
import com.belderen.client.homework.ui.activity.AnalysisExerciseActivity;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试总报告
 */
public class ExaminationReportActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.ll_analysis_container)
    LinearLayout mLlAnalysisContainer;
    private ExaminationReportActivity.ReportPagerAdapter pagerAdapter;

    /**
     * 考试编号
     */
    private String examNo;
    /**
     * 当前选中试卷的任务id
     */
    private long taskInfoId;

    /**
     * Index 0 holds the summary title and index n holds the subject name of paperInfos[n-1]; the
     * size of this list sets the adapter's page count.
     */
    private List<String> pageTitles = new ArrayList<>();


    /**
     * 试卷信息
     */
    private List<PaperInfoEntity> paperInfos;
    /**
     * 考试名称
     */
    private String examName;
    /**
     * Created on the first answer-card click and reused after that, so onDestroy only releases it
     * if that button was ever pressed.
     */
    private ImagePreviewHelper answerCardHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != answerCardHelper) {
            answerCardHelper.release();
        }
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void onNetStatus(NetUtils.NetType type) {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        // If the papersInfo key is absent, paperInfos stays null and the for-each loop in
        // initPageTitles then throws.
        examNo = arguments.getString("examNo");
        examName = arguments.getString("examName");
        paperInfos = arguments.getParcelableArrayList("papersInfo");
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initViews() {
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    private void initViewPager() {
        // 添加标题
        initPageTitles();
        // 初始化适配器
        pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // The adapter is set before this call because the tab layout takes its tab titles from the
        // pager's adapter.
        mTabLayout.setViewPager(mViewPager);

        // onPageSelected does not fire for the initial page 0, so the bar is hidden here to match
        // the summary page shown first.
        mLlAnalysisContainer.setVisibility(View.INVISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //显示底部view
                if (position == 0) {
                    mLlAnalysisContainer.setVisibility(View.INVISIBLE);
                } else {
                    mLlAnalysisContainer.setVisibility(View.VISIBLE);
                    // Positions are one ahead of paperInfos because page 0 is the summary, so
                    // position 2 reads paperInfos[1]. Going back to page 0 keeps the last paper's
                    // id, but the bar holding the buttons is hidden there.
                    taskInfoId = paperInfos.get(position - 1).getTaskInfoId();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPageTitles() {
        // With two papers, the titles become the all-subject text, then subject 1 and subject 2,
        // giving three pages.
        String examNameText = mContext.getString(R.string.text_all_subject);
        pageTitles.add(examNameText);
        for (PaperInfoEntity paperInfo : paperInfos) {
            pageTitles.add(paperInfo.getSubjectName());
        }
    }

    @OnClick({R.id.btn_origin_answer_card, R.id.btn_question_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_origin_answer_card://原卷答案预览
                if (null == answerCardHelper) {
                    answerCardHelper = new ImagePreviewHelper();
                }
                // Until a paper page has been selected, taskInfoId is still its default of 0.
                answerCardHelper.show(this, view, taskInfoId);
                break;
            case R.id.btn_question_analysis://试题分析
                //进入作业试题详情页面
                Bundle extras = new Bundle();
                // Passes a fixed homework type together with the selected paper's task id.
                extras.putInt("homeworkType", 11);
                extras.putLong("taskInfoId", taskInfoId);
                openActivity(AnalysisExerciseActivity.class, extras);
                break;
            default:
                break;
        }
    }

    /**
     * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state, so
     * getItem can be called again for the same position.
     */
    private class ReportPagerAdapter extends FragmentStatePagerAdapter {
        public ReportPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public int getCount() {
            return pageTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return ExamMultipleReportFragment.newInstance(examNo);
            } else {
                // Each paper page receives its subject id and the shared exam number.
                return ExamSingleReportFragment.newInstance(paperInfos.get(position - 1).getSubjectId(), examNo);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever
            // notifyDataSetChanged is called.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
