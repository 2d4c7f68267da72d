/*
 * Integer codes for a download's state: pending, running or done.
 */
package com.baidu.netdisk.filedownload.binaryapi;

public class DownloadState2 {

    public static final int STATE_PENDING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
}
