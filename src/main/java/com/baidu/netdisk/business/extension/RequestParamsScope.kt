package com.baidu.netdisk.business.extension

import com.baidu.netdisk.network.request.RequestParams

class RequestParamsScope(
    val params: RequestParams
) {

    inline infix operator fun String.minus(value: Any?) {
        // Null values are skipped entirely, and any other value is stored as its toString().
        if (value == null) return
        params.add(this, value.toString())
    }

    /** The call form of [minus] that the APIs use: `minus(key, value)`. */
    @JvmName("add") fun minus(key: String, value: Any?) = key - value

}
