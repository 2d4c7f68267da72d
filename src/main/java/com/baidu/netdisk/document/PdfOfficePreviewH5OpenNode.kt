/*
 * One preview config node: four integer switches for ppt, pdf, word and excel, a config version,
 * and a key and display name, mapped from JSON by Gson and carried through parcels. writeToParcel
 * and createFromParcel must keep the same field order, five ints then two strings, because Parcel
 * data is read back by position.
 */
package com.baidu.netdisk.document

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PdfOfficePreviewH5OpenNode(
    @SerializedName("pdf_office_preview_h5_ppt") val pdfOfficePreviewH5Ppt: Int,
    @SerializedName("pdf_office_preview_h5_pdf") val pdfOfficePreviewH5Pdf: Int,
    @SerializedName("pdf_office_preview_h5_word") val pdfOfficePreviewH5Word: Int,
    @SerializedName("pdf_office_preview_h5_excel") val pdfOfficePreviewH5Excel: Int,
    @SerializedName("cfg_version") val cfgVersion: Int,
    @SerializedName("node_key") val nodeKey: String,
    @SerializedName("node_name") val nodeName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(pdfOfficePreviewH5Ppt)
            writeInt(pdfOfficePreviewH5Pdf)
            writeInt(pdfOfficePreviewH5Word)
            writeInt(pdfOfficePreviewH5Excel)

            writeInt(cfgVersion)
            writeString(nodeKey)
            writeString(nodeName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfOfficePreviewH5OpenNode> =
            PdfOfficePreviewH5OpenNodeCreator()
    }

    class PdfOfficePreviewH5OpenNodeCreator : Parcelable.Creator<PdfOfficePreviewH5OpenNode> {
        override fun createFromParcel(inParcel: Parcel) = with(inParcel) {
            // Kotlin evaluates arguments left to right, so the reads line up with the constructor
            // order; the !! throws if a string slot holds null.
            PdfOfficePreviewH5OpenNode(readInt(), readInt(), readInt(), readInt(), readInt(), readString()!!, readString()!!)
        }

        override fun newArray(size: Int): Array<PdfOfficePreviewH5OpenNode?> {
            return arrayOfNulls(size)
        }
    }
}
