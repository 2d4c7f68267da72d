/*
 * Stores the registered server-config factory; getServerConfig invokes it on every call, so each
 * caller gets whatever the factory returns, and it throws when unset.
 */
package com.baidu.netdisk.cloudfile.base

object ServerConfigProvider {

    private var serverConfigFactory: (() -> CloudFileBaseServerConfig)? = null

    @JvmStatic
    fun setServerConfigFactory(serverConfig: () -> CloudFileBaseServerConfig) {
        serverConfigFactory = serverConfig
    }

    @JvmStatic
    fun getServerConfig(): CloudFileBaseServerConfig {
        return serverConfigFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseServerConfig first!")
    }

}
