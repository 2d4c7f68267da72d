package com.baidu.netdisk.preload.service.helper;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.preload.IPreloadFileInfo;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.service.VideoM3u8PreloadJob;
import com.baidu.netdisk.preload.video.VideoCacheManager;

import java.util.ArrayList;

/**
 * Starts the preload work the player asks for.
 */
public class PreloadServiceHelper {

    /**
     * Downloads the 1080 m3u8 of the video at serverPath into the video cache off the main thread,
     * then tells the receiver whether it is cached.
     */
    public void download1080M3u8(final Context context, final ResultReceiver receiver, final String serverPath,
                                 final String md5) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<IPreloadFileInfo> infos = new ArrayList<IPreloadFileInfo>();
                infos.add(new PreloadFileInfo(serverPath, md5));
                try {
                    new VideoM3u8PreloadJob(context, infos, VideoM3u8PreloadJob.PreloadType.NORMAL).call();
                } catch (Exception e) {
                    // reported below as not cached
                }
                if (receiver != null) {
                    receiver.send(VideoCacheManager.getInstance().isM3u8Cached(md5) ? BaseStatus.SUCCESS
                            : BaseStatus.FAILED, Bundle.EMPTY);
                }
            }
        }, "download-1080-m3u8").start();
    }
}
