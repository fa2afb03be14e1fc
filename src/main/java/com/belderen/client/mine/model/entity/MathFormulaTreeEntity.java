/*
 * Holds a tree of math formula nodes for display in an expandable list. Each node extends
 * AbstractExpandableItem and implements MultiItemEntity from the BaseRecyclerViewAdapterHelper
 * library, and its item type is the stored itemType value. A node also keeps its own childNode
 * list, its parent's id, a leaf flag and a level. Nothing here copies childNode into the
 * expandable item's sub items or keeps the fields in line with each other.
 */
package com.belderen.client.mine.model.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belderen.client.base.BaseEntity;

import java.util.List;

public class MathFormulaTreeEntity extends BaseEntity<MathFormulaTreeEntity> {


    public static class TreeNodesEntity extends AbstractExpandableItem<TreeNodesEntity> implements MultiItemEntity {
        private long nodeId;

        private String nodeName;

        /**
         * Parent link by id only; no lookup or check that a node with this id exists.
         */
        private long parentNodeId;

        private List<TreeNodesEntity> childNode;

        /**
         * Set separately from childNode, so it can disagree with whether childNode is empty.
         */
        private boolean hasLeafs;

        private int level;

        /**
         * Returned by getItemType as the list's view type and stays 0 until setItemType is called.
         */
        private int itemType;

        public long getNodeId() {
            return nodeId;
        }

        public void setNodeId(long nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public long getParentNodeId() {
            return parentNodeId;
        }

        public void setParentNodeId(long parentNodeId) {
            this.parentNodeId = parentNodeId;
        }

        public List<TreeNodesEntity> getChildNode() {
            return childNode;
        }

        public void setChildNode(List<TreeNodesEntity> childNode) {
            this.childNode = childNode;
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

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    /**
     * Top-level nodes only; deeper nodes are reached through each node's childNode list.
     */
    private List<TreeNodesEntity> treeNodes;

    public List<TreeNodesEntity> getTreeNodes() {
        return treeNodes;
    }

    public void setTreeNodes(List<TreeNodesEntity> treeNodes) {
        this.treeNodes = treeNodes;
    }

}
