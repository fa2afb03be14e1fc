/*
 * Turns exercise, answer-card and answer-saving calls into RxJava Observables on the BeldeRenAPI
 * client. Each method fills a request params object from its arguments, calls one endpoint,
 * subscribes on the IO scheduler and observes on the Android main thread. The exercise fetches
 * also set a size value taken from AppUtils.getSize() rather than from the caller. saveAnswers and
 * submit share one conversion from an answer map into an ExerciseAnswersParams answer list; they
 * differ only in the endpoint they call.
 */
package com.belderen.client.practice.model;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.practice.model.entity.AnswersCardEntity;
import com.belderen.client.practice.model.entity.ExerciseEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.AnswersCardParams;
import com.belderen.client.rest.params.EasyExerciseParams;
import com.belderen.client.rest.params.ErrorExerciseParams;
import com.belderen.client.rest.params.ExamsParams;
import com.belderen.client.rest.params.ExerciseAnswersParams;
import com.belderen.client.rest.params.IntelligentExerciseParams;
import com.belderen.client.rest.params.TaskIdExerciseParam;
import com.belderen.client.toolbox.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseModel
{
    /**
     * 获取智能练习
     */
    public static Observable<ExerciseEntity> getIntelligentExercise(int taskTypeCode, long materialId, int subjectCode, String taskName)
    {
        // The intelligent exercise request is keyed by material id rather than by chapter or
        // knowledge point.
        IntelligentExerciseParams params = new IntelligentExerciseParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setMaterialId(materialId);
        params.setSubjectCode(subjectCode);
        // The size comes from AppUtils.getSize(), so every exercise request in this class carries
        // the same value whatever the caller is doing.
        params.setSize(AppUtils.getSize());
        params.setTaskName(taskName);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getIntelligentExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同步练习
     */
    public static Observable<ExerciseEntity> getSyncExercise(int taskTypeCode, long chapterId, long knowledgeId, int subjectCode, String taskName)
    {
        // Sync exercises reuse EasyExerciseParams and the getEasyExercise endpoint; this variant
        // sets the chapter id and knowledge id but leaves difficulty unset.
        EasyExerciseParams params = new EasyExerciseParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setChapterId(chapterId);
        params.setKnowledgeId(knowledgeId);
        params.setSubjectCode(subjectCode);
        params.setTaskName(taskName);
        params.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getEasyExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取简单练习
     */
    public static Observable<ExerciseEntity> getEasyExercise(int taskTypeCode, int difficulty, long knowledgeId, int subjectCode, String taskName)
    {
        // Shares the getEasyExercise endpoint with getSyncExercise; here difficulty and knowledge
        // id are set and the chapter id is left unset, which is what separates the two requests.
        EasyExerciseParams params = new EasyExerciseParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setDifficulty(difficulty);
        params.setKnowledgeId(knowledgeId);
        params.setSubjectCode(subjectCode);
        params.setTaskName(taskName);
        params.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getEasyExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取错题练习
     */
    public static Observable<ExerciseEntity> getErrorExercise(int taskTypeCode, int subjectCode, String taskName)
    {
        // Error exercises need no material, chapter or knowledge id; only the task type, subject
        // and task name are sent along with the size.
        ErrorExerciseParams params = new ErrorExerciseParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setSubjectCode(subjectCode);
        params.setTaskName(taskName);
        params.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getErrorExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按任务ID获取练习
     */
    public static Observable<ExerciseEntity> getTaskIdExercise(long taskId, int pageNum, int pageSize, String taskName)
    {
        // Unlike the other exercise fetches, this one pages by taskId with a caller-supplied
        // pageNum and pageSize, alongside the fixed size from AppUtils.
        TaskIdExerciseParam param = new TaskIdExerciseParam();
        param.setTaskId(taskId);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setTaskName(taskName);
        param.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getTaskIdExercise(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取考试
     */
    public static Observable<ExerciseEntity> getExamExercise(int taskTypeCode, long topicId, int subjectCode, String taskName)
    {
        // Exam exercises are selected by topic id and go to the getExamExercise endpoint.
        ExamsParams params = new ExamsParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setTopicId(topicId);
        params.setSubjectCode(subjectCode);
        params.setTaskName(taskName);
        params.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getExamExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取答题卡
     */
    public static Observable<AnswersCardEntity> getAnswersCard(long taskId)
    {
        // The answer card is fetched by task id alone; its ExerciseAnswerResultEntity values are
        // the same type that saveAnswers and submit take in their answer maps.
        AnswersCardParams params = new AnswersCardParams();
        params.setTaskId(taskId);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getAnswersCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存答案
     */
    public static Observable<BaseEntity> saveAnswers(long taskId, int usedTime, HashMap<Integer,
            AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerMap)
    {
        // usedTime is passed through unchanged; its unit is whatever the caller and server agree
        // on.
        ExerciseAnswersParams params = new ExerciseAnswersParams();
        params.setTaskId(taskId);
        params.setUsedTime(usedTime);

        // Only each entry's value is read; the Integer key is discarded. Order follows the
        // HashMap's iteration order, not key order, so a map with keys 2, 0, 1 may produce answers
        // in any order. An empty map sends an empty answers list, while a null map or a null value
        // throws a NullPointerException.
        List<ExerciseAnswersParams.AnswersEntity> list = new ArrayList<>();
        for (Map.Entry<Integer, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> map : answerMap.entrySet())
        {
            ExerciseAnswersParams.AnswersEntity entity = new ExerciseAnswersParams.AnswersEntity();
            entity.setAnswer(map.getValue().getStudentAnswer());
            entity.setExerciseId(map.getValue().getExerciseId());
            entity.setQuestionId(map.getValue().getQuestionId());
            list.add(entity);
        }
        // The answer list must be built before this call because the params object is what the
        // endpoint serialises.
        params.setAnswers(list);

        // Saving sends the answers through saveAnswers; the same params sent through
        // submitAnswers, as submit does, is the final hand-in.
        return BeldeRenService.createService(BeldeRenAPI.class)
                .saveAnswers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交答案
     */
    public static Observable<BaseEntity> submit(long taskId, int usedTime, HashMap<Integer,
            AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerMap)
    {
        // Builds exactly the same ExerciseAnswersParams as saveAnswers, so any change to how
        // answers are converted must be made in both methods.
        ExerciseAnswersParams params = new ExerciseAnswersParams();
        params.setTaskId(taskId);
        params.setUsedTime(usedTime);

        List<ExerciseAnswersParams.AnswersEntity> list = new ArrayList<>();
        for (Map.Entry<Integer, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> map : answerMap.entrySet())
        {
            ExerciseAnswersParams.AnswersEntity entity = new ExerciseAnswersParams.AnswersEntity();
            entity.setAnswer(map.getValue().getStudentAnswer());
            entity.setExerciseId(map.getValue().getExerciseId());
            entity.setQuestionId(map.getValue().getQuestionId());
            list.add(entity);
        }
        params.setAnswers(list);

        // The only difference from saveAnswers is the submitAnswers endpoint.
        return BeldeRenService.createService(BeldeRenAPI.class)
                .submitAnswers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
