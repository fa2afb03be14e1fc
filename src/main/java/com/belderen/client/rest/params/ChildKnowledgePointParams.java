/*
 * Request parameters naming one knowledge point by its long id, which stays 0 if unset.
 */
package com.belderen.client.rest.params;

/**
 * 获取下级知识点资源
 */
public class ChildKnowledgePointParams extends BaseParams {

    /**
     * 知识点id
     */
    private long knowledgeId;

    public long getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }
}
