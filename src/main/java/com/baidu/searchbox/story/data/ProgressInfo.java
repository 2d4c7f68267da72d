/*
 * Pairs a total size with a progress size. Values are stored as given, with no check that progress
 * stays within the total.
 */
package com.baidu.searchbox.story.data;

/**
 * Progress info wrapper
 */
public class ProgressInfo {

    private long mTotalSize;
    private long progressSize;

    /**
     * Either value may be later replaced through its setter.
     */
    public ProgressInfo(long totalSize, long progressSize) {
        this.mTotalSize = totalSize;
        this.progressSize = progressSize;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long mTotalSize) {
        this.mTotalSize = mTotalSize;
    }

    public long getProgressSize() {
        return progressSize;
    }

    public void setProgressSize(long progressSize) {
        this.progressSize = progressSize;
    }

}
