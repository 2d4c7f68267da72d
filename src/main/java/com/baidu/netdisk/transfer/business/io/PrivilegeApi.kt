/*
 * Talks to the membership privilege endpoint, both to ask whether the accelerated-download
 * privilege can be used and to spend one. The constructor puts a cookie built from bduss on the
 * base API before any request is built. Each method fills a RequestParams, turns it into a POST
 * with the base class's buildPostRequest and hands it to a RequestExecutor together with a parser
 * that yields the result model. Errors from TLS setup, I/O, JSON parsing and the remote side are
 * not caught here; they reach the caller.
 */
package com.baidu.netdisk.transfer.business.io

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.transfer.business.io.parser.ConsumeParser
import com.baidu.netdisk.transfer.business.io.parser.QueryDownloadParser
import com.baidu.netdisk.transfer.business.io.model.ConsumeResult
import com.baidu.netdisk.transfer.business.io.model.ProbationaryQueryResult
import com.baidu.netdisk.util.CookieUtils
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * 极速下载管理
 */
class PrivilegeApi(bduss: String?, uid: String?) :
    BaseNetworkApi(bduss, uid, DefaultFallbackInterceptor()) {
    init {
        // Runs once per instance, after the base constructor, so every request this instance
        // builds later carries the cookie.
        setCookie(CookieUtils.buildCookie(bduss))
    }

    @Throws(
        KeyManagementException::class,
        UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        IOException::class,
        JSONException::class,
        RemoteException::class
    )
    /**
     * Both flags are always sent, each as "1" or "0"; for example speedTry=true and
     * needSpeedingUp=false give method=querydownload, speed_try=1, need_speeding_up=0.
     */
    fun queryDownloadPrivilege(
        speedTry: Boolean,
        needSpeedingUp: Boolean
    ): ProbationaryQueryResult? {
        // Both methods post to the same path; only the "method" parameter tells the server which
        // operation is meant.
        val url = NetworkConfig.getPanRootUrl() + "/rest/2.0" +
                "/membership/priviledge"
        val params = RequestParams()
        params.add("method", "querydownload")
        params.add(
            "speed_try",
            if (speedTry) "1" else "0"
        )
        params.add(
            "need_speeding_up",
            if (needSpeedingUp) "1" else "0"
        )
        val requestExecutor = RequestExecutor<ProbationaryQueryResult>()
        return requestExecutor.execute(buildPostRequest(url, params), QueryDownloadParser())
    }

    @Throws(
        KeyManagementException::class,
        UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        IOException::class,
        JSONException::class,
        RemoteException::class
    )
    /**
     * The two modes send different keys: a speed try sends speed_try=1 and no privilege id, and
     * any other call sends priviledge_id instead. For example speedTry=false, privilegeId="p",
     * type=2 gives method=consume, priviledge_id=p, type=2.
     */
    fun consumePrivilege(
        speedTry: Boolean,
        privilegeId: String?,
        type: Int
    ): ConsumeResult? {
        val url = NetworkConfig.getPanRootUrl() + "/rest/2.0" +
                "/membership/priviledge"
        val params = RequestParams()
        params.add("method", "consume")
        if (speedTry) {
            params.add(
                "speed_try",
                "1"
            )
        } else {
            params.add("priviledge_id", privilegeId)
        }
        // Sent in both modes, as a decimal string.
        params.add("type", type.toString())
        val requestExecutor = RequestExecutor<ConsumeResult>()
        return requestExecutor.execute(buildPostRequest(url, params), ConsumeParser())
    }

}
