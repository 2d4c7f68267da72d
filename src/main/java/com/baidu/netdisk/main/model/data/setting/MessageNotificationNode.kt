/*
 * Groups notification items under one category key and parcels them for Android. The list is
 * written inline as a presence flag, then its size, then each item's fields through
 * MessageNotificationItem's own writeToParcel, and the Parcel constructor reverses this with the
 * item CREATOR.
 */
package com.baidu.netdisk.main.model.data.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageNotificationNode(
    @SerializedName("cfg_category_key")
    val cfgCategoryKey: String?,
    @SerializedName("node_list")
    val nodeList: List<MessageNotificationItem>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<MessageNotificationItem>(size).apply {
                repeat(size) { add(MessageNotificationItem.CREATOR.createFromParcel(parcel)) }
            }
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cfgCategoryKey)
        // Presence flag, then size and items
        val list = nodeList
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                // No class name is written, so the reader must already know each item is a
                // MessageNotificationItem.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageNotificationNode> {
        override fun createFromParcel(parcel: Parcel): MessageNotificationNode {
            return MessageNotificationNode(parcel)
        }

        override fun newArray(size: Int): Array<MessageNotificationNode?> {
            return arrayOfNulls(size)
        }
    }
}
