/*
 * A single callback for download start, receiving the policy as an int.
 */
package com.baidu.netdisk.file.download.component.provider;

public interface DownloadTaskChangeCallBack {

    /**
     * 下载开始回调
     */
    public void notifyDownloadStart(final int policy);

}
