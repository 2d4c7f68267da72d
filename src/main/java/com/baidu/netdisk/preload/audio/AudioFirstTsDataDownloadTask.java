/*
 * Wraps an AudioFirstTsDataDownloadJob as an IPreLoadTask, so the preload task manager can run it.
 * Each call to execute builds a new job from the stored request and runs it through call() on the
 * calling thread.
 */
package com.baidu.netdisk.preload.audio;

import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.preload.IPreLoadTask;
import com.baidu.netdisk.preload.PreloadFileInfo;

public class AudioFirstTsDataDownloadTask implements IPreLoadTask {

    private static final String TAG = "AudioFirstTsDataDownloadTask";
    private PreloadFileInfo request;

    public AudioFirstTsDataDownloadTask(PreloadFileInfo request) {
        this.request = request;
    }

    @Override
    public void execute() {

        // Any exception from the job is logged and swallowed here, so it never reaches whoever
        // runs the task.
        try {
            Logger.d(TAG,"AudioFirstTsDataDownloadTask");
            Logger.d("AudioPreloadTag","AudioFirstTsDataDownloadTask");
            new AudioFirstTsDataDownloadJob(request).call();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

}
