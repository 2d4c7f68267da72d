package com.baidu.netdisk.widget.customrecyclerview;

/**
 * Told when the user pulls a list down from its top to reload it.
 */
public interface OnRefreshListener {

    void onRefresh();
}
