/*
 * Describes the titles and hints for the settings-and-services entry. It is filled from JSON, from
 * a locally stored JSON string via getLocal, or from a Parcel. Every constructor parameter has a
 * default, so MyServerConfig() gives an empty key and name, the default settings title and both
 * show flags at 1; getLocal falls back to exactly that object. writeToParcel and
 * MyServerConfigCreator share one field order.
 */
package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag

/**
 * 服务与设置配置
 * @param nodeKey 入口类型
 * @param nodeName 节点名称
 * @param serverName 服务名称的标题
 * @param serverNotice 服务名称的提示
 * @param showServerTitle 是否显示服务的标题
 * @param settingName 设置名称的标题
 * @param showSettingTitle 是否显示设置的标题
 */
@EfficientJson
@Tag("MyServerConfig")
class MyServerConfig(@SerializedName("node_key") val nodeKey: String = "",
                     @SerializedName("node_name") val nodeName: String = "",
                     @SerializedName("show_text") val serverName: String? = "",
                     @SerializedName("show_text_2") val serverNotice: String? = "",
                     @SerializedName("show_key") val showServerTitle: Int = 1,
                     @SerializedName("show_text_1") val settingName: String? = "设置与服务",
                     @SerializedName("show_key_1") val showSettingTitle: Int = 1) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = MyServerConfigCreator()

        /**
         * 获取本地的配置
         */
        @JvmStatic
        fun getLocal(): MyServerConfig {
            val localServerConfig: MyServerConfig = try {
                val aboutMeConfig =
                        AppConfig4.getInstance().getString("key_aboutme_server_config")
                JsonUtils.fromJson(aboutMeConfig, MyServerConfig::class.java)
            } catch (e: Throwable) {
                null
            } ?: MyServerConfig()
            return localServerConfig
        }
    }

    /**
     * Returns true only when the flag is 1; 0 or any other value hides the server title.
     */
    fun showServerTittle(): Boolean {
        return showServerTitle == 1
    }

    /**
     * Uses the same rule for the settings title, where only 1 means it is shown.
     */
    fun showSettingTittle(): Boolean {
        return showSettingTitle == 1
    }

    override fun describeContents() = 0

    /**
     * The order is key, name, server name, notice, server flag, setting name, then setting flag;
     * the creator must read in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(nodeKey)
            writeString(nodeName)
            writeString(serverName)
            writeString(serverNotice)
            writeInt(showServerTitle)
            writeString(settingName)
            writeInt(showSettingTitle)
        }
    }

    class MyServerConfigCreator : Parcelable.Creator<MyServerConfig> {
        /**
         * nodeKey and nodeName are asserted non-null. A nullable string that comes back null is
         * passed in explicitly as null, so it replaces the constructor default instead of
         * restoring it.
         */
        override fun createFromParcel(parcel: Parcel): MyServerConfig {
            return MyServerConfig(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested length, with all entries null.
         */
        override fun newArray(size: Int): Array<MyServerConfig?> {
            return arrayOfNulls(size)
        }
    }
}
