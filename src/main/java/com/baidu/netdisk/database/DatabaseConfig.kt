/*
 * Holds one nullable switch value from JSON, defaulting to 1 when the argument is omitted. In a
 * Parcel it is stored as a presence flag followed by the value.
 */
package com.baidu.netdisk.database

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class DatabaseConfig(
    @SerializedName("switch")
    val switch: Int? = 1
) : Parcelable {
    /**
     * A zero flag yields null, not the default 1, because null is passed explicitly.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a switch of 5 writes 1 then 5, and a null switch writes only 0.
        if (switch != null) {
            parcel.writeInt(1)
            parcel.writeInt(switch)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DatabaseConfig> {
        override fun createFromParcel(parcel: Parcel): DatabaseConfig {
            return DatabaseConfig(parcel)
        }

        override fun newArray(size: Int): Array<DatabaseConfig?> {
            return arrayOfNulls(size)
        }
    }
}
