/*
 * Lets preview code start horizontal or vertical video playback and query the current player state
 * through a VideoPlayProviderGen. That provider is created by CommunicationManager's proxy on
 * every call. When create returns null, the start methods do nothing, getCurrentVastView returns
 * null and isPlayOnline returns false.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

/**
 * 视频播放通信Caller
 *
 */
public final class VideoPlayCaller {

    /**
     * 启动水平视频播放器
     *
     * @param videoSource
     * @param needSetRequestedOrientation  是否要设置后续 Activity 的屏幕方向
     * @param hasBackWard                  是否支持返回
     */
    public static void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean needSetRequestedOrientation, boolean hasBackWard) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            // Both flags are forwarded unchanged. With no provider, no player activity is started
            // and the caller is not told.
            videoPlayProviderGen.startVideoPlayerActivity(context, videoSource, needSetRequestedOrientation, hasBackWard);
        }
    }

    /**
     * 启动垂直视频播放器
     *
     * @param videoSource
     */
    public static void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            // Unlike startVideoPlayerActivity, this takes no orientation or back flags, so those
            // choices are left to the provider.
            videoPlayProviderGen.startVerticalVideoPlayerActivity(context, videoSource);
        }
    }

    /**
     * 获取详情列表中当前播放的 VastView
     *
     * @param activity
     * @return
     */
    public static VastView getCurrentVastView(FragmentActivity activity) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            // Returns null when create returns null, so a caller must not dereference the view
            // without checking.
            return videoPlayProviderGen.getCurrentVastView(activity);
        }
        return null;
    }

    /**
     * 判断当前视频行为是否是在线播放行为
     *
     * @param activity
     * @return
     */
    public static boolean isPlayOnline(FragmentActivity activity) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            // false is also returned when no provider exists, so this result cannot tell offline
            // playback apart from a missing provider.
            return videoPlayProviderGen.isPlayOnline(activity);
        }
        return false;
    }
}
