/*
 * Loads the analysis answer sheet, either for a task or for a weak knowledge point, and gives the
 * view one flat list. Both entry points build their own parameters and share load, which joins the
 * per-type answer cards in server order. A success always reaches showAnswerSheet, even when
 * empty; a server error or a network failure goes to its own view method. destroy drops the
 * request and the view, so late replies are ignored.
 */
package com.belderen.client.analysis.presenter;

import com.belderen.client.analysis.contract.AnswerSheetContract;
import com.belderen.client.analysis.model.entity.AnalysisAnswerSheetEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.AnalysisExerciseParams;
import com.belderen.client.rest.params.EWrongAnalysisExerciseAnswerCardParams;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 解析答题卡：按任务，或按知识点的错题；各题型的答题卡依次连成一个列表交给页面
 */
public class AnswerSheetPresenterImpl implements AnswerSheetContract.AnswerSheetPresenter {

    /**
     * Nulled by destroy; every callback checks it first.
     */
    private AnswerSheetContract.AnswerSheetView view;
    /**
     * Set only by the task constructor and used only by start; the knowledge constructor leaves
     * these at zero.
     */
    private long taskId;
    private long studentId;
    private int answerType;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 按知识点的错题答题卡
     */
    public AnswerSheetPresenterImpl(AnswerSheetContract.AnswerSheetView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * 任务的答题卡，answerType 1 全部题目，2 只看错题
     */
    public AnswerSheetPresenterImpl(long taskId, long studentId, int answerType, AnswerSheetContract.AnswerSheetView view) {
        this.taskId = taskId;
        this.studentId = studentId;
        this.answerType = answerType;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // start sends the task fields as they are, so with the knowledge constructor it would send
        // zeros; that case uses loadKnowledgeAnswerSheet instead.
        AnalysisExerciseParams params = new AnalysisExerciseParams();
        params.setTaskId(taskId);
        params.setStudentId(studentId);
        params.setAnswerType(answerType);
        load(ApiUrls.createService(BeldeRenAPI.class).fetchAnalysisAnswerCard(params));
    }

    @Override
    public void loadKnowledgeAnswerSheet(int subjectCode, long knowledgeId, long createTime) {
        EWrongAnalysisExerciseAnswerCardParams params = new EWrongAnalysisExerciseAnswerCardParams();
        params.setSubjectCode(subjectCode);
        params.setKnowledgeId(knowledgeId);
        params.setCreateTime(createTime);
        load(ApiUrls.createService(BeldeRenAPI.class).fetchEWrongAnalysisAnswerCard(params));
    }

    private void load(Observable<AnalysisAnswerSheetEntity> request) {
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (!entity.isSuccess()) {
                        view.showLoadError(entity.getStatus(), entity.getMsg());
                        return;
                    }
                    List<AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers = new ArrayList<>();
                    // Missing data, a missing card list or a card without results adds nothing, so
                    // the view gets an empty list rather than an error.
                    if (entity.getData() != null && entity.getData().getAnswerCard() != null) {
                        for (AnalysisAnswerSheetEntity.AnswerCardEntity card : entity.getData().getAnswerCard()) {
                            if (card.getExerciseAnswerResult() != null) {
                                answers.addAll(card.getExerciseAnswerResult());
                            }
                        }
                    }
                    view.showAnswerSheet(answers);
                }, throwable -> {
                    // Any thrown error, including a parse failure, is reported as a network error.
                    if (view != null) {
                        view.showNetError();
                    }
                }));
    }

    @Override
    public void destroy() {
        // Nulling the view makes callbacks already queued on the main thread return early.
        disposables.clear();
        view = null;
    }
}
