/*
 * Carries the same subject code, create time and knowledge id as
 * EWrongAnalysisExerciseAnswerCardParams, plus pageNum, pageSize and size, for fetching
 * wrong-answer exercises.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 我的错题练习
 */

public class EWrongAnalysisExerciseParams extends BaseParams {

    /**
     * The paging values are plain ints that default to 0, so callers set pageNum and pageSize
     * themselves; this class does not fix whether pages count from 0 or 1.
     */
    private int pageNum;
    private int pageSize;
    private int subjectCode;
    private long createTime;
    private int size;
    private long knowledgeId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }
}
