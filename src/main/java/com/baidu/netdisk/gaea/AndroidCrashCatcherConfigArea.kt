/*
 * Wraps the cfg_list array of crash catcher configs and carries it through an Android Parcel.
 * writeToParcel writes the entry count first, then each entry with CrashCatcherConfig's own
 * writer. The nested creator reads the count back and rebuilds that many entries through
 * CrashCatcherConfig.CREATOR, so both sides must keep this order.
 */
package com.baidu.netdisk.gaea

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

@EfficientJson
internal class AndroidCrashCatcherConfigArea(
    @SerializedName("cfg_list")
    val list: List<CrashCatcherConfig>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, 0)
            }
        }
    }

    internal class AndroidCrashCatcherConfigAreaCreator : Parcelable.Creator<AndroidCrashCatcherConfigArea> {
        override fun newArray(size: Int) = arrayOfNulls<AndroidCrashCatcherConfigArea>(size)
        override fun createFromParcel(source: Parcel): AndroidCrashCatcherConfigArea? {
            return with(source) {
                var len = readInt()
                val list = ArrayList<CrashCatcherConfig>(len)
                // Reads exactly as many entries as the count written first, e.g. a count of 3
                // gives three reads; a count of 0 gives an empty list.
                while (len != 0) {
                    list.add(CrashCatcherConfig.CREATOR.createFromParcel(source))
                    len--
                }
                AndroidCrashCatcherConfigArea(
                    list
                )
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AndroidCrashCatcherConfigArea> = AndroidCrashCatcherConfigAreaCreator()
    }
}
