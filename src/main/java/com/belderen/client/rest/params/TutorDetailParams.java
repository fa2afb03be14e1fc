/*
 * Names one tutorial by id together with a latexSize int for a detail request; both fields are
 * plain values that default to 0.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 辅导题详情参数
 *
 */

public class TutorDetailParams extends BaseParams {
    private long tutorialId;
    private int latexSize;

    public int getLatexSize() {
        return latexSize;
    }

    public void setLatexSize(int latexSize) {
        this.latexSize = latexSize;
    }

    public long getTutorialId() {
        return tutorialId;
    }

    public void setTutorialId(long tutorialId) {
        this.tutorialId = tutorialId;
    }
}
