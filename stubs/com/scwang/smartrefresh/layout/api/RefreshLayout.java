/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh.layout):
 * what a refresh or load-more listener is handed to end its work.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();
}
