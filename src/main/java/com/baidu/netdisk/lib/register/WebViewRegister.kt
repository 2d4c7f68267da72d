/*
 * Registers the WebView component's two business hooks by giving each provider a lambda that
 * builds an anonymous implementation. The Singkil implementation answers every query with null or
 * an empty string. The P2P implementation compares its argument against one fixed constant. Call
 * init during startup, before WebView code asks either provider for its business object.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.component.webview.WebViewBaseCloudP2P
import com.baidu.netdisk.component.webview.WebViewBaseSingkil
import com.baidu.netdisk.component.webview.WebViewCloudP2PProvider
import com.baidu.netdisk.component.webview.WebViewSingkilProvider
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class WebViewRegister {
    companion object {
        private const val TAG = "LibWebViewBaseRegister"
        /**
         * Each lambda creates a fresh stateless object whenever it is invoked, so nothing is kept
         * between calls.
         */
        fun init() {
            WebViewSingkilProvider.initBusiness {
                object : WebViewBaseSingkil {
                    override fun queryPluginStatus(plugin: DynamicPlugin): String? {
                        return null
                    }

                    override fun getFreeispStatus(): String {
                        return ""
                    }

                    override fun getLastQueryStatus(): String {
                        return ""
                    }

                    override fun queryPlugins(ids: IntArray?): MutableList<DynamicPlugin>? {
                        return null
                    }

                }
            }

            WebViewCloudP2PProvider.initBusiness {
                object : WebViewBaseCloudP2P {
                    override fun isP2PEnabled(value: Long): Boolean {
                        // This is true only for exactly this value: 2890734439 gives true, while
                        // 2890734438 or any other value gives false.
                        return 2890734439L == value
                    }
                }
            }
        }
    }
}
