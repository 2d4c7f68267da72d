package com.baidu.library;

/**
 * The state of a P2P task as the engine reports it.
 */
public class FileStats {
    public int status;
    public int flags;
    public int progress;
    public int chunkIndex;
    public int chunkCount;
    public long fileSize;
    public long uploadedSize;
    public long elapsedTime;
    public int errorCount;
    public int retryCount;
    public boolean finished;
}
