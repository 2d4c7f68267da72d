/*
 * Compares video SDK plugins by file MD5 rather than by version. A plugin counts as newer when its
 * MD5 is non-empty and differs from the latest one's, and plugin lists pass through unfiltered.
 */
package com.baidu.netdisk.dynamic.videosdk;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;

public class VideoSdkVersionController implements PluginVersionController.SubVersionController {

    private static final String TAG = "VideoSDKVersionController";

    @Override
    public boolean isNewerThan(DynamicPlugin plugin, DynamicPlugin latestPlugin) {
        return !TextUtils.isEmpty(plugin.fileMd5) && !plugin.fileMd5.equals(latestPlugin.fileMd5);
    }

    @Override
    public void filterPlugins(ArrayList<DynamicPlugin> plugins) {

    }
}
