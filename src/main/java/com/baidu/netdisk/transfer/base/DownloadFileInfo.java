/*
 * Abstract record of one download. The constructor copies the remote path, local path, size,
 * source directory and fid into public fields, and subclasses supply getType. tkbindId is not set
 * by the constructor, so it starts at zero.
 */
package com.baidu.netdisk.transfer.base;

/**
 * 下载文件的信息类。
 *
 */
public abstract class DownloadFileInfo {

    private static final String TAG = "FileInfo";
    public String serverPath;
    public int tkbindId;
    public String localPath;
    public long size;
    public final String sourceDir;
    public String mFid;

    public DownloadFileInfo(String remotePath, String localPath, long size, String sourceDir,String fid) {
        this.serverPath = remotePath;
        this.localPath = localPath;
        this.size = size;
        this.sourceDir = sourceDir;
        this.mFid = fid;
    }

    /**
     * 获取文件类型
     * @return 文件类型
     */
    public abstract int getType();
}
