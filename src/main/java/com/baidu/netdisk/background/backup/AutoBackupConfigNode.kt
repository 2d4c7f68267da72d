/*
 * Describes one auto-backup config node as four integer settings plus a key and a name, mapped
 * from JSON by the SerializedName keys, and copies it across a Parcel field by field through
 * writeToParcel and the nested creator.
 */
package com.baidu.netdisk.background.backup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AutoBackupConfigNode(
        @SerializedName("backorforground_backup")
        val backgOrForroundBackup: Int,
        @SerializedName("geo_fence_backup")
        val geoFenceBackup: Int,
        @SerializedName("enable_account_backup")
        val enableAccountBackup: Int,
        @SerializedName("cfg_version")
        val cfgVersion: Int,
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("node_name")
        val nodeName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoBackupConfigNode> = AutoBackupConfigNodeCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel layout: four ints, then two strings; the creator must read in the
     * same order or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backgOrForroundBackup)
        parcel.writeInt(geoFenceBackup)
        parcel.writeInt(enableAccountBackup)
        parcel.writeInt(cfgVersion)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
    }

    class AutoBackupConfigNodeCreator : Parcelable.Creator<AutoBackupConfigNode> {
        override fun createFromParcel(source: Parcel): AutoBackupConfigNode {
            // Arguments are positional, so the four readInt calls fill backgOrForroundBackup,
            // geoFenceBackup, enableAccountBackup and cfgVersion in that order, and the two
            // readString calls fill nodeKey and then nodeName.
            return AutoBackupConfigNode(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<AutoBackupConfigNode?> {
            return arrayOfNulls(size)
        }

    }
}
