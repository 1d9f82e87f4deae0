// Stand-in for SmartRefreshLayout 2.x's DefaultRefreshHeaderCreator (com.scwang.smart.refresh.layout.listener):
// builds the header every new SmartRefreshLayout uses.
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
