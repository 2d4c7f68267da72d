package com.baidu.netdisk.log.transfer;

/**
 * The log of one file transfer, kept for the file at mLocalPath: whether it reports the whole file
 * or a block, and the names its report uses.
 */
public abstract class TransferLog {

    /** What a log reports: the whole file, a block that went through, or a block that failed. */
    public enum LogUploadType {
        FILE,
        BLOCK_SUCCESS,
        BLOCK_FAIL
    }

    protected final String mLocalPath;

    protected LogUploadType logUploadType = LogUploadType.FILE;

    public TransferLog(String localPath) {
        mLocalPath = localPath;
    }

    public void setUploadType(LogUploadType uploadType) {
        logUploadType = uploadType;
    }

    public abstract String getLogType();

    public abstract String getOpName();

    public abstract String getFileId();

    /** Drops what the log cached for its file once the transfer has ended. */
    public abstract void clear();

    public abstract String getBytesKey();

    public abstract String getTimesKey();

    public abstract int getDownloadType();
}
