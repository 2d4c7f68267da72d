/*
 * Declares video-player launches from a VideoSource and two queries on a player FragmentActivity,
 * for the class named in its @Caller annotation.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.video.main.provider.VideoPlayProvider
 */
@Caller("com.baidu.netdisk.video.main.provider.VideoPlayProvider")
public interface VideoPlayProviderGen {

    void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource);

    VastView getCurrentVastView(FragmentActivity videoPlayerActivity);

    /**
     * forceHardDecoder and forceLandScapeMode are two booleans in a row, so swapping them still
     * compiles.
     */
    void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean forceHardDecoder, boolean forceLandScapeMode);

    boolean isPlayOnline(FragmentActivity videoPlayerActivity);

}
