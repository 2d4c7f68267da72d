/*
 * Declares a video player provider contract, under a @Caller name, for starting a player activity
 * or a vertical variant from a VideoSource. It also queries a FragmentActivity for whether it
 * plays online and for its current VastView. The two start methods return nothing, while the other
 * two read state tied to the given FragmentActivity.
 */
package com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

@Caller("com.baidu.netdisk.video.main.provider.VideoPlayProvider")
public interface VideoPlayProviderGen {

    void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean enableLocalGallery, boolean showGrid);

    void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource);

    boolean isPlayOnline(FragmentActivity context);

    VastView getCurrentVastView(FragmentActivity context);

}
