/*
 * Collects the top-level keys of a JSON object into a hash set. Values are ignored and duplicate
 * keys collapse. The no-arg constructor leaves the set empty.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import org.json.JSONObject

/**
 * H5域名白名单
 */
class H5DomainWhiteConfig() {

    private val TAG = "ConfigH5DomainWhite"

    val domainWhiteList: MutableSet<String> = hashSetOf()

    //解析所有白名单域名到本地内存
    constructor(body: String) : this() {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        KernelLog.d(TAG, body)

        // JSONObject throws on a malformed body, and nothing here catches it, so the exception
        // reaches whoever calls the constructor.
        JSONObject(body).keys().forEach { key ->
            domainWhiteList.add(key)
        }
    }

}
