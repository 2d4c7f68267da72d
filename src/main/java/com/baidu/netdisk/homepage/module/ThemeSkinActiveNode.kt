/*
 * One skin activity node with a key, a name and skin JSON, each defaulting to an empty string,
 * parceled as three strings in field order.
 */
package com.baidu.netdisk.homepage.module

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThemeSkinActiveNode(@SerializedName("node_key") val nodeKey: String = "",
                               @SerializedName("node_name") val nodeName: String = "",
                               @SerializedName("common_json_string") val skinJson: String = ""): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel, which reads the strings back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nodeKey)
        dest.writeString(nodeName)
        dest.writeString(skinJson)
    }

    /**
     * Only skinJson is printed, so the output omits the key and the name.
     */
    override fun toString(): String {
        return "skinJson:$skinJson"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeSkinActiveNode> = object : Parcelable.Creator<ThemeSkinActiveNode> {
            override fun createFromParcel(source: Parcel): ThemeSkinActiveNode {
                // Each read is non-null asserted, so a null string in the parcel throws.
                return ThemeSkinActiveNode(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!)
            }

            override fun newArray(size: Int): Array<ThemeSkinActiveNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
