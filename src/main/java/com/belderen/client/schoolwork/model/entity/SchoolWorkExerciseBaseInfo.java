/*
 * Serializable bundle of one exercise's context: its ids, subject, position in the task, question
 * counts, content, type, task name, homework flag and difficulty. It holds no logic; each field
 * has its own getter and setter, and unset fields keep Java defaults (0, false, null). All its
 * fields are primitives or Strings, so an instance can be serialized whole without depending on
 * any other class here.
 */
package com.belderen.client.schoolwork.model.entity;

import java.io.Serializable;

public class SchoolWorkExerciseBaseInfo implements Serializable {

    /**
     * 练习ID
     */
    private long exerciseId;

    /**
     * 任务ID
     */
    private long taskId;

    /**
     * 学科
     */
    private int subjectCode;

    /**
     * 学科name
     */
    private String subjectName;

    /**
     * 题目位置
     */
    private int position;

    /**
     * Held separately from questionTotal; neither is computed from the other, so both must be set.
     */
    private int taskQuestionSumTotal;

    /**
     * 总题目数
     */
    private int questionTotal;

    /**
     * 练习题目
     */
    private String exerciseContent;

    /**
     * 练习类型code
     */
    private int exerciseTypeCode;

    /**
     * 练习类型name
     */
    private String exerciseTypeName;

    /**
     * 任务名称
     */
    private String taskName;

    /**
     * Reads 0 when unset, so a 0 read back cannot tell an unset index from a real index 0.
     */
    private int taskExerciseIndex;

    /**
     * The accessors are isHomework and setHomework, so bean-style tools see a property named
     * homework while the field itself is named isHomework.
     */
    private boolean isHomework;

    /**
     * 难度系数
     */
    private int difficultyDegree;

    /**
     * Any int is accepted; no range is enforced.
     */
    public int getDifficultyDegree() {
        return difficultyDegree;
    }

    public void setDifficultyDegree(int difficultyDegree) {
        this.difficultyDegree = difficultyDegree;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    /**
     * subjectCode and subjectName are set independently, so a new code does not update the name.
     */
    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Plain int with no range check; nothing here ties it to questionTotal or
     * taskQuestionSumTotal.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public void setQuestionTotal(int questionTotal) {
        this.questionTotal = questionTotal;
    }

    public int getTaskQuestionSumTotal() {
        return taskQuestionSumTotal;
    }

    public void setTaskQuestionSumTotal(int taskQuestionSumTotal) {
        this.taskQuestionSumTotal = taskQuestionSumTotal;
    }

    /**
     * The text is stored as given, with no trimming or parsing.
     */
    public String getExerciseContent() {
        return exerciseContent;
    }

    public void setExerciseContent(String exerciseContent) {
        this.exerciseContent = exerciseContent;
    }

    public int getExerciseTypeCode() {
        return exerciseTypeCode;
    }

    public void setExerciseTypeCode(int exerciseTypeCode) {
        this.exerciseTypeCode = exerciseTypeCode;
    }

    public String getExerciseTypeName() {
        return exerciseTypeName;
    }

    public void setExerciseTypeName(String exerciseTypeName) {
        this.exerciseTypeName = exerciseTypeName;
    }

    public int getTaskExerciseIndex() {
        return taskExerciseIndex;
    }

    public void setTaskExerciseIndex(int taskExerciseIndex) {
        this.taskExerciseIndex = taskExerciseIndex;
    }

    public boolean isHomework() {
        return isHomework;
    }

    public void setHomework(boolean homework) {
        isHomework = homework;
    }
}
