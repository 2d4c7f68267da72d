/*
 * Starts and queries video playback through the provider named in @Caller. Callers hand it a
 * VideoSource to open a player screen. They can also ask a FragmentActivity whether it plays
 * online, or fetch its current VastView.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

@Caller(value = "com.baidu.netdisk.video.main.provider.VideoPlayProvider")
public interface VideoPlayProviderGen {
    boolean isPlayOnline(FragmentActivity context);

    /**
     * The two booleans are positional: isPlayControl comes first, then supportLandscape.
     */
    void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean isPlayControl,
            boolean supportLandscape);

    /**
     * Returns the VastView tied to the given FragmentActivity.
     */
    VastView getCurrentVastView(FragmentActivity context);

    void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource);

}
