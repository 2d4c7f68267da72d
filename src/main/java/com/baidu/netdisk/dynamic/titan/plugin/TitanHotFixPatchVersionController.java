/*
 * Update decisions rest on the file checksum alone: filterPlugins leaves the list untouched, and
 * isNewerThan treats any differing fileMd5 as newer, whatever the version numbers are.
 */
package com.baidu.netdisk.dynamic.titan.plugin;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;

public class TitanHotFixPatchVersionController implements PluginVersionController.SubVersionController {

    private static final String TAG = "TitanHotFixPatchVersionController";

    public TitanHotFixPatchVersionController() {
    }

    @Override
    public void filterPlugins(ArrayList<DynamicPlugin> dynamicPlugins) {
    }

    @Override
    public boolean isNewerThan(DynamicPlugin newPlugin, DynamicPlugin oldPlugin) {

        /**
         * titan热修复插件文件md5值不一样就是新文件
         */
        if (TextUtils.isEmpty(newPlugin.fileMd5)) {
            // A new plugin without a checksum is never newer. Both arguments must be non-null, and
            // an oldPlugin with a null fileMd5 counts as different, so the new plugin wins.
            return false;
        }
        if (!newPlugin.fileMd5.equals(oldPlugin.fileMd5)) {
            return true;
        }
        return false;

    }
}
