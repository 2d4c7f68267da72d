/*
 * Describes one document type entry (suffix, conversion value, open flag, display name) that is
 * parsed from JSON and passed through a Parcel. writeToParcel and the creator share one fixed
 * field order, and each nullable number is preceded by a presence int.
 */
package com.baidu.netdisk.wpfile.data

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 文本资源文件 json

 */
@EfficientJson
data class WpDocumentTypeNode(

        /** txt,etc */
        @SerializedName("wp_type") val suffix: String,

        @SerializedName("wp_convertRes") val convertRes: Int?,

        @SerializedName("wp_open") val open: Boolean?,

        /** pdf ...*/
        @SerializedName("wp_displayname") val displayName: String?) : Parcelable {

    override fun toString(): String {
        return "{wp_type:$suffix, wp_convert:$convertRes, wp_open:$open, wp_displayname:$displayName}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(suffix)

        // A 1 or 0 presence marker comes before each nullable value. For null only the 0 is
        // written, so the reader must check the marker before reading a value.
        if (convertRes != null) {
            parcel.writeInt(1)
            parcel.writeInt(convertRes)
        } else {
            parcel.writeInt(0)
        }

        if (open != null) {
            parcel.writeInt(1)
            // The Boolean is stored as an int: open=false writes 1 then 0, while null writes just
            // 0.
            parcel.writeInt(if (open) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(displayName)
    }

    class WpDocumentTypeNodeCreator : Parcelable.Creator<WpDocumentTypeNode> {
        override fun createFromParcel(parcel: Parcel): WpDocumentTypeNode? {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order. suffix uses !!, so a null string in the parcel throws here.
            return WpDocumentTypeNode(
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString())
        }

        override fun newArray(i: Int): Array<WpDocumentTypeNode?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WpDocumentTypeNode> = WpDocumentTypeNodeCreator()
    }
}
