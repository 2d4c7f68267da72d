/*
 * Declares video calls behind the provider named in the @Caller string. Two queries are keyed by a
 * FragmentActivity, one returning a VastView and one a boolean. Two calls take a Context and a
 * VideoSource.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.vast.VastView;

@Caller("com.baidu.netdisk.video.main.provider.VideoPlayProvider")
public interface VideoPlayProviderGen {

    public abstract VastView getCurrentVastView(FragmentActivity activity);


    public abstract boolean isPlayOnline(FragmentActivity activity);


    /**
     * Adds two boolean flags that the vertical variant below does not take.
     */
    public abstract void startVideoPlayerActivity(Context context, VideoSource videoSource, boolean isBackToListPage, boolean isOpenDefinitionDialog);


    public abstract void startVerticalVideoPlayerActivity(Context context, VideoSource videoSource);


}
