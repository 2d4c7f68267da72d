package com.baidu.netdisk.ui.preview.apprecommend.ui.model;

/**
 * The download state of one recommended app in the app recommend list: its status (3 running,
 * 4 finished, 5 failed), the progress in percent, the text shown for a failure and the local path
 * of a finished APK.
 */
public class AppRecommendItem {
    public final int status;
    public final int progress;
    public final int textResId;
    public final String localPath;

    public AppRecommendItem(int status, int progress, int textResId, String localPath) {
        this.status = status;
        this.progress = progress;
        this.textResId = textResId;
        this.localPath = localPath;
    }
}
