/*
 * Wraps three story endpoints under the pan root URL, each authenticated by the bduss cookie set
 * from the Evidence also passed to BaseNetworkApi. Every method builds its parameters with
 * buildRequest and runs the call through RequestExecutor with a parser for its response type. It
 * returns success with the parsed value, or logs any Throwable and returns it as failure, so no
 * exception escapes. fetchStoryDetail and recommendTags send GET requests, while recommendStories
 * sends POST.
 */
package com.baidu.netdisk.story.job.api

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.cloudimage.model.buildRequest
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.story.ImageRequestParams
import com.baidu.netdisk.story.model.FetchStoryImageResponse
import com.baidu.netdisk.story.model.RecommendStoryResponse
import com.baidu.netdisk.story.model.SmartRecommendResponse
import com.baidu.netdisk.util.CookieUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either
import org.json.JSONArray
import org.json.JSONObject

class StoryApi(evidence: Evidence) : BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    init {
        // Set once per instance, so each StoryApi carries the cookie of the Evidence it was built
        // with.
        setCookie(CookieUtils.getBdussCookie(evidence.bduss))
    }

    /**
     * 拉取故事集
     * @param storyId 故事集Id
     * @param strategy 故事集拉取策略
     * @param cTime 创建时间
     */
    fun fetchStoryDetail(storyId: String, strategy: Int, cTime: Long): Either<Throwable, FetchStoryImageResponse> {
        val url = NetworkConfig.getPanRootUrl() + "/story/detail"
        val request = buildRequest {
            minus("sid", storyId)
            minus("meta", 1)
            minus("strg", strategy)
            // meta is always 1, while mdate is sent only for a positive cTime, so 0 or a negative
            // value requests the detail without it.
            if (cTime > 0) {
                minus("mdate", cTime)
            }
        }
        try {
            val response = buildGetRequest(url, request)
            val value = RequestExecutor<FetchStoryImageResponse>().execute(response, FetchStoryImageParser())
            return success(value)
        } catch (e: Throwable) {
            e.e()
            return failure(e)
        }
    }

    /**
     * smart recommend
     */
    fun recommendTags(fileArr: String, extraParams: ImageRequestParams, curStory : String?, source: String):
            Either<Throwable, SmartRecommendResponse> {
        val url = NetworkConfig.getPanRootUrl() + "/aipic/image/recommendtag"
        val request = buildRequest {
            minus("file_arr", fileArr)
            minus("source", source)
            // Each optional key is added only when its value is non-empty. The job passes an empty
            // string when no current story exists, so current_story is then left out.
            if (!curStory.isNullOrEmpty()) {
                minus("current_story", curStory)
            }
            if (!extraParams.curTagId.isNullOrEmpty()) {
                minus("current_thing", extraParams.curTagId)
            }
            if (!extraParams.curPersonId.isNullOrEmpty()) {
                minus("current_face", extraParams.curPersonId)
            }
            if (!extraParams.curLocationPoi.isNullOrEmpty()) {
                minus("current_poi", extraParams.curLocationPoi)
            }
        }
        try {
            val response = buildGetRequest(url, request)
            val value = RequestExecutor<SmartRecommendResponse>().execute(response, JsonResponseParser(SmartRecommendResponse::class.java))
            return success(value)
        } catch (e: Throwable) {
            e.e()
            return failure(e)
        }
    }

    /**
     * 推荐故事集
     * @param fsidStoryList 一个fsid对应一个Map，Map里存放着从这个fsid用标签搜索推荐的故事集（用故事集id和推荐的策略来表示）
     */
    fun recommendStories(fsidStoryList: Map<Long, Map<String, Int?>?>):
            Either<Throwable, RecommendStoryResponse> {
        val url = NetworkConfig.getPanRootUrl() + "/aipic/image/recommendstory"
        val jsonArray = JSONArray()
        // Builds the same shape SmartRecommendParams gives file_arr. For example, {5: {"s1": 2}}
        // becomes [{"fs_id":5,"relation_story_arr":[{"id":"s1","strategy":2}]}]. A null inner map
        // still yields an empty relation_story_arr.
        fsidStoryList.forEach { (fsid, map) ->
            val fsidJsonObject = JSONObject()
            fsidJsonObject.put("fs_id", fsid)
            val const = JSONArray()
            map?.forEach { (id, strg) ->
                val storyJsonObject = JSONObject()
                storyJsonObject.put("id", id)
                // In org.json, putting a null strategy removes the key, so that story object
                // carries only its id.
                storyJsonObject.put("strategy", strg)
                const.put(storyJsonObject)
            }
            fsidJsonObject.put("relation_story_arr", const)
            jsonArray.put(fsidJsonObject)
        }
        val request = buildRequest {
            // file_arr is added as the JSONArray itself, not as a Gson string as in recommendTags.
            minus("file_arr", jsonArray)
        }
        try {
            val response = buildPostRequest(url, request)
            val value = RequestExecutor<RecommendStoryResponse>().execute(response,
                    JsonResponseParser(RecommendStoryResponse::class.java))
            return success(value)
        } catch (e: Throwable) {
            e.e()
            return failure(e)
        }
    }
}
