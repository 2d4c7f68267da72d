/*
 * Describes one share tab config node: a key, a uk, an IM button type and a button list kept as a
 * raw JSON string. getButtonList parses that string into BottomButton objects through
 * ButtonListTypeToken, and the node travels as a Parcelable whose creator reads fields in write
 * order.
 */
package com.baidu.netdisk.ui.cloudp2p.config

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

@EfficientJson
data class ShareTabCfgNode @JvmOverloads constructor(
    @SerializedName("node_key") val nodeKey: String = "",
    @SerializedName("uk") val uk: String = "",
    @SerializedName("button_list") val buttonListContent: String = "",
    @SerializedName("im_button_type") val imButtonType: Int = IM_BUTTON_TYPE_DEFAULT
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(nodeKey)
            writeString(uk)
            writeString(buttonListContent)
            writeInt(imButtonType)
        }
    }

    /**
     * The string is parsed again on every call, with no caching. A throw while parsing is logged
     * by e() and becomes a failure, so successOrDefault returns an empty list.
     */
    fun getButtonList(): List<BottomButton> {
        return try {
            JsonUtils.fromJson<List<BottomButton>>(buttonListContent, ButtonListTypeToken().type).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }.successOrDefault(emptyList())
    }

    class ShareTabCfgNodeCreator : Parcelable.Creator<ShareTabCfgNode> {
        /**
         * The order must match writeToParcel: three strings, then the int button type.
         */
        override fun createFromParcel(`in`: Parcel): ShareTabCfgNode {
            return ShareTabCfgNode(
                `in`.readString()!!, `in`.readString()!!,
                `in`.readString()!!, `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShareTabCfgNode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareTabCfgNode> = ShareTabCfgNodeCreator()

        /**
         * These are the button type values, and 0 is also the constructor default.
         */
        const val IM_BUTTON_TYPE_DEFAULT = 0
        const val IM_BUTTON_TYPE_INPUT = 1
        const val IM_BUTTON_TYPE_BUTTON = 2
    }
}
