// Stand-in for SmartRefreshLayout 2.x's OnRefreshListener (com.scwang.smart.refresh.layout.listener).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** The user pulled the layout far enough; call finishRefresh when the reload is done. */
    void onRefresh(RefreshLayout refreshLayout);
}
