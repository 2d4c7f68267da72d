/*
 * Versioned config holding the list of preview nodes, filled by Gson from cfg_list and passed
 * between components as a Parcelable. The parcel holds the node count followed by each node's
 * fields in list order, and the creator reads them back in that same order.
 */
package com.baidu.netdisk.document

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class PdfOfficePreviewH5Open(
    @SerializedName("cfg_list") val cfgList: List<PdfOfficePreviewH5OpenNode>
) : VersionedConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(cfgList.size)
            cfgList.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfOfficePreviewH5Open> = PdfOfficePreviewH5OpenCreator()
    }

    class PdfOfficePreviewH5OpenCreator : Parcelable.Creator<PdfOfficePreviewH5Open> {
        override fun createFromParcel(inParcel: Parcel) = with(inParcel) {
            PdfOfficePreviewH5Open(
                mutableListOf<PdfOfficePreviewH5OpenNode>().apply {
                    // The count is read once when the range is built, before any node is read,
                    // which matches the order writeToParcel uses.
                    for (i in 0 until readInt()) {
                        add(PdfOfficePreviewH5OpenNode.CREATOR.createFromParcel(this@with))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PdfOfficePreviewH5Open?> {
            return arrayOfNulls(size)
        }
    }
}
