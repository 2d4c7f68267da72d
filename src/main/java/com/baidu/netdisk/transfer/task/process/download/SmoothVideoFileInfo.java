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

    /** A shared video (of the share shareId of uk) by its smooth path; the link, length and sizes are not kept. */
    public SmoothVideoFileInfo(String smoothPath, String localPath, long size, String dlink, String uk,
            String shareId, String fid, long duration, int category, long originSize, String sourceDir,
            String serverPath) {
        super(smoothPath, localPath, size, sourceDir, fid);
        mUk = uk;
        mShareId = shareId;
    }

    @Override
    public int getType() {
        return videoType;
    }
}
