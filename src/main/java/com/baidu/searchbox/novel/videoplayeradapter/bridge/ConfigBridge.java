/*
 * Single static entry point that runs the video player configuration initialization.
 */
package com.baidu.searchbox.novel.videoplayeradapter.bridge;

import com.baidu.searchbox.novel.video.videoplayer.utils.VideoPlayerConfig;

public class ConfigBridge {

    public static void init() {
        VideoPlayerConfig.initialize();
    }
}
