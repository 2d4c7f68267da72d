/*
 * Turns an ApiResponse into a FetchStoryImageResponse for StoryApi.fetchStoryDetail, which hands
 * this parser to RequestExecutor. parse deserializes the content with Gson and maps Gson failures
 * onto JSONException or IOException. It turns a non-zero errno into the exception
 * NetworkErrorHandler builds, so a caller gets a value only when errno is 0.
 */
package com.baidu.netdisk.story.job.api

import com.baidu.netdisk.cloudimage.io.parser.GsonProvider
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.story.model.FetchStoryImageResponse
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONException
import java.io.IOException

@Tag("FetchStoryImageParser")
class FetchStoryImageParser : IApiResultParseable<FetchStoryImageResponse>  {

    fun parseApiResult(apiResponse: ApiResponse?): FetchStoryImageResponse? {
        return parse(apiResponse)
    }

    override fun parse(apiResponse: ApiResponse?): FetchStoryImageResponse? {
        if (apiResponse == null) {
            throw JSONException("JsonParser is null")
        }
        val data: FetchStoryImageResponse?
        try {
            // The JsonSyntaxException and JsonIOException handlers come before JsonParseException
            // because both subclass it. Reordering them would send both to the broader handler.
            data = GsonProvider().create().fromJson(apiResponse.content.d(), FetchStoryImageResponse::class.java)
        } catch (syntaxErr: JsonSyntaxException) {
            throw JSONException(syntaxErr.message)
        } catch (ioErr: JsonIOException) {
            throw IOException(ioErr.message)
        } catch (err: JsonParseException) {
            throw JSONException(err.message)
        } catch (err: IllegalArgumentException) {
            throw JSONException(err.message)
        }
        // A body that deserializes to null, such as empty content, is rejected like malformed
        // JSON.
        if (data == null) {
            throw JSONException(" GetGarbageDupFilesParser JsonParser is null.")
        } else if (data.errno != 0) {
            throw NetworkErrorHandler.createException(data.errno, null, data)
        }

        return data
    }

}
