/*
 * Holds the office-to-PDF free-use settings with their defaults. For a non-empty body the
 * constructor calls init, which parses a temporary instance and copies all six fields onto this
 * one. A null parse returns early and an exception is only logged, so the defaults or the earlier
 * values stay in place.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e

/**
 *  文件转PDF免费权限
 *
 * JSON 字段名必须与下发 JSON 一致，不要改 @SerializedName。
 */
@EfficientJson
class OfficeToPdfFreeConfig(body: String) {
    /**
     * open stays a raw int, while free is exposed only through the isFree boolean.
     */
    @SerializedName("open")
    var open: Int = 0

    /**
     * Stored as an int flag: isFree treats any nonzero value, such as 2, as true and only 0 as
     * false.
     */
    @SerializedName("free")
    private var free = 1

    @SerializedName("guide_interval")
    var guideInterval = 7

    @SerializedName("max_size")
    var maxSize = 30

    @SerializedName("vip_default_pages")
    var vipDefaultPages = 50

    @SerializedName("svip_default_pages")
    var svipDefaultPages = 100

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    val isFree: Boolean
        get() = free != 0

    // 解析 JSON 并覆盖部分字段；解析结果为空时不做修改，异常只打日志
    fun init(body: String) {
        // As in GraphFileConfig, the return inside the inline runCatching leaves init entirely, so
        // onSuccess never sees a null.
        runCatching { JsonUtils.fromJson(body, OfficeToPdfFreeConfig::class.java) ?: return }
            .onSuccess {
                this.open = it.open
                this.free = it.free
                this.vipDefaultPages = it.vipDefaultPages
                this.svipDefaultPages = it.svipDefaultPages
                this.guideInterval = it.guideInterval
                this.maxSize = it.maxSize
            }
            .onFailure { it.e() }
    }

    companion object {
        private const val TAG = "ConfigOfficeToPdfFree"
    }
}
