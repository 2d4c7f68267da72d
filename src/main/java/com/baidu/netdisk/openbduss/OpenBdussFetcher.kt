/*
 * Requests an encrypted bduss for a client id and a list of targetTpl values through the SAPI
 * account service and relays the outcome to the caller's OpenBdussCallback. requestOpenBduss fills
 * a GetOpenBdussDTO and passes it to the service together with an adapter. The adapter forwards
 * start and finish, and passes the result's toJson() value on success or failure.
 */
package com.baidu.netdisk.openbduss

import com.baidu.netdisk.account.external.OpenBdussCallback
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.callback.GetOpenBdussCallback
import com.baidu.sapi2.dto.GetOpenBdussDTO
import com.baidu.sapi2.result.OpenBdussResult
import com.baidu.sapi2.result.SapiResult
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 获取输出加密的bduss
 */
@Tag("OPENBDUSS")
class OpenBdussFetcher {

    /**
     * 获取输出加密的bduss
     */
    fun getOpenBduss(clientId: String, targetTplList: List<String>, openBdussCallback: OpenBdussCallback) {
        // The outcome is delivered through the adapter, not returned here.
        requestOpenBduss(clientId, targetTplList, openBdussCallback)
        "ok".d()
    }

    // 执行获取输出加密的bduss请求
    private fun requestOpenBduss(clientId: String, targetTplList: List<String>, callback: OpenBdussCallback) {
        val params = GetOpenBdussDTO()
        params.clientId = clientId
        params.targetTplList = targetTplList
        SapiAccountManager.getInstance().accountService.getOpenBduss(params, OpenBdussCallbackAdapter(callback))
    }

    /**
     * 获取输出加密的bduss 请求回调
     */
    class OpenBdussCallbackAdapter(private val callback: OpenBdussCallback) : GetOpenBdussCallback() {

        override fun onStart() {
            "onStart".d()
            callback.openBdussLoadStart()
        }

        override fun onFinish() {
            "onFinish".d()
            callback.openBdussLoadFinish()
        }

        override fun onSuccess(result: SapiResult?) {
            // The cast throws ClassCastException if a non-null result is not an OpenBdussResult;
            // null passes through.
            handleSuccess(result as OpenBdussResult?)
        }

        fun handleSuccess(result: OpenBdussResult?) {
            ("onSuccess： " + result?.toJson().toString()).d()
            // A null result passes null to the callback, because toJson is reached through a safe
            // call.
            callback.openBdussLoadSuccess(result?.toJson())

        }

        override fun onFailure(result: SapiResult?) {
            handleFailure(result as OpenBdussResult?)
        }

        fun handleFailure(result: OpenBdussResult?) {
            ("onFailure： " + result?.toJson().toString()).d()
            callback.openBdussLoadFailure(result?.toJson())
        }
    }
}
