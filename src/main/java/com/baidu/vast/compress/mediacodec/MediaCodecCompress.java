/*
 * Adapts a VideoCompressTask to the IVideoCompress interface: init builds the task from the
 * options and listener, and start and stop forward to it.
 */
package com.baidu.vast.compress.mediacodec;

import com.baidu.vast.compress.ICompressListener;
import com.baidu.vast.compress.ICompressOpt;
import com.baidu.vast.compress.IVideoCompress;
import com.baidu.vast.utils.VastLog;

public class MediaCodecCompress implements IVideoCompress {

    private static final String TAG = "MediaCodecCompress";

    private VideoCompressTask mTask;


    @Override
    public int initCompressVideo(ICompressOpt opt, ICompressListener listener) {
        // A second init replaces the held task without stopping the earlier one.
        mTask = new VideoCompressTask(opt, listener);
        return 0;
    }

    @Override
    public int startCompressVideo() {
        // Start and stop return 0 when a task exists, and log and return -1 when init has not run.
        if (mTask != null) {
            mTask.execute();
            return 0;
        }
        VastLog.e(TAG, "not found task");
        return -1;
    }

    @Override
    public int stopCompressVideo() {
        if (mTask != null) {
            mTask.stopTask();
            return 0;
        }
        VastLog.e(TAG, "not found task");
        return -1;
    }

    @Override
    public void destroyCompressVideo() {

    }
}
