/*
 * Carries the knowledge diagnosis payload for BaseEntity. It holds a count of unlocked knowledge
 * points, an average score as text and a list of first-level knowledge point records. Weak points
 * are kept as a list of ids and a separate list of names, and nothing here keeps the two aligned
 * in length or order. Each FatherKnowledgeListEntity record holds an id, a name, a question total,
 * an average rate as text, a parent id, a hasChildren flag and a list of
 * ChildKnowledgePointEntity.DataEntity.SubEntity children. All members are plain accessors, with
 * Java defaults when unset.
 */
package com.belderen.client.report.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * The type argument ties BaseEntity's data to the nested DataEntity below.
 */
public class KnowledgeDiagnosisEntity extends BaseEntity<KnowledgeDiagnosisEntity.DataEntity>{


    /**
     * Static nested bean with no logic, so an instance can exist without an outer
     * KnowledgeDiagnosisEntity.
     */
    public static class DataEntity {
        /**
         * 已解锁知识点数
         */
        private int unlockKnowledgeCount;

        /**
         * 评价：均分
         */
        private String avgScore;

        /**
         * 评价：一级知识点
         */
        private List<FatherKnowledgeListEntity> fatherKnowledgeList;

        /**
         * 薄弱知识点编号列表
         */
        private List<Long> weakKnowledgeIdList;

        /**
         * 薄弱知识点名称
         */
        private List<String> weakKnowledgeNameList;

        /**
         * Returns 0 until a count is set.
         */
        public int getUnlockKnowledgeCount() {
            return unlockKnowledgeCount;
        }

        public void setUnlockKnowledgeCount(int unlockKnowledgeCount) {
            this.unlockKnowledgeCount = unlockKnowledgeCount;
        }

        /**
         * The average score is kept as a String, so any numeric use needs parsing by the caller.
         */
        public String getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        /**
         * Returns the stored list reference, or null if none was set, so callers should handle
         * null before iterating.
         */
        public List<FatherKnowledgeListEntity> getFatherKnowledgeList() {
            return fatherKnowledgeList;
        }

        public void setFatherKnowledgeList(List<FatherKnowledgeListEntity> fatherKnowledgeList) {
            this.fatherKnowledgeList = fatherKnowledgeList;
        }

        /**
         * Ids are boxed Long values, so a list element itself may be null.
         */
        public List<Long> getWeakKnowledgeIdList() {
            return weakKnowledgeIdList;
        }

        public void setWeakKnowledgeIdList(List<Long> weakKnowledgeIdList) {
            this.weakKnowledgeIdList = weakKnowledgeIdList;
        }

        /**
         * Names are held separately from the id list; index pairing is not enforced here.
         */
        public List<String> getWeakKnowledgeNameList() {
            return weakKnowledgeNameList;
        }

        public void setWeakKnowledgeNameList(List<String> weakKnowledgeNameList) {
            this.weakKnowledgeNameList = weakKnowledgeNameList;
        }

        /**
         * One first-level knowledge point. Its children list reuses the SubEntity type nested in
         * ChildKnowledgePointEntity.DataEntity rather than defining its own.
         */
        public static class FatherKnowledgeListEntity {
            /**
             * 一级知识点编号
             */
            private long knowledgeId;

            /**
             * 知识点名称
             */
            private String knowledgeName;

            /**
             * 一级知识点下连续行为有做题总数
             */
            private int totalCount;

            /**
             * 一级知识点下的平均率
             */
            private String averageRate;

            /**
             * 上级知识点编号
             */
            private long fatherId;

            /**
             * 是否有下级知识点信息
             */
            private boolean hasChildren;

            /**
             * 下级知识点信息
             */
            private List<ChildKnowledgePointEntity.DataEntity.SubEntity> children;

            /**
             * Rate text as stored, null if never set.
             */
            public String getAverageRate() {
                return averageRate;
            }

            public void setAverageRate(String averageRate) {
                this.averageRate = averageRate;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public long getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(long knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public void setKnowledgeName(String knowledgeName) {
                this.knowledgeName = knowledgeName;
            }

            /**
             * Parent id as a primitive long, so 0 when unset.
             */
            public long getFatherId() {
                return fatherId;
            }

            public void setFatherId(long fatherId) {
                this.fatherId = fatherId;
            }

            /**
             * Uses the "is" prefix for a boolean, so by JavaBeans naming the property reads as
             * hasChildren. The flag is set independently of children, so it is not derived from
             * whether the list is empty.
             */
            public boolean isHasChildren() {
                return hasChildren;
            }

            public void setHasChildren(boolean hasChildren) {
                this.hasChildren = hasChildren;
            }

            /**
             * Returns the stored child list reference, which may be null even when hasChildren is
             * true.
             */
            public List<ChildKnowledgePointEntity.DataEntity.SubEntity> getChildren() {
                return children;
            }

            public void setChildren(List<ChildKnowledgePointEntity.DataEntity.SubEntity> children) {
                this.children = children;
            }
        }

    }
}
