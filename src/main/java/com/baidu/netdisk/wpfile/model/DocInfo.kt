/*
 * Carries the shared-document metadata fields decoded from JSON and flattens them into a Parcel.
 * writeToParcel writes each nullable Long as a presence int followed by its value, writes the two
 * strings directly and writes authorUk last as a plain long. DocInfoCreator reads the same
 * sequence into locals before it builds the object. ShareData nests this layout inside its own
 * parcel, so any change to the order or encoding here shifts every field that follows it there.
 */
package com.baidu.netdisk.wpfile.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 文档共享信息
 *
 */
data class DocInfo(@SerializedName("fs_id") val fsid: Long?,
                   @SerializedName("extent_tinyint3") val extentTinyInt3: Long?,
                   @SerializedName("size") val size: Long?,
                   @SerializedName("oper_id") val operId: Long?,
                   @SerializedName("server_mtime") val serverTime: Long?,
                   @SerializedName("month") val month: String?,
                   @SerializedName("extent_int3") val extentInt3: Long?,
                   @SerializedName("path") val path: String?,
                   @SerializedName("author_uk") val authorUk: Long) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: fsid=7 writes 1 then 7L. fsid=null writes only 0, so the reader skips the
        // readLong for that field.
        if (fsid != null) {
            dest.writeInt(1)
            dest.writeLong(fsid)
        } else {
            dest.writeInt(0)
        }
        if (extentTinyInt3 != null) {
            dest.writeInt(1)
            dest.writeLong(extentTinyInt3)
        } else {
            dest.writeInt(0)
        }
        if (size != null) {
            dest.writeInt(1)
            dest.writeLong(size)
        } else {
            dest.writeInt(0)
        }
        if (operId != null) {
            dest.writeInt(1)
            dest.writeLong(operId)
        } else {
            dest.writeInt(0)
        }
        if (serverTime != null) {
            dest.writeInt(1)
            dest.writeLong(serverTime)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(month)
        if (extentInt3 != null) {
            dest.writeInt(1)
            dest.writeLong(extentInt3)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(path)
        // authorUk is non-null, so it has no presence marker and is always read as the final long.
        dest.writeLong(this.authorUk)
    }

    class DocInfoCreator : Parcelable.Creator<DocInfo> {
        override fun createFromParcel(source: Parcel): DocInfo? {
            // The reads must mirror writeToParcel exactly: month sits between serverTime and
            // extentInt3, and path comes before authorUk. Reordering either side misaligns every
            // later field.
            val fsid = if (source.readInt() != 0) source.readLong() else null
            val extentTinyInt3 = if (source.readInt() != 0) source.readLong() else null
            val size = if (source.readInt() != 0) source.readLong() else null
            val operId = if (source.readInt() != 0) source.readLong() else null
            val serverTime = if (source.readInt() != 0) source.readLong() else null
            val month = source.readString()
            val extentInt3 = if (source.readInt() != 0) source.readLong() else null
            val path = source.readString()
            val authorUk = source.readLong()
            return DocInfo(fsid, extentTinyInt3, size, operId, serverTime, month, extentInt3, path, authorUk)
        }

        override fun newArray(size: Int): Array<DocInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DocInfo> = DocInfoCreator()
    }
}
