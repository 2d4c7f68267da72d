/*
 * Holds one module's crash catcher switches and white-list string as parsed from JSON, with flags
 * that count a switch as on only when its value is 1. get() reads the JSON stored under
 * CONFIG_AREA_KEY, parses it, then parses gaea_white_list into ignoreList. Any failure there falls
 * back to an all-defaults instance. Parceling writes and reads the constructor fields in one fixed
 * order, and ignoreList is not among them.
 */
package com.baidu.netdisk.gaea

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e

@EfficientJson
internal data class CrashCatcherConfig(
        // 模块的唯一标志
        @SerializedName("node_key")
        val nodeKey: String = "",

        // 模块的可阅读的文本描述，没有硬性要求
        @SerializedName("node_name")
        val nodeName: String = "",

        // 该包配置的版本
        @SerializedName("cfg_version")
        val nodeVersion: Long = 0L,

        // 0. 接入looper异常处理 默认1, 2关闭
        @SerializedName("looper_key")
        val looperKey: Int = 1,

        // 1. 接入gaea框架 默认1
        @SerializedName("gaea_key")
        val gaeaKey: Int = 1,

        // 2. wild_thread监控 默认0
        @SerializedName("wild_thread_sta")
        val wildThreadSta: Int = 0,

        @SerializedName("gaea_white_list")
        val ignoreListStr: String? = null
) : Parcelable {

    /**
     * Declared in the body, so it is left out of the data class equals, hashCode, copy and
     * toString. It is set only by get(), and is null after unparceling or a failed white-list
     * parse.
     */
    var ignoreList: List<IgnoreRule>? = null

    @Suppress("unused")
    val isLooperKeyOpen: Boolean
        get() = 1 == looperKey

    @Suppress("unused")
    val isGaeaOpen: Boolean
        get() = 1 == gaeaKey

    @Suppress("unused")
    val isWildThreadStaOpen: Boolean
        get() = 1 == wildThreadSta

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in CrashCatcherConfigCreator exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(nodeKey)
            writeString(nodeName)
            writeLong(nodeVersion)
            writeInt(looperKey)
            writeInt(gaeaKey)
            writeInt(wildThreadSta)
            writeString(ignoreListStr)
        }
    }

    internal class CrashCatcherConfigCreator : Parcelable.Creator<CrashCatcherConfig> {
        override fun newArray(size: Int) = arrayOfNulls<CrashCatcherConfig>(size)
        /**
         * The first two strings are asserted non-null since writeToParcel wrote non-null values;
         * the white-list string stays nullable.
         */
        override fun createFromParcel(source: Parcel): CrashCatcherConfig? {
            return with(source) {
                CrashCatcherConfig(
                        readString()!!,
                        readString()!!,
                        readLong(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readString()
                )
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CrashCatcherConfig> = CrashCatcherConfigCreator()

        @JvmStatic
        fun get(): CrashCatcherConfig {
            return try {
                val config = JsonUtils.fromJson(AppConfig4.getInstance().getString(CONFIG_AREA_KEY),
                        CrashCatcherConfig::class.java)
                config.apply {
                    try {
                        // A bad white list is logged and leaves ignoreList null without discarding
                        // the rest of the parsed config.
                        ignoreList = JsonUtils.fromJson(ignoreListStr, CrashCatcherConfigIgnoreListType().type)
                    } catch (t: Throwable) {
                        t.e()
                    }
                }
            } catch (t: Throwable) {
                // Any exception, or a null result, yields a default config with looper and gaea on
                // (1) and wild thread off (0).
                null
            } ?: CrashCatcherConfig()
        }
    }
}
