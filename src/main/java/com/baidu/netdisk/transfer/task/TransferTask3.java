package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;

import java.io.File;

import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;

/**
 * One transfer a scheduler runs, made from its task row; mState and mOffset are the row's state
 * and the bytes already done.
 */
public abstract class TransferTask3 {

    /** The task's row: its type, local file, remote path, size and the transmitter it runs on. */
    public int mType;

    /** The row's _id. */
    public int mTaskId;

    public String mFilePath;

    public String mRemoteUrl;

    public long mSize;

    public String mTransmitterType;

    public int mState;

    public long mOffset;

    /** The p2p file id of the download's row, where it has one, and whether its p2p try failed. */
    public String p2pFgid;

    public boolean isP2pFailed;

    public String getLocalFilePath() {
        return mFilePath;
    }

    /** The task's local file. */
    public File getFile() {
        return new File(mFilePath);
    }

    /** The folder the user chose to download, for a file downloaded as part of it; else null. */
    protected String mSourceDirPath;

    public String getSourceDirPath() {
        return mSourceDirPath;
    }

    /**
     * Runs the transfer on the calling thread until it ends or is paused.
     */
    public abstract void transfer(ContentResolver resolver, P2pTransmitter p2pTransmitter);

    public abstract void pause();
}
