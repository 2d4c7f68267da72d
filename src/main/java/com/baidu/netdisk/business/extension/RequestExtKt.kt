/*
 * The same DSL for RequestParams: configure runs the block on the receiver and returns it, and
 * create starts from new RequestParams.
 */
package com.baidu.netdisk.business.extension

import com.baidu.netdisk.network.request.RequestParams

inline fun RequestParams.configure(init: RequestParamsScope.() -> Unit) =
    RequestParamsScope(this).init().let { this }

inline fun create(init: RequestParamsScope.() -> Unit) =
    RequestParams().configure(init)
