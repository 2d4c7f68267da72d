/*
 * Holds one row of the thumbnail input table. Each @Column names the database column that fills a
 * property. The size lists arrive as raw comma-separated text and are parsed only when a task is
 * built.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator

import com.torsavio.autodata.Column

data class ThumbnailInput(
    @Column(value = "id")
    val id: Long,
    @Column(value = "fsid")
    val fsid: String,
    @Column(value = "local_path")
    val localPath: String,
    @Column(value = "origin_md5")
    val originMD5: String,
    @Column(value = "thumb_size_list")
    val thumbSizes: String?,
    @Column(value = "thumb_size_type_list")
    val thumbSizeTypes: String?,
    @Column(value = "is_wifi_only", defaultValue = "1")
    val isWifiOnly: Boolean,
    @Column(value = "stoken")
    val stoken: String,
    @Column(value = "last_query_status")
    val lastQueryStatus: String,
) {

    // 输出中沿用 Input 名称
    override fun toString(): String {
        return "Input(id=$id, fsid=$fsid, localPath=$localPath, originMD5=$originMD5, thumbSizes=$thumbSizes, " +
            "thumbSizeTypes=$thumbSizeTypes, isWifiOnly=$isWifiOnly, stoken=$stoken, lastQueryStatus=$lastQueryStatus)"
    }
}
