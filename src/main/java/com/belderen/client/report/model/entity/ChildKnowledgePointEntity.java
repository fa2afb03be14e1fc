/*
 * Response model for child knowledge points. It holds a list of entries, each with an id, a name,
 * a question count, an average rate as text, and children of the same type, so the data forms a
 * tree of any depth.
 */
package com.belderen.client.report.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 子知识点诊断数据
 */
public class ChildKnowledgePointEntity extends BaseEntity<ChildKnowledgePointEntity.DataEntity> {

    public static class DataEntity {

        private List<SubEntity> sub;

        public List<SubEntity> getSub() {
            return sub;
        }

        public static class SubEntity {

            private long knowledgeId;
            private String knowledgeName;
            private int totalCount;
            private String averageRate;
            /**
             * Flag sent with each entry; nothing here ties it to whether the children list is
             * present or non-empty.
             */
            private boolean hasChildren;
            /**
             * Nested entries of the same type, which stay null when the response leaves them out.
             */
            private List<SubEntity> children;

            public long getKnowledgeId() {
                return knowledgeId;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public String getAverageRate() {
                return averageRate;
            }

            public boolean isHasChildren() {
                return hasChildren;
            }

            public List<SubEntity> getChildren() {
                return children;
            }
        }
    }
}
