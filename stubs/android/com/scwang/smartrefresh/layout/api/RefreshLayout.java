// Stand-in for the SmartRefreshLayout 1.x library, which no registry here serves: the type the
// refresh / load-more listeners receive. The app's listeners call nothing on it, so it has no members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
