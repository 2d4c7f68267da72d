package com.baidu.netdisk.youth.transfer

/**
 * Description: 点击统计数据
 */
object ClickSourceConstants {

    /**
     * 普通点击
     */
    const val TYPE_NONE: Int = 0x000000

    /**
     * 点击端上传提示
     */
    const val TYPE_UPLOAD: Int = 0x000001

    /**
     * 点击端下载提示
     */
    const val TYPE_DOWNLOAD: Int = 0x000002

    /**
     * 上传按钮
     */
    const val CLICK_UPLOAD: String = "clk_upload"

    /**
     * 去下载按钮
     */
    const val CLICK_DOWNLOAD: String = "clk_download"

    /**
     * 备份按钮
     */
    const val CLICK_BACKUP: String = "clk_backup"

    /**
     * 来源：任务
     */
    const val SOURCE_TASK: String = "task"

}
