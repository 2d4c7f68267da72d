/*
 * Holds one switch node, read by Gson from node_key, node_name, cfg_version and switch, and made
 * Parcelable by hand. writeToParcel and createFromParcel must handle the fields in the same order:
 * key, name, version, then switch.
 */
package com.baidu.netdisk.switch_

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class SwitchConfigCardAreaAreaNode(
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("node_name")
        val nodeName: String,
        @SerializedName("cfg_version")
        val nodeVersion: Long,
        @SerializedName("switch")
        val `switch`: Int,
) : Parcelable {

    /**
     * No file descriptors are written, so the flags value is zero.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 序列化
        parcel.writeString(nodeKey) // String 类型使用 writeString
        parcel.writeString(nodeName) // String 类型使用 writeString
        parcel.writeLong(nodeVersion) // Long 类型使用 writeLong
        parcel.writeInt(switch) // Int 类型使用 writeInt
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SwitchConfigCardAreaAreaNode> {
        /**
         * Reads in write order; a null string in the parcel makes the !! throw instead of building
         * a node.
         */
        override fun createFromParcel(parcel: Parcel): SwitchConfigCardAreaAreaNode {
            return SwitchConfigCardAreaAreaNode(
                    parcel.readString()!!,
                    parcel.readString()!!, // String 类型使用 readString
                    parcel.readLong(), // Long 类型使用 readLong
                    parcel.readInt(), // Int 类型使用 readInt
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SwitchConfigCardAreaAreaNode?> {
            return arrayOfNulls(size)
        }
    }
}
