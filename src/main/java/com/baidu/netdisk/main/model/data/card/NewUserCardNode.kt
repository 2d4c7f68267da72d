/*
 * Holds one new-user card node that Gson reads from JSON under the SerializedName keys, and lets
 * it travel through an Android Parcel. writeToParcel writes the nine fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so both
 * sides must change together.
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewUserCardNode(
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("cfg_version")
    val version: Int,
    @SerializedName("card_id")
    val id: Int,
    @SerializedName("new_user_card_introduction")
    val introduction: String,
    @SerializedName("card_title")
    val cardTitle: String,
    @SerializedName("ext_skip_url")
    val extSkipUrl: String,
    @SerializedName("ext_desc")
    val extDesc: String,
    @SerializedName("ext_bubble_desc")
    val extBubbleDesc: String
) : Parcelable {
    /**
     * Every string is read with !!, so a parcel holding a null string in any of these slots throws
     * NullPointerException instead of building a node.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeInt(version)
        parcel.writeInt(id)
        parcel.writeString(introduction)
        parcel.writeString(cardTitle)
        parcel.writeString(extSkipUrl)
        parcel.writeString(extDesc)
        parcel.writeString(extBubbleDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<NewUserCardNode> {
        override fun createFromParcel(parcel: Parcel): NewUserCardNode {
            return NewUserCardNode(parcel)
        }

        override fun newArray(size: Int): Array<NewUserCardNode?> {
            return arrayOfNulls(size)
        }
    }
}
