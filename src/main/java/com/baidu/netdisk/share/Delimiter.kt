/*
 * Wraps an optional list of delimiter strings for JSON mapping, through the @EfficientJson and
 * Gson annotations, and for Parcel transfer. A leading flag int tells the reader whether a list
 * follows: 0 means null, and 1 means a size and then that many strings.
 */
package com.baidu.netdisk.share

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
class Delimiter(
    @SerializedName(value = "delimiters")
    val delimiters: ArrayList<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list and an empty list stay distinct on the wire: null writes just 0, while an
        // empty list writes 1 and then a size of 0.
        if (delimiters != null) {
            dest.writeInt(1)
            dest.writeInt(delimiters.size)
            for (element in delimiters) {
                dest.writeString(element)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Delimiter> {
        override fun createFromParcel(parcel: Parcel): Delimiter {
            val delimiters = if (parcel.readInt() != 0) {
                val delimitersSize = parcel.readInt()
                val lines = ArrayList<String>(delimitersSize)
                for (index in 0 until delimitersSize) {
                    lines.add(parcel.readString())
                }
                lines
            } else {
                null
            }
            return Delimiter(delimiters)
        }

        override fun newArray(size: Int): Array<Delimiter?> {
            return arrayOfNulls(size)
        }
    }

}
