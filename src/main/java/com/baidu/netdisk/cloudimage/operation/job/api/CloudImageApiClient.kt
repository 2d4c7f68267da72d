/*
 * Wraps several album and import endpoints as blocking calls that each return an Either. The
 * result is Right with the parsed response, or Left with whatever Throwable was raised while
 * requesting or parsing. The constructor hands the Evidence's bduss and uid to BaseNetworkApi and
 * sets a cookie built from the bduss, so it is in place before any endpoint method runs. All
 * endpoints except fetchImageConfig build their URL from NetworkConfig.getDomain(). Calls with no
 * parameters use createRequest, while those with parameters use createRequestWithParams with a
 * body from buildRequest.
 */
package com.baidu.netdisk.cloudimage.operation.job.api

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.cloudimage.model.buildRequest
import com.baidu.netdisk.cloudimage.operation.model.CloudImageUserInfoResponse
import com.baidu.netdisk.cloudimage.operation.model.FetchCommunityTagsResponse
import com.baidu.netdisk.cloudimage.operation.model.ImportResultResponse
import com.baidu.netdisk.cloudimage.operation.model.IsFisrtImportResponse
import com.baidu.netdisk.cloudimage.operation.model.IsYiKeUserResponse
import com.baidu.netdisk.kernel.log.DebugSetConfig
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.response.DefaultResponse
import com.baidu.netdisk.util.CookieUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either
import org.json.JSONArray

class CloudImageApiClient(evidence: Evidence) : BaseNetworkApi(
    evidence.bduss,
    evidence.uid,
    DefaultFallbackInterceptor()
) {

    /**
     * Host used by getBaseUrl when no debug override is set; the trailing slash lets relative
     * paths such as image/config be appended directly.
     */
    private val defaultBaseUrl = "https://pan.baidu.com/aipic/"


    init {
        // Set once per instance at construction, so the cookie exists before whichever endpoint is
        // called first.
        setCookie(CookieUtils.getBdussCookie(evidence.bduss))
    }

    /**
     * 检测用户是否是一刻用户
     */
    fun fetchYiKeUserInfo(): Either<Throwable, IsYiKeUserResponse> {
        val requestUrl = NetworkConfig.getDomain() + "/youai/user/v1/outer/getuinfo"
        // The whole execute call sits inside try and catches Throwable, so anything the executor
        // or parser throws becomes a Left instead of escaping to the calling job; the other
        // endpoints follow the same pattern.
        return try {
            RequestExecutor<IsYiKeUserResponse>()
                .execute(
                    createRequest(
                        requestUrl, null
                    ), JsonResponseParser(IsYiKeUserResponse::class.java)
                ).success()
        } catch (ne: Throwable) {
            ne.e()
            ne.failure()
        }
    }

    /**
     * 获取云相册配置信息
     */
    fun fetchImageConfig(): Either<Throwable, CloudImageUserInfoResponse> {
        // This is the only endpoint here built on getBaseUrl(), so the debug pan_domain override
        // changes this request and no other.
        val requestUrl = getBaseUrl() + "image/config"
        return try {
            RequestExecutor<CloudImageUserInfoResponse>()
                .execute(
                    createRequest(
                        requestUrl, null
                    ), JsonResponseParser(CloudImageUserInfoResponse::class.java)
                ).success()
        } catch (ne: Throwable) {
            ne.e()
            ne.failure()
        }
    }

    /**
     * 上报激活信息
     */
    fun reportActive(): Either<Throwable, DefaultResponse> {
        // Uses the same aipic path prefix as defaultBaseUrl, but the host comes from
        // NetworkConfig, so the debug override does not apply.
        val requestUrl = NetworkConfig.getDomain() + "/aipic/image/active"
        return try {
            RequestExecutor<DefaultResponse>()
                .execute(
                    createRequest(
                        requestUrl, null
                    ), JsonResponseParser(DefaultResponse::class.java)
                ).success()
        } catch (ne: Throwable) {
            ne.e()
            ne.failure()
        }
    }


    /**
     * 检测用户是否是第一次导入
     */
    fun fetchIsFirstImport(): Either<Throwable, IsFisrtImportResponse> {
        val requestUrl = NetworkConfig.getDomain() + "/youai/import/v1/isfirst"
        return try {
            RequestExecutor<IsFisrtImportResponse>()
                .execute(
                    createRequest(
                        requestUrl, null
                    ), JsonResponseParser(IsFisrtImportResponse::class.java)
                ).success()
        } catch (ne: Throwable) {
            ne.e()
            ne.failure()
        }
    }

    /**
     * 同步导入的照片
     */
    fun syncImport(fsIds: LongArray): Either<Throwable, ImportResultResponse> {
        val requestUrl = NetworkConfig.getDomain() + "/youai/import/v1/sync"
        // The ids are sent as a JSON array under fsid_list; an empty LongArray still sends a
        // request, with an empty list.
        val params = buildRequest {
            "fsid_list" - JSONArray(fsIds)
        }
        return try {
            RequestExecutor<ImportResultResponse>()
                .execute(
                    createRequestWithParams(
                        requestUrl,
                        params
                    ), JsonResponseParser(ImportResultResponse::class.java)
                ).success()
        } catch (ne: Throwable) {
            ne.e()
            ne.failure()
        }
    }

    /**
     * 获取广场推荐话题
     */
    fun fetchCommunityTags(cursor: String): Either<Throwable, FetchCommunityTagsResponse> {
        val requestUrl = NetworkConfig.getDomain() + "/youai/works/square/v1/listtag"
        // cursor is sent as-is under the cursor key, with no check for an empty value.
        val params = buildRequest {
            "cursor" - cursor
        }
        return try {
            RequestExecutor<FetchCommunityTagsResponse>()
                .execute(
                    createRequestWithParams(
                        requestUrl,
                        params
                    ), JsonResponseParser(FetchCommunityTagsResponse::class.java)
                ).success()
        } catch (ne: Throwable) {
            ne.e()
            ne.failure()
        }
    }

    /**
     * 调试配置了 pan_domain 时改用该域名，并走 http
     */
    fun getBaseUrl(): String {
        val config =
            DebugSetConfig.getInstance().getConfigValue("pan_domain")
        // A null result and an empty string both mean no override, so the https default is
        // returned.
        if (null == config || config == "") {
            return defaultBaseUrl
        }
        // With an override, the scheme drops to http and the host is replaced by the trimmed
        // value. For example, a value of ' dev.host ' gives http, host dev.host and the same
        // /aipic/ path.
        var baseUrl = defaultBaseUrl.replace("https://", "http://")
        baseUrl = baseUrl.replace("pan.baidu.com", config.trim { it <= ' ' })
        return baseUrl
    }

}
