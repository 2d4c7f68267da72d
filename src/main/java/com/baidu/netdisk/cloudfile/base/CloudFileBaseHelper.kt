package com.baidu.netdisk.cloudfile.base

object CloudFileBaseHelper {
    private var imageFactory: (() -> CloudFileBaseImage)? = null

    @JvmStatic
    fun setImageFactory(cloudFile: (() -> CloudFileBaseImage)) {
        imageFactory = cloudFile
    }

    @JvmStatic
    fun getImage(): CloudFileBaseImage {
        // Throws until setImageFactory runs. Each call invokes the factory afresh.
        return imageFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseAlbum first!")
    }
}
