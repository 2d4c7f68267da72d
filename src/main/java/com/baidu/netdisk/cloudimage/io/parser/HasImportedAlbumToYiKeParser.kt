/*
 * Turns an API response into a Boolean saying whether an album has already been imported. A null
 * response, a null parse result or malformed JSON becomes a JSONException, a Gson I/O failure
 * becomes an IOException, and a non-zero errno becomes the exception built by NetworkErrorHandler.
 * Only a successful response yields a value, true when has_import equals 1.
 */
package com.baidu.netdisk.cloudimage.io.parser

import com.baidu.netdisk.cloudimage.io.model.HasImportedAlbumToYiKeResponse
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

import java.io.IOException

import org.json.JSONException

/**
 * 查询相簿导入到易刻的数据解析
 *
 */
@Tag("HasImportAlbumToYiKeParser")
class HasImportedAlbumToYiKeParser : IApiResultParseable<Boolean> {


    /**
     * The interface entry point only delegates, so both methods behave the same.
     */
    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse?): Boolean? = parseHasImport(response)

    @Throws(IOException::class, RemoteException::class, JSONException::class)
    fun parseHasImport(response: ApiResponse?): Boolean? {
        if (response == null) {
            throw JSONException("JsonParser is null")
        }
        // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so they
        // are caught first to keep their own mapping.
        val result = try {
            JsonUtils.fromJson(response.content.d(), HasImportedAlbumToYiKeResponse::class.java)
        } catch (exception: JsonSyntaxException) {
            throw JSONException(exception.message)
        } catch (exception: JsonIOException) {
            throw IOException(exception.message)
        } catch (exception: JsonParseException) {
            throw JSONException(exception.message)
        } catch (exception: IllegalArgumentException) {
            throw JSONException(exception.message)
        }
        // For example, has_import 1 returns true, while 0 or any other number returns false.
        return when {
            result == null -> throw JSONException(" GetGarbageDupFilesParser JsonParser is null.")
            result.errno != 0 -> throw NetworkErrorHandler.createException(result.errno, null, result)
            else -> result.hasImport == 1
        }
    }
}
