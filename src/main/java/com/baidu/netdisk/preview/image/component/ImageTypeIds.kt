/*
 * Returns fixed type IDs for file, local upload and task images, each reachable by its tag.
 */
package com.baidu.netdisk.preview.image.component

import com.torsavio.kotlin.extension.Tag

/**
 * 文件图片类型 ID
 */
@Tag("getFileImage")
fun getFileImageType(): Int {
    return 4
}

/**
 * 本地上传图片类型 ID
 */
@Tag("getUploadImage")
fun getUploadImageType(): Int {
    return 18
}

/**
 * 任务图片类型 ID
 */
@Tag("getTaskImage")
fun getTaskImageType(): Int {
    return 7

}
