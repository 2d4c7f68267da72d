/*
 * String tags naming file categories. FileCategoryResolver returns only the first six, and never
 * produces categoryBt or categoryPdfTool.
 */
package com.baidu.netdisk.business.guide

object FileCategoryTags {
    //图片
    const val categoryPic = "pic"

    //视频
    const val categoryVideo = "video"

    //音乐
    const val categoryAudio = "audio"

    //文档
    const val categoryOffice = "office"

    //压缩包
    const val categoryUnzip = "unzip"

    //小说
    const val categoryBook = "book"

    //种子
    const val categoryBt = "bt"

    //PDF工具
    const val categoryPdfTool = "PDFtool"
}
