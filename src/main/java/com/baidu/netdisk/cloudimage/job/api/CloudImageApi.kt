/*
 * Wraps three cloud-image endpoints as calls that report errors through an Either rather than by
 * throwing. Each method builds a request with the inherited request helper, runs it through a
 * RequestExecutor with a JsonResponseParser for its own response class, and wraps the parsed
 * object with success(). The account's bduss and uid go to the base class, and the init block sets
 * the config for that bduss before any method can be called. A Throwable raised while building or
 * executing the request is logged with e() and returned as failure().
 */
package com.baidu.netdisk.cloudimage.job.api

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.cloudfile.base.CloudFileConfig2
import com.baidu.netdisk.cloudimage.model.DepthUrlResponse
import com.baidu.netdisk.cloudimage.model.DownloadDepthImageResponse
import com.baidu.netdisk.cloudimage.model.SimilarPeopleResponse
import com.baidu.netdisk.cloudimage.model.buildRequest
import com.baidu.netdisk.network.BaseNetworkApi
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

class CloudImageApi(evidence: Evidence) :
    BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {
    init {
        // Runs once per instance at construction, so every later call on this object is made with
        // the config for this bduss already set.
        setConfig(CloudFileConfig2.getInstance().forBduss(evidence.bduss))
    }

    fun fetchDepthUrl(fsid: String): Either<Throwable, DepthUrlResponse> {
        // The URL and params are built outside the try, so an exception here reaches the caller
        // instead of becoming a failure value.
        val getUrl = NetworkConfig.getDomain() + "/aipic/image/depth_make"
        val getParams = buildRequest {
            minus("fs_id", fsid)
        }
        return try {
            val getReq = request(getUrl, getParams)
            RequestExecutor<DepthUrlResponse>().execute(
                getReq,
                JsonResponseParser(DepthUrlResponse::class.java)
            ).success()
        } catch (t: Throwable) {
            // Logs first, then returns the same throwable as the failure side, so callers branch
            // on the Either instead of catching.
            t.e()
            t.failure()
        }
    }

    fun downloadDepthImage(dlink: String): Either<Throwable,DownloadDepthImageResponse> {
        return try {
            // dlink is used as the complete URL with null params. Unlike the other two methods, no
            // NetworkConfig domain is prepended.
            val getReq = request(dlink, null)
            RequestExecutor<DownloadDepthImageResponse>().execute(
                getReq,
                JsonResponseParser(DownloadDepthImageResponse::class.java)
            ).success()
        } catch (t: Throwable) {
            t.e()
            t.failure()
        }

    }

    /**
     * Same pattern as fetchDepthUrl, with the person_id param sent to the face resemble path.
     */
    fun findSimilarPeople(personId: String): Either<Throwable, SimilarPeopleResponse> {
        val getUrl = NetworkConfig.getDomain() + "/aipic/face/resemble"
        val getParams = buildRequest {
            minus("person_id", personId)
        }
        return try {
            val getReq = request(getUrl, getParams)
            RequestExecutor<SimilarPeopleResponse>().execute(
                getReq,
                JsonResponseParser(SimilarPeopleResponse::class.java)
            ).success()
        } catch (t: Throwable) {
            t.e()
            t.failure()
        }
    }

}
