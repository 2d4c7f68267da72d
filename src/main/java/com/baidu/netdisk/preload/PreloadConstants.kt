/*
 * Holds the name fragments that ImagePreloadCache joins into image cache directory and file paths.
 */
package com.baidu.netdisk.preload

object PreloadConstants {
    /**
     * IMAGE_DIR_NAME 图片预加载缓存标识
     */
    const val IMAGE_DIR_NAME = "_image"
    /**
     * small_前缀标识小图
     */
    const val SMALL_PREFIX = "small_"
    /**
     * big_前缀标识大图
     */
    const val BIG_PREFIX = "big_"
    /**
     * jpeg图片后缀
     */
    const val JPEG_EXT = ".jpeg"

}
