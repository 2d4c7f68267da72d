package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.database.Cursor;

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

    protected final String mRemoteUrl;

    protected final long mSize;

    protected final IRateLimitable mRateLimiter;

    protected final String mBduss;

    protected final String mUid;

    protected final ITransferCalculable mTransferCalculable;

    private final String mLocalPath;

    private volatile Transmitter mTransmitter;

    public DownloadTask(Cursor cursor, IRateLimitable rateLimiter, String bduss, String uid,
            ITransferCalculable transferCalculable) {
        mTaskId = cursor.getInt(cursor.getColumnIndex("_id"));
        mRemoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
        mLocalPath = cursor.getString(cursor.getColumnIndex("local_url"));
        mSize = cursor.getLong(cursor.getColumnIndex("size"));
        mRateLimiter = rateLimiter;
        mBduss = bduss;
        mUid = uid;
        mTransferCalculable = transferCalculable;
    }

    public String getLocalFilePath() {
        return mLocalPath;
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
