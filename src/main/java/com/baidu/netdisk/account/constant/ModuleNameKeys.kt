package com.baidu.netdisk.account.constant

/**
 *
 * 会员引导弹框点击新埋点的参数名
 *
 */
object ModuleNameKeys {

    /**
     * 视频播放
     */
    const val videoPlayName = "video_play"

    /**
     * 电子文档
     */
    const val documentName = "document"

    /**
     * 云解压
     */
    const val cloudUnzipName = "cloud_unzip"

    /**
     * 网速加速
     */
    const val speedName = "speed"

    /**
     * 自动备份
     */
    const val backupName = "backup"

    /**
     * 传文件
     */
    const val transferFileName = "transfer_file"

    /**
     * 云下载
     */
    const val downloadName = "download"

    /**
     * 垃圾清理
     */
    const val garbageCleanName = "garbage_clean"

    /**
     * 回收站
     */
    const val recycleBinName = "recycle_bin"

    /**
     * 批量上传
     */
    const val uploadName = "upload"

}
