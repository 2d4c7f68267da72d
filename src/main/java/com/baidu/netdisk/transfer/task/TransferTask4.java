package com.baidu.netdisk.transfer.task;

/**
 * An upload task: with how a name conflict in the cloud is resolved and the quality it uploads
 * at.
 */
public abstract class TransferTask4 extends TransferTask3 {

    public int mConflictStrategy;

    public int mQuality;

    /** The server's id of the upload, once it has one. */
    public String mUploadId;
}
