/*
 * Receives progress for a DownloadFileInfo and integer state changes from a Processor.
 */
package com.baidu.netdisk.transfer.base;

public interface OnProcessListener {
    public void onProgressUpdate(int progress, DownloadFileInfo info);
    public void onStateChanged(int process);
}
