package com.baidu.netdisk.transfer.task;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/**
 * A video download with extras beside its task row (the smooth-video row): the video's kind, the
 * file service's path and where the original sits, the share it came from. The download scheduler
 * makes it from the two rows; it downloads the original by its server path, as a cloud file. The
 * storage writes the extras when it adds the task.
 */
public class BaseDownloadTask extends VideoDownloadTask {

    /** The video's kind as the smooth-video row keeps it (1: shared video, 2: original, 3: smooth). */
    protected int mCurrentType;

    /** The video's length in seconds, 0 while unknown. */
    protected long mDuration;

    /** The shared video's path, sharer, share and file id. */
    protected String mPath;
    protected String mUk;
    protected String mShareId;
    protected String mFid;

    /** What the P2P engine keys the video by (its fgid, for a conversation video). */
    protected String mP2PExtra;

    private String mPcsPath;
    private long mOriginSize;
    private String mOriginPath;

    public BaseDownloadTask(String localPath, String remoteUrl, long size, int videoType, IRateLimitable rateLimiter,
            String bduss, String uid, ITransferCalculable calculable) {
        super(localPath, remoteUrl, size, null, bduss, uid, rateLimiter, calculable);
        mCurrentType = videoType;
    }

    /** The file service's path, the original's size and path. */
    public void setParams(String pcsPath, long originSize, String originPath) {
        mPcsPath = pcsPath;
        mOriginSize = originSize;
        mOriginPath = originPath;
    }

    public int getVideoType() {
        return mCurrentType;
    }

    public String getPcsPath() {
        return mPcsPath;
    }

    public long getOriginSize() {
        return mOriginSize;
    }

    public String getOriginPath() {
        return mOriginPath;
    }

    public String getShareFid() {
        return mFid;
    }

    public String getShareId() {
        return mShareId;
    }

    public String getSharePath() {
        return mPath;
    }

    public String getShareUk() {
        return mUk;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getFromUk() {
        return null;
    }

    public String getMsgId() {
        return null;
    }

    public String getGroupIdConversationUk() {
        return null;
    }

    public int getMsgType() {
        return 0;
    }
}
