/*
 * Holds a tree of knowledge points, each with a count of exercises, as the data payload of a
 * BaseEntity response. DataEntity carries the top-level list. Top-level nodes and child nodes
 * share the same four fields. Children nest through ChildListEntity's own childList to any depth,
 * so code that walks the tree must recurse and stop at a null or empty childList.
 */
package com.belderen.client.favoritenoteerror.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * The type argument is the nested DataEntity, so the payload is the wrapper around
 * knowledgeDoList, not this class itself.
 */
public class WrongKnowledgeEntity extends BaseEntity<WrongKnowledgeEntity.DataEntity> {

    public static class DataEntity {
        /**
         * knowledgeId : 0
         * exerciseCount : 0
         * knowledgeName : 你好
         * childList : []
         */

        private List<KnowledgeDoListEntity> knowledgeDoList;

        /**
         * Returns the stored list itself, not a copy, so changes made through it change this
         * entity. It is null when nothing set it.
         */
        public List<KnowledgeDoListEntity> getKnowledgeDoList() {
            return knowledgeDoList;
        }

        public void setKnowledgeDoList(List<KnowledgeDoListEntity> knowledgeDoList) {
            this.knowledgeDoList = knowledgeDoList;
        }

        /**
         * Top-level node. It repeats ChildListEntity's fields but is a separate class, so a
         * top-level node cannot go into a childList or be passed where a ChildListEntity is
         * expected.
         */
        public static class KnowledgeDoListEntity {
            private long knowledgeId;
            private int exerciseCount;
            private String knowledgeName;
            private List<ChildListEntity> childList;

            public long getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(long knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            /**
             * Stored as received. Nothing here adds the children's counts into a parent's count.
             */
            public int getExerciseCount() {
                return exerciseCount;
            }

            public void setExerciseCount(int exerciseCount) {
                this.exerciseCount = exerciseCount;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public void setKnowledgeName(String knowledgeName) {
                this.knowledgeName = knowledgeName;
            }

            public List<ChildListEntity> getChildList() {
                return childList;
            }

            public void setChildList(List<ChildListEntity> childList) {
                this.childList = childList;
            }

            /**
             * Recursive node: childList holds more ChildListEntity objects, and a leaf has a null
             * or empty list.
             */
            public static class ChildListEntity {
                private long knowledgeId;
                private int exerciseCount;
                private String knowledgeName;
                private List<ChildListEntity> childList;

                public long getKnowledgeId() {
                    return knowledgeId;
                }

                public void setKnowledgeId(long knowledgeId) {
                    this.knowledgeId = knowledgeId;
                }

                public int getExerciseCount() {
                    return exerciseCount;
                }

                public void setExerciseCount(int exerciseCount) {
                    this.exerciseCount = exerciseCount;
                }

                public String getKnowledgeName() {
                    return knowledgeName;
                }

                public void setKnowledgeName(String knowledgeName) {
                    this.knowledgeName = knowledgeName;
                }

                public List<ChildListEntity> getChildList() {
                    return childList;
                }

                public void setChildList(List<ChildListEntity> childList) {
                    this.childList = childList;
                }
            }
        }
    }
}
