/*
 * Holds the personal activity module's list of MissionCenter entries and carries it across a
 * Parcel. writeToParcel writes a flag, the count and each entry. PersonalActivityAreaCreator reads
 * the same layout and rebuilds the entries with MissionCenter.CREATOR, which reads the six fields
 * each entry wrote.
 */
package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 个人活动模块
 * @param list 配置列表
 */
class PersonalActivityArea(@SerializedName(value = "cfg_list") val list: List<MissionCenter>?) : VersionedConfig(), Parcelable {
    companion object {

        @JvmField
        val CREATOR = PersonalActivityAreaCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0. A non-null list, even an empty one, writes 1 and its size, so
        // an empty list round-trips as empty and not as null.
        list?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    class PersonalActivityAreaCreator : Parcelable.Creator<PersonalActivityArea> {
        override fun createFromParcel(parcel: Parcel): PersonalActivityArea {
            val activityList: MutableList<MissionCenter>?
            if (0 != parcel.readInt()) {
                val size = parcel.readInt()
                activityList = ArrayList<MissionCenter>(size)
                for (index in 0 until size) {
                    // Each entry is read from the current parcel position, so entries keep their
                    // written order.
                    activityList.add(MissionCenter.CREATOR.createFromParcel(parcel))
                }
            } else {
                activityList = null
            }
            return PersonalActivityArea(activityList)
        }

        override fun newArray(size: Int): Array<PersonalActivityArea?> {
            return arrayOfNulls(size)
        }
    }

}
