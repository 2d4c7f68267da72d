package com.baidu.netdisk.transfer.task.model.info;

import com.baidu.netdisk.transfer.base.DownloadFileInfo;

/**
 * A file downloaded straight from its download link (dlink) to a local path: the link stands as
 * its server path; it has no source directory or file id.
 */
public class TaskFileInfo extends DownloadFileInfo {

    public TaskFileInfo(String dlink, String localPath, long size) {
        super(dlink, localPath, size, null, null);
    }

    @Override
    public int getType() {
        return 0;
    }
}
