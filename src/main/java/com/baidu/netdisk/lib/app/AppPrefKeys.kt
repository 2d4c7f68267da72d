/*
 * Preference key strings for app-wide settings, held as constants.
 */
package com.baidu.netdisk.lib.app

//App通用配置
class AppPrefKeys {
    /**
     * Constants in a companion object compile to static fields of AppPrefKeys, so Java can read
     * them without an instance.
     */
    companion object {
        //设备Sk
        const val netParamSkKey = "net_param_sk"

        const val notNotifyUserInstructionKey = "is_not_notify_user_instruction"

        //插件管控
        const val pluginTinyConverterDownloadVersionKey = "key_plugin_tiny_converter_download_version"

        //插件管控
        const val pluginTinyConverterDownloadPathKey = "key_plugin_tiny_converter_download_path"

        const val startSessionIdKey = "key_start_seesion_id"

        //首次安装setup区分渠道
        const val firstSetupChannelKey = "first_setup_channel_key"
    }
}
