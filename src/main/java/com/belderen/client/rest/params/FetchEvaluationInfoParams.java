/*
 * Request parameters for fetching evaluation info, holding only a subject code beyond what
 * BaseParams supplies.
 */
package com.belderen.client.rest.params;

/**
 * 获取评测信息 请求参数
 *
 */
public class FetchEvaluationInfoParams extends BaseParams {

    /**
     * 学科类型码
     */
    private int subjectCode;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

}
