/*
 * Turns the reply of the create-share-folder call into a CreateShareDirResponse. parse only
 * delegates to parseCreateShareDirResponse, which reads the content, maps it with JsonUtils,
 * converts Gson errors into JSONException or IOException, and throws when the result is null or
 * errno is not 0, so callers receive an object only on success.
 */
package com.baidu.netdisk.cloudfile.io.parser

import com.baidu.netdisk.cloudfile.io.model.CreateShareDirResponse
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONException
import java.io.IOException

/**
 * 创建分享文件夹接口返回结果的解析类
 */

@Tag(CreateShareDirectoryParser.TAG)
class CreateShareDirectoryParser : IApiResultParseable<CreateShareDirResponse> {

    @Throws(IOException::class)
    override fun parse(apiResponse: ApiResponse?): CreateShareDirResponse {
        return parseCreateShareDirResponse(apiResponse)
    }

    /**
     * 解析创建分享文件夹接口的返回结果
     * @param apiResponse 数据接口返回结果
     * @return 创建分享文件夹接口的返回结果实体
     */
    @Throws(IOException::class)
    fun parseCreateShareDirResponse(apiResponse: ApiResponse?): CreateShareDirResponse {
        var createShareDirResponse: CreateShareDirResponse? = null
        // The !! makes a null apiResponse fail with NullPointerException, not with the
        // JSONException used for other failures.
        val responseJson = apiResponse!!.getContent()
        responseJson.toString().d()
        // JsonSyntaxException and JsonIOException both extend JsonParseException, so they must
        // stay above it; moved below it, an I/O error would surface as JSONException instead of
        // IOException.
        try {
            createShareDirResponse =
                JsonUtils.fromJson(responseJson, CreateShareDirResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
        "createFileResponse:$createShareDirResponse".d()
        if (createShareDirResponse == null) {
            throw JSONException("CreateShareDirectoryParser JsonParser is null.")
        } else if (createShareDirResponse.errno != 0) {
            // errno 0 is the only success value; any other code is thrown as the exception
            // NetworkErrorHandler builds from that code and the parsed body.
            throw NetworkErrorHandler.createException(
                createShareDirResponse.errno.toInt(),
                null,
                createShareDirResponse
            )
        }
        return createShareDirResponse
    }

    companion object {
        const val TAG = "CreateShareDirectoryParser"
    }
}
