package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads the video's ad by itself after a delay unless the load is cancelled first.
 */
public class VideoAdHelper {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Drops the automatic ad load that is pending. */
    public void cancelAutoLoadAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
