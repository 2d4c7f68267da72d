/*
 * Version check that treats a plugin as newer exactly when its incoming file MD5 is non-empty and
 * differs from the installed plugin's MD5; plugin filtering does nothing.
 */
package com.baidu.netdisk.dynamic.offline

import android.text.TextUtils
import com.baidu.netdisk.dynamic.base.PluginVersionController
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class FileMd5VersionController: PluginVersionController.SubVersionController {
    override fun filterPlugins(plugins: ArrayList<DynamicPlugin>?) {
    }

    /**
     * 通过Md5作为确定是否有更新信息的最终标准
     */
    override fun isNewerThan(plugin: DynamicPlugin?, oldPlugin: DynamicPlugin?): Boolean {
        // Both arguments must be non-null, or the !! operators throw.
        return if (TextUtils.isEmpty(plugin!!.fileMd5)) {
            // 对端返回的Md5为空，不作为最终标准
            false
        } else {
            // 有显式Md5标识
            plugin.fileMd5 != oldPlugin!!.fileMd5
        }
    }
}
