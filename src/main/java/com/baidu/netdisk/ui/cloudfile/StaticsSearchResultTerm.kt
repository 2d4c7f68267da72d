/*
 * A single recall term with its term_type, held as the source property, and a count. It is written
 * to a Parcel as two strings and an int, and TermCreator reads them back in that order.
 */
package com.baidu.netdisk.ui.cloudfile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * @param term 召回词
 * @param source 词来源
 * @param num 数量
 *
 */
data class StaticsSearchResultTerm(
        @SerializedName("term") val term: String,
        @SerializedName("term_type") val source: String,
        @SerializedName("ct") val num: Int
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(term)
        parcel.writeString(source)
        parcel.writeInt(num)
    }

    class TermCreator : Parcelable.Creator<StaticsSearchResultTerm> {
        override fun createFromParcel(source: Parcel): StaticsSearchResultTerm {
            // Here source is the Parcel, not the property. Kotlin evaluates the arguments left to
            // right, matching the write order term, source, num, and a null string becomes empty.
            return StaticsSearchResultTerm(source.readString().orEmpty(), source.readString().orEmpty(), source.readInt())
        }

        override fun newArray(size: Int): Array<StaticsSearchResultTerm?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR = TermCreator()
    }
}
