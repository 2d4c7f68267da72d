/*
 * Declares video calls that read the current VastView and the online-play flag for a
 * FragmentActivity. It also declares calls that start the vertical or standard player activity
 * from a VideoSource. The @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

@Caller("com.baidu.netdisk.video.main.provider.VideoPlayProvider")
public interface VideoPlayProviderGen {
    VastView getCurrentVastView(FragmentActivity activity);

    boolean isPlayOnline(FragmentActivity activity);

    void startVerticalVideoPlayerActivity(Context context, VideoSource source);

    void startVideoPlayerActivity(Context context, VideoSource source, boolean isFromShare, boolean autoPlay);
}
