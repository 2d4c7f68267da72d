/*
 * Holds an import task's status and its counts of succeeded and failed files, parsed from JSON and
 * parcelled as three ints in constructor order.
 */
package com.baidu.netdisk.foundalbum.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ImportTask(
        @SerializedName("task_status") var taskStatus: Int,
        @SerializedName("succ_cnt") var successCount: Int,
        @SerializedName("fail_cnt") var failedCount: Int
) : BaseResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = ImportTaskCreator()
    }

    class ImportTaskCreator : Parcelable.Creator<ImportTask> {
        override fun createFromParcel(source: Parcel): ImportTask {
            // Kotlin evaluates arguments left to right, so these three reads match the writes of
            // taskStatus, successCount and failedCount.
            return ImportTask(source.readInt(), source.readInt(), source.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<ImportTask>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(taskStatus)
        dest.writeInt(successCount)
        dest.writeInt(failedCount)
    }
}
