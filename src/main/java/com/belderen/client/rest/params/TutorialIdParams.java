/*
 * Wraps one long tutorial id as a BaseParams subclass, the same shape as CartoonIdParams; the id
 * is 0 until set.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * model class
 *
 */

public class TutorialIdParams extends BaseParams {

    private long tutorialId;

    public long getTutorialId() {
        return tutorialId;
    }

    public void setTutorialId(long tutorialId) {
        this.tutorialId = tutorialId;
    }
}
