/*
 * Holds the list of H5 preview config nodes that Gson maps from cfg_list, and lets that list pass
 * through a Parcel. writeToParcel writes the count and then each node, and the creator reads the
 * count back and rebuilds that many nodes in the same order. Only the list is written.
 */
package com.baidu.netdisk.document

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class PdfOfficePreviewH5Config(
    @SerializedName("cfg_list")
    val cfgList: List<PdfOfficePreviewH5ConfigNode>
) : VersionedConfig(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cfgList.size)
        cfgList.forEach {
            // Each node writes its own six values in sequence, with flags fixed at 0.
            it.writeToParcel(parcel, 0)
        }
    }

    class PdfOfficePreviewH5ConfigListCreator : Parcelable.Creator<PdfOfficePreviewH5Config> {
        override fun createFromParcel(parcel: Parcel): PdfOfficePreviewH5Config {
            val count = parcel.readInt()
            val cfgList = ArrayList<PdfOfficePreviewH5ConfigNode>(count)
            var i = count
            // Counts down from count to zero; a count of 0 gives an empty list. Each node read
            // consumes the next six values, so the order must match the write.
            while (i != 0) {
                cfgList.add(PdfOfficePreviewH5ConfigNode.CREATOR.createFromParcel(parcel))
                i--
            }
            return PdfOfficePreviewH5Config(cfgList)
        }

        override fun newArray(size: Int): Array<PdfOfficePreviewH5Config?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfOfficePreviewH5Config> = PdfOfficePreviewH5ConfigListCreator()
    }
}
