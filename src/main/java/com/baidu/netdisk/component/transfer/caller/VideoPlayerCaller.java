/*
 * Forwards video playback requests to the VideoPlayProviderGen implementation that
 * CommunicationManager's proxy creates on each call. With no implementation the start methods do
 * nothing, getCurrentVastView returns null and isPlayOnline returns false, so callers cannot tell
 * a missing implementation from an absent player or offline playback.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

public final class VideoPlayerCaller {

    /**
     * Both flags are passed on as given; with no implementation no activity starts and nothing
     * reports it.
     */
    public static void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean isFullScreen, boolean playOnline) {
        VideoPlayProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (proxyUtil != null) {
            proxyUtil.startVideoPlayerActivity(context,videoSource,isFullScreen,playOnline);
        }
    }

    /**
     * Same silent no-op as the full-screen variant when no implementation exists.
     */
    public static void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource) {
        VideoPlayProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (proxyUtil != null) {
            proxyUtil.startVerticalVideoPlayerActivity(context,videoSource);
        }
    }


    /**
     * Check the result for null before calling into the view.
     */
    public static VastView getCurrentVastView(FragmentActivity fragmentActivity) {
        VideoPlayProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getCurrentVastView(fragmentActivity);
        }
        return null;
    }

    public static boolean isPlayOnline(FragmentActivity fragmentActivity) {
        VideoPlayProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (proxyUtil != null) {
            return proxyUtil.isPlayOnline(fragmentActivity);
        }
        return false;
    }

}
