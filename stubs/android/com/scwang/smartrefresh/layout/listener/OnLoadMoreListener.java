// Stand-in for the SmartRefreshLayout 1.x library, which no registry here serves: called once per
// pull-up at the bottom of the content.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
