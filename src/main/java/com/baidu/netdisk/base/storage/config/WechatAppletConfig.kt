/*
 * Serves only as a holder for one string constant and has no instance state.
 */
package com.baidu.netdisk.base.storage.config

/**
 * 微信小程序配置项
 */
class WechatAppletConfig {
    companion object {

        //微信小程序启动路径的配置键
        const val WECHAT_APPLET_STARTUP_PATH_KEY = "NODE_WECHAT_APPLET_STARTUP_PATH"

    }
}
