/*
 * Holds one node's nine fields, each mapped from JSON by its SerializedName key. It writes these
 * fields to a Parcel and reads them back one by one in a fixed order.
 */
package com.baidu.netdisk.search

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * Description:
 * 运营活动区域的节点
 */
@EfficientJson
data class OperationalNode(@SerializedName("node_key") val nodeKey: String,
                           @SerializedName("node_name") val nodeName: String,
                           @SerializedName("cfg_version") val nodeVersion: Long,
                           @SerializedName("match_words") val matchWords: String,
                           @SerializedName("image_url") val imageUrl: String,
                           @SerializedName("skip_url") val skipUrl: String,
                           @SerializedName("title") val title: String,
                           @SerializedName("desc") val description: String,
                           @SerializedName("label_image_url") val labelImageUrl: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order is the contract with createFromParcel: eight strings, with nodeVersion written
     * as a long in third place. Reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeLong(nodeVersion)
        parcel.writeString(matchWords)
        parcel.writeString(imageUrl)
        parcel.writeString(skipUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(labelImageUrl)

    }

    companion object CREATOR : Parcelable.Creator<OperationalNode> {
        /**
         * Reads in the same order as writeToParcel. Each readString is asserted non-null, so a
         * parcel holding a null string in any of these slots throws.
         */
        override fun createFromParcel(parcel: Parcel): OperationalNode = OperationalNode(parcel.readString()!!,parcel.readString()!!,parcel.readLong(),parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!)

        override fun newArray(size: Int): Array<OperationalNode?> = arrayOfNulls(size)

    }

}
