/*
 * Shows one subjective exercise in an analysis view: the exercise body, rendered from HTML, sits
 * in a scrollable pane above a ViewPager that holds one child page per sub-question.
 * initViewsAndEvents reads the serialized result entity and two positions from the arguments. It
 * builds one AnalysisBaseInfo that every child page receives and wires up the pager; if there is
 * no entity it shows an empty view whose click reports the task position to a refresh listener.
 * Child pages call back through onTutorCallback to open either the tutoring request screen or the
 * tutoring content screen, and the results of those screens either mark tutoring as requested and
 * post update events, or open a good/bad rating dialog that sends a vote request. A static pending
 * jump, set from outside, chooses which sub-question page appears when the matching fragment
 * becomes visible.
 */
package com.belderen.client.analysis.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.belderen.client.library.logger.Logger;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.TutorVoteParams;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.view.SplitLinearLayout;
import com.belderen.client.toolbox.view.htmltextview.HtmlTagHandler;
import com.belderen.client.toolbox.view.htmltextview.URLImageParser;
import com.belderen.client.tutor.RequestTutorActivity;
import com.belderen.client.tutor.TutorContentActivity;
import com.belderen.client.tutor.event.TutorListUpdateEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implements the tutor listener so that every child question page sends its tutoring actions here;
 * the pager adapter registers this instance on each page.
 */
public class AnalysisSubjectiveFragment extends BaseFragment implements AnalysisQuestionFragment.TutorListener {

    private static final String TAG = AnalysisSubjectiveFragment.class.getSimpleName();

    /**
     * Request codes that tell onActivityResult which of the two launched screens is returning.
     */
    private static final int REQUEST_TUTOR_CODE = 108;
    private static final int TUTOR_CONTENT_CODE = 109;

    /**
     * Argument keys that newInstance writes and initViewsAndEvents reads back.
     */
    private static final String ARG_ANALYSIS_INFO = "arg_analysis_info";
    private static final String ARG_POSITION_IN_PAGE = "arg_position_in_page";
    private static final String ARG_POSITION_IN_TASK = "arg_position_in_task";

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
    @BindView(R.id.sll_analysis_subjective_container)
    SplitLinearLayout mSllAnalysisSubjectiveContainer;

    private int mMainContentMaxHeight, mMainContentMinHeight;

    private AnalysisEntity.ResultEntity mCurrentAnalysisInfo;
    private List<AnalysisEntity.ResultEntity.QuestionEntity> mQuestionList;
    private String mMainContent;
    /**
     * mQuestionTotalCount is the task-wide total copied from the entity, while mQuestionCount is
     * the size of this exercise's question list and is also the pager's page count.
     */
    private int mQuestionTotalCount;
    private int mQuestionCount;
    /**
     * Index of the selected pager page: it starts at 0, onPageSelected updates it, and the
     * visibility callbacks use it to restore the page.
     */
    private int mCurrentPositionInExercise;
    private int mPositionInTask;
    private int mPositionInPage;
    /**
     * Kept so that onDestroy can cancel a vote that is still in flight; each asyncVote overwrites
     * it, so only the latest call is held.
     */
    private Call<BaseEntity> mTutorVoteCall;
    private AnalysisBaseInfo mAnalysisBaseInfo;
    private QuestionPagerAdapter mQuestionPagerAdapter;
    private OnClickRefreshListener mOnClickRefreshListener;

    /**
     * Static, so shared by all instances; -1 means no jump is pending. Only the instance whose
     * mPositionInPage equals sJump2PositionInPage acts on it.
     */
    private static int sJump2PositionInExercise = -1;
    private static int sJump2PositionInPage = -1;

    /**
     * Values go into the arguments bundle so that initViewsAndEvents can read them whenever the
     * view is built.
     */
    public static AnalysisSubjectiveFragment newInstance(AnalysisEntity.ResultEntity analysisInfo,
                                                         int positionInTask, int positionInPage) {
        AnalysisSubjectiveFragment analysisSubjectiveFragment = new AnalysisSubjectiveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ANALYSIS_INFO, analysisInfo);
        bundle.putInt(ARG_POSITION_IN_TASK, positionInTask);
        bundle.putInt(ARG_POSITION_IN_PAGE, positionInPage);
        analysisSubjectiveFragment.setArguments(bundle);
        return analysisSubjectiveFragment;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the vote callback from running after the fragment is gone.
        if (mTutorVoteCall != null) {
            mTutorVoteCall.cancel();
            mTutorVoteCall = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onFirstUserVisible() {
        logD("subjective fragment first visible " + sJump2PositionInExercise + ", " + mCurrentPositionInExercise + ", page pos: " + mPositionInPage);
        // Jumps only when the pending index is within range and the page positions match. Example:
        // after jump2PositionInExercise(2, 3), a fragment with page position 3 and 4 questions
        // passes 4 > 2, 2 >= 0 and 3 == 3, so it moves to page 2. Any other case restores the last
        // selected page.
        if (mQuestionCount > sJump2PositionInExercise && sJump2PositionInExercise
                >= 0 && sJump2PositionInPage == mPositionInPage) {
            mVpAnalysisQuestionList.setCurrentItem(sJump2PositionInExercise, true);
            // Resetting only the exercise index makes the jump run once; with -1 the `>= 0` check
            // fails on later calls, even though the page value stays set.
            sJump2PositionInExercise = -1;
        } else {
            mVpAnalysisQuestionList.setCurrentItem(mCurrentPositionInExercise, true);
        }
    }

    @Override
    protected void onUserVisible() {
        logD("subjective fragment first visible " + sJump2PositionInExercise + ", " + mCurrentPositionInExercise + ", page pos: " + mPositionInPage);
        // The same jump-or-restore logic as on first visibility, run each later time the fragment
        // becomes visible.
        if (mQuestionCount > sJump2PositionInExercise && sJump2PositionInExercise
                >= 0 && sJump2PositionInPage == mPositionInPage) {
            mVpAnalysisQuestionList.setCurrentItem(sJump2PositionInExercise, true);
            sJump2PositionInExercise = -1;
        } else {
            mVpAnalysisQuestionList.setCurrentItem(mCurrentPositionInExercise, true);
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return mSllAnalysisSubjectiveContainer;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_analysis_subjective;
    }

    /**
     * This fragment does not subscribe to events; it only posts to the default EventBus in
     * onActivityResult.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        mMainContentMaxHeight = getResources().getDimensionPixelSize(R.dimen.analysis_content_max_height);
        mMainContentMinHeight = getResources().getDimensionPixelSize(R.dimen.analysis_content_min_height);

        // A missing entity leads to the empty-view branch below.
        mCurrentAnalysisInfo = (AnalysisEntity.ResultEntity) getArguments().getSerializable(ARG_ANALYSIS_INFO);

        mPositionInTask = getArguments().getInt(ARG_POSITION_IN_TASK);
        mPositionInPage = getArguments().getInt(ARG_POSITION_IN_PAGE);

        if (mCurrentAnalysisInfo != null) {
            // 题的问题描述
            mQuestionList = mCurrentAnalysisInfo.getQuestion();
            mQuestionTotalCount = mCurrentAnalysisInfo.getTaskQuestionSumTotal();

            mCurrentPositionInExercise = 0;
            // When the entity is present, the question list must not be null, because its size
            // sets the pager count.
            mQuestionCount = mQuestionList.size();

            // 题目内容
            mMainContent = mCurrentAnalysisInfo.getExerciseContent();

            // 准备基础分析信息
            prepareBaseInfo();

            mQuestionPagerAdapter = new QuestionPagerAdapter(getChildFragmentManager());
            mVpAnalysisQuestionList.setAdapter(mQuestionPagerAdapter);
            mVpAnalysisQuestionList.addOnPageChangeListener(new PageChangeListener());
            mVpAnalysisQuestionList.setCurrentItem(mCurrentPositionInExercise, true);
            logD("analysis info is not null, " + mCurrentPositionInExercise + ", " + mQuestionCount);
            // Runs after the adapter is assigned, because refreshUI calls notifyDataSetChanged on
            // it.
            refreshUI();
        } else {
            // 展示为空的页面
            showEmpty(0, "", getString(R.string.common_empty_msg), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickRefreshListener != null) {
                        mOnClickRefreshListener.onClickRefresh(mPositionInTask);
                    }
                }
            });
        }
    }

    @Override
    public void onTutorCallback(boolean request, long exerciseId, long tutorExerciseId,
                                long teacherId, int subjectCode) {
        Bundle bundle = new Bundle();
        // The two branches use different bundle keys: a request sends the exercise, subject and
        // teacher ids, while viewing sends the tutoring and teacher ids under the arg_ keys.
        if (request) {// 如果是请求
            bundle.putLong("exerciseid", exerciseId);
            bundle.putInt("subjectid", subjectCode);
            bundle.putLong("teacherid", teacherId);
            readyGoForResult(RequestTutorActivity.class, REQUEST_TUTOR_CODE, bundle);
        } else {// 如果是查看
            bundle.putLong("arg_tutor_id", tutorExerciseId);
            bundle.putLong("arg_teacher_id", teacherId);
            readyGoForResult(TutorContentActivity.class, TUTOR_CONTENT_CODE, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("wentest", "Analysis subjective fragment onActivityResult : " + requestCode + ", " + resultCode);
        switch (requestCode) {
            case REQUEST_TUTOR_CODE:// 请求辅导成功回来
                if (resultCode == Activity.RESULT_OK) {
                    // Marks tutoring as requested on the shared base info; getItem passes this
                    // object to pages it creates later.
                    mAnalysisBaseInfo.setTutorState(1);
                    // 刷新辅导列表
                    EventBus.getDefault().post(new TutorListUpdateEvent(0));
                    showToast(R.string.tutor_analysis_submit_success);
                    // Posts the exercise id so that listeners can tell which exercise now has a
                    // tutoring request.
                    EventBus.getDefault().post(new AnalysisTutorEvent(mAnalysisBaseInfo.getExerciseId()));
                }
                break;
            case TUTOR_CONTENT_CODE:// 辅导回来进行评价
                if (resultCode == Activity.RESULT_OK) {
                    // The rating dialog opens only when the tutoring content screen returns
                    // RESULT_OK.
                    showVoteDialog();
                }
                break;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The null check guards against scroll callbacks that arrive when the tag view is not
            // bound.
            if (mTvPageTag != null) {
                // Shows a 1-based page number: position 0 displays "1". It updates on every scroll
                // callback, so during a drag it shows the page the scroll starts from.
                mTvPageTag.setText(String.valueOf(position + 1));
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Records the selected page so that the visibility callbacks can restore it.
            mCurrentPositionInExercise = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * A state pager adapter discards off-screen pages and rebuilds them through getItem or from
     * saved state.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AnalysisEntity.ResultEntity.QuestionEntity question = mQuestionList.get(position);
            AnalysisQuestionFragment analysisQuestionFragment =
                    AnalysisQuestionFragment.newInstance(question, mAnalysisBaseInfo);
            analysisQuestionFragment.setTutorListener(AnalysisSubjectiveFragment.this);
            return analysisQuestionFragment;
        }

        @Override
        public int getCount() {
            return mQuestionCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes each notifyDataSetChanged drop and rebuild every page.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages that the adapter restores from saved state do not pass through getItem, so the
            // listener is set here as well for every instantiated page.
            AnalysisQuestionFragment analysisQuestionFragment = (AnalysisQuestionFragment) super.instantiateItem(container, position);
            analysisQuestionFragment.setTutorListener(AnalysisSubjectiveFragment.this);
            return analysisQuestionFragment;
        }
    }

    private void refreshUI() {
        // With a single question, the exercise body pane, the splitter handle and the page number
        // are all hidden.
        if (mQuestionCount == 1) {
            mSvAnalysisQuestionContent.setVisibility(View.GONE);
            mHandle.setVisibility(View.GONE);
            mTvPageTag.setVisibility(View.GONE);
        }

        mSllAnalysisSubjectiveContainer.setHandleClickEnable(true);
        // The primary pane's minimum size uses the same dimension that is loaded into
        // mMainContentMinHeight.
        mSllAnalysisSubjectiveContainer.setPrimaryMinSize(getResources().getDimensionPixelSize(
                R.dimen.analysis_content_min_height));

        refreshContent();

        mQuestionPagerAdapter.notifyDataSetChanged();
    }

    private void refreshContent() {

        // The image parser loads images into the text view and the tag handler deals with extra
        // tags; LinkMovementMethod below makes the links clickable.
        Spanned spanned = Html.fromHtml(mMainContent,
                new URLImageParser(mContext, mTvAnalysisQuestionContent),
                new HtmlTagHandler(mContext));

        mTvAnalysisQuestionContent.setText(spanned);
        mTvAnalysisQuestionContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Gathers the exercise-level data that every question page needs into one object.
     */
    private void prepareBaseInfo() {
        mAnalysisBaseInfo = new AnalysisBaseInfo();

        mAnalysisBaseInfo.setExerciseId(mCurrentAnalysisInfo.getExerciseId());
        // A new list holds the answer photos, so the base info does not share the entity's own
        // list instance.
        mAnalysisBaseInfo.setAnswerPhotos(new ArrayList<>(
                mCurrentAnalysisInfo.getAnswerPhoto()));

        mAnalysisBaseInfo.setQuestionTotalCount(mQuestionTotalCount);
        mAnalysisBaseInfo.setQuestionCount(mQuestionCount);

        mAnalysisBaseInfo.setSubjectCode(mCurrentAnalysisInfo.getSubjectCode());
        mAnalysisBaseInfo.setSubjectName(mCurrentAnalysisInfo.getSubjectName());

        mAnalysisBaseInfo.setSource(mCurrentAnalysisInfo.getSource());

        mAnalysisBaseInfo.setHasTeacher(mCurrentAnalysisInfo.isHasTeacher());
        mAnalysisBaseInfo.setTeacherAvatarKey(mCurrentAnalysisInfo.getTeacherPhotoKey());
        mAnalysisBaseInfo.setTeacherId(mCurrentAnalysisInfo.getTeacherId());
        mAnalysisBaseInfo.setTeacherName(mCurrentAnalysisInfo.getTeacherName());

        mAnalysisBaseInfo.setTutorExerciseId(mCurrentAnalysisInfo.getTutorialId());
        // The entity's tutorial flag becomes the tutor state; onActivityResult later sets it to 1
        // after a successful request.
        mAnalysisBaseInfo.setTutorState(mCurrentAnalysisInfo.getTutorialflag());

        mAnalysisBaseInfo.setMainContent(mMainContent);
    }

    private void showVoteDialog() {
        // Inflated with no parent, because the dialog supplies the container.
        View customView = getActivity().getLayoutInflater().inflate(R.layout.dialog_vote_layout, null);
        TextView tvName = (TextView) customView.findViewById(R.id.tv_dialog_vote_teacher_name);
        ImageView ivAvatar = (ImageView) customView.findViewById(R.id.iv_dialog_vote_avatar);
        final EditText etContent = (EditText) customView.findViewById(R.id.et_vote_dialog_content);
        // An empty teacher name leaves the layout's default text unchanged.
        if (!TextUtils.isEmpty(mAnalysisBaseInfo.getTeacherName())) {
            tvName.setText(mAnalysisBaseInfo.getTeacherName());
        }
        CommonUtils.loadImage(getActivity(), ivAvatar, mAnalysisBaseInfo.getTeacherAvatarKey(),
                R.drawable.ic_default_teacher, R.drawable.ic_default_teacher);
        // Both buttons send a vote with the text typed so far: positive counts as good and
        // negative as bad.
        new MaterialDialog.Builder(getActivity())
                .customView(customView, false)
                .positiveText(R.string.tutor_vote_dialog_good)
                .negativeText(R.string.tutor_vote_dialog_bad)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        asyncVote(true, mAnalysisBaseInfo.getTeacherId(),
                                mAnalysisBaseInfo.getTutorExerciseId(), etContent.getText());
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        asyncVote(false, mAnalysisBaseInfo.getTeacherId(),
                                mAnalysisBaseInfo.getTutorExerciseId(), etContent.getText());
                    }
                })
                .show();
    }

    /**
     * 异步请求服务器进行辅导评价
     *
     * @param isGood          是否好评
     * @param teacherId       老师id
     * @param tutorExerciseId 辅导练习id
     * @param content         评论内容
     */
    private void asyncVote(boolean isGood, long teacherId, long tutorExerciseId, CharSequence content) {
        TutorVoteParams params = new TutorVoteParams();
        params.setTutorialExerciseId(tutorExerciseId);
        params.setTeacherId(teacherId);
        // A null comment is sent as an empty description; the star count is 1 for good and 0 for
        // bad.
        params.setDescription(content == null ? "" : content.toString());
        params.setStarNum(isGood ? 1 : 0);
        BeldeRenAPI tutorService = BeldeRenService.createTutorService(BeldeRenAPI.class);
        // Replacing the stored call means onDestroy cancels only the most recent vote.
        mTutorVoteCall = tutorService.tutorVote(params);
        mTutorVoteCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                // The outcome is only logged; the UI does not change on success or on failure.
                if (response.isSuccess() && response.body() != null) {
                    Logger.d(TAG, "tutor vote: " + response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.d(TAG, "tutor vote error: " + t.getMessage());
            }
        });
    }

    public AnalysisEntity.ResultEntity getCurrentAnalysisInfo() {
        return mCurrentAnalysisInfo;
    }

    public void setOnClickRefreshListener(OnClickRefreshListener onClickRefreshListener) {
        mOnClickRefreshListener = onClickRefreshListener;
    }

    /**
     * Stores a pending jump that an instance reads the next time it becomes visible; see the
     * checks in onFirstUserVisible.
     */
    public static void jump2PositionInExercise(int posInExercise, int posInPage) {
        sJump2PositionInExercise = posInExercise;
        sJump2PositionInPage = posInPage;
        Log.d("wentest", "jump pos: " + sJump2PositionInPage + ", " + sJump2PositionInExercise);
    }

    private void logD(String msg) {
        Log.d("wentest", msg);
    }

    /**
     * Implemented by the owner to reload an exercise when the empty view is clicked.
     */
    public interface OnClickRefreshListener {
        void onClickRefresh(int positionInTask);
    }
}
