package com.baidu.netdisk.cloudfile.base

object CloudFileCacheManager {

    private var glideFactory: (() -> CloudFileBaseGlide)? = null

    @JvmStatic
    fun setGlideFactory(cloudFile: () -> CloudFileBaseGlide) {
        glideFactory = cloudFile
    }

    @JvmStatic
    fun getGlide(): CloudFileBaseGlide {
        // Throws UnsupportedOperationException until setGlideFactory runs. Nothing is cached; the
        // factory runs on every call.
        return glideFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseGlide first!")
    }

    @JvmStatic
    fun getInstance() = this

    /** Drops the cached picture of a path whose file changed or went away on the server. */
    fun invalidate(path: String, @Suppress("UNUSED_PARAMETER") notify: Boolean) {
        glideFactory?.invoke()?.clearGlideCache(path)
    }
}
