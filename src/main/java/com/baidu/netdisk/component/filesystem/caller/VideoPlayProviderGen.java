/*
 * Declares video playback entry points: two start calls that take a VideoSource, one of them with
 * fromNotify and videoFromCategory flags. There are also two queries on a FragmentActivity, one
 * returning its current VastView.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

@Caller("com.baidu.netdisk.video.main.provider.VideoPlayProvider")
public interface VideoPlayProviderGen {

    void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean fromNotify, boolean videoFromCategory);

    boolean isPlayOnline(FragmentActivity activity);

    VastView getCurrentVastView(FragmentActivity activity);

    void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource);

}
