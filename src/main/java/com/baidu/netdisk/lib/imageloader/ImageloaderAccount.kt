/*
 * Account fields the image loader side reads through getAccount.
 */
package com.baidu.netdisk.lib.imageloader

/**
 * 图片加载需要的Account信息
 */
interface ImageloaderAccount {
    val bduss: String

    val uid: String

    val isLogin: Boolean

    val expireTime: Long
}
