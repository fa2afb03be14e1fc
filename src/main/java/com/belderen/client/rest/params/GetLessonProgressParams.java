/*
 * Parameters for fetching lesson progress by subject, copy flag and sort order; it has setters
 * only.
 */
package com.belderen.client.rest.params;

/**
 *  获取课程进度列表参数
 */
public class GetLessonProgressParams extends BaseParams {

    private int subject;
    /**
     * An int flag rather than a boolean; the caller supplies the value as is.
     */
    private int canCopy;
    private int sortType;

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setCanCopy(int canCopy) {
        this.canCopy = canCopy;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
