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

    @JvmStatic
    fun getInstance() = this

    /**
     * The action of a file-list refresh, which the services report when they skip an operation
     * while a directory is refreshing.
     */
    fun getRefreshAction() = "com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST"

    fun getDefaultOperation() = getRefreshAction()
}
