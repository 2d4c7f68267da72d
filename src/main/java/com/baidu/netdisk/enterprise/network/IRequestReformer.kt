/*
 * Declares a contract whose implementations build a NetworkRequest, reform it and hand back
 * another reformer through next, so reformers can be chained.
 */
package com.baidu.netdisk.enterprise.network

import com.baidu.netdisk.network.request.NetworkRequest

/**
 * 对请求进行改造的接口。
 */
interface IRequestReformer {
    fun createRequest(): NetworkRequest
    fun reform(): Unit
    fun next(): IRequestReformer

    class ReformerUtils {
        companion object {
            @JvmStatic
            fun applyDefault(reformer: IRequestReformer) {
            }
        }
    }
}
