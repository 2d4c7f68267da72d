/*
 * Carries watermark settings between Android components as a Parcelable: file ids, text, a hidden
 * flag, a path and three integer settings. Values are written and read back in one fixed order.
 */
package com.baidu.netdisk.ui.share.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.enterprise.EnterpriseConfig

data class WatermarkParams @JvmOverloads constructor(
    val fsid: List<String>,
    val text: String? = EnterpriseConfig.name,
    var isHidden: Boolean,
    var path: String = "",
    val serviceId: Int = 1,
    val type: Int = 0,
    val location: Int = 9
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(fsid)
        parcel.writeString(text)
        // The boolean travels as an int, 1 for true and 0 for false, and is read back as nonzero.
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeString(path)
        parcel.writeInt(serviceId)
        parcel.writeInt(type)
        parcel.writeInt(location)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field Android uses to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<WatermarkParams> {
        /**
         * Reads must follow the exact order of writeToParcel; the path is read with a non-null
         * assertion, which holds because path is non-null when written.
         */
        override fun createFromParcel(parcel: Parcel): WatermarkParams {
            return WatermarkParams(
                parcel.createStringArrayList() as List<String>,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WatermarkParams?> {
            return arrayOfNulls(size)
        }
    }
}
