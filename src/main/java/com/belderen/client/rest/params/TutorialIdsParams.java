/*
 * Holds the list of tutorial ids for one question and a latexSize value. The list is stored as
 * passed, not copied.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

import java.util.List;

/**
 * 一道题各次求辅导的辅导id
 */
public class TutorialIdsParams extends BaseParams {

    private List<Long> tutorialIds;
    private int latexSize;

    public void setTutorialIds(List<Long> tutorialIds) {
        this.tutorialIds = tutorialIds;
    }

    public void setLatexSize(int latexSize) {
        this.latexSize = latexSize;
    }
}
