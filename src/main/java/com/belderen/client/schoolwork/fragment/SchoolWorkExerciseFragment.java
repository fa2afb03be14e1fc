/*
 * Shows one exercise of a school task: its stem in a rich text view above a pager that holds one
 * child fragment per sub-question. initData reads the arguments, builds the base info that every
 * child page receives, wires the pager and then binds the stem. For types 304 and 308, underlined
 * blanks become clickable spans run by a SpansManager stored per exercise index in the
 * ExerciseAnswerCardProvider singleton. Tapping a blank turns the pager, and turning the pager
 * scrolls to that blank and selects it. Events from elsewhere move the pager or write the newest
 * answer into a blank, each only when the event's exercise index matches this fragment's.
 */
package com.belderen.client.schoolwork.fragment;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.library.utils.NameListUtils;
import com.belderen.client.schoolwork.activity.PhotoPreviewActivity;
import com.belderen.client.schoolwork.model.entity.AnswerEntity;
import com.belderen.client.schoolwork.model.entity.ExerciseAnswerCardProvider;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseBaseInfo;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;
import com.belderen.client.toolbox.view.SplitLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 任务习题内容
 */

public class SchoolWorkExerciseFragment extends BaseFragment implements ReplaceSpan.OnClickListener {
    @BindView(R.id.tv_exercise_content)
    FlexibleRichTextView mTvExerciseContent;
    @BindView(R.id.tv_difficult)
    TextView mTvDifficult;
    @BindView(R.id.sv_exercise_content)
    ScrollView mSvExerciseContent;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.handle)
    ImageView mHandle;
    @BindView(R.id.tv_page_tag)
    TextView mTvPageTag;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sll_exercise_container)
    SplitLinearLayout mSllExerciseContainer;

    /**
     * 习题内容
     */
    private SchoolWorkExerciseEntity.ResultEntity exerciseEntity;
    private String taskName;
    /**
     * 题目数量
     */
    private int questionCount;
    private QuestionPagerAdapter pagerAdapter;
    /**
     * 习题基本信息
     */
    private SchoolWorkExerciseBaseInfo baseInfo;

    /**
     * 是否是作业
     */
    private boolean isHomework;
    /**
     * 作业的科目
     */
    private int subjectCode;
    // 跳过下一次页面的OnPageSelect
    private boolean skipNextPageSelect;
    /**
     * 当前对用户可见
     */
    private boolean resumed;

    /**
     * Without the homework flag and subject code, initData reads them back as the Bundle defaults,
     * false and 0.
     */
    public static SchoolWorkExerciseFragment newInstance(SchoolWorkExerciseEntity.ResultEntity entity, String taskName) {
        SchoolWorkExerciseFragment fragment = new SchoolWorkExerciseFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_exercise_info", entity);
        args.putString("task_name", taskName);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The keys written here must match the ones initData reads; a key that differs would silently
     * come back as null, false or 0.
     */
    public static SchoolWorkExerciseFragment newInstance(SchoolWorkExerciseEntity.ResultEntity entity, String taskName, boolean isHomework, int subjectCode) {
        SchoolWorkExerciseFragment fragment = new SchoolWorkExerciseFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_exercise_info", entity);
        args.putString("task_name", taskName);
        args.putBoolean("is_homework", isHomework);
        args.putInt("subjectCode", subjectCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * resumed gates onPageSelected, so the stem only scrolls and selects blanks while this
     * fragment is visible; these three callbacks are the only places that write it.
     */
    @Override
    protected void onVisible() {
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
    protected int getLayoutId() {
        return R.layout.fragment_schoolwork_exercise;
    }

    @Override
    protected boolean isEventEnabled() {
        return true;
    }

    @Override
    protected View getContentView() {
        return mSllExerciseContainer;
    }

    @Override
    protected void initData() {
        // A null entity skips all setup, so the adapter stays null and no views are bound.
        exerciseEntity = (SchoolWorkExerciseEntity.ResultEntity) getArguments().getSerializable("arg_exercise_info");
        taskName = getArguments().getString("task_name");
        isHomework = getArguments().getBoolean("is_homework");
        subjectCode = getArguments().getInt("subjectCode");
        if (exerciseEntity != null) {
            initBaseInfo();

            // Without a question list questionCount stays 0, so the pager reports no pages and
            // getItem is never asked for one.
            if (exerciseEntity.getQuestion() != null) {
                questionCount = exerciseEntity.getQuestion().size();
            }
            // The adapter is created after initBaseInfo because getItem hands baseInfo to every
            // page, and before bindExerciseView, which calls notifyDataSetChanged on it.
            pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(new PageChangeListener());

            // 绑定习题内容
            bindExerciseView();
        }
    }

    /**
     * Does nothing when no SpansManager is stored for this exercise index. Otherwise it tags the
     * manager with that index, which onPageSelected compares before acting, and attaches it to the
     * stem view with this fragment as the span click listener; the edit box is handed over only
     * while it is visible.
     */
    private void setupSpansManager() {
        if (getSpansManager() != null) {
            getSpansManager().setId(exerciseEntity.getExerciseIndex());
            if (mEtInput.getVisibility() == View.VISIBLE) {
                getSpansManager().setEditText(mEtInput);
            }
            mTvExerciseContent.setSpansManager(getSpansManager());
            mTvExerciseContent.setSpanClickListener(this);
            mTvExerciseContent.setSpacingMult(1.6f);//拉开多行间距
        }
    }

    /**
     * Reads the shared map on every call rather than keeping a reference, so a manager put into
     * the map later is picked up; returns null when the exercise index has no entry.
     */
    private SpansManager getSpansManager() {
        if (ExerciseAnswerCardProvider.getInstances().getSpansManagerHashMap().containsKey(exerciseEntity.getExerciseIndex()))
            return ExerciseAnswerCardProvider.getInstances().getSpansManagerHashMap().get(exerciseEntity.getExerciseIndex());
        return null;
    }

    /**
     * Same lookup as getSpansManager, for the saved answers list; null when this exercise index
     * has no entry.
     */
    private List<AnswerEntity> getSpanAnswers() {
        if (ExerciseAnswerCardProvider.getInstances().getSpanAnswersHashMap().containsKey(exerciseEntity.getExerciseIndex()))
            return ExerciseAnswerCardProvider.getInstances().getSpanAnswersHashMap().get(exerciseEntity.getExerciseIndex());
        return null;
    }

    @Override
    protected void onEventReceived(EventCenter event) {
        if (event.getEventCode() == 836) {
            // 监听到切换到下一个习题的消息
            final int exerciseIndex = (int) event.getData();
            // An index past the last page leaves the pager where it is, because ViewPager clamps
            // the item to its last page; any exception from the switch is caught and dropped.
            if (exerciseIndex == exerciseEntity.getExerciseIndex()) {
                //切换到下一个问题
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                        } catch (Exception e) {
                        }
                    }
                }, 300);
            }
        } else if (event.getEventCode() == 876) {
            //答题卡点击习题某道题，滚动到对应小题
            SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResultEntity = (SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity) event.getData();
            // The answer card index is 1-based and pages are 0-based, so sub-question 3 selects
            // page 2.
            final int exerciseQuestionIndex = answerResultEntity.getExerciseQuestionIndex();
            if (answerResultEntity.getTaskExerciseIndex() == exerciseEntity.getExerciseIndex()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mViewPager.setCurrentItem(exerciseQuestionIndex - 1, true);
                        } catch (Exception e) {
                        }
                    }
                }, 500);
            }
        } else if (event.getEventCode() == 846) {
            // Data is a comma-separated string of three integers, for example "2,3,5": blank
            // position 2, sub-question 3, exercise index 5. With that input the newest answer for
            // sub-question 3 goes into span 1 (2 - 1) with line breaks removed; an empty answer
            // list writes "" into the span instead. Nothing is written if sub-question 3 has no
            // entry in the answers map.
            String data = (String) event.getData();
            int answerWay = Integer.parseInt(data.split(",")[0]);//插入的位置
            int questionIndex = Integer.parseInt(data.split(",")[1]);//第几小题
            int taskExerciseIndex = Integer.parseInt(data.split(",")[2]);

            if (exerciseEntity.getExerciseIndex() == taskExerciseIndex) {
                if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(questionIndex)) {
                    List<String> answer = ExerciseAnswerCardProvider.getInstances().getAnswers().get(questionIndex).getStudentAnswerName();//最新答案
                    if (answer.size() > 0 && getSpansManager() != null) {
                        getSpansManager().setData(answer.get(0).replaceAll("\n", ""), null, answerWay - 1);
                    } else if (getSpansManager() != null) {
                        getSpansManager().setData("", null, answerWay - 1);
                    }
                }
            }
        }
    }

    /**
     * 设置习题内容
     */
    private void bindExerciseView() {
        // With exactly one sub-question, the stem, handle, page tag and difficulty are hidden.
        // Zero or several sub-questions show them all, with the stem height chosen by the exercise
        // type.
        if (questionCount == 1) {
            // 只有一道小题，隐藏题干区域
            mSvExerciseContent.setVisibility(View.GONE);
            mHandle.setVisibility(View.GONE);
            mTvPageTag.setVisibility(View.GONE);
            mTvDifficult.setVisibility(View.GONE);
        } else {
            // 多道小题的时候，显示题干区域
            mSvExerciseContent.setVisibility(View.VISIBLE);
            adjustContentHeight();

            mHandle.setVisibility(View.VISIBLE);
            mTvPageTag.setVisibility(View.VISIBLE);
            mTvDifficult.setVisibility(View.VISIBLE);
        }
        mSllExerciseContainer.setHandleClickEnable(true);
        mSllExerciseContainer.setPrimaryMinSize(DisplayUtils.dp2px(mContext, 21));

        // 题目内容
        if (exerciseEntity.getExerciseTypeCode() == 304) {
            // 下划线内容替换为可点击的输入区域
            mEtInput.setVisibility(View.GONE);

            // The manager is attached before setText, and answers are restored after it, so saved
            // answers are written by span index into content that is already set.
            setupSpansManager();
            // Identical to the 304 branch: formatted content, blanks turned into spans, then saved
            // answers restored.
            String content = NameListUtils.formatContent(exerciseEntity.getExerciseContent());
            String newHtmlString = markUnderlineInputs(content);
            mTvExerciseContent.setText(newHtmlString);

            restoreAnswers();
        } else if (exerciseEntity.getExerciseTypeCode() == 308) {
            // 下划线内容替换为可点击的输入区域
            mEtInput.setVisibility(View.GONE);

            setupSpansManager();
            String content = NameListUtils.formatContent(exerciseEntity.getExerciseContent());
            String newHtmlString = markUnderlineInputs(content);
            mTvExerciseContent.setText(newHtmlString);

            restoreAnswers();
        } else {
            // 其他题型
            mEtInput.setVisibility(View.GONE);

            // Other types render the formatted stem as it is, with no span conversion and no
            // SpansManager attached.
            String content = NameListUtils.formatContent(exerciseEntity.getExerciseContent());
            mTvExerciseContent.setText(content);
        }

        // 设置难度
        mTvDifficult.setText(getString(R.string.text_difficulty_degree, exerciseEntity.getDifficultyDegree()));

        // Because the adapter reports POSITION_NONE, this rebuilds every page fragment.
        pagerAdapter.notifyDataSetChanged();
        // Image taps open a photo preview with a one-element list holding the tapped file key;
        // attachment and quote clicks are ignored.
        mTvExerciseContent.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onImgClick(ImageView iv, String fileKey) {
                // 预览图片
                ArrayList<String> fileKeyList = new ArrayList<String>();
                fileKeyList.add(fileKey);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("file_keys", fileKeyList);
                bundle.putString("source", "tag_handler");
                launchActivity(PhotoPreviewActivity.class, bundle);
            }

            @Override
            public void onAttClick(Attachment att) {
            }

            @Override
            public void onQuoteButtonClick(View v, boolean qustionLoadSuccess) {
            }
        });
    }

    /**
     * Each saved answer goes to the blank at its 1-based sub-question index minus one, so
     * sub-question 2 fills span 1. Only the first answer string is used, with line breaks removed,
     * and entries with a null or empty list leave their blank unchanged.
     */
    private void restoreAnswers() {
        if (getSpanAnswers() != null) {
            for (AnswerEntity item : getSpanAnswers()) {
                List<String> answers = item.getStudentAnswerName();
                if (answers != null && answers.size() > 0 && getSpansManager() != null) {
                    getSpansManager().setData(answers.get(0).replaceAll("\n", ""), null, item.getExerciseQuestionIndex() - 1);
                }
            }
        }
    }

    /**
     * 根据习题类型调整题干区域高度
     */
    private void adjustContentHeight() {
        // The listed types get a 300 dp stem area and every other type gets 250 dp, both at full
        // width.
        int questionTypeCode = exerciseEntity.getExerciseTypeCode();
        if (questionTypeCode == 304
                || questionTypeCode == 308
                || questionTypeCode == 319
                || questionTypeCode == 323
                || questionTypeCode == 301
                || questionTypeCode == 302
                || questionTypeCode == 322) {
            int heightPx = DisplayUtils.dp2px(mContext, 300);
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    heightPx);
            mSvExerciseContent.setLayoutParams(layoutParams);
        } else {
            int heightPx = DisplayUtils.dp2px(mContext, 250);
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    heightPx);
            mSvExerciseContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs only when a SpansManager exists, since setupSpansManager registers this listener only
     * then. With the edit box shown, the text in the box is first stored into the previously
     * edited span (mOldSpan), and only then does mOldSpan move to the tapped span. The tapped
     * span's text moves into the box with the cursor at its end, and the span is cleared. The
     * span's rectangle goes to setEtXY, and the span is marked as being edited.
     */
    @Override
    public void OnClick(TextView tv, final int spanIndex, ReplaceSpan span) {
        if (mEtInput.getVisibility() == View.VISIBLE) {
            getSpansManager().setData(mEtInput.getText().toString(), null, getSpansManager().mOldSpan);//上一次的值设置
            getSpansManager().mOldSpan = spanIndex;//记录这次点击的SPAN
            mEtInput.setText(TextUtils.isEmpty(span.getText()) ? "" : span.getText());
            mEtInput.setSelection(span.getText().length());//focus到末尾
            span.setText("");//清空span的text
            RectF rect = getSpansManager().drawSpanRect(span);//点击的span的位置坐标
            getSpansManager().setEtXY(rect);
            getSpansManager().setSpanEdit(spanIndex);//标记当前编辑的span
        } else if (getSpansManager() != null) {
            // 延时切换页面
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The span index doubles as the page index, so blank i turns the pager to
                    // sub-question page i.
                    mViewPager.setCurrentItem(spanIndex, true);
                }
            }, 300L);
            // 选中当前span
            span.setEdit(false);
            getSpansManager().setSpanSelected(spanIndex);

            // Set after the delayed switch is posted but before it runs. When the page changes,
            // the onPageSelected it triggers skips scrolling, because the span is already
            // selected. When the tapped span is already the current page, ViewPager fires no
            // selection, so the flag stays false and cannot swallow a later swipe.
            skipNextPageSelect = spanIndex != mViewPager.getCurrentItem();
        }
    }

    /**
     * 创建习题的基本信息实体
     */
    private void initBaseInfo() {
        // Copies the fields that child pages need into one object that every page receives;
        // questionTotal is left unset when there is no question list.
        baseInfo = new SchoolWorkExerciseBaseInfo();
        baseInfo.setExerciseContent(exerciseEntity.getExerciseContent());
        baseInfo.setTaskName(taskName);
        baseInfo.setExerciseId(exerciseEntity.getExerciseId());
        baseInfo.setTaskQuestionSumTotal(exerciseEntity.getTaskQuestionSumTotal());
        if (exerciseEntity.getQuestion() != null) {
            baseInfo.setQuestionTotal(exerciseEntity.getQuestion().size());
        }
        baseInfo.setSubjectCode(subjectCode);
        baseInfo.setSubjectName(exerciseEntity.getSubjectName());
        baseInfo.setDifficultyDegree(exerciseEntity.getDifficultyDegree());
        baseInfo.setTaskExerciseIndex(exerciseEntity.getExerciseIndex());
        baseInfo.setExerciseTypeName(exerciseEntity.getExerciseTypeName());
        baseInfo.setExerciseTypeCode(exerciseEntity.getExerciseTypeCode());
        baseInfo.setHomework(isHomework);
    }

    /**
     * 处理下划线内容，<u>内容</u>转换为<underinput>内容</underinput>
     */
    public static String markUnderlineInputs(String text) {
        // Null or empty input returns "" rather than null.
        if (TextUtils.isEmpty(text)) {// 如果处理的字符串是空，直接返回空。
            return "";
        }
        List<Integer> list_begin = new ArrayList<>();
        List<Integer> list_end = new ArrayList<>();
        // 正则表达式
        Pattern p_start = Pattern.compile("<u>");
        Pattern p_end = Pattern.compile("</u>");
        // 匹配新串
        Matcher m_start = p_start.matcher(text);
        Matcher m_end = p_end.matcher(text);

        // Pairs the j-th <u> with the j-th </u> by position. For "x<u>ab</u>" the content start is
        // 4, the end of <u>, and the content end is 6, the start of </u>, which gives "ab".
        while (m_start.find()) { // 遍历<u>标签
            // 记录<u>结束的下标
            list_begin.add(m_start.end());
        }
        while (m_end.find()) {// 遍历</u>标签
            // 记录</u>开始的下标
            list_end.add(m_end.start());
        }
        int len = list_begin.size();
        if (len != list_end.size()) {// <u>标签代表的下标数量跟</u>标签代表的下标数量不一致，直接返回原来的内容
            return text;
        }
        String newContent = text;
        // 跳过<u>标签和</u>标签切出字符串
        for (int j = 0; j < len; j++) {
            String line = text.substring(list_begin.get(j), list_end.get(j));
            if (NameListUtils.isEmptyContent(line.trim())) {// 只替换满足条件的下划线内容
                // String.replace swaps every identical <u>…</u> run at once, so a later duplicate
                // pair finds nothing left to replace; all offsets come from the unchanged original
                // text.
                newContent = newContent.replace("<u>" + line + "</u>", "<underinput>" + line + "</underinput>");
            }
        }
        return newContent;
    }

    /**
     * Pages are built on demand from the question list by position, and the page count is
     * questionCount, which is fixed in initData.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SchoolWorkChildExerciseFragment.newInstance(
                    exerciseEntity.getQuestion().get(position),
                    baseInfo);
        }

        @Override
        public int getCount() {
            return questionCount;
        }

        // 重写一遍，解决fragment不刷新的问题
        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes each notifyDataSetChanged destroy and recreate
            // all page fragments.
            return POSITION_NONE;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mTvPageTag != null) {
                // Shows the 1-based number of the leftmost visible page while scrolling, so
                // position 0 shows "1".
                mTvPageTag.setText(String.valueOf(position + 1));
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Acts only while visible, only when the selection was not caused by a span tap, and
            // only when the manager belongs to this exercise and has a span for this page. A null
            // rectangle skips both the scroll and the selection.
            if (getSpansManager() != null && !skipNextPageSelect && resumed) {
                if (exerciseEntity != null && exerciseEntity.getExerciseIndex() == getSpansManager().getId()
                        && getSpansManager().getSpans() != null && getSpansManager().getSpans().size() > position) {
                    ReplaceSpan replaceSpan = getSpansManager().getSpans().get(position);
                    RectF rect = getSpansManager().drawSpanRect(replaceSpan);
                    if (rect == null) {
                        return;
                    }
                    mSvExerciseContent.smoothScrollTo(0, (int) rect.top);//滚动到对应的横线

                    getSpansManager().setSpanSelected(position);
                }
            }
            // Cleared after each selection, so a skip covers a single selection; the earlier
            // return is reachable only when the flag is already false.
            skipNextPageSelect = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
