package com.baidu.netdisk.ui.transfer.diskspace

/**
 * 磁盘空间检查服务
 */
interface IStorageSpaceChecker {

    /**
     * 开始检查磁盘空间
     */
    fun checkSpace()

    /**
     * 释放资源
     */
    fun release()
}
