/*
 * Parses an API response body into an AudioToDocResponse with Gson, logging the raw JSON first;
 * parse only delegates to parseResponse, so both entry points share one path.
 */
package com.baidu.netdisk.audioservice.network.parser

import com.baidu.netdisk.audioservice.network.response.AudioToDocResponse
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONException
import java.io.IOException

@Tag("AudioToDocParser")
class AudioToDocParser : IApiResultParseable<AudioToDocResponse> {
    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse?): AudioToDocResponse = parseResponse(response)

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseResponse(response: ApiResponse?): AudioToDocResponse {
        // A null response or null content becomes an empty string, for which Gson returns null,
        // and that null is turned into a JSONException below.
        val json = response?.content.orEmpty()
        d("音频转文稿 -\n $json")
        val gson = Gson()
        return gson.fromJson(json, AudioToDocResponse::class.java)
            ?: throw JSONException("empty response body")
    }
}
