/*
 * Declares the single server URL source that getServerConfig hands out.
 */
package com.baidu.netdisk.lib.terminalcalc

interface TerminalcalcServerConfig {
    fun getServerUrl(): String // 服务端请求升级传输的接口
}
