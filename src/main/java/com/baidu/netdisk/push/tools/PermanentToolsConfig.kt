/*
 * Wraps a nullable list of tool entries for JSON and parcel transport. writeToParcel writes a
 * presence flag, then the count, then each entry inline. createFromParcel reads that same layout
 * back, so the two must change together.
 */
package com.baidu.netdisk.push.tools

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * Data class representing the list of tool configurations
 */
data class PermanentToolsConfig(
    @SerializedName("cfg_list")
    val list: List<PermanentToolConfig>?
): VersionedConfig(), Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is 1, size, then the entries, or only 0 for a null list, so a null list and
        // an empty list come back as different values.
        if(list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, 0) }
        } else
            parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PermanentToolsConfig> {
        override fun createFromParcel(parcel: Parcel): PermanentToolsConfig {
            val list =
                if (parcel.readInt() != 0) {
                    // Each entry reads its own strings from the shared parcel position, so entries
                    // must be read strictly in the order they were written.
                    val size = parcel.readInt()
                    ArrayList<PermanentToolConfig>(size).apply {
                        repeat(size) {
                            add(PermanentToolConfig.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else
                    null
            return PermanentToolsConfig(list)
        }

        override fun newArray(size: Int): Array<PermanentToolsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
