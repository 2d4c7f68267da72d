package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.database.Cursor;

import java.io.File;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/**
 * A download made from a download-task row (_id, local_url, remote_url, size); the subclass
 * chooses the transmitter that moves it.
 */
public abstract class DownloadTask extends TransferTask3 {

    protected final IRateLimitable mRateLimiter;

    protected final String mBduss;

    protected final String mUid;

    protected final ITransferCalculable mTransferCalculable;

    private final String mLocalPath;

    /** The server's md5 of the file, where the row has one (preview tasks do). */
    public String mFileMd5;

    /** Above 0, the task runs before the others (the download list stores it as priority). */
    public int mPriority;

    /** Why the task failed, as the download's error codes give it (3: no room on the storage). */
    public int mErrorCode;

    /** Whether the file is downloaded under the account's bound token (the list stores is_tkbind). */
    public boolean mIsTkbind;

    /** Whether the task downloads for a preview (kept in the preview tasks) rather than the list. */
    private boolean mPreviewMode;

    /** How the download was asked for, as its statistics name it ("1": by path, "4": by dlink). */
    public String mFromType;

    protected volatile Transmitter mTransmitter;

    public DownloadTask(Cursor cursor, IRateLimitable rateLimiter, String bduss, String uid,
            ITransferCalculable transferCalculable) {
        mTaskId = cursor.getInt(cursor.getColumnIndex("_id"));
        mRemoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
        mLocalPath = cursor.getString(cursor.getColumnIndex("local_url"));
        mFilePath = mLocalPath;
        mSize = cursor.getLong(cursor.getColumnIndex("size"));
        int md5Column = cursor.getColumnIndex("file_md5");
        mFileMd5 = md5Column < 0 ? null : cursor.getString(md5Column);
        mRateLimiter = rateLimiter;
        mBduss = bduss;
        mUid = uid;
        mTransferCalculable = transferCalculable;
    }

    /**
     * A new download, before it has a row: the local file, the server path and the server's size
     * and md5 of the file.
     */
    protected DownloadTask(String localPath, String remoteUrl, long size, String md5, String bduss, String uid) {
        this(localPath, remoteUrl, size, md5, bduss, uid, null, null);
    }

    /** A new download that the scheduler runs under its rate limiter and statistics. */
    protected DownloadTask(String localPath, String remoteUrl, long size, String md5, String bduss, String uid,
            IRateLimitable rateLimiter, ITransferCalculable transferCalculable) {
        mLocalPath = localPath;
        mFilePath = localPath;
        mRemoteUrl = remoteUrl;
        mSize = size;
        mFileMd5 = md5;
        mRateLimiter = rateLimiter;
        mBduss = bduss;
        mUid = uid;
        mTransferCalculable = transferCalculable;
    }

    public String getLocalFilePath() {
        return mLocalPath;
    }

    public File getFile() {
        return mLocalPath == null ? null : new File(mLocalPath);
    }

    public void setTransmitterTag(String transmitterType) {
        mTransmitterType = transmitterType;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public void setFromType(String fromType) {
        mFromType = fromType;
    }

    public void setPreviewMode(boolean previewMode) {
        mPreviewMode = previewMode;
    }

    protected boolean isPreviewMode() {
        return mPreviewMode;
    }

    @Override
    public void transfer(ContentResolver resolver, P2pTransmitter p2pTransmitter) {
        mTransmitter = createTransmitter(resolver, p2pTransmitter, null);
        mTransmitter.start();
    }

    @Override
    public void pause() {
        Transmitter transmitter = mTransmitter;
        if (transmitter != null) {
            transmitter.pause();
        }
    }

    protected abstract Transmitter createTransmitter(ContentResolver resolver, P2pTransmitter p2pTransmitter,
            OnP2PTaskListener p2PTaskListener);
}
