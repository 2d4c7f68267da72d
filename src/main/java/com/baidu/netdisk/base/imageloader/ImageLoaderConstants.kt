/*
 * Two private constants, an id string and an integer, visible only here.
 */
package com.baidu.netdisk.base.imageloader

object ImageLoaderConstants {
    private const val ID = "com.baidu.netdisk.base.imageloader.RoundedCorners"
    private const val CAPACITY = 4
}
