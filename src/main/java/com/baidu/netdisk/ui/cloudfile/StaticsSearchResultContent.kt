package com.baidu.netdisk.ui.cloudfile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 内容召回
 * @param num 召回数量
 * @param operator 操作人
 */
data class StaticsSearchResultContent(
        @SerializedName("operator") val operator: String,
        @SerializedName("ct") val num: Int
): Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel: operator first, then num.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operator)
        parcel.writeInt(num)
    }

    class ContentCreator : Parcelable.Creator<StaticsSearchResultContent> {
        override fun createFromParcel(source: Parcel): StaticsSearchResultContent {
            // A null string read here falls back to empty for the non-null operator.
            return StaticsSearchResultContent(source.readString().orEmpty(), source.readInt())
        }

        override fun newArray(size: Int): Array<StaticsSearchResultContent?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = ContentCreator()
    }
}
