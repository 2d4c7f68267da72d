package com.baidu.netdisk.transfer.base.task;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.transfer.base.IDownloadable;

/**
 * A plain link to download (an ad's or a shared video's direct link): the link is both its path
 * and its dlink, with the name and size the caller gives. It has no cloud id, parent or md5.
 */
public class DownloadTask implements IDownloadable {

    private final String mLink;

    private String mFileName;

    private final long mSize;

    public DownloadTask(String link, String fileName, long size) {
        mLink = link;
        mFileName = fileName;
        mSize = size;
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public long getFileId() {
        return 0;
    }

    @Override
    public String getFileName() {
        return mFileName;
    }

    @Override
    public void setFileName(String name) {
        mFileName = name;
    }

    @Override
    public String getServerMD5() {
        return null;
    }

    @Override
    public String getFilePath() {
        return mLink;
    }

    @Override
    public CloudFile getParent() {
        return null;
    }

    @Override
    public String getFileDlink() {
        return mLink;
    }

    @Override
    public int getDownloadType() {
        return 0;
    }

    @Override
    public int getTkbindId() {
        return 0;
    }

    @Override
    public String getSourceDirPath() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getSmoothPath() {
        return null;
    }
}
