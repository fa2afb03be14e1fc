/*
 * Shows one homework question inside the exercise screen and records the student's answer.
 * newInstance packs the question and its exercise context into arguments, and readArguments
 * unpacks them, installs one RecyclerView tap listener and calls setupViews, which picks one of
 * three adapters by question kind. Objective taps go to the option handlers. These edit the
 * question's user-answer list, push it to the HomeworkDataManager singleton and, for single-answer
 * kinds, move the activity on to the next question. Subjective questions show a photo grid whose
 * taps lead through permission checks to the camera or gallery and then to the crop activity, and
 * answer-update events refresh that grid.
 */
package com.belderen.client.homework.ui.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daquexian.flexiblerichtextview.Attachment;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.examination.ui.helper.ImagePreviewHelper;
import com.belderen.client.homework.event.AnswerUpdateEvent;
import com.belderen.client.homework.model.HomeworkDataManager;
import com.belderen.client.homework.model.entity.AnswerCardEntity;
import com.belderen.client.homework.model.entity.QuestionEntity;
import com.belderen.client.homework.ui.activity.HomeworkCropPhotoActivity;
import com.belderen.client.homework.ui.activity.HomeworkExerciseActivity;
import com.belderen.client.homework.ui.adapter.JudgeAdapter;
import com.belderen.client.homework.ui.adapter.OptionAdapter;
import com.belderen.client.homework.ui.adapter.PhotoAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.permission.PermissionHelper;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.library.utils.NameListUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.richtext.RichTextBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.utils.FileUtils;

/**
 * ================================================
 * 描    述：作业单个问题Fragment
 * ================================================
 */
public class HomeworkQuestionFragment extends BaseFragment implements PermissionHelper.PermissionCallbacks {

    /**
     * Request codes for the gallery and camera activities. They must differ from 1 and 2, which
     * onActivityResult treats as returns from the permission settings dialogs.
     */
    private static final int ACTION_PICK = 112;
    private static final int ACTION_TAKE_PHOTO = 110;


    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    FlexibleRichTextView mTvContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.ll_difficult)
    LinearLayout mLlDifficult;
    @BindView(R.id.rb_difficult_degree)
    RatingBar mRbDifficult;

    /**
     * Filled from the arguments in readArguments. questionNum greater than 1 changes the title
     * margin, the content text and the difficulty display. position equal to questionNum - 1 makes
     * advanceToNextQuestion move to the next exercise.
     */
    private String exerciseNo;
    private String exerciseTypeName;
    private String exerciseContent;
    private int exerciseDifficulty;
    private int questionNum;
    private QuestionEntity question;
    private int exerciseTypeCode;
    private int totalQuestionNum;
    private int position;

    /**
     * setupAnswerView creates only the adapter that matches the question kind, and the other two
     * stay null. Code that touches an adapter must therefore sit on the same branch that created
     * it.
     */
    private OptionAdapter optionAdapter;
    private JudgeAdapter judgeAdapter;
    private PhotoAdapter photoAdapter;
    /**
     * Target file of the last camera launch. It is kept in a field because onActivityResult reads
     * its path; the camera's result intent is not used for it.
     */
    private File photoFile;

    /**
     * 创建实例
     */
    public static HomeworkQuestionFragment newInstance(int position, String exerciseNo, String exerciseTypeName, int exerciseTypeCode, String exerciseContent, int exerciseDifficulty, int questionNum, int totalQuestionNum, QuestionEntity question) {
        // The keys written here must match the ones read in readArguments, or the fragment gets
        // default values.
        HomeworkQuestionFragment fragment = new HomeworkQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("exerciseNo", exerciseNo);
        bundle.putString("exerciseTypeName", exerciseTypeName);
        bundle.putInt("exerciseTypeCode", exerciseTypeCode);
        bundle.putString("exerciseContent", exerciseContent);
        bundle.putInt("exerciseDifficulty", exerciseDifficulty);
        bundle.putInt("questionNum", questionNum);
        bundle.putInt("totalQuestionNum", totalQuestionNum);
        bundle.putSerializable("arg_question_info", question);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does the whole setup: it fills the fields, configures mRecyclerView and builds the views, so
     * the bound views must already exist when it is called. Without arguments it returns before
     * touching any view.
     */
    @Override
    protected void readArguments() {
        if (getArguments() == null) {
            return;
        }

        this.position = getArguments().getInt("position");
        this.exerciseNo = getArguments().getString("exerciseNo");
        this.exerciseTypeName = getArguments().getString("exerciseTypeName");
        this.exerciseTypeCode = getArguments().getInt("exerciseTypeCode");
        this.exerciseContent = getArguments().getString("exerciseContent");
        this.exerciseDifficulty = getArguments().getInt("exerciseDifficulty");
        this.questionNum = getArguments().getInt("questionNum");
        this.totalQuestionNum = getArguments().getInt("totalQuestionNum");
        this.question = (QuestionEntity) getArguments().getSerializable("arg_question_info");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // One listener serves all three adapters. Its position parameter is the tapped row and
        // shadows the fragment's position field.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isObjective = question.isObjective();
                int questionTypeCode = question.getQuestionTypeCode();

                // This branch order must stay in step with setupAnswerView. The four
                // exerciseTypeCode values get the grid OptionAdapter, questionTypeCode 15 gets the
                // JudgeAdapter, 1 is single choice, and any other objective code is free multiple
                // choice. If the two drift apart, a handler would read an adapter that was never
                // created.
                if (isObjective) {
                    if (exerciseTypeCode == 323
                            || exerciseTypeCode == 301
                            || exerciseTypeCode == 302
                            || exerciseTypeCode == 322) {
                        selectMultipleOption(position);
                    } else {
                        if (questionTypeCode == 15) {
                            toggleJudgeOption(position);
                        } else {
                            if (questionTypeCode == 1) {
                                selectSingleOption(position);
                            } else {
                                toggleMultipleOption(position);
                            }
                        }
                    }
                } else {
                    // Subjective question, whose rows come from buildPhotoList. There "camera" and
                    // "addition" are placeholder cells rather than photo paths, so tapping them
                    // opens the capture dialog, while any other cell previews the stored photos at
                    // the tapped index.
                    String photoPath = (String) photoAdapter.getItem(position);
                    if (photoPath.equals("camera") || photoPath.equals("addition")) {
                        showTakePhotoDialog();
                    } else {
                        long questionId = question.getQuestionId();
                        AnswerCardEntity answerItem = HomeworkDataManager.getInstance().getAnswerCardMap().get(questionId);
                        if (answerItem != null) {
                            List<String> photos = answerItem.getAnswerPhoto();
                            showPhotoPreview(view, questionId, photos, position);
                        }
                    }
                }
            }
        });
        setupViews();
    }

    /**
     * 选择判断题选项
     */
    private void toggleJudgeOption(int position) {
        // Judge options are the strings "1" and "0" from setupJudgeOptions, so the stored answer
        // holds at most one of them. With no answer yet, a tap selects and advances. Tapping the
        // selected value clears it and stays. Tapping the other value replaces it, redraws both
        // rows and advances.
        long questionId = question.getQuestionId();
        List<String> answerList = question.getUserAnswer();
        if (answerList == null || judgeAdapter == null) {
            return;
        }

        String optionValue = judgeAdapter.getData().get(position);

        if (answerList.size() == 0) {
            answerList.add(optionValue);
            judgeAdapter.notifyItemChanged(position);
            //更新答案的状态
            HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
            //进入下一题
            advanceToNextQuestion();
        } else if (answerList.contains(optionValue)) {
            // Deselecting saves the empty list and does not advance, so the student can choose
            // again on the same question.
            answerList.clear();
            judgeAdapter.setUserAnswer(answerList);
            judgeAdapter.notifyItemChanged(position);
            //更新答案的状态
            HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
        } else {
            // Finds the rows of the old and new values so only those two are redrawn. Example:
            // with answer ["1"], a tap on "0" at row 1 gives oldPos 0 and newPos 1. A value that
            // is not found leaves its index at 0.
            int count = judgeAdapter.getItemCount();
            int oldPos = 0;
            int newPos = 0;
            String selectedOption = answerList.get(0);
            for (int index = 0; index < count; index++) {
                String item = judgeAdapter.getData().get(index);
                if (selectedOption.equals(item)) {
                    oldPos = index;
                }
                if (optionValue.equals(item)) {
                    newPos = index;
                }
            }

            answerList.clear();
            answerList.add(optionValue);
            judgeAdapter.setUserAnswer(answerList);
            judgeAdapter.notifyItemChanged(oldPos);
            judgeAdapter.notifyItemChanged(newPos);
            //更新答案的状态
            HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
            //进入下一题
            advanceToNextQuestion();
        }
    }

    /**
     * 选择单选题选项
     */
    private void selectSingleOption(int position) {
        // Keeps at most one option name in the answer list, with the same three cases as
        // toggleJudgeOption. Names are read from question.getOptions(), whose order must match the
        // adapter rows because the tap position indexes that list.
        long questionId = question.getQuestionId();
        List<String> answerList = question.getUserAnswer();
        if (answerList == null) {
            return;
        }
        String optionValue = question.getOptions().get(position).getOptionName();

        if (answerList.size() == 0) {
            answerList.add(optionValue);
            optionAdapter.notifyItemChanged(position);
            //更新答案的状态
            HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
            //进入下一题
            advanceToNextQuestion();
        } else if (answerList.contains(optionValue)) {
            answerList.clear();
            optionAdapter.setUserAnswer(answerList);
            optionAdapter.notifyItemChanged(position);
            //更新答案的状态
            HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
        } else {
            // Example: options A, B and C with answer ["A"], then a tap on C. The loop finds
            // oldPos 0 and newPos 2, the list becomes ["C"], and rows 0 and 2 are redrawn before
            // advancing.
            int count = question.getOptions().size();
            int oldPos = 0;
            int newPos = 0;
            String selectedOption = answerList.get(0);
            for (int index = 0; index < count; index++) {
                String item = question.getOptions().get(index).getOptionName();
                if (selectedOption.equals(item)) {
                    oldPos = index;
                }
                if (optionValue.equals(item)) {
                    newPos = index;
                }
            }

            answerList.clear();
            answerList.add(optionValue);
            optionAdapter.setUserAnswer(answerList);
            optionAdapter.notifyItemChanged(oldPos);
            optionAdapter.notifyItemChanged(newPos);
            //更新答案的状态
            HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
            //进入下一题
            advanceToNextQuestion();
        }
    }

    /**
     * 选择表格样式的选项
     */
    private void selectMultipleOption(int position) {
        // Used for the four grid exercise codes. Although it is a separate method, it applies the
        // same single-answer rule as selectSingleOption: one option at most, re-tapping clears it
        // without advancing, and any new choice advances.
        long questionId = question.getQuestionId();
        List<String> answerList = question.getUserAnswer();
        if (answerList == null) {
            return;
        }
        String optionValue = question.getOptions().get(position).getOptionName();

        if (answerList.size() == 0) {
            answerList.add(optionValue);
            optionAdapter.notifyItemChanged(position);
            //更新答案的状态
            HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
            //进入下一题
            advanceToNextQuestion();
        } else if (answerList.contains(optionValue)) {
            answerList.clear();
            optionAdapter.setUserAnswer(answerList);
            optionAdapter.notifyItemChanged(position);
            //更新答案的状态
            HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
        } else {
            int count = question.getOptions().size();
            int oldPos = 0;
            int newPos = 0;
            String selectedOption = answerList.get(0);
            for (int index = 0; index < count; index++) {
                String item = question.getOptions().get(index).getOptionName();
                if (selectedOption.equals(item)) {
                    oldPos = index;
                }
                if (optionValue.equals(item)) {
                    newPos = index;
                }
            }

            answerList.clear();
            answerList.add(optionValue);
            optionAdapter.setUserAnswer(answerList);
            optionAdapter.notifyItemChanged(oldPos);
            optionAdapter.notifyItemChanged(newPos);
            //更新答案的状态
            HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
            //进入下一题
            advanceToNextQuestion();
        }
    }

    /**
     * 切换多选题选项
     */
    private void toggleMultipleOption(int position) {
        // Receives every objective question outside the grid exercise codes whose type code is
        // neither 1 nor 15. Example: answer ["A"], a tap on B gives ["A","B"], and a tap on A
        // again gives ["B"]. An emptied list is still saved through updateUserAnswer.
        long questionId = question.getQuestionId();
        List<String> answerList = question.getUserAnswer();
        if (answerList == null) {
            return;
        }
        String optionValue = question.getOptions().get(position).getOptionName();

        // Tapping adds or removes the option, so several options can be selected. Unlike the other
        // handlers, this one does not advance.
        if (answerList.contains(optionValue)) {
            answerList.remove(optionValue);
        } else {
            answerList.add(optionValue);
        }

        optionAdapter.setUserAnswer(answerList);
        optionAdapter.notifyItemChanged(position);
        //更新答案的状态
        HomeworkDataManager.getInstance().updateUserAnswer(questionId, answerList);
    }

    /**
     * 选择答案结束后的处理
     */
    private void advanceToNextQuestion() {
        // Reads the current place from the answer card rather than from the fragment arguments.
        // Example: with questionNum 3, position 2 is the last question of its exercise, so it
        // switches to exercise exerciseIndex + 1 at question 0. Positions 0 and 1 stay in the
        // exercise at questionIndex + 1.
        if ((questionNum - 1) == position) {
            long questionId = question.getQuestionId();
            AnswerCardEntity answerItem = HomeworkDataManager.getInstance().getAnswerCardMap().get(questionId);
            // Nothing happens when there is no answer card entry or the fragment has no activity.
            // The cast requires the host to be HomeworkExerciseActivity.
            if (answerItem != null && getActivity() != null) {
                int exerciseIndex = answerItem.getExerciseIndex();
                ((HomeworkExerciseActivity) getActivity()).switchToQuestion(exerciseIndex + 1, 0);
            }
        } else {
            long questionId = question.getQuestionId();
            AnswerCardEntity answerItem = HomeworkDataManager.getInstance().getAnswerCardMap().get(questionId);
            if (answerItem != null && getActivity() != null) {
                int exerciseIndex = answerItem.getExerciseIndex();
                int questionIndex = answerItem.getExerciseQuestionIndex();
                ((HomeworkExerciseActivity) getActivity()).switchToQuestion(exerciseIndex, questionIndex + 1);
            }
        }
    }

    /**
     * 预览照片
     */
    private void showPhotoPreview(View view, long questionId, List<String> photos, int position) {
        // Previews the answer card's photo list at the tapped index, not the adapter rows with
        // their placeholder cells.
        ImagePreviewHelper previewHelper = new ImagePreviewHelper();
        previewHelper.previewAnswerPhotos(getActivity(), view, questionId, photos, position);
    }

    /**
     * 显示拍摄照片方式，拍照或打开相册
     */
    private void showTakePhotoDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.take_photo_type_title)
                .items(R.array.take_photo_type_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Item 0 takes a photo and item 1 opens the gallery. From Android M on,
                        // the runtime permission request decides. On older versions, where
                        // permissions are granted at install, a false result from
                        // ImageUrlUtils.isCameraUsable opens the app settings with a toast
                        // instead.
                        switch (position) {
                            case 0:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestCameraPermission();
                                } else {
                                    if (ImageUrlUtils.isCameraUsable()) {
                                        requestCameraPermission();
                                    } else {
                                        ImageUrlUtils.openAppSettings(mContext);
                                        showToast(R.string.rationale_camera);
                                    }
                                }
                                break;
                            case 1:
                                requestStoragePermission();
                                break;
                        }
                    }
                }).show();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {
        // 处理触发事件
        if (eventCenter.getEventCode() == 516 || eventCenter.getEventCode() == 456) {
            // Both event codes carry an AnswerUpdateEvent as data, and the cast fails on anything
            // else. Each question fragment that receives the event compares question ids, so only
            // the fragment showing that question updates.
            AnswerUpdateEvent event = (AnswerUpdateEvent) eventCenter.getData();
            List<String> photoStates = event.getPhotos();
            long eventQuestionId = event.getQuestionId();

            // 刷新照片状态
            long questionId = question.getQuestionId();
            if (eventQuestionId == questionId) {
                // The new photo list is saved before setupPhotoGrid runs, because buildPhotoList
                // reads the photos back from the answer card.
                HomeworkDataManager.getInstance().updateAnswerPhotos(questionId, photoStates);
                setupPhotoGrid();
            }

        }
    }

    @Override
    protected void onReady() {
    }

    /**
     * 初始化控件
     */
    private void setupViews() {
        // 设置标题
        setupTitle();
        // 设置位置和总数
        setupPositionAndTotal();
        // 设置目录和试题内容
        setupContent();
        // 设置答案项
        setupAnswerView(true);
        // 设置试题难度
        setupDifficulty();
    }

    /**
     * 设置标题
     */
    private void setupTitle() {
        // Example: in an exercise with 3 questions the title gets a 33 dp left margin, while a
        // single-question exercise gets none.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
        if (questionNum > 1) {
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 33.0F);
        } else {
            layoutParams.leftMargin = 0;
        }
        mTvTitle.setLayoutParams(layoutParams);

        mTvTitle.setText(exerciseTypeName);

    }

    /**
     * 设置当前位置和总题数
     */
    private void setupPositionAndTotal() {
        // Shows the entity's own question index, not the fragment position, next to the total
        // formatted through the position_location string.
        mTvPosition.setText(String.valueOf(question.getQuestionIndex()));
        mTvTotal.setText(mContext.getResources().getString(R.string.position_location, totalQuestionNum));
    }

    /**
     * 设置目录和试题内容
     */
    private void setupContent() {
        // 如果该试题是一个题的一部分，仅显示试题内容
        if (questionNum > 1) {
            // With more than one question only the question's own number, type name and content
            // are shown. Otherwise the exercise number, and any shared exercise content, head the
            // text.
            setupStemContent();
        } else {
            buildPlainContent();
        }

        // 处理富文本图片点击事件
        mTvContent.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onImgClick(ImageView imageView, String imgUrl) {
                // 点击图片预览
                List<String> imageUrlList = new ArrayList<>();
                imageUrlList.add(imgUrl);

                ImagePreviewHelper helper = new ImagePreviewHelper();
                helper.previewImages(mContext, imageView, imageUrlList, 0);
            }

            @Override
            public void onAttClick(Attachment attachment) {
            }

            @Override
            public void onQuoteButtonClick(View quoteButton, boolean isUp) {

            }
        });
    }

    /**
     * 构建目录+内容显示区域
     */
    private void buildPlainContent() {
        // Builds newline-separated text that RichTextBuilder renders and NameListUtils formats
        // before it is shown. Example with empty exerciseContent: exerciseNo "3" and question
        // content X give "3.  " + short type name + "\n" + X + "\n", and empty content gives only
        // "3.  \n". With exerciseContent present, the number line and that content come first, and
        // the type name is prefixed to the question content on its own line.
        StringBuilder htmlBuilder = new StringBuilder();
        String questionContent;

        // 不为空，显示：“目录+内容”
        if (!TextUtils.isEmpty(exerciseContent)) {
            htmlBuilder.append(exerciseNo).append(".  ").append("\n");
            // 该试题之上应该显示目录内容
            htmlBuilder.append(exerciseContent).append("\n");
            questionContent = question.getQuestionContent();
            if (!TextUtils.isEmpty(questionContent)) {
                String simpleName = RichTextBuilder.getSimpleTypeName(question.getQuestionTypeName());
                htmlBuilder.append(simpleName).append(questionContent).append("\n");
            }
            String processedHtml = NameListUtils.formatHtml(RichTextBuilder.build(mContext, htmlBuilder.toString(), question).toString());
            mTvContent.setText(processedHtml);
        } else {
            // 为空，显示：“该试题内容”
            questionContent = question.getQuestionContent();
            if (!TextUtils.isEmpty(questionContent)) {
                String simpleName = RichTextBuilder.getSimpleTypeName(question.getQuestionTypeName());
                htmlBuilder.append(exerciseNo).append(".  ").append(simpleName).append("\n");
                htmlBuilder.append(questionContent).append("\n");
            } else {
                htmlBuilder.append(exerciseNo).append(".  ").append("\n");
            }
            String processedHtml = NameListUtils.formatHtml(RichTextBuilder.build(mContext, htmlBuilder.toString(), question).toString());
            mTvContent.setText(processedHtml);
        }
    }

    /**
     * 设置单个试题的内容
     */
    private void setupStemContent() {
        // When the question has no content the whole rich text view is hidden, so its number is
        // not shown either.
        String questionContent = question.getQuestionContent();
        if (!TextUtils.isEmpty(questionContent)) {
            mTvContent.setVisibility(View.VISIBLE);
            String simpleName = RichTextBuilder.getSimpleTypeName(question.getQuestionTypeName());
            String questionNo = question.getQuestionNo();
            String processedHtml = NameListUtils.formatHtml(RichTextBuilder.build(mContext, questionNo + ".  " + simpleName + "\n" + questionContent + "\n", question).toString());
            mTvContent.setText(processedHtml);
        } else {
            mTvContent.setVisibility(View.GONE);
        }
    }

    /**
     * 根据试题类型设置答题项显示样式
     *
     * @param initData 第一步是否用已选择的数据
     */
    private void setupAnswerView(boolean initData) {
        // Objective questions hide the divider and tips, while subjective ones show them and use
        // the photo grid. Each adapter starts with null data; the setup method called next fills
        // it and sets the layout manager.
        boolean isObjective = question.isObjective();
        if (isObjective) {
            int questionTypeCode = question.getQuestionTypeCode();
            // 客观题
            if (exerciseTypeCode == 323 || exerciseTypeCode == 301 || exerciseTypeCode == 302 || exerciseTypeCode == 322) {
                optionAdapter = new OptionAdapter(null);
                mRecyclerView.setAdapter(optionAdapter);
                setupGridOptions(initData);
            } else {
                if (questionTypeCode == 15) {
                    // 对于判断题，显示是否选项
                    judgeAdapter = new JudgeAdapter(null);
                    mRecyclerView.setAdapter(judgeAdapter);
                    setupJudgeOptions(initData);
                } else {
                    // 单选、多选等选择题
                    optionAdapter = new OptionAdapter(null);
                    mRecyclerView.setAdapter(optionAdapter);
                    setupOptionList(initData);
                }
            }
            mDivider.setVisibility(View.GONE);
            mTvTips.setVisibility(View.GONE);
        } else {
            // 主观题
            mDivider.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.VISIBLE);
            photoAdapter = new PhotoAdapter(null);
            mRecyclerView.setAdapter(photoAdapter);
            setupPhotoGrid();
        }
    }

    /**
     * 展示列表样式选项
     */
    private void setupOptionList(boolean initData) {
        // Exercise code 304 lays options out two per row, and every other list uses one per row.
        if (exerciseTypeCode == 304) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(layoutManager);
        }

        // Hands the saved answer to the adapter so that earlier choices are marked when the
        // question is shown.
        if (initData) {
            List<String> answerList = question.getUserAnswer();
            optionAdapter.setUserAnswer(answerList);
        }

        // 设置额外数据
        int type = question.getQuestionTypeCode();
        optionAdapter.setExerciseTypeCode(exerciseTypeCode);
        optionAdapter.setQuestionTypeCode(type);
        // 设置数据源
        List<QuestionEntity.OptionEntity> optionList = question.getOptions();
        optionAdapter.setNewData(optionList);
    }

    /**
     * 展示表格样式选项
     */
    private void setupGridOptions(boolean initData) {
        // Five options per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(layoutManager);

        if (initData) {
            List<String> answerList = question.getUserAnswer();
            optionAdapter.setUserAnswer(answerList);
        }

        // 设置额外数据
        int type = question.getQuestionTypeCode();
        optionAdapter.setExerciseTypeCode(exerciseTypeCode);
        optionAdapter.setQuestionTypeCode(type);
        // 设置数据源
        List<QuestionEntity.OptionEntity> optionList = question.getOptions();
        optionAdapter.setNewData(optionList);
    }

    /**
     * 设置判断题选项
     */
    private void setupJudgeOptions(boolean initData) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        if (initData) {
            List<String> selectedOptions = question.getUserAnswer();
            judgeAdapter.setUserAnswer(selectedOptions);
        }
        // 设置数据源
        List<String> optionValues = new ArrayList<>();
        // 答案选项值
        String optTrue = "1";
        String optFalse = "0";
        optionValues.add(optTrue);
        optionValues.add(optFalse);
        judgeAdapter.setNewData(optionValues);
    }

    /**
     * 设置图片GridView
     */
    private void setupPhotoGrid() {
        // Also called from onEvent after the photos change. setNewData replaces the whole list
        // each time.
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        List<String> photoLists = buildPhotoList();
        photoAdapter.setNewData(photoLists);
    }

    @NonNull
    private List<String> buildPhotoList() {
        List<String> photoLists;
        long questionId = question.getQuestionId();
        AnswerCardEntity answerItem = HomeworkDataManager.getInstance().getAnswerCardMap().get(questionId);

        // Starts empty, so a missing answer card still yields a list with the camera cell.
        photoLists = new ArrayList<>();
        if (answerItem != null) {
            List<String> urlAddress = answerItem.getAnswerPhoto();
            photoLists = HomeworkDataManager.getInstance().convertPhotoUrls(urlAddress);
        }
        // 根据照片数量多少赋予相应的值，最多上传5张
        int photoCount = photoLists.size();
        if (photoCount == 0) {
            photoLists.add("camera");
        } else {
            if (photoCount < 5) {
                photoLists.add("addition");
            }
        }
        return photoLists;
    }

    /**
     * 设置试题难度
     */
    private void setupDifficulty() {
        // 试题数量如果只有1题，显示难度
        if (questionNum > 1) {
            // Difficulty is shown only when questionNum is 1 or less.
            mLlDifficult.setVisibility(View.GONE);
        } else {
            mLlDifficult.setVisibility(View.VISIBLE);
            // 根据难度系数，显示难度
            if (exerciseDifficulty < 0) {
                // 难度不小于0
                exerciseDifficulty = 0;
            }
            // Negative values are raised to 0 in the field itself, so -2 shows 0 stars.
            mRbDifficult.setRating(exerciseDifficulty);
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // 打开图片选择页
        Intent mIntent = new Intent(mContext, MultiImageSelectorActivity.class);
        // Opens the picker without its own camera cell. onActivityResult forwards only the first
        // path it returns.
        Bundle mBundle = new Bundle();
        // 是否显示拍摄
        mBundle.putBoolean("show_camera", false);
        // 选择模式
        mBundle.putInt("select_count_mode", 0);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, ACTION_PICK);
    }

    /**
     * 打开系统自带的相机
     */
    public void takePhoto() {
        //临时存放照片的文件
        photoFile = FileUtils.createTmpFile(mContext);
        //通过系统打开相机进行拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Launches only when some activity handles the capture intent and the temp file was
        // created; otherwise a toast is shown.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, ACTION_TAKE_PHOTO);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(intent, ACTION_TAKE_PHOTO);
                }
            } else {
                Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "没有系统相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both successful results send one image path, with the question id and number, to
        // HomeworkCropPhotoActivity.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                // 获取挑选的照片，返回图片列表
                ArrayList<String> photoList = data.getStringArrayListExtra("select_result");
                Intent intent = new Intent(mContext, HomeworkCropPhotoActivity.class);
                Bundle bundle = new Bundle();
                long questionId = question.getQuestionId();
                String questionNo = question.getQuestionNo();
                bundle.putLong("questionId", questionId);
                bundle.putString("questionNo", questionNo);
                bundle.putString("file_path", photoList.get(0));
                intent.putExtras(bundle);
                startActivity(intent);

            }
        } else if (requestCode == ACTION_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // The path comes from photoFile set in takePhoto, not from the result intent.
                if (photoFile != null) {
                    String path = photoFile.getAbsolutePath();
                    Intent intent = new Intent(mContext, HomeworkCropPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    long questionId = question.getQuestionId();
                    String questionNo = question.getQuestionNo();
                    bundle.putLong("questionId", questionId);
                    bundle.putString("questionNo", questionNo);
                    bundle.putString("file_path", path);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (requestCode == 1) {
            requestCameraPermission();
        } else if (requestCode == 2) {
            requestStoragePermission();
        }

    }

    /**
     * 请求相机权限
     */
    public void requestCameraPermission() {
        // Camera and storage are both required. With both granted it goes straight to takePhoto;
        // otherwise request code 1 links the answer to the two permission callbacks.
        String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionHelper.hasPermissions(mContext, permissions)) {
            //具有权限 直接执行相关操作
            takePhoto();
        } else {
            //权限拒绝 申请权限
            PermissionHelper.requestPermissions(this, getString(R.string.rationale_camera_external_storage), 1, permissions);
        }
    }

    /**
     * 请求访问相册权限
     */
    public void requestStoragePermission() {
        // Request code 2 marks the gallery path in both permission callbacks.
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (PermissionHelper.hasPermissions(mContext, permission)) {
            //具有权限 直接执行相关操作
            openGallery();
        } else {
            //权限拒绝 申请权限
            PermissionHelper.requestPermissions(this, getString(R.string.rationale_storage_permission), 2, permission);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // For the camera request the photo is taken only when both requested permissions are in
        // the granted list. With only one of them granted a toast is shown, but only while the
        // fragment is attached.
        if (requestCode == 2) {
            openGallery();
        } else {
            if (list.size() == 2) {
                takePhoto();
            } else {
                if (isAdded()) {
                    showToast(R.string.rationale_camera_external_storage);
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A denial opens the settings dialog with the same request code, so the return through
        // onActivityResult retries the matching request.
        if (requestCode == 2) {
            PermissionHelper.showSettingsDialog(this, getString(R.string.rationale_storage_permission)
                    , getString(R.string.rationale_title),
                    getString(android.R.string.ok), getString(android.R.string.cancel), 2);
        } else {
            PermissionHelper.showSettingsDialog(this, getString(R.string.rationale_camera_external_storage)
                    , getString(R.string.rationale_title),
                    getString(android.R.string.ok), getString(android.R.string.cancel), 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_question;
    }

    @Override
    protected View getStatusView() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
