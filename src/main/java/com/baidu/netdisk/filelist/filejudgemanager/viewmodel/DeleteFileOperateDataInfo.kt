/*
 * Carries a delete-operation type and an optional list of strings between components as a
 * Parcelable. writeToParcel writes the type and then the list, and the creator reads them back in
 * that same order, so both sides must change together; a null list round-trips as null.
 */
package com.baidu.netdisk.filelist.filejudgemanager.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class DeleteFileOperateDataInfo(val type:Int = DeleteOperateType.TYPE_FIRST,
                                val fileList: List<String>?= null):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeStringList(fileList)
    }

    class DeleteFileOperateDataInfoCreator:Parcelable.Creator<DeleteFileOperateDataInfo>{
        override fun createFromParcel(source: Parcel): DeleteFileOperateDataInfo {
            return DeleteFileOperateDataInfo(source.readInt(),source.createStringArrayList())
        }

        override fun newArray(size: Int): Array<out DeleteFileOperateDataInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteFileOperateDataInfo> = DeleteFileOperateDataInfoCreator()
    }
}
