package com.baidu.netdisk.share.entity

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson

@EfficientJson
data class CardItem(
        // 标题
        val title: String,
        // 内容
        val content: String,
        // @CardItemHandleType
        val handleType: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.content)
        dest.writeInt(this.handleType)
    }

    /**
     * Exposed through the CREATOR field so Parcel can find it by reflection.
     */
    class CardItemCreator : Parcelable.Creator<CardItem> {
        override fun createFromParcel(parcel: Parcel): CardItem {
            // Reads must follow writeToParcel order: title, content, handleType; a null string in
            // the parcel throws here.
            return CardItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<CardItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CardItemCreator()
    }
}
