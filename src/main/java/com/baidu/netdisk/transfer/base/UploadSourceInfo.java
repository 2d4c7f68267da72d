/*
 * Immutable record of one upload: the local path, remote path, quality and conflict strategy are
 * fixed in the constructor and read through getters. UploadInfoGenerator sets quality to 100 for
 * images and 0 for other files.
 */
package com.baidu.netdisk.transfer.base;

/**
 * 上传模块自己的文件类。
 *
 */
public class UploadSourceInfo {

    private final String localPath;
    private final String mRemoteUrl;
    private final int quality;
    private final int mConflictStrategy;

    public UploadSourceInfo(String localPath, String remoteUrl, int quality, int conflictStrategy) {
        this.localPath = localPath;
        this.mRemoteUrl = remoteUrl;
        this.quality = quality;
        this.mConflictStrategy = conflictStrategy;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemotePath() {
        return mRemoteUrl;
    }

    public int getQuality() {
        return quality;
    }

    public int getConflictStrategy() {
        return mConflictStrategy;
    }
}
