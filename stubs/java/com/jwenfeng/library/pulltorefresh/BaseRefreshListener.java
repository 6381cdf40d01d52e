// Stand-in for the PullToRefreshLayout library's listener, which no registry serves: what a
// pull down at the top (refresh) or a pull up at the end (loadMore) of the list asks for.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
