/*
 * Holds a subject code and a size for a daily exercise request; both are plain ints with getters
 * and setters, and both start at 0.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 每日练习
 */

public class DayExerciseParams extends BaseParams {
    private int subjectCode;
    private int size;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
