/*
 * Request parameters with a single boolean flag, false unless setAll is called.
 */
package com.belderen.client.homework.request;

import com.belderen.client.library.base.BaseParams;

public class WeekHomeworkParams extends BaseParams {

    private boolean isAll;

    public void setAll(boolean all) {
        isAll = all;
    }
}
