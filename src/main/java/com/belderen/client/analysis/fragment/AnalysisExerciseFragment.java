/*
 * Shows one exercise for analysis, with its stem in a scrollable rich text area and its questions
 * one per page in a ViewPager of AnalysisChildExerciseFragment pages. initViewsAndEvents reads the
 * arguments set by the factory methods, builds the baseInfo shared by every page, attaches the
 * adapter and then calls bindContent. For subject codes 1 or 3 with type 304 or 308, valid
 * underlined blanks become input spans, and their SpansManager and student answers come from
 * AnalysisDataManager, keyed by exercise index. Tapping a span moves to that question's page, and
 * changing pages scrolls the stem to that span; spanClicked stops the second step from running
 * after the first. Event bus messages can select a page or update the tutor state.
 */
package com.belderen.client.analysis.fragment;

import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.daquexian.flexiblerichtextview.Attachment;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.daquexian.flexiblerichtextview.ReplaceSpan;
import com.daquexian.flexiblerichtextview.SpansManager;
import com.belderen.client.R;
import com.belderen.client.analysis.model.AnalysisDataManager;
import com.belderen.client.analysis.model.entity.AnalysisExerciseBaseInfo;
import com.belderen.client.analysis.model.entity.AnalysisExerciseEntity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.library.utils.NameListUtils;
import com.belderen.client.schoolwork.activity.PhotoPreviewActivity;
import com.belderen.client.schoolwork.model.entity.AnswerEntity;
import com.belderen.client.toolbox.view.SplitLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>题目详情页面</p>
 */
public class AnalysisExerciseFragment extends BaseFragment implements ReplaceSpan.OnClickListener {
    @BindView(R.id.tv_exercise_content)
    FlexibleRichTextView mTvExerciseContent;
    @BindView(R.id.tv_page_tag)
    TextView mTvPageTag;
    @BindView(R.id.sv_exercise_content)
    ScrollView mSvExerciseContent;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sll_analysis_exercise_container)
    SplitLinearLayout mSllAnalysisExerciseContainer;
    @BindView(R.id.handle)
    ImageView mHandle;
    @BindView(R.id.tv_difficult)
    TextView mTvDifficult;

    /**
     * Null until initViewsAndEvents finds a non-null exercise; bindContent calls
     * notifyDataSetChanged on it, so it must be created first.
     */
    private QuestionPagerAdapter pagerAdapter;
    private AnalysisExerciseEntity.ResultEntity exerciseEntity;
    /**
     * Fixed when the fragment is set up and returned as the adapter's page count; a value of 1
     * hides the stem area.
     */
    private int questionCount;
    /**
     * Passed to every page the adapter creates, and updated in place when event 576 names this
     * exercise.
     */
    private AnalysisExerciseBaseInfo baseInfo;

    private String taskName;
    private long taskId;
    private boolean single;
    private boolean collapse;
    private boolean wrong;
    private boolean dailyExercise;
    /**
     * Set when a span is tapped so that the next onPageSelected does not scroll the stem back, and
     * cleared on every page selection.
     */
    private boolean spanClicked;
    /**
     * True while the fragment is visible to the user; onPageSelected scrolls the stem only while
     * this is set.
     */
    private boolean resumed;

    /**
     * Leaves out is_daily_exercise, so getBoolean returns its default of false and pages are built
     * as non-daily.
     */
    public static AnalysisExerciseFragment newInstance(AnalysisExerciseEntity.ResultEntity info,
                                                       String taskName, long taskId, boolean isCollapse,
                                                       boolean isSingle, boolean isWrong) {
        AnalysisExerciseFragment fragment = new AnalysisExerciseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_analysis_info", info);
        bundle.putString("task_name", taskName);
        bundle.putLong("task_id", taskId);
        bundle.putBoolean("is_collapse", isCollapse);
        bundle.putBoolean("is_single", isSingle);
        bundle.putBoolean("is_wrong", isWrong);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same arguments as newInstance plus the daily flag, which is passed on to every page.
     */
    public static AnalysisExerciseFragment newDailyInstance(AnalysisExerciseEntity.ResultEntity info,
                                                           String taskName, long taskId, boolean isCollapse,
                                                           boolean isSingle, boolean isWrong, boolean dailyExercise) {
        AnalysisExerciseFragment fragment = new AnalysisExerciseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_analysis_info", info);
        bundle.putString("task_name", taskName);
        bundle.putLong("task_id", taskId);
        bundle.putBoolean("is_collapse", isCollapse);
        bundle.putBoolean("is_single", isSingle);
        bundle.putBoolean("is_wrong", isWrong);
        bundle.putBoolean("is_daily_exercise", dailyExercise);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_analysis_exercise_task;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The visibility callbacks keep resumed in step with what the user sees.
     */
    @Override
    protected void onFirstUserVisible() {
        resumed = true;
    }

    @Override
    protected void onUserVisible() {
        resumed = true;
    }

    @Override
    protected void onUserInvisible() {
        resumed = false;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSllAnalysisExerciseContainer;
    }

    /**
     * Marks the fragment visible and reads all arguments before anything uses them; fillBaseInfo
     * must come before the adapter because getItem passes baseInfo to each page. If no exercise
     * was passed, nothing is bound and pagerAdapter stays null.
     */
    @Override
    protected void initViewsAndEvents() {
        resumed = true;
        this.exerciseEntity = (AnalysisExerciseEntity.ResultEntity) getArguments().getSerializable("arg_analysis_info");
        this.taskName = getArguments().getString("task_name");
        this.taskId = getArguments().getLong("task_id");
        this.collapse = getArguments().getBoolean("is_collapse");
        this.single = getArguments().getBoolean("is_single");
        this.wrong = getArguments().getBoolean("is_wrong");
        this.dailyExercise = getArguments().getBoolean("is_daily_exercise");
        if (exerciseEntity != null) {
            fillBaseInfo();
            // Must be set before the adapter is attached, because the ViewPager reads getCount
            // right away.
            questionCount = exerciseEntity.getQuestion().size();
            pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(new PageChangeListener());
            bindContent();
        }
    }

    /**
     * Event 566 carries an Integer page index to move to with animation, and event 576 carries a
     * Long exercise id; a payload of any other type fails the cast.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 566) {
            int index = (int) eventCenter.getData();
            mViewPager.setCurrentItem(index, true);
        } else if (eventCenter.getEventCode() == 576) {
            long exerciseId = (long) eventCenter.getData();
            // Only the tutor state of the matching exercise is changed, to 1; events for other
            // exercises are ignored.
            if (baseInfo != null && baseInfo.getExerciseId() == exerciseId) {
                baseInfo.setTutorState(1);
            }
        }
    }

    /**
     * 填充内容
     */
    private void bindContent() {
        // With a single question the stem area, drag handle and page tag are hidden; otherwise the
        // stem gets a fixed height based on its type.
        if (questionCount == 1) {
            mSvExerciseContent.setVisibility(View.GONE);
            mHandle.setVisibility(View.GONE);
            mTvPageTag.setVisibility(View.GONE);
        } else {
            adjustContentHeight();
            mSvExerciseContent.setVisibility(View.VISIBLE);
            mHandle.setVisibility(View.VISIBLE);
            mTvPageTag.setVisibility(View.VISIBLE);
        }
        mSllAnalysisExerciseContainer.setHandleClickEnable(true);
        // The primary pane of the split layout can't be dragged below the
        // analysis_content_min_height dimension.
        mSllAnalysisExerciseContainer.setPrimaryMinSize(getResources().getDimensionPixelSize(R.dimen.analysis_content_min_height));
        // Subjects other than 1 and 3 show the stem with getDefindIndex placed in front; subjects
        // 1 and 3 show it without that prefix.
        if (!(exerciseEntity.getSubjectCode() == 1 || exerciseEntity.getSubjectCode() == 3)) {
            String content = NameListUtils.formatContent(exerciseEntity.getExerciseContent());
            mTvExerciseContent.setText(exerciseEntity.getDefindIndex() + content);
        } else {
            int exerciseType = exerciseEntity.getExerciseTypeCode();
            // For types 304 and 308, the spans manager and click listener are attached before the
            // text is set, and student answers are written into the spans after it, by question
            // position.
            if(exerciseType == 304 || exerciseType == 308) {
                setupSpans();
                String content = NameListUtils.formatContent(exerciseEntity.getExerciseContent());
                mTvExerciseContent.setText(markUnderlineInputs(content));
                fillStudentAnswers();
            } else {
                String content = NameListUtils.formatContent(exerciseEntity.getExerciseContent());
                mTvExerciseContent.setText(content);
            }
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page fragment that
        // already exists.
        pagerAdapter.notifyDataSetChanged();
        // Tapping an image in the stem opens PhotoPreviewActivity with a one-item list holding
        // that image path; attachment and quote clicks do nothing.
        mTvExerciseContent.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onImgClick(ImageView view, String imagePath) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(imagePath);
                // 查看大图
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("file_keys", urls);
                bundle.putString("source", "tag_handler");
                readyGo(PhotoPreviewActivity.class, bundle);
            }

            @Override
            public void onAttClick(Attachment attachment) {

            }

            @Override
            public void onQuoteButtonClick(View view, boolean isExpand) {

            }
        });
    }

    /**
     * Writes each answer into the span at exerciseQuestionIndex - 1, since that index counts from
     * 1. For example, question 3 answered "a\nb" with result r puts "ab" into span 2 with r.
     * Nothing happens without a stored answer list.
     */
    private void fillStudentAnswers() {
        if(getAnswerEntities() != null) {
            for (AnswerEntity entity : getAnswerEntities()) {
                List<String> studentAnswers = entity.getStudentAnswerName();
                // An empty answer list still clears its span to "" with result value 2, as long as
                // a manager exists.
                if (studentAnswers.size() <= 0 || getSpansManager() == null) {
                    if (getSpansManager() != null) {
                        getSpansManager().setData("", null, entity.getExerciseQuestionIndex() - 1, 2);
                    }
                    continue;
                }
                // Only the first answer is shown, with its line breaks removed so it fits on one
                // line in the span.
                String answerText = studentAnswers.get(0).replaceAll("\n", "");
                int answerResult = entity.getRightOrWrong();
                getSpansManager().setData(answerText, null, entity.getExerciseQuestionIndex() - 1, answerResult);
            }
        }
    }

    /**
     * 根据不同的题型调整scrollView的高度
     */
    private void adjustContentHeight() {
        // The seven listed type codes get a 300 dp stem area and all others get 250 dp. The new
        // LayoutParams replace any weight or margins set in the layout.
        int exerciseType = exerciseEntity.getExerciseTypeCode();
        if (exerciseType == 304
                || exerciseType == 308
                || exerciseType == 319
                || exerciseType == 323
                || exerciseType == 301
                || exerciseType == 302
                || exerciseType == 322) {
            int height = DisplayUtils.dip2px(mContext, 300.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            mSvExerciseContent.setLayoutParams(params);
        } else {
            int height = DisplayUtils.dip2px(mContext, 250.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            mSvExerciseContent.setLayoutParams(params);
        }
    }

    /**
     * 将通过校验的下划线内容（&lt;u&gt;...&lt;/u&gt;）替换为 &lt;underinput&gt; 输入框标签
     */
    public static String markUnderlineInputs(String str) {
        // Null or empty input gives "". For "a<u> ___ </u>b", start gives [4] and end gives [9],
        // so temp is " ___ ", and if isInputPlaceholder accepts "___" the result is "a<underinput>
        // ___ </underinput>b".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // startValue holds the index just after each opening tag and endValue the index of each
        // closing tag, so the i-th pair is taken as the i-th underline.
        List<Integer> startValue = new ArrayList<>();
        List<Integer> endValue = new ArrayList<>();
        Pattern startPattern = Pattern.compile("<u>");
        Pattern endPattern = Pattern.compile("</u>");
        Matcher startMatcher = startPattern.matcher(str);
        Matcher endMarcher = endPattern.matcher(str);
        while (startMatcher.find()) {
            startValue.add(startMatcher.end());
        }
        while (endMarcher.find()) {
            endValue.add(endMarcher.start());
        }
        // When the counts differ the tags can't be paired, so the text is returned unchanged.
        if (startValue.size() != endValue.size()) {
            return str;
        }
        String replaceStr = str;
        for (int i = 0; i < startValue.size(); i++) {
            // Cut from the original str rather than replaceStr, so the saved indices stay valid
            // while replaceStr changes; the surrounding spaces of temp are kept in the new tag.
            String temp = str.substring(startValue.get(i), endValue.get(i));
            String checkStr = temp.trim();
            if (NameListUtils.isInputPlaceholder(checkStr)) {
                // String.replace changes every identical underline at once, so a repeat of the
                // same blank later in the loop finds nothing left to replace.
                replaceStr = replaceStr.replace("<u>" + temp + "</u>", "<underinput>" + temp + "</underinput>");
            }
        }
        return replaceStr;
    }

    /**
     * 构造spans
     */
    private void setupSpans() {
        if (getSpansManager() != null) {
            // Tags the shared manager with this exercise's index; onPageSelected checks this id so
            // it only scrolls when the manager still belongs to this exercise.
            getSpansManager().setId(exerciseEntity.getExerciseIndex());
            mTvExerciseContent.setSpansManager(getSpansManager());
            mTvExerciseContent.setSpanClickListener(this);
            mTvExerciseContent.setSpacingMult(1.6f);
        }
    }

    /**
     * Looks the manager up in the singleton map on every call rather than caching it, so callers
     * see the current entry or null when there is none.
     */
    private SpansManager getSpansManager() {
        if (AnalysisDataManager.getInstance().getSpansManagerMap().containsKey(exerciseEntity.getExerciseIndex())) {
            return (SpansManager) AnalysisDataManager.getInstance().getSpansManagerMap().get(exerciseEntity.getExerciseIndex());
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<AnswerEntity> getAnswerEntities() {
        if (AnalysisDataManager.getInstance().getAnswerMap().containsKey(exerciseEntity.getExerciseIndex())) {
            return (List<AnswerEntity>) AnalysisDataManager.getInstance().getAnswerMap().get(exerciseEntity.getExerciseIndex());
        }
        return null;
    }


    /**
     * position is the span index, which is also the index of the page to show. spanClicked is set
     * now, before the page change posted for 300 ms later, so that change doesn't scroll the stem
     * back to this span.
     */
    @Override
    public void OnClick(TextView textView, final int position, ReplaceSpan span) {
        if (getSpansManager() != null) {
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(position, true);
                }
            }, 300);
            // The tapped span is made read-only and highlighted as selected, while the answer is
            // still shown.
            span.setEdit(false);
            getSpansManager().setSpanSelected(position);
            spanClicked = true;
        }
    }

    /**
     * 填充基础数据
     */
    private void fillBaseInfo() {
        // Copies the exercise fields and the arguments read earlier into a new baseInfo, so it
        // must run after taskId, collapse, single, wrong and taskName are set.
        baseInfo = new AnalysisExerciseBaseInfo();
        baseInfo.setExerciseContent(exerciseEntity.getExerciseContent());
        baseInfo.setTaskId(taskId);
        baseInfo.setCollapse(collapse);
        baseInfo.setSingle(single);
        baseInfo.setEWrong(wrong);
        baseInfo.setTaskName(taskName);
        baseInfo.setDefindIndex(exerciseEntity.getDefindIndex());
        baseInfo.setExerciseId(exerciseEntity.getExerciseId());
        baseInfo.setTaskQuestionSumTotal(exerciseEntity.getTaskQuestionSumTotal());
        // If there is no question list, questionTotal keeps its default value.
        if (exerciseEntity.getQuestion() != null) {
            baseInfo.setQuestionTotal(exerciseEntity.getQuestion().size());
        }
        baseInfo.setSubjectCode(exerciseEntity.getSubjectCode());
        baseInfo.setSubjectName(exerciseEntity.getSubjectName());
        baseInfo.setSource(exerciseEntity.getSource());
        baseInfo.setExerciseTypeName(exerciseEntity.getExerciseTypeName());
        baseInfo.setExerciseTypeCode(exerciseEntity.getExerciseTypeCode());
        baseInfo.setHasTeacher(exerciseEntity.isHasTeacher());
        baseInfo.setTeacherAvatarKey(exerciseEntity.getTeacherPhotoKey());
        baseInfo.setTeacherId(exerciseEntity.getTeacherId());
        baseInfo.setTeacherName(exerciseEntity.getTeacherName());
        baseInfo.setTutorExerciseId(exerciseEntity.getTutorialId());
        baseInfo.setReqTutorialId(exerciseEntity.getReqTutorialId());
        baseInfo.setTutorState(exerciseEntity.getTutorialflag());
        baseInfo.setDifficultyDegree(exerciseEntity.getDifficultyDegree());
        baseInfo.setDoCount(exerciseEntity.getDoCount());
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs while a swipe is in progress, so the 1-based page label follows the left page
            // as the user drags.
            if (mTvPageTag != null) {
                mTvPageTag.setText(String.valueOf(position + 1));
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Scrolls only for a page change that didn't come from a span tap, while the fragment
            // is visible and the shared manager is tagged with this exercise; a position past the
            // last span is skipped.
            if (getSpansManager() != null && !spanClicked && resumed && exerciseEntity != null
                    && exerciseEntity.getExerciseIndex() == getSpansManager().getId()) {
                if (getSpansManager().getSpans().size() > position) {
                    ReplaceSpan span = (ReplaceSpan) getSpansManager().getSpans().get(position);
                    RectF rectF = getSpansManager().drawSpanRect(span);
                    // Returning here skips the reset below, which does no harm because this branch
                    // runs only when spanClicked is already false.
                    if (rectF == null) {
                        return;
                    }
                    int y = (int) rectF.top;
                    mSvExerciseContent.smoothScrollTo(0, y);
                    getSpansManager().setSpanSelected(position);
                }
            }
            // Cleared after every selection, so a span tap suppresses the scroll for just one page
            // change.
            spanClicked = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Creates one AnalysisChildExerciseFragment per question and does not keep page instances
     * across data changes.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its question, the shared baseInfo and the daily flag.
            return AnalysisChildExerciseFragment.newInstance(
                    (AnalysisExerciseEntity.ResultEntity.QuestionEntity) exerciseEntity.getQuestion().get(position),
                    baseInfo, dailyExercise);
        }

        @Override
        public int getCount() {
            return questionCount;
        }

        @Override
        public Parcelable saveState() {
            // On API 24 and above the saved bundle keeps no per-page fragment states, so pages are
            // rebuilt without them; below 24 the full state is kept.
            if (Build.VERSION.SDK_INT < 24) {
                return super.saveState();
            } else {
                Bundle bundle = (Bundle) super.saveState();
                if (bundle != null) {
                    bundle.putParcelableArray("states", null);
                }
                return bundle;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so notifyDataSetChanged destroys and recreates all
            // pages instead of reusing them.
            return POSITION_NONE;
        }
    }
}
