/*
 * Version check that calls a skin plugin newer only when its file MD5 is non-empty and differs
 * from the old plugin's MD5; plugin filtering does nothing.
 */
package com.baidu.netdisk.dynamic.skin

import android.text.TextUtils
import com.baidu.netdisk.dynamic.base.PluginVersionController
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class SkinVersionController: PluginVersionController.SubVersionController {
    override fun filterPlugins(plugins: ArrayList<DynamicPlugin>?) {
    }

    /**
     * 通过Md5作为确定是否有更新信息的最终标准
     */
    override fun isNewerThan(plugin: DynamicPlugin?, oldPlugin: DynamicPlugin?): Boolean {
        if (!TextUtils.isEmpty(plugin?.fileMd5)) {
            // 有显式Md5标识
            if (plugin?.fileMd5 != oldPlugin?.fileMd5) {
                return true
            }
        }
        return false
    }

}
