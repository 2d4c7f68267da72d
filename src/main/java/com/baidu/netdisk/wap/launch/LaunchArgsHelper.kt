/*
 * Builds channel records for external launches and share links. parseLaunchUri and parseLaunchJson
 * both read a logargs JSON value into LogArgs. They then wrap type, source, the two channels and
 * the raw input in LaunchChannelInfo and turn it into a JSONObject through Gson. Each failure is
 * logged through e and held as an Either failure. A bad logargs only leaves the channels empty,
 * while a failed conversion returns null. buildShareUrl works the other way, URL-encoding the
 * default LogArgs after a fixed deep-link prefix.
 */
package com.baidu.netdisk.wap.launch

import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.PackageChecks
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.Gson
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.successOrNull
import org.json.JSONObject
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * 解析外链参数
 */
object LaunchArgsHelper {
    const val DEFAULT_LAUNCH_CHANNEL = "1025793v"
    const val DEFAULT_DOWN_CHANNEL = "1025793w"
    const val SECONDARY_LAUNCH_CHANNEL = "1025793z"

    const val BACKUP_LAUNCH_CHANNEL = "1025846a"
    const val VIP_LAUNCH_CHANNEL = "1025846b"
    const val VIP_DOWN_CHANNEL = "1025846c"

    const val LOG_ARGS_KEY = "logargs"
    const val LAUNCH_CHANNEL_KEY = "launch_ch"
    const val DOWN_CHANNEL_KEY = "down_ch"

    /**
     * The prefix ends with "logargs=", so the encoded JSON from buildShareUrl becomes the same
     * query value that parseLaunchUri reads.
     */
    const val SHARE_URL_PREFIX = "bdnetdisk://n/action.commandservice?page=friendcommandpdata&logargs="

    @JvmStatic
    fun parseLaunchUri(type: String, source: String, uri: Uri): JSONObject? {
        val logArgsResult: Either<Throwable, LogArgs?> = try {
            // A missing or empty logargs gives success(null), not a failure, so both channels
            // become empty strings.
            val child = uri.getQueryParameter(LOG_ARGS_KEY)
            // json解码
            success(
                if (TextUtils.isEmpty(child)) null
                else JsonUtils.fromJson(URLDecoder.decode(child, "UTF-8"), LogArgs::class.java)
            )
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }
        // A decoding or JSON error is logged and then handled the same way as an absent value.
        val logArgs = logArgsResult.successOrNull()

        val channelData: Either<Throwable, JSONObject> = try {
            // The full URI string is kept as schema, so the raw link is recorded even when logargs
            // could not be parsed.
            val channelInfo = LaunchChannelInfo(
                type,
                source,
                logArgs?.launchChannel ?: "",
                logArgs?.downChannel ?: "",
                uri.toString()
            )
            // Plain Gson names the keys from @SerializedName, such as "launch_ch" and "down_ch";
            // parsing the result again gives callers an org.json object.
            success(JSONObject(Gson().toJson(channelInfo)))
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }

        // Returns null only when building or converting the record throws.
        return channelData.successOrNull()
    }

    @JvmStatic
    fun parseLaunchJson(type: String, source: String, json: String): JSONObject? {
        val logArgsResult: Either<Throwable, LogArgs?> = try {
            // Unlike the URI path, logargs here is a nested JSON string with no URL decoding. A
            // missing key or invalid json makes this throw, which is logged and leaves the
            // channels empty.
            success(JsonUtils.fromJson(JSONObject(json).getString(LOG_ARGS_KEY), LogArgs::class.java))
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }
        val logArgs = logArgsResult.successOrNull()

        val channelData: Either<Throwable, JSONObject> = try {
            // The whole input json is stored as schema.
            val channelInfo = LaunchChannelInfo(
                type,
                source,
                logArgs?.launchChannel ?: "",
                logArgs?.downChannel ?: "",
                json
            )
            success(JSONObject(Gson().toJson(channelInfo)))
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }

        return channelData.successOrNull()
    }

    @JvmStatic
    fun buildShareUrl(): String {

        val logArgs = getDefaultLogArgs()
        val encodeLogArgs: Either<Throwable, String> = try {
            success(URLEncoder.encode(Gson().toJson(logArgs), "UTF-8"))
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }
        // If encoding fails, the URL ends with an empty logargs value.
        return SHARE_URL_PREFIX + encodeLogArgs.successOrDefault("")
    }

    @JvmStatic
    fun getDefaultLogArgs(): LogArgs {
        val context = BaseApplication.getInstance()
        // The PackageChecks test on the application instance picks the VIP channel pair; otherwise
        // the default pair is used.
        return if (PackageChecks.isSamsungApp(context)) {
            LogArgs(launchChannel = VIP_LAUNCH_CHANNEL, downChannel = VIP_DOWN_CHANNEL)
        } else {
            LogArgs(launchChannel = DEFAULT_LAUNCH_CHANNEL, downChannel = DEFAULT_DOWN_CHANNEL)
        }
    }
}
