/*
 * Creates the IVideoPlayer for a caller-supplied IBasicVideoPlayer as a
 * NovelBaseVideoPlayerWrapper, which routes player events to that object and registers itself on
 * it if it is a VideoPlayerBridge.
 */
package com.baidu.searchbox.novel.videoplayeradapter.factory;

import android.content.Context;

import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IBasicVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.NovelBaseVideoPlayerWrapper;

public class VideoPlayerFactory2 {

    public static IVideoPlayer create(Context context, IBasicVideoPlayer videoPlayer) {
        return new NovelBaseVideoPlayerWrapper(context, videoPlayer);
    }
}
