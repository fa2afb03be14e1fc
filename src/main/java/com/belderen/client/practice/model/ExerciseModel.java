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

import e.a.b.a_2;
import e.bg;
import e.i.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every exercise request sends AppUtils.getSize() as its size, read at call time. Only the answer
 * card and the save and submit requests leave it out.
 */
public class ExerciseModel
{
    /**
     * 获取智能练习
     */
    public static bg<ExerciseEntity> getIntelligentExercise(int taskTypeCode, long materialId, int subjectCode, String taskName)
    {
        // Intelligent practice filters by material rather than by chapter or knowledge point.
        IntelligentExerciseParams params = new IntelligentExerciseParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setMaterialId(materialId);
        params.setSubjectCode(subjectCode);
        params.setSize(AppUtils.getSize());
        params.setTaskName(taskName);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getIntelligentExercise(params)
                .d(h.e())
                .a(a_2.a());
    }

    /**
     * 同步练习
     */
    public static bg<ExerciseEntity> getSyncExercise(int taskTypeCode, long chapterId, long knowledgeId, int subjectCode, String taskName)
    {
        // Shares EasyExerciseParams and the getEasyExercise endpoint with getEasyExercise. This
        // variant sets chapterId where that one sets difficulty, and each leaves the other's field
        // unset.
        EasyExerciseParams params = new EasyExerciseParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setChapterId(chapterId);
        params.setKnowledgeId(knowledgeId);
        params.setSubjectCode(subjectCode);
        params.setTaskName(taskName);
        params.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getEasyExercise(params)
                .d(h.e())
                .a(a_2.a());
    }

    /**
     * 获取简单练习
     */
    public static bg<ExerciseEntity> getEasyExercise(int taskTypeCode, int difficulty, long knowledgeId, int subjectCode, String taskName)
    {
        EasyExerciseParams params = new EasyExerciseParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setDifficulty(difficulty);
        params.setKnowledgeId(knowledgeId);
        params.setSubjectCode(subjectCode);
        params.setTaskName(taskName);
        params.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getEasyExercise(params)
                .d(h.e())
                .a(a_2.a());
    }

    /**
     * 获取错题练习
     */
    public static bg<ExerciseEntity> getErrorExercise(int taskTypeCode, int subjectCode, String taskName)
    {
        // Error practice carries no material, chapter or knowledge filter, only type, subject,
        // name and size.
        ErrorExerciseParams params = new ErrorExerciseParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setSubjectCode(subjectCode);
        params.setTaskName(taskName);
        params.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getErrorExercise(params)
                .d(h.e())
                .a(a_2.a());
    }

    /**
     * 按任务ID获取练习
     */
    public static bg<ExerciseEntity> getTaskIdExercise(long taskId, int pageNum, int pageSize, String taskName)
    {
        // Only this request takes caller-chosen paging; the other exercise requests set no page
        // number or page size.
        TaskIdExerciseParam param = new TaskIdExerciseParam();
        param.setTaskId(taskId);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setTaskName(taskName);
        param.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getTaskIdExercise(param)
                .d(h.e())
                .a(a_2.a());
    }

    /**
     * 获取考试
     */
    public static bg<ExerciseEntity> getExamExercise(int taskTypeCode, long topicId, int subjectCode, String taskName)
    {
        ExamsParams params = new ExamsParams();
        params.setTaskTypeCode(taskTypeCode);
        params.setTopicId(topicId);
        params.setSubjectCode(subjectCode);
        params.setTaskName(taskName);
        params.setSize(AppUtils.getSize());
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getExamExercise(params)
                .d(h.e())
                .a(a_2.a());
    }

    /**
     * 获取答题卡
     */
    public static bg<AnswersCardEntity> getAnswersCard(long taskId)
    {
        AnswersCardParams params = new AnswersCardParams();
        params.setTaskId(taskId);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .getAnswersCard(params)
                .d(h.e())
                .a(a_2.a());
    }

    /**
     * 保存答案
     */
    public static bg<BaseEntity> saveAnswers(long taskId, int usedTime, HashMap<Integer,
            AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerMap)
    {
        ExerciseAnswersParams params = new ExerciseAnswersParams();
        params.setTaskId(taskId);
        params.setUsedTime(usedTime);

        // Only the map values are sent, and the Integer keys are dropped. The list follows HashMap
        // iteration order, which is unspecified, so answers may reach the server in any order. An
        // empty map sends an empty list. A null map or a null value throws NullPointerException.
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

        return BeldeRenService.createService(BeldeRenAPI.class)
                .saveAnswers(params)
                .d(h.e())
                .a(a_2.a());
    }

    /**
     * 提交答案
     */
    public static bg<BaseEntity> submit(long taskId, int usedTime, HashMap<Integer,
            AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerMap)
    {
        // Builds exactly the same body as saveAnswers; only the endpoint, submitAnswers, differs.
        // A change to one conversion loop has to be mirrored in the other, or saved and submitted
        // answers will disagree.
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

        return BeldeRenService.createService(BeldeRenAPI.class)
                .submitAnswers(params)
                .d(h.e())
                .a(a_2.a());
    }

}
