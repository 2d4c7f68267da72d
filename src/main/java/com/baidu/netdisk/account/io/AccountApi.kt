package com.baidu.netdisk.account.io

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.account.io.model.AutomaticRenewalResponse
import com.baidu.netdisk.account.io.model.IdentityResponse
import com.baidu.netdisk.account.io.model.VipCardResponse
import com.baidu.netdisk.account.io.parser.GenericJsonParser
import com.baidu.netdisk.account.io.parser.IdentityResponseParser
import com.baidu.netdisk.account.io.parser.VipCardResponseParser
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.util.CookieUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.GetVipIdentityBean

/**
 * The membership calls of the signed-in account (the evidence's bduss and uid, also sent as a
 * cookie): its vip identity and growth, its vip cards and whether it renews automatically. A
 * failed call gives the Throwable instead of throwing.
 */
class AccountApi(evidence: Evidence) : BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    init {
        setCookie(CookieUtils.createBdussCookie(evidence.bduss))
    }

    val vipIdentity: Either<Throwable, GetVipIdentityBean>
        get() = getVipIdentityInfo()

    val automaticRenewal: Either<Throwable, AutomaticRenewalResponse>
        get() = request("membership/autorenewal", RequestParams(),
            GenericJsonParser(AutomaticRenewalResponse::class.java))

    fun getVipIdentityInfo(): Either<Throwable, GetVipIdentityBean> =
        request("membership/identity", RequestParams(), GenericJsonParser(GetVipIdentityBean::class.java))

    /** The account's identity of the given type (the ad identity). */
    fun getIdentityInfo(type: String): Either<Throwable, IdentityResponse> =
        request("membership/adidentity", RequestParams().apply { add("type", type) }, IdentityResponseParser())

    fun getVipCard(): Either<Throwable, VipCardResponse> =
        request("membership/card", RequestParams(), VipCardResponseParser())

    private fun <T> request(path: String, params: RequestParams, parser: IApiResultParseable<T>): Either<Throwable, T> =
        try {
            RequestExecutor<T>().execute(buildRequest(NetworkConfig.getBaseUrl() + path, params), parser).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
}
