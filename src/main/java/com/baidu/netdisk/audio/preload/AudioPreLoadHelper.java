/*
 * Entry point for audio preloading. It queues an AudioM3u8PreloadTask on the PreLoadManager's task
 * manager for a batch of requests. AudioM3u8PreloadJob calls back into it to queue the
 * first-segment preload for each playlist it finishes caching.
 */
package com.baidu.netdisk.audio.preload;

import android.content.Context;

import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.component.audio.binaryapi.caller.AudioCacheCaller;

import java.util.List;

public class AudioPreLoadHelper {

    private static final String TAG = "AudioPreLoadHelper";

    public void addM3u8PreloadTask(Context context, List<ImageLoadRequest> preloadItems) {
        // An empty batch queues no task.
        if (CollectionUtils.isEmpty(preloadItems)) {
            return;
        }
        Logger2.d("AudioPreloadTag", "AudioPreLoadHelper addM3u8PreloadTask");
        PreLoadManager.getInstance().getTaskManager().addTask(new AudioM3u8PreloadTask(context, preloadItems));
    }

    public void addFirstTsPreloadTask(Context context, PreloadFileInfo preloadFileInfo) {
        // A null info is ignored; otherwise the request is handed directly to AudioCacheCaller.
        if (preloadFileInfo == null) {
            return;
        }
        Logger2.d(TAG, "addFirstTsPreloadTask");
        Logger2.d("AudioPreloadTag", "addFirstTsPreloadTask");
        AudioCacheCaller.addFirstTsPreloadTask(preloadFileInfo);
    }
}
