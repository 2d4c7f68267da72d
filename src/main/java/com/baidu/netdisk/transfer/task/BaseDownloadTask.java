package com.baidu.netdisk.transfer.task;

/**
 * A download that keeps extras beside its task row (the smooth-video row): the video's kind, where
 * the original sits, the share or group message it came from. The storage writes them when it
 * adds the task.
 */
public abstract class BaseDownloadTask extends DownloadTask {

    protected BaseDownloadTask(String localPath, String remoteUrl, long size, String md5, String bduss, String uid) {
        super(localPath, remoteUrl, size, md5, bduss, uid);
    }

    public abstract int getVideoType();

    public abstract String getPcsPath();

    public abstract long getOriginSize();

    public abstract String getOriginPath();

    public abstract String getShareFid();

    public abstract String getShareId();

    public abstract String getSharePath();

    public abstract String getShareUk();

    public abstract long getDuration();

    public abstract String getFromUk();

    public abstract String getMsgId();

    public abstract String getGroupIdConversationUk();

    public abstract int getMsgType();
}
