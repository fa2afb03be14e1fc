/*
 * Holds a node id and a size for a formula request; nodeId is a long and size is an int, and both
 * are 0 until set.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * model class
 *
 */

public class MathFormulaParams extends BaseParams {

    private long nodeId;
    private int size;

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
