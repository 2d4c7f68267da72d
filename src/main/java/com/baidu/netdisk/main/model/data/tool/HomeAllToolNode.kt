/*
 * Describes one tool node with its key, name, version and a red-dot corner window, text, type and
 * disappear type. Fields are parcelled one after another with no tags. copyTool turns the red-dot
 * fields into a RedDotInfo and attaches it to a copy of a Tool.
 */
package com.baidu.netdisk.main.model.data.tool

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.toolset.model.RedDotInfo
import com.baidu.netdisk.toolset.model.Tool
import com.google.gson.annotations.SerializedName

data class HomeAllToolNode(@SerializedName("node_key") val nodeKey : String,
                           @SerializedName("node_name") val nodeName : String,
                           @SerializedName("red_dot_corner_start_time") val redDotStartTime :Long,
                           @SerializedName("red_dot_corner_end_time") val redDotCornerEndTime : Long,
                           @SerializedName("red_dot_corner_text") val reddotText : String?,
                           @SerializedName("red_dot_corner_type") val redDotType : Int,
                           @SerializedName("cfg_version") val version :Int,
                           @SerializedName("red_dot_corner_disappear_type") val redDotDisappearType: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeAllToolNode> = object : Parcelable.Creator<HomeAllToolNode> {
            // Reads must match the write order in writeToParcel exactly: two strings, two longs, a
            // nullable string, then three ints.
            override fun createFromParcel(parcel: Parcel): HomeAllToolNode = parcel.let {
                HomeAllToolNode(it.readString(),
                        it.readString(),
                        it.readLong(),
                        it.readLong(),
                        it.readString(),
                        it.readInt(),
                        it.readInt(),
                        it.readInt())
            }

            override fun newArray(size: Int): Array<HomeAllToolNode?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeLong(redDotStartTime)
        parcel.writeLong(redDotCornerEndTime)
        parcel.writeString(reddotText)
        parcel.writeInt(redDotType)
        parcel.writeInt(version)
        parcel.writeInt(redDotDisappearType)
    }

    /**
     * Builds the result through tool.copy, passing only version and redDotInfo from this node.
     */
    fun copyTool(tool: Tool): Tool {
        // A null reddotText becomes an empty string. The last two RedDotInfo arguments are fixed
        // at 0L and false rather than taken from this node.
        val redDotInfo = RedDotInfo(redDotDisappearType, redDotType, redDotStartTime, redDotCornerEndTime, reddotText ?: "", 0L, false)
        return tool.copy(version = version, redDotInfo = redDotInfo)
    }
}
