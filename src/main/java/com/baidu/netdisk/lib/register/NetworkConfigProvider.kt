/*
 * Returns BrowserManager's NetworkService for the PRODUCT_NETDISK product on each call.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.base.network.NetworkService

/** 提供 [BrowserManager] 中的 [NetworkService] */
internal object NetworkConfigProvider : () -> NetworkService {
    override fun invoke(): NetworkService = BrowserManager.getNetworkService(BrowserManager.PRODUCT_NETDISK)
}
