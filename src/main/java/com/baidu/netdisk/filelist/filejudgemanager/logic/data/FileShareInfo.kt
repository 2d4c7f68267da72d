/*
 * Holds one shared item's fsid and path, filled by Gson from its JSON field names and passed
 * between components as a Parcelable.
 */
package com.baidu.netdisk.filelist.filejudgemanager.logic.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 文件或文件夹的分享信息
 */
data class FileShareInfo(
    /** 分享文件的fsid */
    @SerializedName("fs_id")
    val fsid: String,
    /** 分享文件的路径 */
    @SerializedName("path")
    val path: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fsid then path; createFromParcel must read them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(fsid)
            writeString(path)
        }
    }

    class FileShareInfoCreator : Parcelable.Creator<FileShareInfo> {
        override fun newArray(size: Int): Array<out FileShareInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): FileShareInfo {
            return FileShareInfo(parcel.readString(), parcel.readString())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileShareInfo> = FileShareInfoCreator()
    }
}
