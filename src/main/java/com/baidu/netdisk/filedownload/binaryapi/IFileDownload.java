/*
 * Contract for a download that callers can cancel through one method.
 */
package com.baidu.netdisk.filedownload.binaryapi;

public interface IFileDownload {
    void cancel();
}
