/*
 * Wraps a single int subject code for requests keyed by subject; the code is 0 until
 * setSubjectCode is called.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * model class
 *
 */

public class SubjectCodeParams extends BaseParams {
    private int subjectCode;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }
}
