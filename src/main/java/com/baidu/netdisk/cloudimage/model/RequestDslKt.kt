/*
 * Lets callers fill a RequestParams inside a RequestParamsScope block, either on an existing
 * instance or on a fresh one.
 */
package com.baidu.netdisk.cloudimage.model

import com.baidu.netdisk.network.request.RequestParams

fun RequestParams.applyTo(init: RequestParamsScope.() -> Unit): RequestParams {
    RequestParamsScope(this).init()
    return this
}

fun buildRequest(init: RequestParamsScope.() -> Unit): RequestParams {
    return RequestParams().applyTo(init)
}
