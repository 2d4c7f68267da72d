/*
 * Turns one downloadable file into whichever DownloadFileInfo subclass the implementer builds.
 */
package com.baidu.netdisk.transfer.base;

public interface IFileInfoGenerator {
    public DownloadFileInfo createFileInfo(IDownloadable file);
}
