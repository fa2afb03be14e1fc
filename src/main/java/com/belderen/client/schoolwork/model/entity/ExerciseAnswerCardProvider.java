/*
 * Holds, in one process-wide shared instance, the answers being gathered for a task: submitted
 * answer results, the original answer cards, one SpansManager per paragraph and the blank answers
 * per paragraph, each map keyed by an int position. Callers fetch the instance through
 * getInstances, fill the maps with the add methods and read them through the getters, which return
 * the live maps rather than copies. dispose clears and nulls every map and drops the shared
 * reference, so the next getInstances call builds a fresh, empty instance; the task id is not
 * cleared but goes away with the old object.
 */
package com.belderen.client.schoolwork.model.entity;

import com.daquexian.flexiblerichtextview.SpansManager;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * @desc: 填空题或者选择题提交的答案
 */
public class ExerciseAnswerCardProvider {

    /**
     * Built lazily by getInstances and set back to null by dispose.
     */
    private static ExerciseAnswerCardProvider mInstances;


    /**
     * 填空题的答案
     */
    private LinkedHashMap<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> mAnswersCardHashMap = new LinkedHashMap<>();

    /**
     * 原始的答题卡数据
     */
    private List<SchoolWorkAnswerCardEntity.AnswerCardEntity> mOriginAnswerCards;

    /**
     * 段落中SpansManager的集合
     */
    private LinkedHashMap<Integer, SpansManager> mSpansManagerHashMap = new LinkedHashMap<>();

    /**
     * 段落中答案的集合
     */

    private LinkedHashMap<Integer, List<AnswerEntity>> mSpanAnswersHashMap = new LinkedHashMap<>();

    private long mTaskId;


    public ExerciseAnswerCardProvider() {

    }

    /**
     * Builds the instance on the first call, or on the first call after dispose; every later call
     * returns that same object, so all callers share the same maps.
     */
    public static ExerciseAnswerCardProvider getInstances() {
        if (mInstances == null)
            mInstances = new ExerciseAnswerCardProvider();
        return mInstances;
    }

    /**
     * Each map is cleared before it is nulled, so anyone still holding a map from a getter sees it
     * empty. After this call the add methods on this object would dereference null maps, so old
     * references must be dropped and getInstances called again.
     */
    public void dispose() {
        if (mAnswersCardHashMap != null) {
            mAnswersCardHashMap.clear();
            mAnswersCardHashMap = null;
        }

        if (mOriginAnswerCards != null) {
            mOriginAnswerCards.clear();
            mOriginAnswerCards = null;
        }

        if (mSpansManagerHashMap != null) {
            mSpansManagerHashMap.clear();
            mSpansManagerHashMap = null;
        }

        if (mSpanAnswersHashMap != null) {
            mSpanAnswersHashMap.clear();
            mSpanAnswersHashMap = null;
        }

        mInstances = null;
    }


    public LinkedHashMap<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> getAnswers() {
        return mAnswersCardHashMap;
    }

    public List<SchoolWorkAnswerCardEntity.AnswerCardEntity> getOriginAnswerCards() {
        return mOriginAnswerCards;
    }

    public LinkedHashMap<Integer, SpansManager> getSpansManagerHashMap() {
        return mSpansManagerHashMap;
    }

    public LinkedHashMap<Integer, List<AnswerEntity>> getSpanAnswersHashMap() {
        return mSpanAnswersHashMap;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show up here, and dispose
     * clears it.
     */
    public void setOriginAnswerCards(List<SchoolWorkAnswerCardEntity.AnswerCardEntity> mOriginAnswerCards) {
        this.mOriginAnswerCards = mOriginAnswerCards;
    }


    /**
     * LinkedHashMap keyed by position: putting position 3 a second time replaces the earlier
     * answer but keeps the slot it first took in iteration order.
     */
    public void addAnswer(int position, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity answerResultEntity) {
        mAnswersCardHashMap.put(position, answerResultEntity);
    }

    /**
     * Same replace-on-duplicate rule as addAnswer, applied to the paragraph's SpansManager.
     */
    public void addSpansManager(int position, SpansManager spansManager) {
        mSpansManagerHashMap.put(position, spansManager);
    }

    /**
     * Replaces any list already stored for this position; the list is kept by reference, not
     * copied.
     */
    public void addSpanAnswersHashMap(int position, List<AnswerEntity> answerEntities) {
        mSpanAnswersHashMap.put(position, answerEntities);
    }

    public long getTaskId() {
        return mTaskId;
    }

    public void setTaskId(long taskId) {
        this.mTaskId = taskId;
    }
}
