/*
 * Callback pair for the start and the stop of a file transfer.
 */
package com.baidu.netdisk.transfer.base;

public interface ITransferInterceptor {
    /**
     * 开始传输文件
     */
    public void onTransferStart();

    /**
     * 停止传输文件
     */
    public void onTransferStop();

}
