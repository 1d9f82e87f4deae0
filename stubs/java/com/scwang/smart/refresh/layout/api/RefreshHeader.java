// Stand-in for SmartRefreshLayout 2.x's RefreshHeader (com.scwang.smart.refresh.layout.api): the view a
// SmartRefreshLayout shows above its content while it is pulled down or refreshing.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /** The view to place above the content. */
    View getView();
}
