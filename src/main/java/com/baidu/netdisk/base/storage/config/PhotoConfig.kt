/*
 * Holds a login photo URL read from JSON. A non-empty body given to the constructor is parsed into
 * a second instance, and that instance's photoUrl is copied over.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e

/**
 * 登录图片-配置
 *
 * @param body json 数据
 * */
@Tag("ConfigLoginPhoto")
@EfficientJson
class PhotoConfig(body: String) {

    @SerializedName("photo_url")
    var photoUrl: String? = null

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    /**
     * This method is public, so it can be called again with new JSON. A null parse result leaves
     * photoUrl unchanged, and a failure is only logged.
     */
    fun init(body: String) {
        runCatching {
            JsonUtils.fromJson(body, PhotoConfig::class.java)
        }.onSuccess {
            it ?: return@onSuccess
            photoUrl = it.photoUrl
        }.onFailure {
            it.e()
        }
    }
}
