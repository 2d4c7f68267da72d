/*
 * Declares two player-start calls that take a VideoSource and two queries that take a
 * FragmentActivity, one returning a VastView and one a boolean.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

@Caller("com.baidu.netdisk.video.main.provider.VideoPlayProvider")
public interface VideoPlayProviderGen {
    void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean isPowerOn, boolean immersive);

    /**
     * The vertical form takes no isPowerOn or immersive flags.
     */
    void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource);

    VastView getCurrentVastView(FragmentActivity activity);

    boolean isPlayOnline(FragmentActivity activity);
}
