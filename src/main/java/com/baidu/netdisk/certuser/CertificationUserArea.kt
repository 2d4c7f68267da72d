/*
 * Wraps an optional list of certification nodes, read from the JSON key cfg_list, inside a
 * VersionedConfig. It travels through parcels as a presence flag, then the count, then each node
 * in order, and the creator reads that same sequence back. State held in the VersionedConfig
 * parent is not written to the parcel.
 */
package com.baidu.netdisk.certuser

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class CertificationUserArea(@SerializedName("cfg_list")
                            val list: List<CertificationUserNode>?) : VersionedConfig(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = CertificationUserAreaCreator()
    }

    class CertificationUserAreaCreator : Parcelable.Creator<CertificationUserArea> {
        /**
         * A 0 flag gives a null list. Otherwise the next int is the count, so 1, 2 followed by two
         * nodes rebuilds a two-item list. An empty list (1, 0) stays empty, not null.
         */
        override fun createFromParcel(parcel: Parcel) = CertificationUserArea(
                parcel.readInt().takeIf { it != 0 }?.run {
                    mutableListOf<CertificationUserNode>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(CertificationUserNode.CREATOR.createFromParcel(parcel))
                        }
                    }
                })

        override fun newArray(size: Int) = arrayOfNulls<CertificationUserArea>(size)
    }
}
