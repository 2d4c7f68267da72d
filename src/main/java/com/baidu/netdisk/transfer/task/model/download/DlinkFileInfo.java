package com.baidu.netdisk.transfer.task.model.download;

import com.baidu.netdisk.transfer.base.DownloadFileInfo;

/**
 * A shared file fetched by its download link (dlink): the share's owner (uk) and share or album id
 * (sid), with its type (1 a share, 2 an album).
 */
public class DlinkFileInfo extends DownloadFileInfo {

    public final String mUk;
    public final String mSid;
    private final int mType;

    public DlinkFileInfo(String dlink, String localPath, long size, String sourceDir, String uk, String sid,
            String fid, int type) {
        super(dlink, localPath, size, sourceDir, fid);
        mUk = uk;
        mSid = sid;
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }
}
