/*
 * Starts video playback screens and queries the current player through a VideoPlayProviderGen
 * looked up from CommunicationManager's proxy on each call. Without an implementation the start
 * methods do nothing, getCurrentVastView returns null and isPlayOnline returns false.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

/**
 * 类功能：视频播发器
 */
public final class VideoPlayerCaller {
    /**
     * isOnline and isFolder are forwarded unchanged in this order; because both are boolean,
     * swapping them at a call site still compiles.
     */
    public static void startVideoPlayerActivity(
            Context context, VideoSource videoSource, boolean isOnline, boolean isFolder) {
        VideoPlayProviderGen apGen = CommunicationManager.getInstance().getProxy()
                .create(VideoPlayProviderGen.class);
        if (null != apGen) {
            apGen.startVideoPlayerActivity(context, videoSource, isOnline, isFolder);
        }
    }

    public static void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource) {
        VideoPlayProviderGen apGen = CommunicationManager.getInstance().getProxy()
                .create(VideoPlayProviderGen.class);
        if (null != apGen) {
            apGen.startVerticalVideoPlayerActivity(context, videoSource);
        }
    }

    /**
     * Null comes back both when the provider is absent and when the provider itself returns null,
     * so check the view before using it.
     */
    public static VastView getCurrentVastView(FragmentActivity activity) {
        VideoPlayProviderGen apGen = CommunicationManager.getInstance().getProxy()
                .create(VideoPlayProviderGen.class);
        if (null != apGen) {
            return apGen.getCurrentVastView(activity);
        }
        return null;
    }

    /**
     * false is also the fallback, so an absent provider reads the same as a provider answering
     * false.
     */
    public static boolean isPlayOnline(FragmentActivity activity) {
        VideoPlayProviderGen apGen = CommunicationManager.getInstance().getProxy()
                .create(VideoPlayProviderGen.class);
        if (null != apGen) {
            return apGen.isPlayOnline(activity);
        }
        return false;
    }

}
