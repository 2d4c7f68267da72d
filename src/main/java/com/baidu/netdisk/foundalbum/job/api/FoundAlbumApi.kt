/*
 * Wraps four endpoints under /aipic/dir/ on the base URL, each sending the app id as a query
 * parameter plus a small body built with buildRequest. Every method takes the same path: it
 * assembles the URL, builds the parameters, and hands the result of createRequest to a
 * RequestExecutor with a JsonResponseParser for the expected model. It returns the parsed model as
 * success, or any Throwable thrown along the way as failure, so callers get an Either instead of
 * an exception. The cookie built from the account's bduss is set once, at construction, before any
 * call.
 */
package com.baidu.netdisk.foundalbum.job.api

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.cloudimage.model.buildRequest
import com.baidu.netdisk.foundalbum.model.FoundAlbumResponse
import com.baidu.netdisk.foundalbum.model.ImportTask
import com.baidu.netdisk.foundalbum.model.ImportToAlbumResponse
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.response.DefaultResponse
import com.baidu.netdisk.util.CookieUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import org.json.JSONArray

class FoundAlbumApi(evidence: Evidence) : BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    /**
     * The cookie comes from the same bduss that is passed to the base class, and the shown code
     * never resets it, so each instance stays tied to the evidence it was built with.
     */
    init {
        setCookie(CookieUtils.buildCookie(evidence.bduss))
    }

    /**
     * Fetches one page of albums; sortType and showType are forwarded unchanged as the sort and
     * showall parameters.
     */
    fun listAlbums(cursor: String?, sortType: Int, showType: Int): Either<Throwable, FoundAlbumResponse> {
        val url = NetworkConfig.getBaseUrl() + "/aipic/dir/list?app_id=${AppInfo.APP_ID}"
        // A null or blank cursor is sent as an empty string, so null, "" and "  " all produce the
        // same request.
        val request = buildRequest{
            "cursor" - if(!cursor.isNullOrBlank()) cursor else ""
            "sort" - sortType
            "showall" - showType
        }
        // Network and parse errors alike are caught here and returned as failure(e), so this
        // method never throws.
        return try {
            val response = RequestExecutor<FoundAlbumResponse>().execute(createRequest(url, request),
                    JsonResponseParser(FoundAlbumResponse::class.java))
            success(response)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

    /**
     * Sends the file ids as a JSON array under fsids; an empty list still makes the request, with
     * an empty array.
     */
    fun ignoreFiles(fids: List<String>): Either<Throwable, DefaultResponse> {
        val url = NetworkConfig.getBaseUrl() + "/aipic/dir/ignore?app_id=${AppInfo.APP_ID}"
        val request = buildRequest{
            "fsids" - JSONArray(fids)
        }
        return try {
            val response = RequestExecutor<DefaultResponse>().execute(createRequest(url, request),
                    JsonResponseParser(DefaultResponse::class.java))
            success(response)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

    /**
     * Sends the same fsids body as ignoreFiles, but to the importm endpoint; unlike the first two
     * calls, its parser is built with an extra false argument, as is the one in queryImportTask.
     */
    fun importToAlbum(fids: List<String>): Either<Throwable, ImportToAlbumResponse> {
        val url = NetworkConfig.getBaseUrl() + "/aipic/dir/importm?app_id=${AppInfo.APP_ID}"
        val request = buildRequest{
            "fsids" - JSONArray(fids)
        }
        return try {
            val response = RequestExecutor<ImportToAlbumResponse>().execute(createRequest(url, request),
                    JsonResponseParser(ImportToAlbumResponse::class.java, false))
            success(response)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

    /**
     * Looks up one import task by id and returns its status and its success and failure counts as
     * an ImportTask.
     */
    fun queryImportTask(taskId: Long): Either<Throwable, ImportTask> {
        val url = NetworkConfig.getBaseUrl() + "/aipic/dir/task_query?app_id=${AppInfo.APP_ID}"
        val request = buildRequest{
            "task_id" - taskId
        }
        return try {
            val response = RequestExecutor<ImportTask>().execute(createRequest(url, request),
                    JsonResponseParser(ImportTask::class.java, false))
            success(response)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }
}
