/*
 * Judges P2P SDK plugin updates by file MD5 instead of version number, and keeps every candidate.
 */
package com.baidu.netdisk.dynamic.p2psdk;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.ArrayList;

/**
 * 网盘p2p sdk ，插件比较
 */
public class P2PSDKVersionController implements PluginVersionController.SubVersionController {

    private static final String TAG = "P2PSDKVersionController";

    @Override
    public boolean isNewerThan(DynamicPlugin current, DynamicPlugin comp) {
        // current must be non-null. An empty current MD5 gives false, and a null comp MD5 counts
        // as different.
        return !TextUtils.isEmpty(current.fileMd5) && !current.fileMd5.equals(comp.fileMd5);
    }

    @Override
    public void filterPlugins(ArrayList<DynamicPlugin> original) {

    }
}
