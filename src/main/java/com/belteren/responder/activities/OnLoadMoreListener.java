/*
 * Callback through which a caller signals that more items should be loaded.
 */
package com.belteren.responder.activities;

public interface OnLoadMoreListener {
    void onLoadMore();
}
