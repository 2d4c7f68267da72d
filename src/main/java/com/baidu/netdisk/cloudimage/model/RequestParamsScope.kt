package com.baidu.netdisk.cloudimage.model

import com.baidu.netdisk.network.request.RequestParams

/**
 * Lets a block add parameters with the form "key" - value.
 */
class RequestParamsScope(val params: RequestParams) {
    /**
     * 以 "key" - value 的形式添加参数，value 为 null 时忽略
     */
    operator fun String.minus(value: Any?) {
        // Null values add no parameter at all; any other value is stored as its toString() text.
        if (value == null)return
        params.add(this, value.toString())
    }

    /** The call form of [minus] that the APIs use: `minus(key, value)`. */
    @JvmName("add") fun minus(key: String, value: Any?) = key - value
}
