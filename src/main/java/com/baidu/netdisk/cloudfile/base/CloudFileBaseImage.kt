package com.baidu.netdisk.cloudfile.base

import android.content.Context

/**
 * 需批量导出的依赖
 */
interface CloudFileBaseImage {
    /**
     * 拷贝转存到保险箱/拷贝转存到我的云相册
     */
    fun copyToAlbum(context: Context, extras: String, dstPath: List<String>): Boolean

    /**
     * 清空相册缓存
     */
    fun clearAlbumCache()

    /**
     * 刷新相册
     */
    fun refreshAlbum()
}
