/*
 * Shows one homework exercise in one of two layouts, and the layout decides which setup runs: each
 * setup returns early unless its own views were bound. In the newer path, the factory taking an
 * ExerciseEntity feeds initView, which builds a pager with one HomeworkQuestionFragment per
 * question; the stem, difficulty and page tag are shown above it only when there are several
 * questions. In the older path, the other factory stores JSON strings that initViewsAndEvents
 * decodes before calling refreshUI. refreshUI picks a one-choice list, a single objective
 * question, a single photo-answered question, or a pager of child question pages. In that older
 * path, option clicks, photo uploads and photo removals change the shared answer card in place and
 * post it on the EventBus, and incoming events replace the card, turn child pages or rebuild them.
 */
package com.belderen.client.homework.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.google.gson.Gson;
import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.camera.TakePhotoActivity;
import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.homework.model.entity.ExerciseEntity;
import com.belderen.client.homework.model.entity.QuestionEntity;
import com.belderen.client.homework.mvp.model.HomeworkExerciseEntity;
import com.belderen.client.homework.ui.activity.PhotoPreviewActivity;
import com.belderen.client.homework.ui.adapter.HomeworkChildExerciseWithImageAdapter;
import com.belderen.client.homework.ui.adapter.HomeworkExerciseAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.mine.model.entity.UploadFileEntity;
import com.belderen.client.mine.ui.activity.CropPhotoActivity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.view.SplitLinearLayout;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.GridSpacingItemDecoration;
import com.belderen.client.toolbox.utils.Const;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Serves as the click listener for both adapters that the old path creates, so onItemClick and the
 * photo callbacks all act on the same mAnswerCardEntity.
 */
public class HomeworkExerciseFragment extends BaseFragment
        implements HomeworkChildExerciseWithImageAdapter.ItemClickListener, HomeworkExerciseAdapter.ItemClickListener {
    /**
     * Bundle keys for the old-path arguments, written by the five-argument newInstance and read
     * back in initViewsAndEvents; the new path uses the literal keys totalQuestionNum and
     * exerciseInfo instead.
     */
    private static final String ARG_EXERCISE_INFO = "arg_exercise_info";
    private static final String ARG_TITLE = "arg_title";

    private static final String ARG_STATE_LOADING = "arg_state_loading";

    private static final String ARG_ANSWER_CARD_INFO = "answer_card_info";

    private static final String ARGS_POSITION = "position";

    /**
     * Compared with the index of the item picked in showTakePhotoListDialog: index 0 opens the
     * camera and index 1 opens the album.
     */
    private static final int CAMERA_TYPE = 0;

    private static final int ALBUM_TYPE = 1;

    /**
     * Request codes that onActivityResult uses to tell the returns apart: an album result is sent
     * on to cropping, crop and camera results are uploaded, and a preview result replaces the
     * photo list.
     */
    private static final int REQUEST_ALBUM = 109;
    private static final int REQUEST_CAMERA = 110;

    private static final int REQUEST_CROP = 111;
    private static final int REQUEST_REMOVE_PHOTO = 112;

    /**
     * These five fields are the ones the generated binder sets; mSplitView also serves as the
     * loading target view.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.child_view_pager)
    ViewPager mChildViewPager;

    @BindView(R.id.tv_tag)
    TextView mTvTag;

    @BindView(R.id.split_view)
    SplitLinearLayout mSplitView;

    @BindView(R.id.handle)
    ImageView mHandle;

    // 新版页面：习题的题干在上，小题分页在下
    @BindView(R.id.sll_exercise_container)
    SplitLinearLayout mSllExerciseContainer;

    @BindView(R.id.sv_exercise_content)
    ScrollView mSvExerciseContent;

    @BindView(R.id.tv_exercise_content)
    FlexibleRichTextView mTvExerciseContent;

    @BindView(R.id.rb_difficult_degree)
    RatingBar mRbDifficult;

    @BindView(R.id.tv_page_tag)
    TextView mTvPageTag;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * New-path state read from the arguments in initView; totalQuestionNum is passed unchanged to
     * every question page.
     */
    private ExerciseEntity exerciseEntity;
    private int totalQuestionNum;

    private String mTitle;

    private boolean isLoading;

    /**
     * Index of the last settled child page, written by listener.onPageSelected and starting at 0.
     * The event handlers use it both to index the answer list and to check that the pager has not
     * moved since.
     */
    private int mCurrentChildPosition;

    /**
     * Answer record for this exercise. It is decoded from the arguments, replaced by incoming
     * events, and changed in place by option clicks, uploads and photo removals before being
     * posted back on the EventBus.
     */
    private HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity mAnswerCardEntity;
    private HomeworkExerciseEntity.DataEntity.ResultEntity mCurrentResultEntity;
    private HomeworkExerciseAdapter mAdapter;
    private HomeworkChildExerciseWithImageAdapter mImageAdapter;
    /**
     * Created only in the multi-question branch of refreshUI; the jump, refresh and answer-card
     * click events call notifyDataSetChanged on it, so they rely on that branch having run.
     */
    private ChildExercisePagerAdapter mChildPagerAdapter;

    private OnClickRefreshListener mOnClickRefreshListener;

    /**
     * Number of questions in a multi-question exercise and the page count of the child pager; it
     * stays 0 in every other branch.
     */
    private int mChildTotalNum;

    /**
     * Zero-based position of this exercise in the homework. It is compared with the one-based
     * exercise index carried by events and entities, e.g. mPosition 2 matches index 3.
     */
    private int mPosition;

    /**
     * Gson turns both entities into JSON strings for the argument bundle. A null entity leaves its
     * key out, which initViewsAndEvents then reads as empty and skips.
     */
    public static HomeworkExerciseFragment newInstance(HomeworkExerciseEntity.DataEntity.ResultEntity resultEntity,
                                                       HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity answerCardEntity,
                                                       boolean isLoading, String title, int position) {
        HomeworkExerciseFragment fragment = new HomeworkExerciseFragment();
        Bundle args = new Bundle();
        if (resultEntity != null) {
            String strResultEntity = new Gson().toJson(resultEntity);

            args.putString(ARG_EXERCISE_INFO, strResultEntity);
        }

        if (answerCardEntity != null) {
            String strAnswerCardEntity = new Gson().toJson(answerCardEntity);
            args.putString(ARG_ANSWER_CARD_INFO, strAnswerCardEntity);
        }

        args.putBoolean(ARG_STATE_LOADING, isLoading);
        args.putString(ARG_TITLE, title);
        args.putInt(ARGS_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 新版做题页的一道习题：totalQuestionNum 为整份作业的小题总数
     */
    public static HomeworkExerciseFragment newInstance(int totalQuestionNum, ExerciseEntity exerciseEntity) {
        HomeworkExerciseFragment fragment = new HomeworkExerciseFragment();
        Bundle args = new Bundle();
        args.putInt("totalQuestionNum", totalQuestionNum);
        // Stored as a Serializable, unlike the JSON strings of the other factory; initView casts
        // it back to ExerciseEntity.
        args.putSerializable("exerciseInfo", exerciseEntity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 新版页面：只有一道小题时由小题页自己显示题干和难度，多道小题时题干、难度和页码在上
     */
    @Override
    protected void initView() {
        exerciseEntity = (ExerciseEntity) getArguments().getSerializable("exerciseInfo");
        // With the old layout the pager is not bound, so this returns and only initViewsAndEvents
        // builds the page.
        if (mViewPager == null || exerciseEntity == null) {
            return;
        }
        totalQuestionNum = getArguments().getInt("totalQuestionNum");
        // A null question list becomes an empty one, which gives a pager with no pages and takes
        // the single-question branch below.
        final List<QuestionEntity> questions = exerciseEntity.getQuestionInfoViews() == null
                ? new ArrayList<QuestionEntity>() : exerciseEntity.getQuestionInfoViews();
        if (questions.size() > 1) {
            mSvExerciseContent.setVisibility(View.VISIBLE);
            mHandle.setVisibility(View.VISIBLE);
            mTvPageTag.setVisibility(View.VISIBLE);
            mSllExerciseContainer.setHandleClickEnable(true);
            mSllExerciseContainer.setPrimaryMinSize(getResources().getDimensionPixelSize(R.dimen.analysis_content_min_height));
            mTvExerciseContent.setText(exerciseEntity.getExerciseContent());
            // A negative difficulty is shown as zero stars.
            mRbDifficult.setRating(Math.max(exerciseEntity.getDifficult(), 0));
            // The tag starts on page 1 of questions.size(), e.g. 1 and 3 for three questions;
            // onPageSelected below keeps it current.
            mTvPageTag.setText(getString(R.string.text_page_tag, 1, questions.size()));
        } else {
            mSvExerciseContent.setVisibility(View.GONE);
            mHandle.setVisibility(View.GONE);
            mTvPageTag.setVisibility(View.GONE);
        }
        // Pages come from the same questions list captured above, so getItem is only asked for
        // positions below getCount. Each page gets the exercise's number, type, content and
        // difficulty, plus its own question, this exercise's question count and the homework-wide
        // total.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return HomeworkQuestionFragment.newInstance(position, exerciseEntity.getExerciseNo(),
                        exerciseEntity.getExerciseTypeName(), exerciseEntity.getExerciseTypeCode(),
                        exerciseEntity.getExerciseContent(), exerciseEntity.getDifficult(), questions.size(),
                        totalQuestionNum, questions.get(position));
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mTvPageTag != null) {
                    // position is zero-based, hence position + 1; the null check skips the update
                    // when the tag view is not bound.
                    mTvPageTag.setText(getString(R.string.text_page_tag, position + 1, questions.size()));
                }
            }
        });
    }

    /**
     * 新版页面：翻到本习题的第 questionIndex 道小题（从0开始）
     */
    public void showQuestion(int questionIndex) {
        // Ignores calls before the pager has an adapter and any index out of range; e.g. with 3
        // questions, indices 0 to 2 turn the page and 3 does nothing.
        if (mViewPager != null && mViewPager.getAdapter() != null
                && questionIndex >= 0 && questionIndex < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(questionIndex, true);
        }
    }

    /**
     * The host sets this listener; refreshUI calls it with mPosition when the empty-state view is
     * clicked, and a null listener makes that click do nothing.
     */
    public void setOnClickRefreshListener(OnClickRefreshListener listener) {
        mOnClickRefreshListener = listener;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mSplitView;
    }

    @Override
    protected void initViewsAndEvents() {
        // 旧版布局（小题列表 recycler_view）才走这里，新版页面见 initView
        if (mRecyclerView == null) {
            return;
        }
        // Empty or missing JSON leaves the entity null, and refreshUI then shows the empty state
        // with its retry click.
        String exerciseInfo = getArguments().getString(ARG_EXERCISE_INFO);
        if (!TextUtils.isEmpty(exerciseInfo)) {
            mCurrentResultEntity = new Gson().fromJson(exerciseInfo, HomeworkExerciseEntity.DataEntity.ResultEntity.class);
        }
        String answerCardInfo = getArguments().getString(ARG_ANSWER_CARD_INFO);
        if (!TextUtils.isEmpty(answerCardInfo)) {
            mAnswerCardEntity = new Gson().fromJson(answerCardInfo, HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity.class);
        }
        mTitle = getArguments().getString(ARG_TITLE);
        mPosition = getArguments().getInt(ARGS_POSITION);
        isLoading = getArguments().getBoolean(ARG_STATE_LOADING);

        // This vertical list with HomeworkExerciseAdapter is the default setup; refreshUI replaces
        // it in the two single-question branches.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new HomeworkExerciseAdapter(mContext);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Runs after mAdapter exists, because the one-choice and multi-question branches of
        // refreshUI write to it.
        refreshUI();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homework_exercise;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {
        // Only the old layout binds the child pager, so the new layout ignores every event here.
        if (mChildViewPager == null) {
            return;
        }
        int eventCode = eventCenter.getEventCode();
        // Jump: acts only when the card belongs to this exercise (mPosition equals its exercise
        // index minus one) and the pager still shows mCurrentChildPosition. The card then replaces
        // mAnswerCardEntity and the pager turns to the card's question index.
        if (eventCode == Const.EVENT_HOMEWORK_CHILD_EXERCISE_JUMP) {
            HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity answerEntity = (HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity) eventCenter.getData();
            int currentChildPosition = mChildViewPager.getCurrentItem();
            // The answer list is indexed by mCurrentChildPosition. A shorter list belongs to
            // another exercise and is ignored.
            if (answerEntity.getExerciseAnswerResult().size() <= mCurrentChildPosition) {
                return;
            }
            int exerciseIndex = answerEntity.getExerciseAnswerResult().get(mCurrentChildPosition).getTaskExerciseIndex();
            if (mPosition == exerciseIndex - 1 && mCurrentChildPosition == currentChildPosition) {
                mAnswerCardEntity = (HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity) eventCenter.getData();
                int exercixeQuestionIndex = answerEntity.getExerciseAnswerResult().get(mCurrentChildPosition).getExerciseQuestionIndex();
                mChildViewPager.setCurrentItem(exercixeQuestionIndex, true);

                // Because getItemPosition returns POSITION_NONE for child pages, this recreates
                // them, and getItem hands each new page the replaced card.
                mChildPagerAdapter.notifyDataSetChanged();
            }

        } else if (eventCode == Const.EVENT_HOMEWORK_CHILD_EXERCISE_REFRESH) {
            HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity answerEntity = (HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity) eventCenter.getData();
            int currentChildPosition = mChildViewPager.getCurrentItem();
            if (answerEntity.getExerciseAnswerResult().size() <= mCurrentChildPosition) {
                return;
            }
            int exerciseIndex = answerEntity.getExerciseAnswerResult().get(mCurrentChildPosition).getTaskExerciseIndex();
            if (mPosition == exerciseIndex - 1 && mCurrentChildPosition == currentChildPosition) {
                mAnswerCardEntity = (HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity) eventCenter.getData();
                mChildPagerAdapter.notifyDataSetChanged();
            }
        } else if (eventCode == Const.EVENT_ANSWER_CARD_QUESTION_CLICK) {
            HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResultEntity =
                    (HomeworkAnswerSheetEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity) eventCenter.getData();

            if (mPosition != answerResultEntity.getTaskExerciseIndex() - 1) {
                return;
            }
            int exercixeQuestionIndex = answerResultEntity.getExerciseQuestionIndex();
            mChildViewPager.setCurrentItem(exercixeQuestionIndex - 1, true);

            // Pages are rebuilt only when the last question is chosen; e.g. with mChildTotalNum 4,
            // a click on question 4 turns to page 3 and then refreshes.
            if (exercixeQuestionIndex == mChildTotalNum) {
                mChildPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Chooses a display from mCurrentResultEntity: a one-choice exercise, a single objective
     * question, a single non-objective question answered with photos, or several questions in the
     * child pager; a null entity shows the empty state. Branches that read question 0 or answer
     * entry 0 need those lists to be non-empty.
     */
    private void refreshUI() {
        if (mCurrentResultEntity != null) {
            if (mCurrentResultEntity.isOneChoiceExercise()) {
                // The single-page cases hide the split handle and let the list fill the whole
                // container.
                mHandle.setVisibility(View.GONE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mRecyclerView.setLayoutParams(params);

                String exerciseContent = mCurrentResultEntity.getExerciseContent();
                if (TextUtils.isEmpty(exerciseContent)) {
                    // Falls back to the first question's text when the exercise has no stem of its
                    // own.
                    exerciseContent = mCurrentResultEntity.getQuestion().get(0).getContent();
                }

                int taskQuestionSumTotal = mCurrentResultEntity.getTaskQuestionSumTotal();

                int taskQuestionIndex = mCurrentResultEntity.getQuestion().get(0).getTaskQuestionIndex();
                // Earlier answers are loaded only when answer entry 0 already holds at least one;
                // otherwise none are set.
                if (mAnswerCardEntity != null && mAnswerCardEntity.getExerciseAnswerResult().get(0).getStudentAnswer().size() > 0) {
                    mAdapter.setAnswers(mAnswerCardEntity.getExerciseAnswerResult().get(0).getStudentAnswer());
                }

                // The first question's options fill the list, and onItemClick maps a clicked
                // position back into this same option list.
                mAdapter.setDataEntity(mCurrentResultEntity.getQuestion().get(0).getOption(), mTitle,
                        taskQuestionIndex, taskQuestionSumTotal, exerciseContent);
                mAdapter.notifyDataSetChanged();

            } else if (mCurrentResultEntity.getQuestion().size() == 1) {
                mHandle.setVisibility(View.GONE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mRecyclerView.setLayoutParams(params);
                // Objective question: a new linear list and adapter replace the ones from
                // initViewsAndEvents, set up the same way, with the question's own text as
                // content.
                if (mCurrentResultEntity.getQuestion().get(0).isQuestionIsObjective()) {
                    mRecyclerView.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mRecyclerView.setLayoutManager(layoutManager);
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mAdapter = new HomeworkExerciseAdapter(mContext);
                    mAdapter.setItemClickListener(this);
                    mRecyclerView.setAdapter(mAdapter);

                    String exerciseContent = mCurrentResultEntity.getQuestion().get(0).getContent();
                    int taskQuestionSumTotal = mCurrentResultEntity.getTaskQuestionSumTotal();
                    int taskQuestionIndex = mCurrentResultEntity.getQuestion().get(0).getTaskQuestionIndex();
                    if (mAnswerCardEntity != null && mAnswerCardEntity.getExerciseAnswerResult().get(0).getStudentAnswer().size() > 0) {
                        mAdapter.setAnswers(mAnswerCardEntity.getExerciseAnswerResult().get(0).getStudentAnswer());
                    }
                    mAdapter.setDataEntity(mCurrentResultEntity.getQuestion().get(0).getOption(), mTitle,
                            taskQuestionIndex, taskQuestionSumTotal, exerciseContent);
                    mAdapter.notifyDataSetChanged();
                } else {

                    mRecyclerView.setHasFixedSize(true);
                    // Non-objective question: a five-column grid of answer photos, with
                    // spacing_normal between the cells.
                    final int spanCount = 5;
                    final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
                    mRecyclerView.setLayoutManager(layoutManager);
                    int spacing = getResources().getDimensionPixelOffset(R.dimen.spacing_normal);
                    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true, true));
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());

                    mImageAdapter = new HomeworkChildExerciseWithImageAdapter(mContext);
                    mImageAdapter.setItemClickListener(this);
                    mRecyclerView.setAdapter(mImageAdapter);

                    // The header item spans the whole row
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // E.g. with 5 spans, position 0 takes all 5 columns and each later
                            // item takes 1, so the photos fill rows of five under the header.
                            return position == 0 ? layoutManager.getSpanCount() : 1;
                        }
                    });

                    String mainContent = mCurrentResultEntity.getExerciseContent();
                    String exerciseContent = mCurrentResultEntity.getQuestion().get(0).getContent();
                    int taskQuestionSumTotal = mCurrentResultEntity.getTaskQuestionSumTotal();
                    int taskQuestionIndex = mCurrentResultEntity.getQuestion().get(0).getTaskQuestionIndex();

                    // The card may be null here, and saved photos are set only when there is at
                    // least one.
                    List<String> answerPhoto = mAnswerCardEntity != null ? mAnswerCardEntity.getAnswerPhoto() : null;
                    if (answerPhoto != null && answerPhoto.size() > 0) {
                        mImageAdapter.setPhotos(answerPhoto);
                    }
                    mImageAdapter.setDataEntity(mTitle, taskQuestionIndex, taskQuestionSumTotal, mainContent, exerciseContent, false);

                    mImageAdapter.notifyDataSetChanged();
                }

            } else {
                // Multi-question: the list above shows only the exercise stem (null options and
                // zeros for the indices), and each question gets its own page in the child pager.
                mChildTotalNum = mCurrentResultEntity.getQuestion().size();
                mSplitView.setPrimaryMinSize(getResources().getDimensionPixelSize(R.dimen.slide_handle_height));
                mHandle.setVisibility(View.VISIBLE);

                // The stem list takes half the screen height minus layout_huge; e.g. a 1920-pixel
                // screen with a 120-pixel layout_huge gives 840.
                int height = mScreenHeight / 2 - mContext.getResources().getDimensionPixelSize(R.dimen.layout_huge);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                mRecyclerView.setLayoutParams(params);

                String exerciseContent = mCurrentResultEntity.getExerciseContent();
                mAdapter.setDataEntity(null, mTitle, 0, 0, exerciseContent);
                mAdapter.notifyDataSetChanged();

                mChildPagerAdapter = new ChildExercisePagerAdapter(this);
                mChildViewPager.setAdapter(mChildPagerAdapter);
                // listener records the settled page for the event handlers and keeps mTvTag
                // showing the page number.
                mChildViewPager.addOnPageChangeListener(listener);
                mChildPagerAdapter.notifyDataSetChanged();
            }
        } else {
            // No entity: clicking the empty view asks the host, through mOnClickRefreshListener,
            // to reload this position.
            showEmpty(0, "", mContext.getResources().getString(R.string.common_empty_msg),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 重试
                            if (mOnClickRefreshListener != null) {
                                mOnClickRefreshListener.onClickRefresh(mPosition);
                            }
                        }
                    });
        }
    }

    /**
     * Single-choice answer; nothing happens without an answer card. Adapter positions are one
     * ahead of the options, so position 2 picks the option at index 1. The choice replaces any
     * earlier answer in entry 0, the list redraws, and the card is posted as
     * EVENT_HOMEWORK_EXERCISE_CLICK.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mAnswerCardEntity == null) {
            return;
        }
        String answerName = mCurrentResultEntity.getQuestion().get(0).getOption().get(position - 1).getOption();
        mAnswerCardEntity.getExerciseAnswerResult().get(0).getStudentAnswer().clear();
        mAnswerCardEntity.getExerciseAnswerResult().get(0).getStudentAnswer().add(answerName);
        mAdapter.setAnswers(mAnswerCardEntity.getExerciseAnswerResult().get(0).getStudentAnswer());
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventCenter<>(Const.EVENT_HOMEWORK_EXERCISE_CLICK, mAnswerCardEntity));
    }

    @Override
    public void onItemImageClick(View view, int position) {
        // Acts only when the entity's one-based exercise index equals mPosition + 1 and the
        // fragment is added and visible, so a page that is not on screen opens no preview.
        if (mPosition + 1 == mCurrentResultEntity.getExerciseIndex() && isAdded() && isVisible()) {
            photoPreview(position);
        }
    }

    @Override
    public void onItemTakePhotoClick(View view) {
        // Uses the same checks as the image click before it offers the camera or the album.
        if (mPosition + 1 == mCurrentResultEntity.getExerciseIndex() && isAdded() && isVisible()) {
            showTakePhotoListDialog();
        }
    }


    /**
     * The index of the picked item selects the source; any other index does nothing.
     */
    private void showTakePhotoListDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.take_photo_type_title)
                .items(R.array.take_photo_type_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case CAMERA_TYPE:
                                openCamera();
                                break;
                            case ALBUM_TYPE:
                                openAlbum();
                                break;
                        }
                    }
                }).show();
    }


    /**
     * The result comes back under REQUEST_CAMERA with the image path in the path extra; the type
     * value 100 is passed to TakePhotoActivity as it stands.
     */
    private void openCamera() {
        Intent intent = new Intent(mContext, TakePhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 100);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens the selector without its camera entry; select_count_mode 0 is passed as it stands, and
     * onActivityResult uses only the first selected path.
     */
    private void openAlbum() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        Bundle bundle = new Bundle();

        bundle.putBoolean("show_camera", false);
        bundle.putInt("select_count_mode", 0);

        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_ALBUM);
    }


    /**
     * The preview gets the photo keys and the starting position, and a changed key list comes back
     * under REQUEST_REMOVE_PHOTO; the cast requires getAnswerPhoto to return an ArrayList.
     */
    private void photoPreview(int position) {

        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ArrayList<String> fileKeys = (ArrayList<String>) mAnswerCardEntity.getAnswerPhoto();

        bundle.putStringArrayList("file_keys", fileKeys);

        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_REMOVE_PHOTO);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                // 获取返回的图片列表
                List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                Intent intent = new Intent(mContext, CropPhotoActivity.class);
                Bundle bundle = new Bundle();
                // Only the first selected image is cropped; type 2 is passed to the crop screen as
                // it stands.
                bundle.putString("file_path", mSelectPath.get(0));
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("file_path");
                File file = new File(path);
                // Shows progress and turns touch off before the upload starts; the upload
                // callbacks dismiss the progress dialog.
                showProgressDialog();
                setCanTouch(false);
                actionUpload(file);
            }

        } else if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("path");
                File file = new File(path);
                showProgressDialog();
                setCanTouch(false);
                actionUpload(file);
            }
        } else if (requestCode == REQUEST_REMOVE_PHOTO) {

            if (resultCode == Activity.RESULT_OK) {
                List<String> filekeys = data.getStringArrayListExtra("file_keys");
                // The list is replaced only when its size changed; e.g. 3 keys before and 2
                // returned means one photo was removed. The photo count on entry 0 and the grid
                // follow, and the card is posted for saving.
                if (mAnswerCardEntity.getAnswerPhoto().size() != filekeys.size()) {
                    mAnswerCardEntity.getAnswerPhoto().clear();
                    mAnswerCardEntity.getAnswerPhoto().addAll(filekeys);
                    mAnswerCardEntity.getExerciseAnswerResult().get(0).setAnswerPhotoCount(mAnswerCardEntity.getAnswerPhoto().size());

                    if (mImageAdapter != null) {
                        mImageAdapter.setPhotos(filekeys);

                        mImageAdapter.notifyDataSetChanged();
                    }
                    EventBus.getDefault().post(new EventCenter<>(Const.EVENT_HOMEWORK_EXERCISE_SAVE_ANSWER, mAnswerCardEntity));
                }

            }
        }

        // Forward the result to the first visible child fragment
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager != null) {
            List<Fragment> fragments = childFragmentManager.getFragments();
            // No child fragments means there is nowhere to forward the result.
            if (fragments == null || fragments.size() == 0) {
                return;
            }

            for (Fragment fragment : fragments) {
                if (fragment != null && !fragment.isDetached() && !fragment.isRemoving() && fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                    // Stops at the first match, so at most one child receives the result.
                    return;
                }
            }
        }

    }


    /**
     * Sends the image as a multipart upload with device id, platform, app version, login token and
     * usage type 3, each as a text/plain part. The file part's map key carries the file name into
     * that part's Content-Disposition header. On success the returned key is appended to the
     * card's photos, entry 0's photo count is updated, the grid redraws and the card is posted for
     * saving; any failure dismisses the dialog and shows a toast.
     */
    public void actionUpload(File imgFile) {

        String version = CommonUtils.getSoftwareVersionName(BelderenApp.getInstance().getBaseContext());

        String device_id = CommonUtils.getDeviceId(BelderenApp.getInstance().getBaseContext());
        String token = mUserInfoPrefs.getUserInfo().getToken();
        MediaType type = MediaType.parse("text/plain");
        // RequestBody.create needs a non-null string, so a missing device id is sent as an empty
        // string.
        if (device_id == null) {
            device_id = "";
        }
        RequestBody body_device_id = RequestBody.create(type, device_id);
        RequestBody body_platform_type = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody body_version = RequestBody.create(MediaType.parse("text/plain"), version);
        RequestBody body_loginToken = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody body_file_usage_type = RequestBody.create(MediaType.parse("text/plain"), "3");

        RequestBody body_file = RequestBody.create(MediaType.parse("image/png"), imgFile);


        Map<String, RequestBody> map = new HashMap<>();
        map.put("device_id", body_device_id);
        map.put("platform_type", body_platform_type);
        map.put("version", body_version);
        map.put("loginToken", body_loginToken);
        map.put("fileUsageType", body_file_usage_type);


        if (imgFile != null) {
            map.put("file\"; filename=" + imgFile.getName(), body_file);
        }

        BeldeRenAPI api = BeldeRenService.createUploadService(BeldeRenAPI.class);
        Call<UploadFileEntity> call = api.upload(map);

        // enqueue runs the call in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, where they touch the dialog, adapter and toasts.
        call.enqueue(new Callback<UploadFileEntity>() {
            @Override
            public void onResponse(Response<UploadFileEntity> response, Retrofit retrofit) {
                // response.isSuccess checks the HTTP status; the body's own isSuccess flag is
                // checked separately, and its message is shown when it is false.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        dismissProgressDialog();
                        String fileKey = response.body().getData().getFileKey();
                        mAnswerCardEntity.getAnswerPhoto().add(fileKey);
                        mAnswerCardEntity.getExerciseAnswerResult().get(0).setAnswerPhotoCount(mAnswerCardEntity.getAnswerPhoto().size());
                        if (mImageAdapter != null) {
                            mImageAdapter.setPhotos(mAnswerCardEntity.getAnswerPhoto());
                            mImageAdapter.notifyDataSetChanged();
                        }
                        EventBus.getDefault().post(new EventCenter<>(Const.EVENT_HOMEWORK_EXERCISE_SAVE_ANSWER, mAnswerCardEntity));

                    } else {
                        dismissProgressDialog();
                        showToast(response.body().getMsg());
                    }

                } else {
                    dismissProgressDialog();
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG_LOG, t.getMessage());
                showToast(R.string.error_network);
            }
        });
    }


    /**
     * onPageScrolled reports the leftmost visible page, so mTvTag shows position + 1 while
     * dragging; onPageSelected stores the settled page for the event handlers.
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            if (mTvTag != null) {
                mTvTag.setText(String.valueOf(position + 1));
            }
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentChildPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Builds one HomeworkChildExerciseFragment per question of mCurrentResultEntity, each handed
     * the current mAnswerCardEntity, so rebuilding the pages after the card is replaced gives them
     * the new card.
     */
    private class ChildExercisePagerAdapter extends FragmentStatePagerAdapter {

        public ChildExercisePagerAdapter(Fragment fragment) {
            super(fragment.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            HomeworkExerciseEntity.DataEntity.ResultEntity.QuestionEntity questionEntity = mCurrentResultEntity.getQuestion().get(position);
            int taskQuestionIndex = mCurrentResultEntity.getQuestion().get(position).getTaskQuestionIndex();
            int taskQuestionSumTotal = mCurrentResultEntity.getTaskQuestionSumTotal();
            HomeworkChildExerciseFragment fragment = HomeworkChildExerciseFragment.newInstance(questionEntity, mAnswerCardEntity, taskQuestionIndex, taskQuestionSumTotal, mTitle, position, mChildTotalNum);
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count is mChildTotalNum from refreshUI, which equals the question list size.
            return mChildTotalNum;
        }

        /**
         * 用于更新中设置这个方法
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every child-exercise page makes notifyDataSetChanged
            // destroy and recreate those pages; any other object gets the default answer.
            return object.getClass().getName().equals(HomeworkChildExerciseFragment.class.getName()) ? POSITION_NONE :
                    super.getItemPosition(object);
        }

    }

    /**
     * The host implements this to reload the exercise at the given zero-based position after the
     * empty view is clicked.
     */
    public interface OnClickRefreshListener {
        void onClickRefresh(int position);
    }
}
