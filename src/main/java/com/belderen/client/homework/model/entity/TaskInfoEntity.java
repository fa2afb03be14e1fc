/*
 * Holds one homework task's data as plain fields with a getter and setter for each, doing no
 * validation or conversion. Dates are kept as strings in whatever form they are set, and status,
 * exercise count and used time are kept as raw ints.
 */
package com.belderen.client.homework.model.entity;

public class TaskInfoEntity {

    /**
     * Primitive id, so it reads 0 until set; the request params TaskInfoIdParams and
     * HomeworkAnswerParams carry a long field of the same name.
     */
    private long taskInfoId;
    private String taskName;
    private String subjectName;
    /**
     * The date fields are plain strings: setters store any text or null, and nothing here parses
     * or compares them.
     */
    private String lastCommitDate;
    /**
     * Raw status code; this class gives its values no meaning.
     */
    private int taskProgressStatus;
    private int exerciseNum;
    private String source;
    private String pushDateGroup;
    private String dueSubmitDate;
    private String judgeDate;

    /**
     * Defaults to false when never set.
     */
    private boolean showNew;
    /**
     * Stored as given, with no check on sign or range.
     */
    private int usedTime;

    public long getTaskInfoId() {
        return taskInfoId;
    }

    public void setTaskInfoId(long taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getLastCommitDate() {
        return lastCommitDate;
    }

    public void setLastCommitDate(String lastCommitDate) {
        this.lastCommitDate = lastCommitDate;
    }

    public int getTaskProgressStatus() {
        return taskProgressStatus;
    }

    public void setTaskProgressStatus(int taskProgressStatus) {
        this.taskProgressStatus = taskProgressStatus;
    }

    public int getExerciseNum() {
        return exerciseNum;
    }

    public void setExerciseNum(int exerciseNum) {
        this.exerciseNum = exerciseNum;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPushDateGroup() {
        return pushDateGroup;
    }

    public void setPushDateGroup(String pushDateGroup) {
        this.pushDateGroup = pushDateGroup;
    }

    public String getDueSubmitDate() {
        return dueSubmitDate;
    }

    public void setDueSubmitDate(String dueSubmitDate) {
        this.dueSubmitDate = dueSubmitDate;
    }

    public String getJudgeDate() {
        return judgeDate;
    }

    public void setJudgeDate(String judgeDate) {
        this.judgeDate = judgeDate;
    }

    public boolean isShowNew() {
        return showNew;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }
}
