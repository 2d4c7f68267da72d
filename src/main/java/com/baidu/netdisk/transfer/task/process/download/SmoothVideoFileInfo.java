package com.baidu.netdisk.transfer.task.process.download;

import com.baidu.netdisk.transfer.base.DownloadFileInfo;

/**
 * A video downloaded in its smooth (transcoded) form, with the share it came from (mUk, mShareId)
 * and its video type (3: an album video).
 */
public class SmoothVideoFileInfo extends DownloadFileInfo {

    public String mUk;

    public String mShareId;

    public int videoType;

    public SmoothVideoFileInfo(String remotePath, String localPath, long size, String sourceDir, String fid) {
        super(remotePath, localPath, size, sourceDir, fid);
    }

    @Override
    public int getType() {
        return videoType;
    }
}
