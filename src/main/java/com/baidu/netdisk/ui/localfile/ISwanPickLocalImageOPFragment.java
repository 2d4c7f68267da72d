package com.baidu.netdisk.ui.localfile;

/**
 * The bottom bar of the mini-app image picker's pager: the pager shows or hides it and tells it
 * how many images are picked out of how many may be.
 */
public interface ISwanPickLocalImageOPFragment {

    void setBottomBarVisible(boolean visible);

    void updateSelectSize(int size, int limitCount);
}
