/*
 * Loads exercise analysis for three cases: a task in groups of fixed size, a weak knowledge point
 * in groups, or one single exercise. Group requests go through load, which skips a group that is
 * already in flight, caches each loaded group by index and reports the task total to the view.
 * Both group loads and the single load first copy fill-in answers into the AnalysisDataManager
 * singleton, so the page can draw answers inside the stems. Which view is set depends on the
 * constructor, and callbacks check it for null. destroy drops pending requests and both views.
 */
package com.belderen.client.analysis.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.belderen.client.analysis.b.AnalysisExerciseContract;
import com.belderen.client.analysis.model.AnalysisDataManager;
import com.belderen.client.analysis.model.entity.AnalysisExerciseEntity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenApiConstants;
import com.belderen.client.rest.params.AnalysisExerciseParams;
import com.belderen.client.rest.params.EWrongAnalysisExerciseParams;
import com.belderen.client.rest.params.SingleAnalysisExerciseParams;
import com.belderen.client.schoolwork.model.entity.AnswerEntity;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.daquexian.flexiblerichtextview.SpansManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 习题解析：任务解析按组（每组 100 题，组号从 1 开始）分页加载，也加载按知识点的错题解析和单题解析。
 * 加载到的题目的作答痕迹（填空的各个空）放入 AnalysisDataManager，供解析页面显示。
 */
public class AnalysisExercisePresenterImpl implements AnalysisExerciseContract.AnalysisExercisePresenter,
        com.belderen.client.analysis.contract.AnalysisExerciseContract.AnalysisExercisePresenter {

    /**
     * Every group request sends this page size, so a group index and this size together fix which
     * exercises come back.
     */
    private static final int GROUP_SIZE = BeldeRenApiConstants.Integers.HUNDRED_PAGE_SIZE;

    /**
     * Set only by the two group constructors; the single-exercise constructor leaves it null.
     */
    private AnalysisExerciseContract.ExerciseView exerciseView;
    /**
     * Set only by the single-exercise constructor, which is the one loadAnalysis reports to.
     */
    private com.belderen.client.analysis.contract.AnalysisExerciseContract.AnalysisExerciseView analysisView;

    /**
     * These three are set only by the task constructor; the other two constructors leave them at
     * zero, and loadGroup sends them unchanged.
     */
    private long taskId;
    private long userId;
    private int analysisType;

    /**
     * Loaded exercises by group index. They are filled on success and never evicted here, and the
     * view reads them through getExerciseGroups.
     */
    private final SparseArray<List<AnalysisExerciseEntity.ResultEntity>> exerciseGroups = new SparseArray<>();
    /**
     * Group indices with a request in flight.
     */
    private final Set<Integer> loadingGroups = new HashSet<>();
    /**
     * Holds every subscription so destroy can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 按知识点的错题解析
     */
    public AnalysisExercisePresenterImpl(AnalysisExerciseContract.ExerciseView view) {
        this.exerciseView = view;
        view.setPresenter(this);
    }

    /**
     * 任务的解析，analysisType 为 0 时看全部题目，否则只看错题
     */
    public AnalysisExercisePresenterImpl(long taskId, long userId, int analysisType, AnalysisExerciseContract.ExerciseView view) {
        this.taskId = taskId;
        this.userId = userId;
        this.analysisType = analysisType;
        this.exerciseView = view;
        view.setPresenter(this);
    }

    /**
     * 单题解析
     */
    public AnalysisExercisePresenterImpl(com.belderen.client.analysis.contract.AnalysisExerciseContract.AnalysisExerciseView view) {
        this.analysisView = view;
        view.setPresenter(this);
    }

    @Override
    public void loadGroup(int groupIndex) {
        AnalysisExerciseParams params = new AnalysisExerciseParams();
        params.setTaskId(taskId);
        params.setStudentId(userId);
        // analysisType 0 maps to answer type 1 (all questions); any other value maps to 2 (wrong
        // only). For example, analysisType 1 sends 2.
        params.setAnswerType(analysisType != 0 ? 2 : 1);
        params.setPageNum(groupIndex);
        params.setPageSize(GROUP_SIZE);
        params.setSize(ImageUrlUtils.getImageSize());
        load(groupIndex, ApiUrls.createService(BeldeRenAPI.class).fetchAnalysisExercise(params));
    }

    @Override
    public void loadKnowledgeGroup(int subjectCode, long knowledgeId, long createTime, int groupIndex) {
        EWrongAnalysisExerciseParams params = new EWrongAnalysisExerciseParams();
        params.setSubjectCode(subjectCode);
        params.setKnowledgeId(knowledgeId);
        params.setCreateTime(createTime);
        params.setPageNum(groupIndex);
        params.setPageSize(GROUP_SIZE);
        params.setSize(ImageUrlUtils.getImageSize());
        load(groupIndex, ApiUrls.createService(BeldeRenAPI.class).fetchEWrongAnalysisExercise(params));
    }

    /**
     * A group already loading is not requested again; the pager asks for it once per unloaded page.
     */
    private void load(final int groupIndex, Observable<BaseEntity<AnalysisExerciseEntity>> request) {
        // Set.add returns false when the index is already present, so a second call for the same
        // group before its reply arrives does nothing.
        if (!loadingGroups.add(groupIndex)) {
            return;
        }
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The index is removed before the view check, on both success and error, so
                    // the group can be requested again even after the view is gone.
                    loadingGroups.remove(groupIndex);
                    if (exerciseView == null) {
                        return;
                    }
                    if (!entity.isSuccess()) {
                        exerciseView.showLoadError(entity.getStatus(), entity.getMsg());
                        return;
                    }
                    AnalysisExerciseEntity page = entity.getData();
                    // A null page, a zero total or a null list all show the empty state. This
                    // applies to any group, not only the first.
                    if (page == null || page.getTotal() == 0 || page.getResult() == null) {
                        exerciseView.showEmpty(entity.getMsg());
                        return;
                    }
                    // Marks are stored before the group is cached and the count reported, so they
                    // are already in place when the view binds these exercises.
                    for (AnalysisExerciseEntity.ResultEntity exercise : page.getResult()) {
                        collectAnswerMarks(exercise);
                    }
                    // put replaces any earlier list for the same index.
                    exerciseGroups.put(groupIndex, page.getResult());
                    exerciseView.onExerciseCountLoaded(page.getTotal());
                }, throwable -> {
                    loadingGroups.remove(groupIndex);
                    if (exerciseView != null) {
                        exerciseView.showRetryError();
                    }
                }));
    }

    @Override
    public SparseArray<List<AnalysisExerciseEntity.ResultEntity>> getExerciseGroups() {
        return exerciseGroups;
    }

    @Override
    public void loadAnalysis(long taskId, long exerciseId) {
        SingleAnalysisExerciseParams params = new SingleAnalysisExerciseParams();
        params.setTaskId(taskId);
        params.setExerciseId(exerciseId);
        params.setSize(ImageUrlUtils.getImageSize());
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).fetchSingleAnalysisExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (analysisView == null) {
                        return;
                    }
                    // A success status with null data is still reported as a failure, carrying the
                    // server's status and message.
                    if (entity.isSuccess() && entity.getData() != null) {
                        collectAnswerMarks(entity.getData());
                        analysisView.showAnalysis(entity.getData());
                    } else {
                        analysisView.onLoadFailed(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (analysisView != null) {
                        analysisView.onRetryRequired();
                    }
                }));
    }

    /**
     * 语文、英语的填空类题目在题干中显示各个空的作答：304/308 以整道题的题干为一段（按题目序号），
     * 309/310/319 以每一小题的题干为一段（按小题在任务中的序号），段中第 n 个空对应第 n 个小题（或子题）。
     */
    private static void collectAnswerMarks(AnalysisExerciseEntity.ResultEntity exercise) {
        // Only subject codes 1 and 3 with a non-null question list get marks; every other exercise
        // leaves the manager untouched.
        if (exercise.getQuestion() == null || !(exercise.getSubjectCode() == 1 || exercise.getSubjectCode() == 3)) {
            return;
        }
        AnalysisDataManager manager = AnalysisDataManager.getInstance();
        int type = exercise.getExerciseTypeCode();
        // The whole stem is one segment keyed by the exercise index, and each question is one
        // blank in order.
        if (type == 304 || type == 308) {
            manager.getSpansManagerMap().put(exercise.getExerciseIndex(), new SpansManager());
            manager.getAnswerMap().put(exercise.getExerciseIndex(), toAnswers(exercise.getQuestion()));
        } else if (type == 309 || type == 310 || type == 319) {
            for (AnalysisExerciseEntity.ResultEntity.QuestionEntity question : exercise.getQuestion()) {
                List<AnalysisExerciseEntity.ResultEntity.QuestionEntity> blanks = new ArrayList<>();
                // Child questions, when present, become the blanks in place of their parent. For
                // example, a question at task index 12 with four children is stored under key 12
                // with answers numbered 1 to 4.
                if (question.getChildQuestion() != null && question.getChildQuestion().size() > 0) {
                    blanks.addAll(question.getChildQuestion());
                } else {
                    blanks.add(question);
                }
                // Each load puts a fresh SpansManager and answer list, overwriting any earlier
                // entry under the same key.
                manager.getSpansManagerMap().put(question.getTaskQuestionIndex(), new SpansManager());
                manager.getAnswerMap().put(question.getTaskQuestionIndex(), toAnswers(blanks));
            }
        }
    }

    /**
     * The n-th entry answers the n-th blank. 1 right, 0 wrong, 2 not answered.
     */
    private static List<AnswerEntity> toAnswers(List<AnalysisExerciseEntity.ResultEntity.QuestionEntity> blanks) {
        List<AnswerEntity> answers = new ArrayList<>();
        for (int i = 0; i < blanks.size(); i++) {
            AnalysisExerciseEntity.ResultEntity.QuestionEntity blank = blanks.get(i);
            // studentAnswerName, when present, is what gets shown and what decides "not answered".
            // Right or wrong is still judged on studentAnswer.
            List<String> studentAnswer = blank.getStudentAnswerName() != null
                    ? blank.getStudentAnswerName() : blank.getStudentAnswer();
            if (studentAnswer == null) {
                // A missing answer becomes an empty list, which isBlank treats as not answered
                // (2).
                studentAnswer = new ArrayList<>();
            }
            AnswerEntity answer = new AnswerEntity();
            answer.setExerciseQuestionIndex(i + 1);
            answer.setStudentAnswerName(studentAnswer);
            // For example, student ["B","A"] against right ["A","B"] gives 1; student [""] gives 2
            // whatever the key is.
            answer.setRightOrWrong(isBlank(studentAnswer) ? 2
                    : sameAnswer(blank.getStudentAnswer(), blank.getRightAnswer()) ? 1 : 0);
            answers.add(answer);
        }
        return answers;
    }

    private static boolean isBlank(List<String> answer) {
        for (String item : answer) {
            if (!TextUtils.isEmpty(item)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameAnswer(List<String> studentAnswer, List<String> rightAnswer) {
        // Sizes must match before the set comparison. Order is ignored, so ["A","A"] against
        // ["A","B"] fails on the sets even though the sizes match.
        if (studentAnswer == null || rightAnswer == null || studentAnswer.size() != rightAnswer.size()) {
            return false;
        }
        return new HashSet<>(studentAnswer).equals(new HashSet<>(rightAnswer));
    }

    @Override
    public void destroy() {
        // clear disposes the pending requests but keeps the container usable. Nulling the views
        // makes any callback already on the main queue return early.
        disposables.clear();
        exerciseView = null;
        analysisView = null;
    }
}
