/*
 * Opens and queries the video player through a VideoPlayProviderGen implementation that
 * CommunicationManager's proxy supplies on each call. The start methods forward the context and
 * VideoSource, and do nothing when no implementation is returned. The query methods fall back to
 * null or false. No player state is kept in this class, so getCurrentVastView and isPlayOnline
 * reflect only what the implementation reports for the given activity.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

// 播放器
public final class VideoPlayCaller {

    /**
     * 打开视频播放页
     */
    public static void startVideoPlayerActivity(Context context, VideoSource source, boolean isShowLeftRight, boolean isShouldAutoPlayWhenStart) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            // Both flags are forwarded as given, and with no implementation no activity is started
            // and no error is raised.
            videoPlayProviderGen.startVideoPlayerActivity(context, source, isShowLeftRight, isShouldAutoPlayWhenStart);
        }
    }

    public static void startVerticalVideoPlayerActivity(Context context, VideoSource source) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            videoPlayProviderGen.startVerticalVideoPlayerActivity(context, source);
        }
    }

    public static VastView getCurrentVastView(FragmentActivity activity) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            return videoPlayProviderGen.getCurrentVastView(activity);
        }
        // Null when no implementation answers, so callers must check before using the view.
        return null;
    }

    public static boolean isPlayOnline(FragmentActivity activity) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            return videoPlayProviderGen.isPlayOnline(activity);
        }
        return false;
    }
}
