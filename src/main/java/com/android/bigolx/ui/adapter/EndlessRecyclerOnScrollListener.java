package com.android.bigolx.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled near its end, once per page until that page's
 * rows arrive. The list is expected to show one progress row while a page loads (as
 * AdsRecyclerAdapter's footer does), so a page has arrived once the list holds more rows than
 * before plus that row, and a page that brings none ends the list. A list that shrinks, or changes
 * while no page was asked for, was emptied or replaced and starts again at page 1.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final int visibleThreshold = 2;
    private final LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private boolean ended = false;
    private int current_page = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        if (totalItemCount < previousTotal || (!loading && totalItemCount != previousTotal)) {
            previousTotal = 0;
            current_page = 1;
            loading = true;
            ended = false;
        }
        if (loading && totalItemCount > previousTotal + 1) {
            loading = false;
            previousTotal = totalItemCount;
        } else if (loading && current_page > 1 && totalItemCount == previousTotal) {
            loading = false;
            ended = true;
        }
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (!loading && !ended && lastVisibleItem + visibleThreshold >= totalItemCount) {
            loading = true;
            current_page++;
            onLoadMore(current_page);
        }
    }

    public abstract void onLoadMore(int current_page);
}
