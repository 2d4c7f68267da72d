/*
 * Declares image-cache hooks: clearing the cache for a path and flagging load state.
 */
package com.baidu.netdisk.cloudfile.base

interface CloudFileBaseGlide {
    fun clearGlideCache(path: String)
    fun setImageLoaded(eip: String, isImageLoaded: Boolean)
}
