/*
 * Implementation of IFileInfoGenerator whose createFileInfo ignores the downloadable it is given
 * and returns null in every case.
 */
package com.baidu.netdisk.ui.cloudfile.transfer;

import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;

public class CloudFileInfoGenerator implements IFileInfoGenerator {

    @Override
    public DownloadFileInfo createFileInfo(final IDownloadable iDownloadable) {
        return null;
    }
}
