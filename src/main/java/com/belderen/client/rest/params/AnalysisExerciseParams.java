/*
 * Request parameters for a task's exercise analysis and its answer sheet, identifying the task and
 * the student and paging the results.
 */
package com.belderen.client.rest.params;

/**
 * 任务习题解析与解析答题卡参数
 */
public class AnalysisExerciseParams extends BaseParams {

    private long taskId;
    private long studentId;
    /**
     * 1 全部题目，2 只看错题
     */
    private int answerType;
    /**
     * The paging values stay 0 until set, because the setters do no validation.
     */
    private int pageNum;
    private int pageSize;
    private int size;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
