/*
 * Holds a nullable list of DatabaseConfig entries under the JSON key cfg_list. It extends
 * VersionedConfig and can be passed through a Parcel, where the list is written as a presence
 * flag, a size and then each entry.
 */
package com.baidu.netdisk.database

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
class DatabaseConfigs(
    @SerializedName("cfg_list")
    val list: MutableList<DatabaseConfig>? = null
) : VersionedConfig(), Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            parcel.readInt().let { size ->
                ArrayList<DatabaseConfig>(size).apply {
                    // Counts down from size, reading one entry per step, so the read count matches
                    // the size that was written.
                    var i = size
                    while (i != 0) {
                        add(DatabaseConfig.CREATOR.createFromParcel(parcel))
                        i--
                    }
                }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two entries write 1, then 2, then each entry's own flag and value, and a null
        // list writes only 0.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (i in list) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DatabaseConfigs> {
        override fun createFromParcel(parcel: Parcel): DatabaseConfigs {
            return DatabaseConfigs(parcel)
        }

        override fun newArray(size: Int): Array<DatabaseConfigs?> {
            return arrayOfNulls(size)
        }
    }
}
