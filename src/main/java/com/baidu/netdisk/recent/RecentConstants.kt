package com.baidu.netdisk.recent

/**
 * 最近访问常量定义
 *
 */
object RecentConstants {
    /** 最近访问操作类型 */
    /** 上传操作 */
    const val OP_TYPE_UPLOAD = 1

    /** 备份操作 */
    const val OP_TYPE_BACKUP = 2

    /** 查看操作 */
    const val OP_TYPE_VIEW = 3

    /** 转存操作 */
    const val OP_TYPE_TRANSFER = 4

    /** 绑定操作 */
    const val OP_TYPE_BIND = 5

    /** 进入操作 */
    const val OP_TYPE_ENTER = 6

    /** 接受操作 */
    const val OP_TYPE_RECEIVE = 7

    /** 购买操作 */
    const val OP_TYPE_PURCHASE = 8

    /** 播放 */
    const val OP_TYPE_PLAY = 9

    /** 最近访问客户端类型 */
    /** 手机端 */
    const val CLIENT_ANDROID = "android"

    /** web端 */
    const val CLIENT_WEB = "web"

    /** wap端 */
    const val CLIENT_WAP = "wap"

    /** pc端 */
    const val CLIENT_PC = "pcygj"

    /** mac端 */
    const val CLIENT_MAC = "macygj"

    /** iPhone端 */
    const val CLIENT_IPHONE = "iPhone"

    /** pad端 */
    const val CLIENT_PAD = "pad"

    /** 小程序 */
    const val CLIENT_WECHAT_MINI =  "wechat"

    /** 微信 */
    const val CLIENT_WEIXIN =  "weixin"

    /**
     * Has no user-facing name: RecentDisplay.getClientDisplayName maps it to an empty string, so
     * no client label is shown for it.
     */
    const val CLIENT_XPAN = "xpan"
}
