/*
 * Turns an account-switch query response into an AccountSwitchBean. parse delegates to
 * parseAccountSwitch, which reads the body with Gson into GetAccountSwitchResponse and maps Gson
 * failures to JSONException or IOException. It then rejects a null result and throws the exception
 * built from errno when errno is non-zero. A bean is returned only on errno 0.
 */
package com.baidu.netdisk.personinfo.parser

import com.baidu.netdisk.cloudp2p.network.model.AccountSwitchBean
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.personinfo.response.GetAccountSwitchResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

/** 获取开关 */
class GetAccountSwitchParser : IApiResultParseable<AccountSwitchBean?> {

    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse): AccountSwitchBean? {
        return parseAccountSwitch(response)
    }

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseAccountSwitch(response: ApiResponse): AccountSwitchBean? {
        val TAG = "GetAccountSwitchParser"
        val accountSwitch: GetAccountSwitchResponse?
        try {
            val content = response.content
            Logger2.d(TAG, "get account switch = " + content)
            // Gson returns null for null content rather than throwing, and the null check below
            // turns that into a JSONException.
            accountSwitch = Gson().fromJson(content, GetAccountSwitchResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }

        Logger2.d(TAG, TAG + ":" + accountSwitch)

        if (accountSwitch == null) {
            throw JSONException("$TAG JsonParser is null.")
        }

        if (accountSwitch.errno != 0) {
            throw NetworkErrorHandler.createException(accountSwitch.errno, null, accountSwitch)
        }

        // This can be null even on success: a body with errno 0 and no "list" key leaves the field
        // unset.
        return accountSwitch.mAccoutSwitch
    }

    companion object {

        private val TAG = "GetAccountSwitchParser"
    }
}
