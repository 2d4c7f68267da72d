/*
 * Stores the registered document factory; getDocument invokes it on every call and throws
 * UnsupportedOperationException when setDocumentFactory has not run yet.
 */
package com.baidu.netdisk.cloudfile.base

object DocumentProvider {
    private var documentFactory: (() -> CloudFileBaseDocument)? = null

    @JvmStatic
    fun setDocumentFactory(cloudFile: (() -> CloudFileBaseDocument)) {
        documentFactory = cloudFile
    }

    @JvmStatic
    fun getDocument(): CloudFileBaseDocument {
        return documentFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseDocument first!")
    }
}
