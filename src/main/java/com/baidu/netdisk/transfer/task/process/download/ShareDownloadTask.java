package com.baidu.netdisk.transfer.task.process.download;

import com.baidu.netdisk.transfer.base.DownloadFileInfo;

/**
 * A file downloaded from someone's share: besides its path, the sharer (uk), the share and the
 * file's id, and the kind of offline resource it is kept as.
 */
public class ShareDownloadTask extends DownloadFileInfo {

    public String uk;

    public String shareId;

    public String fid;

    public int resourceType;

    public ShareDownloadTask(String remotePath, String localPath, long size, String sourceDir, String fid) {
        super(remotePath, localPath, size, sourceDir, fid);
        this.fid = fid;
    }

    @Override
    public int getType() {
        return resourceType;
    }
}
