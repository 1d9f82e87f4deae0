// Stand-in for SmartRefreshLayout 2.x's RefreshLayout (com.scwang.smart.refresh.layout.api): the
// pull-to-refresh layout as seen by its listeners.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh(boolean success);
}
