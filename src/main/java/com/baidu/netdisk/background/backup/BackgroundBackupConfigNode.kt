/*
 * Carries one background-backup config node (a switch value, a version, a key and a name), filled
 * from JSON by the SerializedName keys and sent through a Parcel in declaration order.
 */
package com.baidu.netdisk.background.backup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BackgroundBackupConfigNode(
        @SerializedName("background_backup_switch")
        val backgroundBackupSwitch: Int,
        @SerializedName("cfg_version")
        val cfgVersion: Int,
        @SerializedName("node_key")
        val nodeKey: String,
        @SerializedName("node_name")
        val nodeName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundBackupConfigNode> = BackgroundBackupConfigNodeCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backgroundBackupSwitch)
        parcel.writeInt(cfgVersion)
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
    }

    class BackgroundBackupConfigNodeCreator : Parcelable.Creator<BackgroundBackupConfigNode> {
        override fun createFromParcel(source: Parcel): BackgroundBackupConfigNode {
            // Reads mirror writeToParcel: two ints, then key and name; the !! makes reading throw
            // a NullPointerException when either string was stored as null, rather than building a
            // node with a null field.
            return BackgroundBackupConfigNode(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BackgroundBackupConfigNode?> {
            return arrayOfNulls(size)
        }

    }
}
