/*
 * Function object that hands a possibly null NetworkRequest and the ignoreRand flag to
 * RequestUrlRewriter.prepareRequest and returns its result.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.network.request.NetworkRequest
import com.baidu.netdisk.youth.lib.register.RequestUrlRewriter

/** 按是否忽略随机参数处理请求 */
internal object RequestRandomIgnoreInvoker : (NetworkRequest?, Boolean) -> NetworkRequest {
    override fun invoke(request: NetworkRequest?, ignoreRand: Boolean): NetworkRequest {
        return RequestUrlRewriter.prepareRequest(request, ignoreRand)
    }
}
