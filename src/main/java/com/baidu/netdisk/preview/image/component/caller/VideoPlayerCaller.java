/*
 * Starts video playback screens and queries the current player by delegating to the object the
 * communication proxy creates for VideoPlayProviderGen. Each call repeats the lookup. When it
 * yields null, start requests are dropped silently, getCurrentVastView returns null and
 * isPlayOnline returns false.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

/**
 * 视频播放调用器
 *
 */
public final class VideoPlayerCaller {

    /**
     * 启动播放视频
     *
     * @param context     上下文
     * @param videoSource 播放数据源
     */
    public static void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean startOrPlay, boolean bPlayNextVideoFile) {
        // startOrPlay and bPlayNextVideoFile are forwarded as given; this wrapper sets no defaults
        // for them.
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            videoPlayProviderGen.startVideoPlayerActivity(context, videoSource, startOrPlay, bPlayNextVideoFile);
        }
    }

    /**
     * 启动竖版播放视频
     *
     * @param context     上下文
     * @param videoSource 播放数据源
     */
    public static void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource) {
        // Takes no playback flags, unlike startVideoPlayerActivity, and reaches its own interface
        // method.
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            videoPlayProviderGen.startVerticalVideoPlayerActivity(context, videoSource);
        }
    }

    /**
     * 获取当前VastView
     *
     * @return 当前VastView，可能为null
     */
    public static VastView getCurrentVastView(FragmentActivity fragmentActivity) {
        // A null result can mean either a null lookup or that the interface found no current view;
        // callers cannot tell which.
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            return videoPlayProviderGen.getCurrentVastView(fragmentActivity);
        }
        return null;
    }

    /**
     * 判断是否是在线播放
     */
    public static boolean isPlayOnline(FragmentActivity activity){
        // false is also the answer when the lookup fails, so it cannot be read as proof that
        // playback is not online.
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            return videoPlayProviderGen.isPlayOnline(activity);
        }
        return false;
    }
}
