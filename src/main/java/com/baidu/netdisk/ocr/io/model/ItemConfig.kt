/*
 * Holds one configurable tab entry, filled from JSON by the names in SerializedName, with a
 * default for each field the JSON leaves out. It is Parcelable by hand: writeToParcel and
 * ItemConfigCreator must handle the same five fields in the same order.
 */
package com.baidu.netdisk.ocr.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class ItemConfig(
    @SerializedName("op_id") val opId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("type") val type: Int = 0,
    @SerializedName("image") val image: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemConfig> = ItemConfigCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        // Field order is opId, name, desc, type, image; createFromParcel reads them back in
        // exactly this order.
        dest.writeInt(opId)
        dest.writeString(name)
        dest.writeString(desc)
        dest.writeInt(type)
        dest.writeString(image)
    }

    class ItemConfigCreator : Parcelable.Creator<ItemConfig> {
        /**
         * Each string is read back with !!, so a null string in the parcel throws here.
         */
        override fun createFromParcel(source: Parcel) =
            ItemConfig(
                opId = source.readInt(),
                name = source.readString()!!,
                desc = source.readString()!!,
                type = source.readInt(),
                image = source.readString()!!
            )

        override fun newArray(size: Int): Array<ItemConfig?> {
            return arrayOfNulls(size)
        }
    }
}
