/*
 * Starts video playback screens and queries the current player view and online state through a
 * VideoPlayProviderGen implementation that the communication proxy creates on every call. Without
 * an implementation, the start calls do nothing, getCurrentVastView gives null and isPlayOnline
 * gives false.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

public final class VideoPlayCaller {

    /**
     * primaryFlag and secondaryFlag are forwarded by position. Because both are boolean, swapping
     * them at a call site would not be caught here.
     */
    public static void startVideoPlayerActivity(Context context, VideoSource source, boolean primaryFlag, boolean secondaryFlag) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy()
                .create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            videoPlayProviderGen.startVideoPlayerActivity(context, source, primaryFlag, secondaryFlag);
        }
    }

    public static void startVerticalVideoPlayerActivity(Context context, VideoSource source) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy()
                .create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            videoPlayProviderGen.startVerticalVideoPlayerActivity(context, source);
        }
    }

    /**
     * Takes a FragmentActivity rather than a plain Context. A null result may mean there is no
     * implementation or that the implementation returned null.
     */
    public static VastView getCurrentVastView(FragmentActivity context) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy()
                .create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            return videoPlayProviderGen.getCurrentVastView(context);
        }
        return null;
    }

    public static boolean isPlayOnline(FragmentActivity context) {
        VideoPlayProviderGen videoPlayProviderGen = CommunicationManager.getInstance().getProxy()
                .create(VideoPlayProviderGen.class);
        if (videoPlayProviderGen != null) {
            return videoPlayProviderGen.isPlayOnline(context);
        }
        // False is also the answer when no implementation exists.
        return false;
    }
}
