/*
 * Response for the knowledge-point tree, in two shapes. knowledgeDoList nests each knowledge
 * point's id and name with a leafs list of the same LeafsEntity type, so the response sets the
 * depth. knowledges is a flat list of KnowledgeEntity items that extend
 * BaseRecyclerViewAdapterHelper's AbstractExpandableItem and act as multi-type rows.
 * KnowledgeEntity keeps its children in its own leafs field. Its level, itemType and hasLeafs have
 * setters, so client code can mark each row's depth, view type and whether it has children before
 * handing it to an adapter.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 知识点树
 */
public class KnowledgePointsEntity extends BaseEntity<KnowledgePointsEntity.DataEntity> {

    public static class DataEntity {

        private List<KnowledgeEntity> knowledges;
        private List<KnowledgeDoListEntity> knowledgeDoList;

        public List<KnowledgeDoListEntity> getKnowledgeDoList() {
            return knowledgeDoList;
        }

        public List<KnowledgeEntity> getKnowledges() {
            return knowledges;
        }

        public static class KnowledgeDoListEntity {

            private KnowledgeInfoEntity knowledge;
            private List<LeafsEntity> leafs;

            public KnowledgeInfoEntity getKnowledge() {
                return knowledge;
            }

            public List<LeafsEntity> getLeafs() {
                return leafs;
            }

            public static class KnowledgeInfoEntity {

                private long knowledgeId;
                private String name;

                public long getKnowledgeId() {
                    return knowledgeId;
                }

                public String getName() {
                    return name;
                }
            }

            public static class LeafsEntity {

                private KnowledgeInfoEntity knowledge;
                /**
                 * The type references itself: a leaf holds more leaves, and a null or empty leafs
                 * list ends the branch.
                 */
                private List<LeafsEntity> leafs;

                public KnowledgeInfoEntity getKnowledge() {
                    return knowledge;
                }

                public List<LeafsEntity> getLeafs() {
                    return leafs;
                }
            }
        }

        /**
         * AbstractExpandableItem keeps its own sub-item list for expanding and collapsing,
         * separate from leafs; nothing here copies one into the other.
         */
        public static class KnowledgeEntity extends AbstractExpandableItem<KnowledgeEntity> implements MultiItemEntity {

            private long knowledgeId;
            private String knowledgeName;
            private List<KnowledgeEntity> leafs;
            private boolean hasLeafs;
            private int level;
            private int itemType;

            public long getKnowledgeId() {
                return knowledgeId;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public List<KnowledgeEntity> getLeafs() {
                return leafs;
            }

            public boolean isHasLeafs() {
                return hasLeafs;
            }

            public void setHasLeafs(boolean hasLeafs) {
                this.hasLeafs = hasLeafs;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            /**
             * Multi-type adapters read this to choose the row layout. It stays 0 unless the
             * response holds itemType or setItemType is called.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
