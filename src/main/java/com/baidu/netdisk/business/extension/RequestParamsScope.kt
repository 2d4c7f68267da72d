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

}
