package com.baidu.netdisk.dynamic.tinyconverter

import android.text.TextUtils
import com.baidu.netdisk.dynamic.base.PluginVersionController
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

/**
 * Description: tiny_converter插件模块版本管理器
 */
class Md5VersionController : PluginVersionController.SubVersionController {
    /**
     * 同一个插件id下多个版本的排序，此处不做处理
     *
     * @param plugins 同一个插件id下的多个版本集合
     */
    override fun filterPlugins(plugins: java.util.ArrayList<DynamicPlugin>?) {
        // donothing
    }

    /**
     * 通过文件md5比较2个不同版本的plugin
     *
     * @param newVersion     新版本
     * @param currentVersion 当前版本
     * @return boolean:
     * true，新版本md5不为空且与当前版本md5不同
     * false，其他情况
     */
    override fun isNewerThan(newVersion: DynamicPlugin?, currentVersion: DynamicPlugin?): Boolean {
        // Any difference in md5 counts as newer, even for an older build. For example, "abc"
        // against "def" gives true. An empty new md5 never counts as newer. Both arguments must be
        // non-null.
        return (!TextUtils.isEmpty(newVersion!!.fileMd5)
                && newVersion.fileMd5 != currentVersion!!.fileMd5)
    }
}
