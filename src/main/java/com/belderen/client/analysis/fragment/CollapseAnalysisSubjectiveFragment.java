/*
 * Shows the analysis of one subjective exercise page as a split layout: the shared stem, rendered
 * from HTML, sits on top and a ViewPager of per-question fragments sits below. initData reads the
 * bundle built by newInstance, builds one AnalysisBaseInfo that is handed to every page fragment,
 * wires the adapter and renders the stem. Page fragments call back through onTutorStateChanged to
 * open a tutor request screen or a tutor content screen. Results return through onActivityResult,
 * which either records the tutor state and posts bus events or opens a vote dialog that sends a
 * Retrofit call. A static jump target set by setJumpPosition is applied on visibility only by the
 * instance whose page position matches.
 */
package com.belderen.client.analysis.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.analysis.entity.AnalysisBaseInfo;
import com.belderen.client.analysis.entity.AnalysisEntity;
import com.belderen.client.analysis.event.AnalysisTutorEvent;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.TutorVoteParams;
import com.belderen.client.toolbox.utils.AppUtils;
import com.belderen.client.toolbox.view.SplitLinearLayout;
import com.belderen.client.toolbox.view.html.DrawableImageSpan;
import com.belderen.client.toolbox.view.html.HtmlImageGetter;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;
import com.belderen.client.tutor.RequestTutorActivity;
import com.belderen.client.tutor.TutorContentActivity;
import com.belderen.client.tutor.event.TutorListUpdateEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 解析之 主观题题，滑动折叠布局
 */
public class CollapseAnalysisSubjectiveFragment extends BaseFragment implements CollapseAnalysisQuestionFragment.TutorStateListener {
    @BindView(R.id.tv_analysis_question_content)
    TextView mTvAnalysisQuestionContent;
    @BindView(R.id.sv_analysis_question_content)
    ScrollView mSvAnalysisQuestionContent;
    @BindView(R.id.handle)
    ImageView mHandle;
    @BindView(R.id.tv_page_tag)
    TextView mTvPageTag;
    @BindView(R.id.vp_analysis_question_list)
    ViewPager mVpAnalysisQuestionList;
    /**
     * Split container returned by getContainerView; initPage sets its handle click and the minimum
     * size of its primary pane.
     */
    @BindView(R.id.sll_analysis_subjective_container)
    SplitLinearLayout mSllAnalysisSubjectiveContainer;

    /**
     * Receives the new starred state each time toggleStar flips it.
     */
    public interface StarToggleListener {
        void onStarToggle(boolean starred);
    }

    /**
     * Told the zero-based ViewPager index whenever onPageSelected fires.
     */
    public interface PageSelectionListener {
        void onPageChanged(int position);
    }

    /**
     * Bundle keys used by newInstance and read back in initData; ARG_POSITION carries
     * listPosition.
     */
    public static final String ARG_IS_PRACTICE = "arg_is_practice";
    private static final String ARG_POSITION_IN_TASK = "arg_position_in_task";
    private static final String ARG_POSITION_IN_PAGE = "arg_position_in_page";
    private static final String ARG_TASK_ID = "arg_task_id";
    private static final String ARG_SINGLE = "arg_single";
    // 请求辅导教师时的请求码
    private static final int REQUEST_TUTOR = 108;
    // 查看辅导内容时的请求码，返回成功后弹出评价对话框
    private static final int REQUEST_TUTOR_CONTENT = 109;
    public static final String ARG_POSITION = "position";

    /**
     * Key for the serialized ResultEntity; when it is absent, initData shows the empty view
     * instead of pages.
     */
    private static final String ARG_ANALYSIS_INFO = "arg_analysis_info";
    static final String TAG = CollapseAnalysisSubjectiveFragment.class.getSimpleName();
    private QuestionPagerAdapter pagerAdapter;
    // 要跳转到的题目的位置
    private static int jumpPosition = -1;
    /**
     * Static, so shared by every instance: jumpPosition is honoured only by the instance whose
     * positionInPage equals this value, and -1 means no pending jump.
     */
    private static int jumpPagePosition = -1;
    // 收藏监听
    private StarToggleListener starListener;
    // 翻页监听
    PageSelectionListener pageListener;
    // 是否已收藏
    private boolean starred;
    // 结果实体类
    private AnalysisEntity.ResultEntity resultEntity;
    // 每一题的对应 Fragment 里的实体类
    private List<AnalysisEntity.ResultEntity.QuestionEntity> questions;
    // 当前显示的一页中包含的题目的题干
    private String mainContent;
    // 当前页的题目数量
    private int questionCount;
    // 总的题目数量
    private int questionTotalCount;
    // ViewPager 当前位置，从 0 开始
    private int currentIndex;
    // 当前页在任务中的全局位置
    int positionInTask;
    // 当前页的页面位置
    private int positionInPage;
    // 任务id
    private long taskId;
    // 是否为唯一一页
    private boolean single;
    // 是否为巩固练习
    private boolean practice;
    // 该题在列表中的位置
    private int listPosition;

    /**
     * Latest vote request; each submitVote overwrites it, and onDestroy cancels only the one held
     * here.
     */
    private Call<BaseEntity> voteCall;
    /**
     * Built once by fillBaseInfo and passed to every page fragment; it stays null when there is no
     * result data, so onActivityResult and showVoteDialog rely on data having loaded.
     */
    AnalysisBaseInfo baseInfo;

    /**
     * Packs every constructor value into the arguments bundle so that the fragment can be
     * recreated by the framework and initData can read the values back.
     */
    public static CollapseAnalysisSubjectiveFragment newInstance(AnalysisEntity.ResultEntity resultEntity,
                                                                 int positionInTask, int positionInPage,
                                                                 long taskId, boolean single, boolean isPractice, int listPosition) {
        CollapseAnalysisSubjectiveFragment fragment = new CollapseAnalysisSubjectiveFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ANALYSIS_INFO, resultEntity);
        args.putInt(ARG_POSITION_IN_TASK, positionInTask);
        args.putInt(ARG_POSITION_IN_PAGE, positionInPage);
        args.putLong(ARG_TASK_ID, taskId);
        args.putBoolean(ARG_SINGLE, single);
        args.putBoolean(ARG_IS_PRACTICE, isPractice);
        args.putInt(ARG_POSITION, listPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so the bus drops its reference to
        // this fragment when it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending vote keeps its callback from running after the fragment is gone;
        // clearing the field avoids a second cancel.
        if (voteCall != null) {
            voteCall.cancel();
            voteCall = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFirstVisible() {
        log("subjective fragment first visible " + jumpPosition + ", " + currentIndex + ", page pos: " + positionInPage);
        // Example: questionCount 3, jumpPosition 2 and jumpPagePosition equal to positionInPage
        // selects item 2 and then resets jumpPosition to -1, so later visits fall back to
        // currentIndex. A jumpPosition of 3 with 3 questions fails the range check and also falls
        // back. jumpPagePosition is left unchanged.
        if (questionCount > jumpPosition && jumpPosition >= 0 && jumpPagePosition == positionInPage) {
            mVpAnalysisQuestionList.setCurrentItem(jumpPosition, true);
            jumpPosition = -1;
        } else {
            mVpAnalysisQuestionList.setCurrentItem(currentIndex, true);
        }
    }

    @Override
    protected void onVisible() {
        log("subjective fragment first visible " + jumpPosition + ", " + currentIndex + ", page pos: " + positionInPage);
        // Same rule as onFirstVisible, applied on each later visibility, so a jump set while this
        // page was hidden still takes effect when it is shown.
        if (questionCount > jumpPosition && jumpPosition >= 0 && jumpPagePosition == positionInPage) {
            mVpAnalysisQuestionList.setCurrentItem(jumpPosition, true);
            jumpPosition = -1;
        } else {
            mVpAnalysisQuestionList.setCurrentItem(currentIndex, true);
        }
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    protected View getContainerView() {
        return mSllAnalysisSubjectiveContainer;
    }

    @Override
    protected void initData() {
        // The arguments come from newInstance; the defaults below apply only when a key is
        // missing.
        resultEntity = (AnalysisEntity.ResultEntity) getArguments().getSerializable(ARG_ANALYSIS_INFO);
        positionInTask = getArguments().getInt(ARG_POSITION_IN_TASK);
        positionInPage = getArguments().getInt(ARG_POSITION_IN_PAGE);
        taskId = getArguments().getLong(ARG_TASK_ID);
        single = getArguments().getBoolean(ARG_SINGLE, false);
        practice = getArguments().getBoolean(ARG_IS_PRACTICE, false);
        listPosition = getArguments().getInt(ARG_POSITION, 0);
        if (resultEntity != null) {
            questions = resultEntity.getQuestion();
            questionTotalCount = resultEntity.getTaskQuestionSumTotal();
            // Each initData starts at the first question; onPageSelected then keeps currentIndex
            // current so that visibility callbacks can restore it.
            currentIndex = 0;
            // Assumes getQuestion returns a list whenever resultEntity exists; this count drives
            // getCount and the jump range check.
            questionCount = questions.size();
            mainContent = resultEntity.getExerciseContent();
            // Must run before the adapter is created because getItem passes baseInfo to every
            // page, and after questionCount and mainContent are set because fillBaseInfo copies
            // them.
            fillBaseInfo();
            pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
            mVpAnalysisQuestionList.setAdapter(pagerAdapter);
            mVpAnalysisQuestionList.addOnPageChangeListener(new PageChangeListener());
            mVpAnalysisQuestionList.setCurrentItem(currentIndex, true);
            log("analysis info is not null, " + currentIndex + ", " + questionCount);
            // initPage uses pagerAdapter, which exists only on this branch.
            initPage();
        } else {
            // Without result data no adapter is built and pagerAdapter stays null, so initPage is
            // never reached.
            toggleEmptyView(true, 0, getString(R.string.common_empty_msg), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collapse_analysis_subjective;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }

    @Override
    protected boolean shouldKeepState() {
        return false;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Fires during drags with the leftmost visible index, so the tag shows a 1-based
            // number: index 0 shows "1". The null check covers calls made while the view is not
            // bound.
            if (mTvPageTag != null) {
                mTvPageTag.setText(String.valueOf(position + 1));
            }
        }

        // 选中页面时记录当前位置
        @Override
        public void onPageSelected(int position) {
            // Saved so onVisible and onFirstVisible can return to this question when the page is
            // shown again.
            currentIndex = position;
            if (pageListener != null) {
                pageListener.onPageChanged(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onTutorStateChanged(boolean isRequest, long exerciseId, long tutorId, long teacherId, int subjectId) {
        Bundle args = new Bundle();
        if (isRequest) {
            MobclickAgent.onEvent(mContext, "10024");
            args.putLong("exerciseid", exerciseId);
            args.putInt("subjectid", subjectId);
            args.putLong("teacherid", teacherId);
            launchForResult(RequestTutorActivity.class, REQUEST_TUTOR, args);
        } else {
            MobclickAgent.onEvent(mContext, "10025");
            args.putLong("arg_tutor_id", tutorId);
            args.putLong("arg_teacher_id", teacherId);
            launchForResult(TutorContentActivity.class, REQUEST_TUTOR_CONTENT, args);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("wentest", "Analysis subjective fragment onActivityResult : " + requestCode + ", " + resultCode);
        // Only the two tutor request codes are handled, and each acts only on RESULT_OK; other
        // codes and cancelled results are ignored.
        switch (requestCode) {
            case REQUEST_TUTOR:
                if (resultCode == Activity.RESULT_OK) {
                    // Marks tutoring as requested (state 1), then posts a tutor-list refresh and
                    // an event carrying this exercise id so that other screens can update.
                    baseInfo.setTutorState(1);
                    EventBus.getDefault().post(new TutorListUpdateEvent(0));
                    showToast(R.string.tutor_analysis_submit_success);
                    EventBus.getDefault().post(
                            new AnalysisTutorEvent(baseInfo.getExerciseId()));
                }
                break;
            case REQUEST_TUTOR_CONTENT:
                if (resultCode == Activity.RESULT_OK) {
                    // Returning successfully from the tutor content screen prompts the user to
                    // rate the teacher.
                    showVoteDialog();
                }
                break;
        }
    }

    private void initPage() {
        // A single question needs no stem pane or paging, so the scroll view, drag handle and page
        // tag are hidden and only the pager remains.
        if (questionCount == 1) {
            mSvAnalysisQuestionContent.setVisibility(View.GONE);
            mHandle.setVisibility(View.GONE);
            mTvPageTag.setVisibility(View.GONE);
        }
        // The primary pane cannot shrink below this dimension when the split is dragged.
        int minSize = getResources().getDimensionPixelSize(R.dimen.analysis_content_min_height);
        mSllAnalysisSubjectiveContainer.setHandleClickEnable(true);
        mSllAnalysisSubjectiveContainer.setPrimaryMinSize(minSize);
        renderContent();
        // Because getItemPosition returns POSITION_NONE, this discards and rebuilds every page
        // fragment.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * A state adapter: pages that leave the view are destroyed and their state saved, so listeners
     * must be reattached whenever a page is restored.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // 创建指定位置的题目页面
        @Override
        public Fragment getItem(int position) {
            // Each page gets its own question plus the shared baseInfo; the listener is set here
            // for newly created pages.
            CollapseAnalysisQuestionFragment fragment = CollapseAnalysisQuestionFragment.newInstance(questions.get(position), baseInfo);
            fragment.setListener(CollapseAnalysisSubjectiveFragment.this);
            return fragment;
        }

        // 页面数量
        @Override
        public int getCount() {
            return questionCount;
        }

        // 数据刷新时重建所有页面
        @Override
        public int getItemPosition(Object object) {
            // Treating every page as changed makes notifyDataSetChanged recreate all pages instead
            // of keeping stale ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment restored from saved state without calling getItem, and
            // the listener is not part of its arguments, so it is set again here.
            CollapseAnalysisQuestionFragment fragment = (CollapseAnalysisQuestionFragment) super.instantiateItem(container, position);
            fragment.setListener(CollapseAnalysisSubjectiveFragment.this);
            return fragment;
        }
    }

    private void renderContent() {
        // The image getter loads images into the stem TextView, and the tag handler handles tags
        // that Html does not support.
        Spanned spanned = Html.fromHtml(mainContent, new HtmlImageGetter(mContext, mTvAnalysisQuestionContent), new HtmlTagHandler(mContext));
        // 用自定义的 DrawableImageSpan 替换图片 span
        if (spanned instanceof SpannableStringBuilder) {
            ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                Drawable drawable = span.getDrawable();
                DrawableImageSpan drawableImageSpan = new DrawableImageSpan(drawable);
                ((SpannableStringBuilder) spanned).setSpan(drawableImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder) spanned).removeSpan(span);
            }
        }
        mTvAnalysisQuestionContent.setText(spanned);
        // Needed for clickable spans in the stem to respond to taps.
        mTvAnalysisQuestionContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Copies the fields that page fragments need from the result entity and the arguments into one
     * object; the answer photo list is copied into a new ArrayList.
     */
    private void fillBaseInfo() {
        baseInfo = new AnalysisBaseInfo();
        baseInfo.setTaskId(taskId);
        baseInfo.setExerciseId(resultEntity.getExerciseId());
        baseInfo.setAnswerPhotos(new ArrayList<>(resultEntity.getAnswerPhoto()));
        baseInfo.setQuestionTotalCount(questionTotalCount);
        baseInfo.setQuestionCount(questionCount);
        baseInfo.setSubjectCode(resultEntity.getSubjectCode());
        baseInfo.setSubjectName(resultEntity.getSubjectName());
        baseInfo.setSource(resultEntity.getSource());
        baseInfo.setHasTeacher(resultEntity.isHasTeacher());
        baseInfo.setTeacherAvatarKey(resultEntity.getTeacherPhotoKey());
        baseInfo.setTeacherId(resultEntity.getTeacherId());
        baseInfo.setTeacherName(resultEntity.getTeacherName());
        baseInfo.setTutorExerciseId(resultEntity.getTutorialId());
        baseInfo.setTutorState(resultEntity.getTutorialflag());
        baseInfo.setMainContent(mainContent);
        baseInfo.setSingle(single);
        baseInfo.setPractice(practice);
        baseInfo.setPosition(listPosition);
    }

    private void showVoteDialog() {
        // The custom view is inflated without a parent because MaterialDialog attaches it.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_vote_layout, null);
        TextView teacherNameView = (TextView) dialogView.findViewById(R.id.tv_dialog_vote_teacher_name);
        ImageView avatarView = (ImageView) dialogView.findViewById(R.id.iv_dialog_vote_avatar);
        final EditText contentView = (EditText) dialogView.findViewById(R.id.et_vote_dialog_content);
        // An empty teacher name leaves the layout's default text in place.
        if (!TextUtils.isEmpty(baseInfo.getTeacherName())) {
            teacherNameView.setText(baseInfo.getTeacherName());
        }
        // Shows the teacher avatar at size "P256", using the default circle drawable as both
        // placeholder and error image.
        AppUtils.displayImage(mContext, avatarView,
                baseInfo.getTeacherAvatarKey(), "P256", R.drawable.shape_default_avatar_circle, R.drawable.shape_default_avatar_circle);
        new MaterialDialog.Builder(getActivity()).customView(dialogView, false)
                .positiveText(R.string.tutor_vote_dialog_good)
                .negativeText(R.string.tutor_vote_dialog_bad)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Both buttons submit a vote: positive sends a star count of 1, negative
                        // sends 0. The comment text is read at click time.
                        submitVote(true, baseInfo.getTeacherId(), baseInfo.getTutorExerciseId(), contentView.getText());
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        submitVote(false, baseInfo.getTeacherId(), baseInfo.getTutorExerciseId(), contentView.getText());
                    }
                })
                .show();
    }

    private void submitVote(boolean isStar, long teacherId, long tutorExerciseId, CharSequence content) {
        TutorVoteParams params = new TutorVoteParams();
        params.setTutorialExerciseId(tutorExerciseId);
        params.setTeacherId(teacherId);
        // A null comment is sent as an empty description.
        params.setDescription(content == null ? "" : content.toString());
        params.setStarNum(isStar ? 1 : 0);
        // Stored so onDestroy can cancel it; both callbacks are empty, so the response and any
        // failure have no visible effect.
        voteCall = BeldeRenService.createTutorService(BeldeRenAPI.class).tutorVote(params);
        voteCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void toggleStar() {
        // Flips the local flag and reports the new value; the listener is told only if one is set.
        starred = !starred;
        if (starListener != null) {
            starListener.onStarToggle(starred);
        }
    }

    public AnalysisEntity.ResultEntity getResultEntity() {
        return resultEntity;
    }

    public void setPageListener(PageSelectionListener listener) {
        pageListener = listener;
    }

    public void setStarListener(StarToggleListener starListener) {
        this.starListener = starListener;
    }

    /**
     * Static, so it affects every instance; the first matching instance that becomes visible
     * applies it and clears jumpPosition.
     */
    public static void setJumpPosition(int jumpPosition, int jumpPagePosition) {
        CollapseAnalysisSubjectiveFragment.jumpPosition = jumpPosition;
        CollapseAnalysisSubjectiveFragment.jumpPagePosition = jumpPagePosition;
        Log.d("wentest", "jump pos: " + CollapseAnalysisSubjectiveFragment.jumpPagePosition + ", " + CollapseAnalysisSubjectiveFragment.jumpPosition);
    }

    private void log(String message) {
        Log.d("wentest", message);
    }
}
