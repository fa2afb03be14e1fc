// Stand-in for SmartRefreshLayout 1.x's ScrollBoundaryDecider (the library is not served): says when the content may be pulled.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {

    /** Whether content is at its top, so a pull down may start. */
    boolean canRefresh(View content);

    /** Whether content is at its bottom, so a pull up (load more) may start. */
    boolean canLoadMore(View content);
}
