/*
 * Holds the subject code, a create time kept as a long, and a knowledge id for an answer-card
 * request; all three are filled through setters and default to 0.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * model class
 */

public class EWrongAnalysisExerciseAnswerCardParams extends BaseParams {
    private int subjectCode;
    private long createTime;
    private long knowledgeId;

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }
}
