/*
 * Holds a widget's URL and numeric id from JSON and parcels them as one string then one int, read
 * back in that order.
 */
package com.baidu.netdisk.cloudp2p.network.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class UserWidget(
    @SerializedName("widget_url")
    var widgetUrl: String = "",
    @SerializedName("widget_id")
    var widgetId: Int = 0
) : Parcelable {
    /**
     * The `!!` throws if the parcel holds a null string. widgetUrl is non-null, so writeToParcel
     * never writes one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(widgetUrl)
        parcel.writeInt(widgetId)
    }

    override fun describeContents(): Int = 0


    /**
     * The companion is named CREATOR to serve as the framework's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<UserWidget> {
        override fun createFromParcel(parcel: Parcel): UserWidget =
            UserWidget(parcel)

        override fun newArray(size: Int): Array<UserWidget?> =
            arrayOfNulls(size)
    }
}
