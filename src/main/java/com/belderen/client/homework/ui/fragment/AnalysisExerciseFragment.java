/*
 * Shows one exercise on the analysis screen. Its arguments carry the exercise entity and a total
 * question count. initViewsAndEvents copies the entity's fields into this fragment, then
 * setupViews builds the header and the pager. When the exercise has more than one question, the
 * shared exercise content, difficulty stars, drag handle and page tag sit above a ViewPager;
 * otherwise that header is hidden and each page shows the content itself. Each page is an
 * AnalysisQuestionFragment built from the copied fields plus one question entity, and an event-bus
 * event with code 566 moves the pager to the page index it carries.
 */
package com.belderen.client.homework.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.daquexian.flexiblerichtextview.Attachment;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.examination.ui.helper.ImagePreviewHelper;
import com.belderen.client.homework.model.entity.ExerciseEntity;
import com.belderen.client.homework.model.entity.QuestionEntity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.library.utils.NameListUtils;
import com.belderen.client.toolbox.view.SplitLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 解析页习题容器。<br>
 * 习题的小题分页展示，每一页为一个小题的解析详情。<br>
 */

public class AnalysisExerciseFragment extends BaseFragment {

    @BindView(R.id.sll_analysis_exercise_container)
    SplitLinearLayout mSllExerciseContainer;

    @BindView(R.id.tv_exercise_content)
    FlexibleRichTextView mTvExerciseContent;
    @BindView(R.id.rb_difficult_degree)
    RatingBar mRbDifficult;
    @BindView(R.id.sv_exercise_content)
    ScrollView mSvExerciseContent;
    @BindView(R.id.handle)
    ImageView mHandle;
    @BindView(R.id.tv_page_tag)
    TextView mTvPageTag;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * Passed through to every question page.
     */
    private int totalQuestionNum;
    private ExercisePagerAdapter pagerAdapter;
    /**
     * Number of question entities. It stays 0 when the entity or its question list is null, which
     * leaves the pager with no pages and keeps getItem from reading the list. setupViews also uses
     * it to choose between the two header layouts.
     */
    private int questionCount;

    private String exerciseTypeName;
    private int exerciseTypeCode;
    private String exerciseContent;
    /**
     * setupViews clamps a negative value to 0, but only in the multi-question branch; getItem
     * passes whichever value results to every page.
     */
    private int difficulty;
    private String exerciseSource;
    private ExerciseEntity exerciseEntity;

    /**
     * The values go into the arguments Bundle so the framework can rebuild the fragment with the
     * same exercise after recreation; the entity is stored as Serializable.
     */
    public static AnalysisExerciseFragment newInstance(int totalQuestionCount, ExerciseEntity exerciseEntity) {
        AnalysisExerciseFragment fragment = new AnalysisExerciseFragment();
        Bundle args = new Bundle();
        args.putInt("totalQuestionNum", totalQuestionCount);
        args.putSerializable("exerciseInfo", exerciseEntity);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_analysis_exercise;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSllExerciseContainer;
    }

    @Override
    protected void initViewsAndEvents() {
        totalQuestionNum = getArguments().getInt("totalQuestionNum");
        // A missing entity skips setupViews entirely, so the views keep their layout defaults and
        // the pager gets no adapter.
        exerciseEntity = (ExerciseEntity) getArguments().getSerializable("exerciseInfo");
        if (exerciseEntity != null) {
            exerciseTypeName = exerciseEntity.getExerciseTypeName();
            exerciseTypeCode = exerciseEntity.getExerciseTypeCode();
            exerciseContent = exerciseEntity.getExerciseContent();
            difficulty = exerciseEntity.getDifficult();
            exerciseSource = exerciseEntity.getExerciseSources();
            if (exerciseEntity.getQuestionInfoViews() != null) {
                questionCount = exerciseEntity.getQuestionInfoViews().size();
            }
            setupViews();
        }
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
    protected void onEventComing(EventCenter event) {
        // The event data must be an Integer page index, or the cast throws. ViewPager keeps the
        // index within its page range and scrolls to it with animation.
        if (event.getEventCode() == 566) {
            int entity = (int) event.getData();
            mViewPager.setCurrentItem(entity, true);
        }
    }

    private void setupViews() {
        // With more than one question the exercise content is shown once here above the pages.
        // With one question or none the header is hidden, and AnalysisQuestionFragment prepends
        // the exercise content to the single question instead.
        if (questionCount > 1) {
            mSvExerciseContent.setVisibility(View.VISIBLE);
            mHandle.setVisibility(View.VISIBLE);
            mTvPageTag.setVisibility(View.VISIBLE);
            // Fixes the content scroll view's height by exercise type before the split layout
            // reads its minimum primary size from resources.
            adjustContentHeight();
            mSllExerciseContainer.setHandleClickEnable(true);
            mSllExerciseContainer.setPrimaryMinSize(getResources().getDimensionPixelSize(R.dimen.analysis_content_min_height));
            String exerciseContentAllImgShader = NameListUtils.addImageShader(exerciseContent);
            mTvExerciseContent.setText(exerciseContentAllImgShader);
            //设置难度
            if (difficulty < 0) {
                difficulty = 0;
            }
            mRbDifficult.setRating(difficulty);
        } else {
            mSvExerciseContent.setVisibility(View.GONE);
            mHandle.setVisibility(View.GONE);
            mTvPageTag.setVisibility(View.GONE);
        }
        setupViewPager();
        //设置点击事件
        mTvExerciseContent.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onImgClick(ImageView view, String imgUrl) {
                List<String> imageList = new ArrayList<>();
                imageList.add(imgUrl);
                ImagePreviewHelper imagePreviewHelper = new ImagePreviewHelper();
                imagePreviewHelper.showPreview(mContext, view, imageList, 0);
            }

            @Override
            public void onAttClick(Attachment attID) {

            }

            @Override
            public void onQuoteButtonClick(View view, boolean clear) {

            }
        });
    }

    private void setupViewPager() {
        // The label starts at "1" here because the listener is added only after the adapter, so no
        // callback reports the first page.
        updatePageTag(0);
        pagerAdapter = new ExercisePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void updatePageTag(int position) {
        // The bound view can be null once the bindings are cleared; a late page change then does
        // nothing instead of throwing.
        if (mTvPageTag != null) {
            mTvPageTag.setText(String.valueOf(position + 1));
        }
    }

    /**
     * 根据习题类型来调节习题内容容器的高度。
     */
    private void adjustContentHeight() {
        // The seven listed type codes get a 300dp content pane and every other code gets 250dp.
        // The value is applied as a fixed height.
        if (exerciseTypeCode == 304
                || exerciseTypeCode == 308
                || exerciseTypeCode == 319
                || exerciseTypeCode == 323
                || exerciseTypeCode == 301
                || exerciseTypeCode == 302
                || exerciseTypeCode == 322
        ) {
            int contentMinHeight = DisplayUtils.dp2px(mContext, 300.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, contentMinHeight);
            mSvExerciseContent.setLayoutParams(layoutParams);
        } else {
            int contentMinHeight = DisplayUtils.dp2px(mContext, 250.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, contentMinHeight);
            mSvExerciseContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * The state adapter keeps only the saved state of pages away from the current one, so a
     * question page is rebuilt from its arguments when it is revisited.
     */
    private class ExercisePagerAdapter extends FragmentStatePagerAdapter {

        public ExercisePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount is nonzero only when the question list was non-null during
            // initViewsAndEvents, so this lookup always has a list; position runs from 0 to
            // questionCount - 1.
            QuestionEntity questionEntity = exerciseEntity.getQuestionInfoViews().get(position);
            return AnalysisQuestionFragment.newInstance(
                    exerciseTypeName, exerciseTypeCode, exerciseContent, difficulty, exerciseSource,
                    questionCount, totalQuestionNum, questionEntity);
        }

        @Override
        public int getCount() {
            return questionCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and recreate every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Converts the zero-based page to the shown number; page 2 shows as "3".
            updatePageTag(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
