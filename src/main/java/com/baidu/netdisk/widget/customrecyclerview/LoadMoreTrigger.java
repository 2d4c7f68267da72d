package com.baidu.netdisk.widget.customrecyclerview;

/**
 * A list footer that the list tells when more items load.
 */
public interface LoadMoreTrigger {

    /** Loading of the next page has begun. */
    void onLoadingMore();

    /** The list is (re)filled; canLoadMore says whether another page exists. */
    void onInit(boolean canLoadMore);
}
