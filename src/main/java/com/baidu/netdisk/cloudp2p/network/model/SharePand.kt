/*
 * Carries a shared file's link, password, ids, name, path and hash, read from JSON under the Gson
 * names and passed between components as a Parcelable. Every field may be null. The parcel
 * constructor reads the seven strings in the same order writeToParcel writes them.
 */
package com.baidu.netdisk.cloudp2p.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SharePand(
    @SerializedName("doclink") val docLink: String?,
    @SerializedName("pwd") val pwd: String?,
    @SerializedName("fsid") val fsid: String?,
    @SerializedName("fileName") val fileName: String?,
    @SerializedName("path") val path: String?,
    @SerializedName("md5") val md5: String?,
    @SerializedName("surl") val surl: String?
) : Parcelable {

    /**
     * Reads must keep the write order, or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * 0 reports no file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(docLink)
        parcel.writeString(pwd)
        parcel.writeString(fsid)
        parcel.writeString(fileName)
        parcel.writeString(path)
        parcel.writeString(md5)
        parcel.writeString(surl)
    }

    /**
     * The companion is named CREATOR so the framework finds the static field it needs to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<SharePand> {
        override fun createFromParcel(parcel: Parcel): SharePand {
            return SharePand(parcel)
        }

        override fun newArray(size: Int): Array<SharePand?> {
            return arrayOfNulls(size)
        }
    }
}
