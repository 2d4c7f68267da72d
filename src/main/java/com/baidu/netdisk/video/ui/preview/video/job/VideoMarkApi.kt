/*
 * Wraps the video bookmark HTTP calls (list, add, delete, modify and thumbnail lookup) on top of
 * BaseNetworkApi. Each method returns an Either whose Right is the parsed response and whose Left
 * is a (String, Int) error pair. Every method builds RequestParams, runs a RequestExecutor with a
 * JsonResponseParser for the expected response class, and catches any Throwable. It then maps a
 * null result or the caught exception to an error through NetworkErrorFactory. The only state
 * shared between calls is the cookie and the base URL, both set once in the constructor.
 */
package com.baidu.netdisk.video.ui.preview.video.job

import android.content.Context
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.IpAddressUtils
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.exception.NetworkErrorFactory
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMarkThumbnailResponse
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMarksResponse
import com.google.gson.JsonParseException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

/**
 * <pre>
 *
 * desc  : 视频书签相关请求
 *
 * </pre>
 */
@Tag("VideoMarkApi")
class VideoMarkApi(evidence: Evidence) : BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    /**
     * Base path for the list, add, del and modify endpoints; getVideoMarkThumbnail takes a full
     * URL from its caller and ignores this.
     */
    private val videoMarkUrl: String

    init {
        // Installs the account cookie before any request method can run, built from the same bduss
        // the superclass constructor receives.
        setCookie(CookieUtils.buildCookie(evidence.bduss))
        // No separator is inserted before "videomark", so the backup base URL must already end
        // with one; the endpoints then append "/list", "/add" and so on.
        videoMarkUrl = ServerUrl.getBackupBaseUrl() + "videomark"
    }

    /**
     * Fetches the bookmarks of one file with a GET, paging by cursor.
     */
    fun getVideoMarkList(context: Context, fsid: String, cursor: Int): Either<Pair<String, Int>, VideoMarksResponse> {
        "getVideoMarkList".d()
        // The offline check returns the factory's unknown error before any request is built, so
        // nothing reaches the network.
        if (!IpAddressUtils.isConnectedToAnyNetwork(context)) {
            return NetworkErrorFactory.unknownError()
        }

        val url = "$videoMarkUrl/list"
        val params = RequestParams()
        params.add("fsid", fsid)
        // The cursor travels as a decimal string, for example 20 becomes "20".
        params.add("cursor", cursor.toString())
        // The try expression yields an Either: Right wraps the parsed response, Left wraps the
        // caught throwable.
        val t = try {
            val response = RequestExecutor<VideoMarksResponse>().execute(
                    buildGetRequest(url, params), JsonResponseParser(VideoMarksResponse::class.java)
            )
            response.success()
        } catch (t: Throwable) {
            t.e()
            t.failure()
        }
        // Normalises both outcomes into the declared return type, so callers only ever see a
        // response or an error pair.
        val e = when (t) {
            is Either.Right -> when (t.value) {
                // A response that parsed to null is reported as the unknown error rather than as
                // success.
                null -> NetworkErrorFactory.unknownError()
                else -> Either.Right(t.value)
            }
            is Either.Left -> {
                // A RemoteException keeps the server's own code and message, a JsonParseException
                // maps to -105, and any other throwable maps to -104. toPair then flattens the
                // error into the Left pair.
                t.value.let { throwable ->
                    val e = when (throwable) {
                        is RemoteException -> NetworkErrorFactory.remoteError(throwable.errorCode, throwable.errorMessage)
                        is JsonParseException -> NetworkErrorFactory.createError(-105)
                        else -> NetworkErrorFactory.createError(-104)
                    }
                    Either.Left(NetworkErrorFactory.toPair(e))
                }
            }
        }
        // Every method here returns Left as a (String, Int) pair from
        // NetworkErrorFactory.toErrorPair and never throws. The try block catches Throwable, so any
        // failure from building or running the request, including a RuntimeException, becomes a
        // Left.
        return e
    }

    /**
     * Creates a bookmark with a POST, sending the mark's description, time and thumb together with
     * the file id and title.
     */
    fun addVideoMark(
            context: Context,
            mark: VideoMark,
            fsid: String,
            title: String
    ): Either<Pair<String, Int>, SimpleResponse> {
        // This is the same offline short-circuit as the list call, returning the unknown error.
        if (!IpAddressUtils.isConnectedToAnyNetwork(context)) {
            return NetworkErrorFactory.unknownError()
        }
        val url = "$videoMarkUrl/add"
        val params = RequestParams()
        params.add("desc", mark.desc)
        // The server identifies a mark by this marktime together with the fsid, which is the pair
        // deleteVideoMark and modifyVideoMark send back.
        params.add("marktime", mark.markTime)
        params.add("fsid", fsid)
        params.add("title", title)
        params.add("thumb", mark.thumb)
        val t = try {
            val response = RequestExecutor<SimpleResponse>().execute(
                    buildPostRequest(url, params), JsonResponseParser(SimpleResponse::class.java)
            )
            response.success()
        } catch (t: Throwable) {
            t.e()
            t.failure()
        }
        val e = when (t) {
            is Either.Right -> when (t.value) {
                null -> NetworkErrorFactory.unknownError()
                else -> Either.Right(t.value)
            }
            is Either.Left -> {
                t.value.let { throwable ->
                    val e = when (throwable) {
                        is RemoteException -> NetworkErrorFactory.remoteError(throwable.errorCode, throwable.errorMessage)
                        is JsonParseException -> NetworkErrorFactory.createError(-105)
                        else -> NetworkErrorFactory.createError(-104)
                    }
                    Either.Left(NetworkErrorFactory.toPair(e))
                }
            }
        }
        return e
    }

    /**
     * Deletes the mark addressed by markTime and fsid with a POST. There is no connectivity
     * pre-check here, so an offline failure surfaces only if the executor throws, and it then
     * takes the -104 path.
     */
    fun deleteVideoMark(markTime: String, fsid: String): Either<Pair<String, Int>, SimpleResponse> {
        val url = "$videoMarkUrl/del"
        val params = RequestParams()
        params.add("marktime", markTime)
        params.add("fsid", fsid)
        val t = try {
            val response = RequestExecutor<SimpleResponse>().execute(
                    buildPostRequest(url, params), JsonResponseParser(SimpleResponse::class.java)
            )
            response.success()
        } catch (t: Throwable) {
            t.e()
            t.failure()
        }
        val e = when (t) {
            is Either.Right -> when (t.value) {
                null -> NetworkErrorFactory.unknownError()
                else -> Either.Right(t.value)
            }
            is Either.Left -> {
                t.value.let { throwable ->
                    val e = when (throwable) {
                        is RemoteException -> NetworkErrorFactory.remoteError(throwable.errorCode, throwable.errorMessage)
                        is JsonParseException -> NetworkErrorFactory.createError(-105)
                        else -> NetworkErrorFactory.createError(-104)
                    }
                    Either.Left(NetworkErrorFactory.toPair(e))
                }
            }
        }
        return e
    }

    /**
     * Updates only the description of the mark keyed by marktime and fsid. Title and thumb are not
     * sent, and there is no connectivity pre-check.
     */
    fun modifyVideoMark(mark: VideoMark, fsid: String): Either<Pair<String, Int>, SimpleResponse> {
        val url = "$videoMarkUrl/modify"
        val params = RequestParams()
        params.add("desc", mark.desc)
        params.add("marktime", mark.markTime)
        params.add("fsid", fsid)
        // This uses the same catch-and-map sequence as the other methods, so a parse failure of
        // the SimpleResponse yields -105.
        val t = try {
            val response = RequestExecutor<SimpleResponse>().execute(
                    buildPostRequest(url, params), JsonResponseParser(SimpleResponse::class.java)
            )
            response.success()
        } catch (t: Throwable) {
            t.e()
            t.failure()
        }
        val e = when (t) {
            is Either.Right -> when (t.value) {
                null -> NetworkErrorFactory.unknownError()
                else -> Either.Right(t.value)
            }
            is Either.Left -> {
                t.value.let { throwable ->
                    val e = when (throwable) {
                        is RemoteException -> NetworkErrorFactory.remoteError(throwable.errorCode, throwable.errorMessage)
                        is JsonParseException -> NetworkErrorFactory.createError(-105)
                        else -> NetworkErrorFactory.createError(-104)
                    }
                    Either.Left(NetworkErrorFactory.toPair(e))
                }
            }
        }
        return e
    }

    /**
     * Issues a GET to a caller-supplied URL with empty parameters and parses a
     * VideoMarkThumbnailResponse. The URL is used unchanged and is not joined to videoMarkUrl.
     */
    fun getVideoMarkThumbnail(url: String): Either<Pair<String, Int>, VideoMarkThumbnailResponse> {
        val t = try {
            val response = RequestExecutor<VideoMarkThumbnailResponse>().execute(
                    buildGetRequest(url, RequestParams()), JsonResponseParser(VideoMarkThumbnailResponse::class.java)
            )
            response.success()
        } catch (t: Throwable) {
            t.e()
            t.failure()
        }
        val e = when (t) {
            is Either.Right -> when (t.value) {
                // As elsewhere, a null parse result becomes the unknown error.
                null -> NetworkErrorFactory.unknownError()
                else -> Either.Right(t.value)
            }
            is Either.Left -> {
                t.value.let { throwable ->
                    val e = when (throwable) {
                        is RemoteException -> NetworkErrorFactory.remoteError(throwable.errorCode, throwable.errorMessage)
                        is JsonParseException -> NetworkErrorFactory.createError(-105)
                        else -> NetworkErrorFactory.createError(-104)
                    }
                    Either.Left(NetworkErrorFactory.toPair(e))
                }
            }
        }
        return e
    }
}
