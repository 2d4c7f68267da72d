/*
 * Callback reporting how many folders are selected after each change.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

/**
 * For更新相册选择数量
 */
public interface IOnBucketSelectListener {
    public void onSelect(int count);
}
