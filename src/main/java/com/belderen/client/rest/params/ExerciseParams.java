/*
 * Holds the request parameters for loading exercises: a subject code, a chapter id and a requested
 * count. Each is a plain int with a getter and setter, added to whatever BaseParams carries.
 */
package com.belderen.client.rest.params;

/**
 * 练习请求参数
 *
 */
public class ExerciseParams extends BaseParams {

    // 学科ID
    private int subjectCode;

    // 章节ID
    private int chapterId;

    // 请求数量
    private int size;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
