/*
 * Throwable that blames a crash on a plugin: it keeps the original failure as its cause and builds
 * its message from the plugin's type, id and version, adding package name and version code only
 * when ext info is present.
 */
package com.baidu.netdisk.dynamic.base.crash;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

public class PluginCrashException extends Throwable {

    private static final String EXCEPTION_TAG = "DYNAMIC_PLUGIN_CRASH";

    public PluginCrashException(DynamicPlugin DynamicPlugin, Throwable throwable) {
        super(getDynamicPluginMessage(DynamicPlugin), throwable);
    }

    /**
     * [DYNAMIC_PLUGIN_CRASH|插件type|插件id|版本号|包名|插件版本号]
     */
    private static String getDynamicPluginMessage(DynamicPlugin dynamicPlugin) {
        String msg = "";
        if (dynamicPlugin != null) {
            // E.g. type 2, id "a", version 5 and no ext info give "[DYNAMIC_PLUGIN_CRASH|2|a|5]";
            // a null plugin gives an empty message.
            msg = "[" + EXCEPTION_TAG + "|" + dynamicPlugin.type + "|" + dynamicPlugin.id + "|" + dynamicPlugin.version;
            if (dynamicPlugin.extInfo != null) {
                msg = msg + "|" + dynamicPlugin.extInfo.packageName + "|" + dynamicPlugin.extInfo.versionCode;
            }
            msg = msg + "]";
        }
        return msg;
    }
}
