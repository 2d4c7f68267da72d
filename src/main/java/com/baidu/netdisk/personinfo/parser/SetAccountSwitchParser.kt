/*
 * Checks the result of a set-account-switch request. The body is read with Gson as a plain
 * CloudP2PResponse, Gson failures become JSONException or IOException, and a null parse or a
 * non-zero errno is thrown. Nothing in the body beyond errno is used.
 */
package com.baidu.netdisk.personinfo.parser

import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.personinfo.response.CloudP2PResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

/** 设置开关 */
class SetAccountSwitchParser : IApiResultParseable<Boolean?> {

    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse): Boolean? {
        return parseSetAccountSwitch(response)
    }

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseSetAccountSwitch(response: ApiResponse): Boolean? {
        val TAG = "SetAccountSwitchParser"
        val cloudp2PResponse: CloudP2PResponse?
        try {
            cloudp2PResponse = Gson().fromJson(response.content, CloudP2PResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }

        Logger2.d(TAG, TAG + ":" + cloudp2PResponse)

        if (cloudp2PResponse == null) {
            throw JSONException("$TAG JsonParser is null.")
        }

        if (cloudp2PResponse.errno != 0) {
            // Receives errno and the parsed response; on this path the method never returns
            // normally.
            throw NetworkErrorHandler.createException(cloudp2PResponse.errno, null, cloudp2PResponse)
        }
        // This is the only return, so the nullable Boolean is always true; every failure is
        // reported only by an exception.
        return true
    }

    companion object {

        private val TAG = "SetAccountSwitchParser"
    }
}
