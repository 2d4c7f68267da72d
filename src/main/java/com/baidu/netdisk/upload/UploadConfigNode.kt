/*
 * Holds one upload configuration node. Gson fills it from JSON using the serialized names, and it
 * can pass between Android components as a Parcelable. Writing and reading the parcel must follow
 * the same field order: string, int, string, string, string.
 */
package com.baidu.netdisk.upload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadConfigNode(
        @SerializedName("big_file_switch")
        val bigFileSwitch: String,
        @SerializedName("cfg_version")
        val cfgVersion: Int,
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("node_name")
        val nodeName: String,
        @SerializedName("upload_adjust_running_task_num")
        val uploadAdjustRunningTaskNum: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. createFromParcel reads them back in exactly this
     * order, so any added or moved field needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bigFileSwitch)
        parcel.writeInt(cfgVersion)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeString(uploadAdjustRunningTaskNum)
    }

    class UploadConfigNodeCreator : Parcelable.Creator<UploadConfigNode> {

        override fun createFromParcel(parcel: Parcel): UploadConfigNode {
            return UploadConfigNode(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Parcel calls this when it unmarshals arrays of this type. Every slot starts as null
         * until it is filled.
         */
        override fun newArray(size: Int): Array<UploadConfigNode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UploadConfigNode> = UploadConfigNodeCreator()
    }
}
