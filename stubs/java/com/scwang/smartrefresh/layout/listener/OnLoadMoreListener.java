// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (the library is not served): told when a pull up asks for more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnLoadMoreListener {

    /** The footer now shows loading; call refreshLayout.finishLoadMore() when done. */
    void onLoadMore(SmartRefreshLayout refreshLayout);
}
