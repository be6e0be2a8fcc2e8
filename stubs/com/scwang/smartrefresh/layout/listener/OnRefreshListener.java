// Stand-in for SmartRefreshLayout's OnRefreshListener (the served 2.x renamed its packages).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
