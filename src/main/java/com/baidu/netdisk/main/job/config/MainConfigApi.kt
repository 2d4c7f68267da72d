/*
 * Sends two config requests to the base URL from NetworkConfig, using the account's bduss and uid
 * from Evidence plus a session cookie. fetchSysConfig sends the stored area versions to getsyscfg
 * and parses the reply with ConfigDataParser. requestUserConfig reads or writes user_define_tools
 * through usercfg. Both return an Either and pass any caught Throwable back instead of throwing.
 */
package com.baidu.netdisk.main.job.config

import android.content.Context
import android.net.Uri
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.IpAddressUtils
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.main.model.data.ConfigDataParser
import com.baidu.netdisk.main.model.data.PersonalConfigParser
import com.baidu.netdisk.main.model.data.PersonalConfigResponse
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.interceptor.IFallbackInterceptor
import com.baidu.netdisk.network.request.RequestParams
import com.google.gson.Gson
import com.torsavio.amis.config.MainConfigResponse as ApiResult
import com.torsavio.amis.config2.PreferenceStore
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either
import java.io.IOException

@Tag("MainConfigApi")
class MainConfigApi(evidence: Evidence, cookie: String) :
    BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor() as IFallbackInterceptor) {

    /**
     * The cookie is handed to setSessionId once, before either request method can run.
     */
    init {
        setSessionId(cookie)
    }

    /**
     * Returns null only if the URI builder is null; otherwise the let block always returns, either
     * with the parsed result or with the caught Throwable.
     */
    fun fetchSysConfig(context: Context): Either<Throwable, ApiResult>? {
        val uriBuilder =
            Uri.parse(NetworkConfig.getBaseUrl()).buildUpon()
        uriBuilder?.let {
            // If reading or serializing the versions throws, the Throwable goes to e() and the
            // parameter falls back to "[]", so the request still goes out.
            val areaVersions = runCatching {
                val json = Gson().toJson(PreferenceStore(context, EnterpriseSpaceUtils.spaceId)
                .getAreaVersions()).d("request area")
                json
            }.onFailure {
                it.e()
            }.getOrDefault("[]")

            it.appendPath("getsyscfg")
                .appendQueryParameter("method", "post")

            val requestParams = RequestParams()
            requestParams.add("cfg_category_keys", areaVersions)
            return runCatching {
                val result = requestWithFallback(uriBuilder.toString(), requestParams)
                RequestExecutor<ApiResult>().execute(result, ConfigDataParser()).success()
            }.onFailure {
                it.e()
            }.getOrElse {
                it.failure()
            }
        }
        return null
    }

    /**
     * A mode equal to SET sends updateList as cfg_list, e.g. ["a","b"] gives
     * {"user_define_tools":["a","b"]}; any other mode asks for ["user_define_tools"] via
     * cfg_category_keys.
     */
    fun requestUserConfig(context: Context,mode :String,updateList: List<String> = emptyList()):Either<Throwable,PersonalConfigResponse>{
        // When offline, returns Left at once without building or sending a request.
        if (!IpAddressUtils.isConnectedToAnyNetwork(context)){
            return Either.Left(IOException("network is offline"))
        }
        val uriBuilder = Uri.parse(NetworkConfig.getBaseUrl()).buildUpon()
        uriBuilder.appendPath("usercfg")
            .appendQueryParameter("method", mode)
        if (mode == ConfigConstants.SET){
            uriBuilder.appendQueryParameter("cfg_list", Gson().toJson(
                hashMapOf(
                    "user_define_tools" to updateList
                )
            )
            )
        }else{
            uriBuilder.appendQueryParameter("cfg_category_keys", Gson().toJson(
                arrayListOf("user_define_tools")
            )
            )

        }

        // All inputs travel in the query string, since the params passed here are empty; any
        // Throwable goes to e() and becomes the failure side.
        return try {
            val result = requestGetWithFallback(uriBuilder.toString(),RequestParams())
            RequestExecutor<PersonalConfigResponse>().execute(result, PersonalConfigParser()).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }

    }
}
