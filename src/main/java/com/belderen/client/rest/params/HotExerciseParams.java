/*
 * Holds one latexSize int for a hot exercise request; it defaults to 0 when the setter is not
 * called.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 同步
 */

public class HotExerciseParams extends BaseParams {
    private int latexSize;

    public int getLatexSize() {
        return latexSize;
    }

    public void setLatexSize(int latexSize) {
        this.latexSize = latexSize;
    }
}
