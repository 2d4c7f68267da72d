/*
 * Static pass-throughs to VolumeUtils for reading the volume, setting it and reading its maximum,
 * each using the caller's Context.
 */
package com.baidu.searchbox.novel.videoplayeradapter.bridge;

import android.content.Context;

import com.baidu.searchbox.novel.video.videoplayer.utils.VolumeUtils;

public class VolumeBridge {

    public static int getVolume(Context context) {
        return VolumeUtils.getVolume(context);
    }

    public static void setVolume(Context context, int volume) {
        VolumeUtils.setVolume(context, volume);
    }

    public static int getMaxVolume(Context context) {
        return VolumeUtils.getMaxVolume(context);
    }
}
