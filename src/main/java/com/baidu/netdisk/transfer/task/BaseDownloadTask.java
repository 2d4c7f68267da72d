package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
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

    /** A task the user waits on: it runs outside the shared rate limiter (set by no caller yet). */
    protected boolean mIsPriorityTask;

    /** The video's length in seconds, 0 while unknown. */
    protected long mDuration;

    /** The address of the smooth (transcoded) stream, null for an original download. */
    protected String mSmoothVideoPath;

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

    /** A shared video: its path, sharer, share and file id, the original's size and path. */
    public void initVideoInfo(String path, String uk, String shareId, String fid, long originSize, String originPath) {
        mPath = path;
        mUk = uk;
        mShareId = shareId;
        mFid = fid;
        setParams(null, originSize, originPath);
    }

    /** A smooth video: its length, the original's size and path, the smooth stream's address. */
    public void initSmoothParams(long duration, long originSize, String originPath, String smoothVideoPath) {
        mDuration = duration;
        mSmoothVideoPath = smoothVideoPath;
        setParams(null, originSize, originPath);
    }

    /** Work before the transmitter is chosen: a plain video has none. */
    protected void prepareTransmitter() {
    }

    protected boolean isSmoothVideoTask() {
        return !TextUtils.isEmpty(mSmoothVideoPath);
    }

    protected boolean isSmoothP2PEnabled() {
        return isP2pEnabled();
    }

    /** The row's transmitter type, which the scheduler makes the task by next time. */
    protected void updateDownloadType(ContentResolver resolver, String transmitterType) {
        ContentValues values = new ContentValues();
        values.put("transmitter_type", transmitterType);
        new DownloadTaskProviderHelper(mBduss).updateTaskValues(resolver, mTaskId, values);
    }

    protected void markSmoothDownload(ContentResolver resolver) {
        updateDownloadType(resolver, "3");
    }

    /**
     * The smooth stream's download into the local file. The playlist transmitter
     * (M3u8ThreadDownloadTransmitter) is not in the build: the stream's address is fetched as one file.
     */
    protected Transmitter createSmoothVideoTransmitter(TransmitterConfig config, long duration, String smoothPath,
            ContentResolver resolver) {
        return new BaseTransmitter(mTaskId, smoothPath, getLocalFilePath(), mSize, config, null, null);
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
