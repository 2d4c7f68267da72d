/*
 * Stores the registered file-list factory; getFileList invokes it on every call and throws
 * UnsupportedOperationException if setFileListFactory was never called.
 */
package com.baidu.netdisk.cloudfile.base

object FileListProvider {
    private var fileListFactory: (() -> CloudFileBaseFileList)? = null

    @JvmStatic
    fun setFileListFactory(cloudFile: () -> CloudFileBaseFileList) {
        fileListFactory = cloudFile
    }

    @JvmStatic
    fun getFileList(): CloudFileBaseFileList {
        return fileListFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseFileList first!")
    }
}
