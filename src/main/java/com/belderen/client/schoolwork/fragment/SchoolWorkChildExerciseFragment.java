/*
 * Shows one question of a school-work exercise and records the student's answer in the shared
 * ExerciseAnswerCardProvider singleton. initData reads the question and exercise info from the
 * arguments and builds the option adapter. setupViews then fills in the title, content and
 * difficulty, and picks the answer area (option grid, judge list, option list or photo grid) by
 * exercise, question and subject codes. Taps go through the same code checks to selection helpers
 * that edit the provider's answer and exclusion lists, refresh rows, post EventBus events and
 * write the entry to AnswerFileCache. For subjective homework, a source dialog leads through the
 * camera permission to a camera or picker, and onActivityResult passes the image on to the crop
 * screen.
 */
package com.belderen.client.schoolwork.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.daquexian.flexiblerichtextview.Attachment;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.camera.TakePhotoActivity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.permission.PermissionHelper;
import com.belderen.client.library.storage.AnswerFileCache;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.library.utils.NameListUtils;
import com.belderen.client.schoolwork.activity.PhotoPreviewActivity;
import com.belderen.client.schoolwork.activity.SchoolWorkCropPhotoActivity;
import com.belderen.client.schoolwork.activity.TakePhotoTipsActivity;
import com.belderen.client.schoolwork.adapter.JudgeAnswerAdapter;
import com.belderen.client.schoolwork.adapter.OptionAnswerAdapter;
import com.belderen.client.schoolwork.adapter.PhotoAnswerAdapter;
import com.belderen.client.schoolwork.event.PhotoEventPayload;
import com.belderen.client.schoolwork.model.entity.AnswerEntity;
import com.belderen.client.schoolwork.model.entity.ExerciseAnswerCardProvider;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseBaseInfo;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;
import com.belderen.client.toolbox.utils.Constants;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.richtext.RichTextBuilder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Implements PermissionHelper.PermissionCallbacks so that the result of the camera permission
 * request made in checkCameraPermission comes back to onPermissionsGranted or onPermissionsDenied.
 */
public class SchoolWorkChildExerciseFragment extends BaseFragment implements PermissionHelper.PermissionCallbacks {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_content)
    FlexibleRichTextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_difficult)
    TextView mTvDifficult;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.divider)
    View mDivider;

    /**
     * The question this page shows, restored from the arguments in initData; almost every other
     * method reads it, so nothing may run before initData.
     */
    private SchoolWorkExerciseEntity.ResultEntity.QuestionEntity question;
    /**
     * Exercise-level data (type code, subject code, question total, task exercise index, homework
     * flag) that decides layout, click routing and event payloads.
     */
    private SchoolWorkExerciseBaseInfo exerciseInfo;
    /**
     * Created only by setupPhotoGrid, so it stays null unless the question is subjective and the
     * exercise is homework.
     */
    private PhotoAnswerAdapter photoAdapter;
    /**
     * Created once in initData and reused by setupGridOptions, setupOptionList and
     * resetGridLayout, which only swap its layout manager and refresh its data.
     */
    private OptionAnswerAdapter optionAdapter;
    /**
     * Created only by setupJudgeList, which runs for objective questions with question type code
     * 15 outside the four grid exercise codes; selectSingleChoice relies on it.
     */
    private JudgeAnswerAdapter judgeAdapter;

    /**
     * Temporary file that the system camera writes into. It is kept in a field because
     * onActivityResult for request 110 needs its path after the camera app returns.
     */
    private File photoFile;
    /**
     * Disk cache under Constants.CACHE_DIR that saveAnswer writes each answer entry into, keyed by
     * task, exercise and question ids.
     */
    private AnswerFileCache fileCache = AnswerFileCache.get(new File(Constants.CACHE_DIR));

    /**
     * Chosen camera source: 0 means the system camera and 1 the custom TakePhotoActivity. The
     * dialog sets it before the permission check, and takePhotoByMode reads it once permission is
     * granted.
     */
    private int photoSource = 0;

    /**
     * Packs both entities as Serializable under "arg_question_info" and "exercise_base_info";
     * initData reads them back by the same keys, so the two places must agree.
     */
    public static SchoolWorkChildExerciseFragment newInstance(SchoolWorkExerciseEntity.ResultEntity.QuestionEntity question,
                                                              SchoolWorkExerciseBaseInfo exerciseInfo) {
        SchoolWorkChildExerciseFragment fragment = new SchoolWorkChildExerciseFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_question_info", question);
        args.putSerializable("exercise_base_info", exerciseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schoolwork_child_exercise;
    }

    @Override
    protected View getCustomView() {
        return null;
    }

    /**
     * For exercise codes 323, 301, 302 and 322 it re-applies the five-column option grid, but only
     * once initData has built optionAdapter. Any other code leaves the layout as it is.
     */
    @Override
    protected void resetGridLayout() {
        int exerciseTypeCode = exerciseInfo.getExerciseTypeCode();
        if (exerciseTypeCode == 323
                || exerciseTypeCode == 301
                || exerciseTypeCode == 302
                || exerciseTypeCode == 322) {
            if (optionAdapter != null) {
                setupGridOptions();
            }
        }
    }

    @Override
    protected void initData() {
        question = (SchoolWorkExerciseEntity.ResultEntity.QuestionEntity) getArguments()
                .getSerializable("arg_question_info");
        exerciseInfo = (SchoolWorkExerciseBaseInfo) getArguments().getSerializable("exercise_base_info");

        // Every fragment starts with a vertical list over the option adapter. setupViews below may
        // then swap the layout manager or the whole adapter to fit the question kind.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        optionAdapter = new OptionAnswerAdapter(question.getOption());
        // If the provider has no entry for this question, getStudentAnswers returns a fresh empty
        // list, so the adapter shows nothing as chosen.
        List<String> studentAnswers = getStudentAnswers(question.getTaskQuestionIndex());
        optionAdapter.setStudentAnswers(studentAnswers);
        optionAdapter.setQuestionTypeCode(question.getQuestionTypeCode());
        mRecyclerView.setAdapter(optionAdapter);

        // 点击作答
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes each tap. For objective questions, the four grid exercise codes go to
                // selectMultiOption, question type 15 to selectSingleChoice, type 1 to
                // selectOption and any other type to toggleCheckOption. For subjective questions
                // the tapped photo-grid item is either a placeholder or a real photo.
                final boolean isQuestionObjective = question.isQuestionIsObjective();
                final int questionTypeCode = question.getQuestionTypeCode();
                final int taskQuestionIndex = question.getTaskQuestionIndex();
                if (isQuestionObjective) {
                    // Processing Options.
                    int exerciseTypeCode = exerciseInfo.getExerciseTypeCode();
                    if (exerciseTypeCode == 323
                            || exerciseTypeCode == 301
                            || exerciseTypeCode == 302
                            || exerciseTypeCode == 322) {
                        selectMultiOption(position, exerciseTypeCode, questionTypeCode, taskQuestionIndex);
                    } else {
                        if (questionTypeCode == 15) {
                            selectSingleChoice(position, taskQuestionIndex);
                        } else if (questionTypeCode == 1) {
                            selectOption(position, questionTypeCode, taskQuestionIndex);
                        } else {
                            toggleCheckOption(position, questionTypeCode, taskQuestionIndex);
                        }
                    }
                } else {
                    // 拍照摄影
                    String path = (String) photoAdapter.getItem(position);
                    // "camera" and "addition" are the placeholder items that getPhotoPaths
                    // appends; tapping one opens the source dialog, and tapping a real path opens
                    // the preview at that position.
                    if (path.equals("camera") || path.equals("addition")) {
                        showPhotoSourceDialog();
                    } else {
                        previewPhoto(position);
                    }
                }
            }
        });

        // A long press toggles an option's exclusion mark only when the question is objective, its
        // question type is 1 and the exercise code is one of the four grid codes. The task
        // exercise index is passed on, and getExcludeAnswers turns it into a list index.
        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isQuestionObjective = question.isQuestionIsObjective();
                int exerciseTypeCode = exerciseInfo.getExerciseTypeCode();
                int questionTypeCode = question.getQuestionTypeCode();
                int taskExerciseIndex = exerciseInfo.getTaskExerciseIndex();
                if (isQuestionObjective
                        && questionTypeCode == 1
                        && (exerciseTypeCode == 323
                        || exerciseTypeCode == 301
                        || exerciseTypeCode == 302
                        || exerciseTypeCode == 322)) {
                    toggleExcludedOption(position, exerciseTypeCode, questionTypeCode, taskExerciseIndex);
                }
            }
        });
        // Runs after the adapter and listeners are in place, so setupAnswerArea can refresh
        // optionAdapter or replace the adapter that initData set.
        setupViews();
    }

    /**
     * Keeps at most one chosen value for a judge question. Tapping the chosen value clears it;
     * tapping the other value replaces it. Nothing happens if the provider has no entry for the
     * question.
     */
    private void selectSingleChoice(int position, int taskQuestionIndex) {
        if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
            SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity resultEntity = ExerciseAnswerCardProvider.getInstances()
                    .getAnswers().get(taskQuestionIndex);
            List<String> studentAnswers = resultEntity.getStudentAnswer();
            String answer = (String) judgeAdapter.getItem(position);
            // Deselecting changes one row only, so a single notifyItemChanged is enough, and no
            // progress event is posted.
            if (studentAnswers.contains(answer)) {
                studentAnswers.clear();
                judgeAdapter.setStudentAnswers(studentAnswers);
                judgeAdapter.notifyItemChanged(position);
            } else {
                // Replacing the value changes two rows (old and new), so the whole list is
                // refreshed. A progress event is posted only on this branch, where a value is now
                // chosen.
                studentAnswers.clear();
                studentAnswers.add(answer);
                judgeAdapter.setStudentAnswers(studentAnswers);
                judgeAdapter.notifyDataSetChanged();
                postProgressEvent();
            }
            saveAnswer(taskQuestionIndex);
        }
    }

    /**
     * Single choice that also keeps the chosen option's content in studentAnswerNames. The three
     * cases are: nothing chosen (add), tapping the chosen option (clear) and tapping another
     * option (replace). Each case refreshes only the affected rows, syncs cloze names and posts an
     * answer-changed event; progress is posted only when an option ends up chosen.
     */
    private void selectOption(int position, int questionTypeCode, int taskQuestionIndex) {
        if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
            List<String> studentAnswers = ExerciseAnswerCardProvider.getInstances().getAnswers()
                    .get(taskQuestionIndex).getStudentAnswer();
            List<String> studentAnswerNames = ExerciseAnswerCardProvider.getInstances().getAnswers()
                    .get(taskQuestionIndex).getStudentAnswerName();
            // When the entry has no names list, a new local list is used; it reaches only
            // saveSpanAnswerNames and is not stored back on the entry.
            if (studentAnswerNames == null) {
                studentAnswerNames = new ArrayList<>();
            }
            String option = question.getOption().get(position).getOption();
            String answerName = question.getOption().get(position).getContent();
            if (studentAnswers.size() == 0) {
                studentAnswers.add(option);
                studentAnswerNames.add(answerName);
                optionAdapter.setStudentAnswers(studentAnswers);
                optionAdapter.setQuestionTypeCode(questionTypeCode);
                optionAdapter.notifyItemChanged(position);
                saveSpanAnswerNames(studentAnswerNames);
                postAnswerChanged();
                postProgressEvent();
            } else if (studentAnswers.contains(option)) {
                studentAnswers.clear();
                studentAnswerNames.clear();
                optionAdapter.setStudentAnswers(studentAnswers);
                optionAdapter.setQuestionTypeCode(questionTypeCode);
                optionAdapter.notifyItemChanged(position);
                saveSpanAnswerNames(studentAnswerNames);
                postAnswerChanged();
            } else {
                // Finds the rows of the old and new option by value so both can be redrawn.
                // Example: options A, B, C, D with B chosen, tap D: prevPosition 1 and
                // currentPosition 3. If the old value matches no option, prevPosition stays 0.
                int length = question.getOption().size();
                String prevAnswer = studentAnswers.get(0);
                int prevPosition = 0;
                int currentPosition = 0;
                for (int i = 0; i < length; i++) {
                    if (prevAnswer.equals(question.getOption().get(i).getOption())) {
                        prevPosition = i;
                    }
                    if (option.equals(question.getOption().get(i).getOption())) {
                        currentPosition = i;
                    }
                }
                studentAnswers.clear();
                studentAnswers.add(option);
                studentAnswerNames.clear();
                studentAnswerNames.add(answerName);
                optionAdapter.setStudentAnswers(studentAnswers);
                optionAdapter.setQuestionTypeCode(questionTypeCode);
                optionAdapter.notifyItemChanged(prevPosition);
                optionAdapter.notifyItemChanged(currentPosition);
                saveSpanAnswerNames(studentAnswerNames);
                postAnswerChanged();
                postProgressEvent();
            }
            saveAnswer(taskQuestionIndex);
        }
    }

    /**
     * The payload is a comma-joined string of exercise question index, task question index and
     * task exercise index. For example, values 2, 7 and 3 give "2,7,3", sent with event code 846.
     */
    private void postAnswerChanged() {
        String result = question.getExerciseQuestionIndex() + ","
                + question.getTaskQuestionIndex() + "," + exerciseInfo.getTaskExerciseIndex();
        EventBus.getDefault().post(new EventCenter(846, result));
    }

    /**
     * Copies the chosen option names onto the matching span AnswerEntity, but only for exercise
     * code 304 or the type name "完形填空".
     */
    private void saveSpanAnswerNames(List<String> studentAnswerNames) {
        if (exerciseInfo.getExerciseTypeCode() == 304
                || exerciseInfo.getExerciseTypeName().equals("完形填空")) {
            int exerciseQuestionIndex = question.getExerciseQuestionIndex();
            int taskExerciseIndex = exerciseInfo.getTaskExerciseIndex();
            // Looks up the span list for this exercise and sets names on the first entry whose
            // exercise question index matches this question. The break stops after that first
            // match; with no match, or no list for the exercise, nothing changes.
            if (ExerciseAnswerCardProvider.getInstances().getSpanAnswersHashMap().containsKey(taskExerciseIndex)) {
                List<AnswerEntity> itemList = ExerciseAnswerCardProvider.getInstances()
                        .getSpanAnswersHashMap().get(taskExerciseIndex);
                for (AnswerEntity tempEntity : itemList) {
                    if (tempEntity.getExerciseQuestionIndex() == exerciseQuestionIndex) {
                        tempEntity.setStudentAnswerName(studentAnswerNames);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Option handling for the four grid exercise codes, where the chosen option is also added to
     * the exercise's exclusion list. Because of this, tapping the chosen option takes the deselect
     * branch. A tap on an excluded, unchosen option only clears its exclusion.
     */
    private void selectMultiOption(int position, int exerciseTypeCode, int questionTypeCode, int taskQuestionIndex) {
        if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
            List<String> studentAnswers = ExerciseAnswerCardProvider.getInstances()
                    .getAnswers().get(taskQuestionIndex).getStudentAnswer();
            String option = question.getOption().get(position).getOption();
            // Read once, before addExcludeAnswer or removeExcludeAnswer runs, and then passed to
            // the adapter in each branch below.
            List<String> excludedAnswers = getExcludeAnswers(exerciseInfo.getTaskExerciseIndex());
            // This branch adds without clearing, so it runs only when no answer is chosen.
            if (studentAnswers.size() == 0) {
                // Nothing chosen yet.
                studentAnswers.add(option);
                // The first chosen option is also recorded as excluded, so the same value sits in
                // both lists until it is deselected or replaced.
                addExcludeAnswer(option);
                optionAdapter.setExcludeAnswers(excludedAnswers);
                optionAdapter.setStudentAnswers(studentAnswers);
                optionAdapter.setExerciseTypeCode(exerciseTypeCode);
                optionAdapter.setQuestionTypeCode(questionTypeCode);
                optionAdapter.notifyItemChanged(position);
                postProgressEvent();
            } else {
                // A replace needs an option that is neither chosen nor excluded; any other tap
                // falls to the deselect branch below.
                if (!studentAnswers.contains(option) && !excludedAnswers.contains(option)) {
                    // Replace the chosen option.
                    int length = question.getOption().size();
                    // Example: B chosen (and excluded), tap D: B loses its exclusion and D becomes
                    // both chosen and excluded. Rows 1 and 3 are redrawn.
                    String prevAnswer = studentAnswers.get(0);
                    int currentPosition = 0;
                    int prevPosition = 0;
                    for (int i = 0; i < length; i++) {
                        if (prevAnswer.equals(question.getOption().get(i).getOption())) {
                            prevPosition = i;
                        }
                        if (option.equals(question.getOption().get(i).getOption())) {
                            currentPosition = i;
                        }
                    }
                    studentAnswers.clear();
                    studentAnswers.add(option);
                    removeExcludeAnswer(prevAnswer);
                    addExcludeAnswer(option);
                    optionAdapter.setExcludeAnswers(excludedAnswers);
                    optionAdapter.setStudentAnswers(studentAnswers);
                    optionAdapter.setExerciseTypeCode(exerciseTypeCode);
                    optionAdapter.setQuestionTypeCode(questionTypeCode);
                    optionAdapter.notifyItemChanged(prevPosition);
                    optionAdapter.notifyItemChanged(currentPosition);
                    postProgressEvent();
                } else {
                    // Deselect the option.
                    if (studentAnswers.contains(option)) {
                        // Tapping the chosen option clears the answer and its matching exclusion.
                        // No progress event is posted, as nothing is chosen any more.
                        studentAnswers.clear();
                        removeExcludeAnswer(option);
                    } else if (excludedAnswers.contains(option)) {
                        removeExcludeAnswer(option);
                    }
                    optionAdapter.setExcludeAnswers(excludedAnswers);
                    optionAdapter.setStudentAnswers(studentAnswers);
                    optionAdapter.setExerciseTypeCode(exerciseTypeCode);
                    optionAdapter.setQuestionTypeCode(questionTypeCode);
                    optionAdapter.notifyItemChanged(position);
                }
            }
            saveAnswer(taskQuestionIndex);
        }
    }

    /**
     * Appends the option to the exclusion list of the answer card for this exercise. The index is
     * pre-decremented inside the bounds check, so task exercise index 3 checks size > 2 and uses
     * card 2. When there are no cards, or the index is out of range, nothing happens.
     */
    private void addExcludeAnswer(String option) {
        List<SchoolWorkAnswerCardEntity.AnswerCardEntity> answerCards = ExerciseAnswerCardProvider
                .getInstances().getOriginAnswerCards();
        int taskExerciseIndex = exerciseInfo.getTaskExerciseIndex();
        // 这里taskExerciseIndex从1开始计数.
        if (answerCards != null && answerCards.size() > --taskExerciseIndex) {
            answerCards.get(taskExerciseIndex).getExcludeAnswer().add(option);
        }
    }

    /**
     * Mirror of addExcludeAnswer, with the same one-based to zero-based conversion and the same
     * silent skip when the card is missing.
     */
    private void removeExcludeAnswer(String option) {
        List<SchoolWorkAnswerCardEntity.AnswerCardEntity> answerCards = ExerciseAnswerCardProvider
                .getInstances().getOriginAnswerCards();
        int taskExerciseIndex = exerciseInfo.getTaskExerciseIndex();
        // 这里taskExerciseIndex从1开始计数.
        if (answerCards != null && answerCards.size() > --taskExerciseIndex) {
            answerCards.get(taskExerciseIndex).getExcludeAnswer().remove(option);
        }
    }

    /**
     * Multiple choice: each tap flips one option in or out of the answer list, in tap order. Only
     * that row is redrawn, and no EventBus event is posted.
     */
    private void toggleCheckOption(int position, int questionTypeCode, int taskQuestionIndex) {
        if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
            List<String> studentAnswers = ExerciseAnswerCardProvider.getInstances()
                    .getAnswers().get(taskQuestionIndex).getStudentAnswer();
            String option = question.getOption().get(position).getOption();
            // Removes one occurrence by value, so the list stays free of duplicates as long as it
            // had none to begin with.
            if (studentAnswers.contains(option)) {
                studentAnswers.remove(option);
            } else {
                studentAnswers.add(option);
            }
            optionAdapter.setStudentAnswers(studentAnswers);
            optionAdapter.setQuestionTypeCode(questionTypeCode);
            optionAdapter.notifyItemChanged(position);
            saveAnswer(taskQuestionIndex);
        }
    }

    /**
     * Writes the provider's entry for the question to the disk cache. The entry must exist: the
     * selection helpers and onEventReceived call it only inside a containsKey check.
     */
    private void saveAnswer(int taskQuestionIndex) {
        SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity resultEntity = ExerciseAnswerCardProvider.getInstances()
                .getAnswers().get(taskQuestionIndex);
        // The key combines the provider's task id with the entry's exercise and question ids, so
        // each question of a task gets its own cache slot.
        String key = ImageUrlUtils.getAnswerCacheKey(
                ExerciseAnswerCardProvider.getInstances().getTaskId(),
                resultEntity.getExerciseId(), resultEntity.getQuestionId());
        fileCache.put(key, resultEntity);
    }

    /**
     * Flips one option's exclusion mark and redraws that row. Unlike the selection helpers, it
     * posts no event and does not call saveAnswer.
     */
    private void toggleExcludedOption(int position, int exerciseTypeCode, int questionTypeCode, int taskExerciseIndex) {
        // 切换排除项
        List<String> excludedAnswer = getExcludeAnswers(taskExerciseIndex);
        String option = question.getOption().get(position).getOption();
        if (excludedAnswer.contains(option)) {
            excludedAnswer.remove(option);
        } else {
            excludedAnswer.add(option);
        }
        optionAdapter.setExcludeAnswers(excludedAnswer);
        optionAdapter.setExerciseTypeCode(exerciseTypeCode);
        optionAdapter.setQuestionTypeCode(questionTypeCode);
        optionAdapter.notifyItemChanged(position);
    }

    /**
     * Returns the exclusion list of the answer card at the one-based task exercise index (index 1
     * maps to card 0). It falls back to a new empty list when there are no cards or the index is
     * past the end.
     */
    private List<String> getExcludeAnswers(int taskExerciseIndex) {
        List<SchoolWorkAnswerCardEntity.AnswerCardEntity> answerCards = ExerciseAnswerCardProvider
                .getInstances().getOriginAnswerCards();
        if (answerCards != null && answerCards.size() > --taskExerciseIndex) {
            // 这里taskExerciseIndex从1开始计数.
            return answerCards.get(taskExerciseIndex).getExcludeAnswer();
        }
        // The fallback list belongs to no card, so edits made to it in toggleExcludedOption or
        // selectMultiOption do not reach the provider.
        return new ArrayList<>();
    }

    /**
     * Example with a question total of 4: exercise question index 4 posts event 826 with no data,
     * while index 2 posts 836 carrying the task exercise index. A total of 1 always posts 826.
     */
    private void postProgressEvent() {
        int questionIndex = question.getExerciseQuestionIndex();
        int taskIndex = question.getTaskQuestionIndex();

        if (exerciseInfo.getQuestionTotal() == 1 || exerciseInfo.getQuestionTotal() == questionIndex) {
            // this is the last question.
            EventBus.getDefault().post(new EventCenter(826));
        } else {
            int taskExerciseIndex = exerciseInfo.getTaskExerciseIndex();
            EventBus.getDefault().post(new EventCenter(836, Integer.valueOf(taskExerciseIndex)));
        }
    }

    /**
     * Opens the photo preview over every stored answer photo, starting at the tapped position. If
     * the provider has no entry for the question, nothing is opened.
     */
    private void previewPhoto(int position) {
        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
        Bundle args = new Bundle();
        int taskQuestionIndex = question.getTaskQuestionIndex();
        if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
            List<String> paths = ExerciseAnswerCardProvider.getInstances().getAnswers()
                    .get(taskQuestionIndex).getAnswerPhoto();
            args.putInt("task_question_index", taskQuestionIndex);
            // The cast requires getAnswerPhoto to return an ArrayList, since putStringArrayList
            // accepts nothing else.
            args.putStringArrayList("file_keys", (ArrayList<String>) paths);
            args.putInt("position", position);
            intent.putExtras(args);
            startActivity(intent);
        }
    }

    /**
     * Offers three sources: item 0 sets photoSource 0 (system camera), item 1 sets photoSource 1
     * (custom camera), and item 2 opens the image picker with no permission check.
     */
    private void showPhotoSourceDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.take_photo_type_title)
                .items(R.array.schoolwork_photo_type_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                photoSource = 0;
                                // From API 23 on, the runtime permission check decides everything;
                                // takePhotoByMode later reads photoSource to pick the camera.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    checkCameraPermission();
                                } else {
                                    // Below API 23, ImageUrlUtils.isCameraAvailable is checked
                                    // first. When it returns false, the permission settings are
                                    // opened and the camera rationale is shown as a toast.
                                    if (ImageUrlUtils.isCameraAvailable()) {
                                        checkCameraPermission();
                                    } else {
                                        ImageUrlUtils.openPermissionSettings(mContext);
                                        showToast(R.string.rationale_camera);
                                    }
                                }
                                break;
                            case 1:
                                photoSource = 1;
                                if (Build.VERSION.SDK_INT >= 23) {
                                    checkCameraPermission();
                                } else {
                                    if (ImageUrlUtils.isCameraAvailable()) {
                                        // Below API 23, the custom camera starts directly without
                                        // checkCameraPermission, going through the tips screen
                                        // first while PhotoTipsPrefs says to show it.
                                        if (PhotoTipsPrefs.getInstance().isShowTakePhotoTips()) {
                                            startTakePhotoTips();
                                        } else {
                                            startTakePhoto();
                                        }
                                    } else {
                                        ImageUrlUtils.openPermissionSettings(mContext);
                                        showToast(R.string.rationale_camera);
                                    }
                                }
                                break;
                            case 2:
                                startImageSelector();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Handles events 516 and 456, whose data must be a PhotoEventPayload. It stores the payload's
     * photos and photo count on the matching provider entry and caches that entry.
     */
    @Override
    protected void onEventReceived(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 516
                || eventCenter.getEventCode() == 456) {
            // 更新适配器, 存储答题卡到本地.
            PhotoEventPayload payload = (PhotoEventPayload) eventCenter.getData();
            List<String> savedPhotos = payload.getPhotos();
            int taskQuestionIndex = payload.getTaskQuestionIndex();
            if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
                ExerciseAnswerCardProvider.getInstances().getAnswers()
                        .get(taskQuestionIndex).setAnswerPhoto(savedPhotos);
                ExerciseAnswerCardProvider.getInstances().getAnswers()
                        .get(taskQuestionIndex).setAnswerPhotoCount(savedPhotos.size());
                // Every fragment receives the event, but only the one showing that question
                // rebuilds its photo grid. The others still update the provider entry and call
                // saveAnswer.
                if (taskQuestionIndex == question.getTaskQuestionIndex()) {
                    if (photoAdapter != null) {
                        List<String> images = getPhotoPaths(taskQuestionIndex);
                        photoAdapter.setNewData(images);
                    }
                }
                saveAnswer(taskQuestionIndex);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * The order here is fixed: setupAnswerArea may replace the RecyclerView adapter that initData
     * set, so it runs last.
     */
    private void setupViews() {
        // 1.题型名称, 位置编码.
        setupTitle();

        // 2.描述内容.
        setupContent();

        // 3.难度系数.
        setupDifficulty();

        // 4.作答区域.
        setupAnswerArea();
    }

    /**
     * A single-question exercise has no left margin; otherwise the title is indented by 33dp. The
     * position view shows the task question index, and the total comes from
     * R.string.position_location filled with the task's question sum.
     */
    private void setupTitle() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        if (exerciseInfo.getQuestionTotal() == 1) {
            // 单题不缩进.
            params.leftMargin = 0;
        } else {
            // 多题缩进.
            params.leftMargin = DisplayUtils.dp2px(mContext, 33f);
        }
        mTvTitle.setLayoutParams(params);

        mTvTitle.setText(exerciseInfo.getExerciseTypeName());
        mTvPosition.setText(String.valueOf(question.getTaskQuestionIndex()));
        Resources resources = mContext.getResources();
        String position = resources.getString(R.string.position_location,
                exerciseInfo.getTaskQuestionSumTotal());
        mTvTotal.setText(position);
    }

    /**
     * Builds the question text. A single-question exercise gets the exercise content first, then
     * the question's own content, each followed by a newline. The text passes through
     * RichTextBuilder and then NameListUtils.formatContent.
     */
    private void setupContent() {
        mTvContent.setVisibility(View.VISIBLE);
        StringBuffer buffer = new StringBuffer();
        String exerciseParentContent = exerciseInfo.getExerciseContent();
        if (exerciseInfo.getQuestionTotal() == 1) {
            if (!TextUtils.isEmpty(exerciseParentContent)) {
                buffer.append(exerciseParentContent).append("\n");
            }
        }
        String content = question.getContent();
        if (!TextUtils.isEmpty(content)) {
            buffer.append(content).append("\n");
        }

        StringBuilder htmlString = RichTextBuilder.build(mContext, buffer.toString(), question);

        // 多题时, 题干content为空的选择题需要隐藏题干布局, 选项布局在RecyclerView里面.
        int exerciseTypeCode = exerciseInfo.getExerciseTypeCode();
        // With more than one question and empty question content, the content view is hidden for
        // the four grid exercise codes, or for any other code when the question has no child
        // questions. In every other case the formatted text is shown.
        if (exerciseInfo.getQuestionTotal() > 1 && TextUtils.isEmpty(content)
                && (exerciseTypeCode == 323
                || exerciseTypeCode == 301
                || exerciseTypeCode == 302
                || exerciseTypeCode == 322)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            // 多题时, 题干content为空且没有子题则隐藏题干布局.
            if (exerciseInfo.getQuestionTotal() > 1 && TextUtils.isEmpty(content) &&
                    (question.getChildQuestion() == null || question.getChildQuestion().size() == 0)) {
                mTvContent.setVisibility(View.GONE);
            } else {
                String result = NameListUtils.formatContent(htmlString.toString());
                mTvContent.setText(result);
            }
        }
        // Only image taps do anything: each opens PhotoPreviewActivity with that single image
        // source and "tag_handler" as the source tag.
        mTvContent.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onQuoteButtonClick(View imageView, boolean show) {

            }

            @Override
            public void onImgClick(ImageView imageView, String src) {
                ArrayList<String> fileKeys = new ArrayList<>();
                fileKeys.add(src);
                Bundle args = new Bundle();
                args.putStringArrayList("file_keys", fileKeys);
                args.putString("source", "tag_handler");
                readyGo(PhotoPreviewActivity.class, args);
            }

            @Override
            public void onAttClick(Attachment attachment) {

            }
        });
    }

    /**
     * The difficulty line appears only for single-question exercises, formatted through
     * R.string.text_difficulty_degree.
     */
    private void setupDifficulty() {
        if (exerciseInfo.getQuestionTotal() == 1) {
            mTvDifficult.setVisibility(View.VISIBLE);
            mTvDifficult.setText(getString(R.string.text_difficulty_degree, exerciseInfo.getDifficultyDegree()));
        } else {
            mTvDifficult.setVisibility(View.GONE);
        }
    }

    /**
     * Objective questions get an option grid, judge list or option list, and the divider and tips
     * are hidden. Subjective questions show both. Homework also gets the photo grid; practice
     * keeps the option adapter from initData and only changes the tip text.
     */
    private void setupAnswerArea() {
        if (question.isQuestionIsObjective()) {
            int exerciseTypeCode = exerciseInfo.getExerciseTypeCode();
            if (exerciseTypeCode == 323
                    || exerciseTypeCode == 301
                    || exerciseTypeCode == 302
                    || exerciseTypeCode == 322) {
                setupGridOptions();
            } else {
                if (question.getQuestionTypeCode() == 15) {
                    setupJudgeList();
                } else {
                    setupOptionList();
                }
            }

            mDivider.setVisibility(View.GONE);
            mTvTips.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.VISIBLE);
            // 作业: 拍照上传作答
            if (exerciseInfo.isHomework()) {
                setupPhotoGrid();
                mTvTips.setText(R.string.text_homework_upload_tips);
            } else {
                // 练习
                mTvTips.setText(R.string.text_practice_tips);
            }
        }
    }

    /**
     * Reuses optionAdapter from initData and refreshes it with the stored answers and exclusions.
     */
    private void setupOptionList() {
        // Subject code 3 with exercise code 304 uses a two-column grid; every other case uses a
        // vertical list.
        if (exerciseInfo.getSubjectCode() == 3 &&
                exerciseInfo.getExerciseTypeCode() == 304) {
            mRecyclerView.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
        } else {
            mRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
        }
        int taskQuestionIndex = question.getTaskQuestionIndex();
        int taskExerciseIndex = exerciseInfo.getTaskExerciseIndex();
        List<String> studentAnswers = getStudentAnswers(taskQuestionIndex);
        List<String> excludeAnswers = getExcludeAnswers(taskExerciseIndex);
        optionAdapter.setStudentAnswers(studentAnswers);
        optionAdapter.setExcludeAnswers(excludeAnswers);
        int exerciseTypeCode = exerciseInfo.getExerciseTypeCode();
        optionAdapter.setExerciseTypeCode(exerciseTypeCode);
        optionAdapter.setQuestionTypeCode(question.getQuestionTypeCode());
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the provider entry's answer list, or a new empty list when the question has no
     * entry. Edits to that empty list are not stored anywhere.
     */
    private List<String> getStudentAnswers(int taskQuestionIndex) {
        return ExerciseAnswerCardProvider.getInstances().getAnswers()
                .containsKey(taskQuestionIndex) ?
                ExerciseAnswerCardProvider.getInstances().getAnswers()
                        .get(taskQuestionIndex).getStudentAnswer() : new ArrayList<String>();
    }

    /**
     * Five-column grid shared by the four grid exercise codes. It is called from setupAnswerArea
     * at first layout and again from resetGridLayout.
     */
    private void setupGridOptions() {
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        int taskQuestionIndex = question.getTaskQuestionIndex();
        int taskExerciseIndex = exerciseInfo.getTaskExerciseIndex();
        List<String> studentAnswers = getStudentAnswers(taskQuestionIndex);
        List<String> excludeAnswers = getExcludeAnswers(taskExerciseIndex);
        optionAdapter.setStudentAnswers(studentAnswers);
        optionAdapter.setExcludeAnswers(excludeAnswers);
        int exerciseTypeCode = exerciseInfo.getExerciseTypeCode();
        optionAdapter.setExerciseTypeCode(exerciseTypeCode);
        optionAdapter.setQuestionTypeCode(question.getQuestionTypeCode());
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the option adapter with a photo adapter over the stored photos plus one
     * placeholder. The click listener in initData reads items from this adapter.
     */
    private void setupPhotoGrid() {
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        List<String> dataList = getPhotoPaths(question.getTaskQuestionIndex());
        photoAdapter = new PhotoAnswerAdapter(dataList);
        mRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * Filters out paths containing "huiKe/crop_pic" and adds at most one placeholder. The count
     * uses the unfiltered list: with 2 photos, one of them a crop path, the result is 1 path plus
     * "addition"; 0 photos give only "camera"; 5 or more give no placeholder.
     */
    @NonNull
    private List<String> getPhotoPaths(int taskQuestionIndex) {
        List<String> dataList = new ArrayList<>();
        List<String> studentAnswerPhoto = ExerciseAnswerCardProvider.getInstances().getAnswers()
                .containsKey(taskQuestionIndex) ?
                ExerciseAnswerCardProvider.getInstances().getAnswers()
                        .get(taskQuestionIndex).getAnswerPhoto() : new ArrayList<String>();
        for (String tempStr : studentAnswerPhoto) {
            // 跳过本地裁剪图片的路径
            if (!tempStr.contains("huiKe/crop_pic")) {
                dataList.add(tempStr);
            }
        }
        int sumCount = studentAnswerPhoto.size();
        if (sumCount == 0) {
            // 列表为空
            dataList.add("camera");
        } else if (sumCount < 5) {
            // 列表不满
            dataList.add("addition");
        }
        return dataList;
    }

    /**
     * Builds a two-row list whose items are "1" then "0". selectSingleChoice stores these strings
     * as the student answer.
     */
    private void setupJudgeList() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        List<String> dataList = new ArrayList<>();
        dataList.add("1");
        dataList.add("0");
        judgeAdapter = new JudgeAnswerAdapter(dataList);

        int taskQuestionIndex = question.getTaskQuestionIndex();
        // With no provider entry the adapter gets no answers, and selectSingleChoice also ignores
        // taps for that question.
        if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
            List<String> studentAnswers = ExerciseAnswerCardProvider.getInstances().getAnswers()
                    .get(taskQuestionIndex).getStudentAnswer();
            judgeAdapter.setStudentAnswers(studentAnswers);
        }
        mRecyclerView.setAdapter(judgeAdapter);
    }

    /**
     * Request 114; a RESULT_OK from the tips screen continues to startTakePhoto in
     * onActivityResult.
     */
    private void startTakePhotoTips() {
        Intent intent = new Intent(mContext, TakePhotoTipsActivity.class);
        startActivityForResult(intent, 114);
    }

    /**
     * Starts the custom camera with request 111, passing the task exercise, task question and
     * exercise question indices from the provider entry. Without an entry nothing is started.
     */
    private void startTakePhoto() {
        Intent intent = new Intent(mContext, TakePhotoActivity.class);
        Bundle args = new Bundle();
        int taskQuestionIndex = question.getTaskQuestionIndex();
        if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
            int taskExerciseIndex = ExerciseAnswerCardProvider.getInstances()
                    .getAnswers().get(taskQuestionIndex).getTaskExerciseIndex();
            int exerciseQuestionIndex = ExerciseAnswerCardProvider.getInstances()
                    .getAnswers().get(taskQuestionIndex).getExerciseQuestionIndex();
            args.putInt("taskExerciseIndex", taskExerciseIndex);
            args.putInt("task_question_index", taskQuestionIndex);
            args.putInt("exercise_question_index", exerciseQuestionIndex);
            intent.putExtras(args);
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Opens the multi-image picker with its own camera item turned off. Request 112 is handled in
     * onActivityResult, which uses only the first selected path.
     */
    private void startImageSelector() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        Bundle args = new Bundle();
        args.putBoolean("show_camera", false);
        args.putInt("select_count_mode", 0);
        intent.putExtras(args);
        startActivityForResult(intent, 112);
    }


    /**
     * 打开系统相机拍照
     */
    public void openSystemCamera() {
        // photoFile is set before the camera intent resolves, so it holds the latest temp file
        // even when no camera app is found.
        photoFile = me.nereo.multi_image_selector.utils.FileUtils.createTmpFile(mContext);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle ACTION_IMAGE_CAPTURE, and a toast is
        // shown instead of starting the intent.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    Uri uri = mContext.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 110);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(intent, 110);
                }
            } else {
                Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "没有系统相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chains the photo flow: 114 (tips OK) leads to the custom camera, 112 (picker) and 110
     * (system camera) lead to the crop screen with request 113, and 1 re-checks the camera
     * permission. Results for 111 and 113 have no branch here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 114) {
            if (resultCode == Activity.RESULT_OK) {
                // 拍照提示页返回后打开拍照.
                startTakePhoto();
            }
        } else if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK) {
                // data is read only on RESULT_OK. The crop screen receives just the first selected
                // path plus the indices from the provider entry.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                Intent intent = new Intent(mContext, SchoolWorkCropPhotoActivity.class);
                Bundle args = new Bundle();
                int taskQuestionIndex = question.getTaskQuestionIndex();
                if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
                    int taskExerciseIndex = ExerciseAnswerCardProvider.getInstances()
                            .getAnswers().get(taskQuestionIndex).getTaskExerciseIndex();
                    int exerciseQuestionIndex = ExerciseAnswerCardProvider.getInstances()
                            .getAnswers().get(taskQuestionIndex).getExerciseQuestionIndex();
                    args.putString("file_path", paths.get(0));
                    args.putInt("taskExerciseIndex", taskExerciseIndex);
                    args.putInt("task_question_index", taskQuestionIndex);
                    args.putInt("exercise_question_index", exerciseQuestionIndex);
                    intent.putExtras(args);
                    startActivityForResult(intent, 113);
                }
            }
        } else if (requestCode == 110) {
            // The crop screen is opened only when the camera returned RESULT_OK and photoFile is
            // still set; the path handed on is the one openSystemCamera recorded.
            if (resultCode == Activity.RESULT_OK && photoFile != null) {
                String path = photoFile.getAbsolutePath();
                Intent intent = new Intent(mContext, SchoolWorkCropPhotoActivity.class);
                Bundle args = new Bundle();
                int taskQuestionIndex = question.getTaskQuestionIndex();
                if (ExerciseAnswerCardProvider.getInstances().getAnswers().containsKey(taskQuestionIndex)) {
                    int taskExerciseIndex = ExerciseAnswerCardProvider.getInstances()
                            .getAnswers().get(taskQuestionIndex).getTaskExerciseIndex();
                    int exerciseQuestionIndex = ExerciseAnswerCardProvider.getInstances()
                            .getAnswers().get(taskQuestionIndex).getExerciseQuestionIndex();
                    args.putString("file_path", path);
                    args.putInt("taskExerciseIndex", taskExerciseIndex);
                    args.putInt("task_question_index", taskQuestionIndex);
                    args.putInt("exercise_question_index", exerciseQuestionIndex);
                    intent.putExtras(args);
                    startActivityForResult(intent, 113);
                }
            }
        } else if (requestCode == 1) {
            // 从权限设置页返回后重新检查相机权限.
            checkCameraPermission();
        }
    }

    /**
     * With the CAMERA permission it goes straight to takePhotoByMode. Otherwise it asks with
     * request code 1, and the answer arrives in onPermissionsGranted or onPermissionsDenied.
     */
    public void checkCameraPermission() {
        if (PermissionHelper.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            takePhotoByMode();
        } else {
            PermissionHelper.requestPermissions(this, getString(R.string.rationale_camera), 1, Manifest.permission.CAMERA);
        }
    }

    /**
     * photoSource 0 opens the system camera. Any other value uses the custom camera, going through
     * the tips screen first while PhotoTipsPrefs says to show it.
     */
    private void takePhotoByMode() {
        if (photoSource == 0) {
            // 系统相机拍照
            openSystemCamera();
        } else {
            // 自定义相机拍照
            if (PhotoTipsPrefs.getInstance().isShowTakePhotoTips()) {
                startTakePhotoTips();
            } else {
                startTakePhoto();
            }
        }
    }

    /**
     * Continues with whichever source photoSource holds, the same path as when the permission was
     * already granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        takePhotoByMode();
    }

    /**
     * Offers the app settings screen with request code 1; returning from it reaches the code-1
     * branch of onActivityResult, which checks the permission again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionHelper.showSettingsDialog(this, getString(R.string.rationale_camera),
                getString(R.string.rationale_title),
                getString(android.R.string.ok),
                getString(android.R.string.cancel),
                1);
    }
}
