package com.baidu.netdisk.main.model.data.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

data class CardNode(
    @Column("_id")
    val id: Long,
    @SerializedName("is_new_card")
    val newCard: Int
) : CardInfo(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The field order here, id, newCard, then the CardInfo fields, must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(newCard)
        parcel.writeInt(cardId)
        parcel.writeInt(cardType)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeString(areaName)
    }

    companion object CREATOR : Parcelable.Creator<CardNode> {
        /**
         * Named arguments pin each read to its field; the reads still run in write order, and the
         * CardInfo fields follow.
         */
        override fun createFromParcel(parcel: Parcel): CardNode =
            CardNode(id = parcel.readLong(), newCard = parcel.readInt()).apply {
                cardId = parcel.readInt()
                cardType = parcel.readInt()
                nodeKey = parcel.readString() ?: ""
                nodeName = parcel.readString()
                areaName = parcel.readString()
            }

        override fun newArray(size: Int): Array<CardNode?> = arrayOfNulls(size)
    }
}
