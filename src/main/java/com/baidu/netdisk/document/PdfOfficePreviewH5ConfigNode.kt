/*
 * One Gson-mapped node of the PDF/Office H5 preview config. It holds three int switches, a config
 * version, a key and a name, and can be written to and rebuilt from a Parcel.
 */
package com.baidu.netdisk.document

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PdfOfficePreviewH5ConfigNode(

    @SerializedName("pdf_office_preview_h5_switch")
    val pdfOfficePreviewH5Switch: Int, //pdf Office 预览H5开关

    @SerializedName("pdf_office_preview_h5_edit_switch")
    val pdfOfficePreviewH5EditSwitch: Int, //pdf Office 预览H5编辑开关

    @SerializedName("pdf_office_preview_h5_open_type_switch")
    val pdfOfficePreviewH5OpenTypeSwitch: Int, //pdf Office 预览H5打开方式开关

    @SerializedName("cfg_version")
    val cfgVersion: Int, //配置版本号

    @SerializedName("node_key")
    val nodeKey: String, //配置key

    @SerializedName("node_name")
    val nodeName: String //配置名称


) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four ints and then two strings. createFromParcel reads in exactly this order, so
     * adding or reordering a field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pdfOfficePreviewH5Switch)
        parcel.writeInt(pdfOfficePreviewH5EditSwitch)
        parcel.writeInt(pdfOfficePreviewH5OpenTypeSwitch)
        parcel.writeInt(cfgVersion)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
    }

    class PdfOfficePreviewH5ConfigNodeCreator : Parcelable.Creator<PdfOfficePreviewH5ConfigNode> {
        override fun createFromParcel(parcel: Parcel): PdfOfficePreviewH5ConfigNode {
            // readString() returns null when a null string was written, and the !! then throws
            // NullPointerException, so nodeKey and nodeName must be non-null when written.
            return PdfOfficePreviewH5ConfigNode(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PdfOfficePreviewH5ConfigNode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfOfficePreviewH5ConfigNode> = PdfOfficePreviewH5ConfigNodeCreator()
    }
}
