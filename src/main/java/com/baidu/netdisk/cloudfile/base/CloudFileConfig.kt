package com.baidu.netdisk.cloudfile.base

object CloudFileConfig {
    private var commonFactory: (() -> CloudFileBaseCommon)? = null

    @JvmStatic
    fun setCommonFactory(common: (() -> CloudFileBaseCommon)) {
        commonFactory = common
    }

    @JvmStatic
    fun getCommon(): CloudFileBaseCommon {
        // The factory runs on every call, so the instance is never cached here.
        return commonFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseCommon first!")
    }
}
