/*
 * Describes the texts for one imprint backup state: its id, the title shown when permission is
 * granted, and the title shown when permission and network are fine but there is no data.
 * Parceling writes the three nullable strings in field order, and the creator reads them back in
 * the same order.
 */
package com.baidu.netdisk.ui.cloudimage.config

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 印迹备份各状态均用这个类描述
 * normal_title  权限允许时展示的title
 * nodata_title 权限和网络都允许，无数据
 */
@EfficientJson
data class ImprintBackupDesc(
        @SerializedName("id") val id:String?,
        @SerializedName("normal_title") val title:String?,
        @SerializedName("nodata_title") val noDataTitle:String?
):Parcelable{
    companion object{
        @JvmField
        val CREATOR=ImprintBackupDescCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flag is written here, so ImprintBackupConfig relies on its list size to know how
     * many of these to read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(noDataTitle)
    }

    class ImprintBackupDescCreator:Parcelable.Creator<ImprintBackupDesc>{
        override fun createFromParcel(parcel: Parcel): ImprintBackupDesc {
            return ImprintBackupDesc(parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<ImprintBackupDesc?> = arrayOfNulls(size)
    }
}
