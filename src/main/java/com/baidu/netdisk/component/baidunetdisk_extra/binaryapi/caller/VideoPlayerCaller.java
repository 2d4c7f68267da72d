/*
 * Forwards video player requests (opening the landscape or vertical player, reading the current
 * VastView and the online-play flag) to a VideoPlayProviderGen implementation resolved through the
 * CommunicationManager proxy on each call. When none is returned, the start methods do nothing,
 * getCurrentVastView returns null and isPlayOnline returns false.
 */
package com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.vast.VastView;

public final class VideoPlayerCaller {

    /**
     * Both flags go through unchanged; no Activity is started if the proxy yields null.
     */
    public static void startVideoPlayerActivity(Context context, com.baidu.netdisk.ui.preview.video.source.VideoSource videoSource, boolean isBackward, boolean isSubtitle) {
        final VideoPlayProviderGen mVideoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (mVideoPlayProviderGen != null) {
            mVideoPlayProviderGen.startVideoPlayerActivity(context, videoSource, isBackward, isSubtitle);
        }
    }

    public static void startVerticalVideoPlayerActivity(Context context, com.baidu.netdisk.ui.preview.video.source.VideoSource videoSource) {
        final VideoPlayProviderGen mVideoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (mVideoPlayProviderGen != null) {
            mVideoPlayProviderGen.startVerticalVideoPlayerActivity(context, videoSource);
        }
    }

    /**
     * Callers must null-check, since a missing implementation also yields null.
     */
    public static VastView getCurrentVastView(FragmentActivity context) {
        final VideoPlayProviderGen mVideoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (mVideoPlayProviderGen != null) {
            return mVideoPlayProviderGen.getCurrentVastView(context);
        }
        return null;
    }

    /**
     * False here cannot be told apart from a delegate reporting offline play.
     */
    public static boolean isPlayOnline(FragmentActivity context) {
        final VideoPlayProviderGen mVideoPlayProviderGen = CommunicationManager.getInstance().getProxy().create(VideoPlayProviderGen.class);
        if (mVideoPlayProviderGen != null) {
            return mVideoPlayProviderGen.isPlayOnline(context);
        }
        return false;
    }
}
