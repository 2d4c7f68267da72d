/*
 * Holds one album entry as parsed from JSON through the SerializedName keys and mapped to storage
 * through the Column names, and carries it across Android Parcels. writeToParcel and
 * FoundAlbumCreator.createFromParcel must handle the same fields in the same order, because a
 * Parcel stores no field names. Each nullable number is written as an int flag: 1 followed by the
 * value, or a lone 0 when it is null. Strings are written directly. The JSON key attr lands in the
 * type column.
 */
package com.baidu.netdisk.foundalbum.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

data class FoundAlbum(
        @SerializedName("fs_id")
        @Column("fs_id") var fid: String,
        @SerializedName("attr") @Column("type") var type: Int?,
        @SerializedName("cover_fid") @Column("cover_fid") var coverFid: Long,
        @SerializedName("nickname") @Column("nickname") var nickname: String?,
        @SerializedName("relationship") @Column("relationship") var relationship: String?,
        @SerializedName("sex") @Column("sex") var sex: Int?,
        @SerializedName("stime") @Column("stime") var stime: Long?,
        @SerializedName("etime") @Column("etime") var etime: Long?,
        @SerializedName("ctime") @Column("ctime") var ctime: Long?,
        @SerializedName("mtime") @Column("mtime") var mtime: Long?,
        @SerializedName("path") @Column("path") var path: String,
        @SerializedName("cover_path") @Column("cover_path") var coverPath: String?,
        @SerializedName("cover_md5") @Column("cover_md5") var coverMD5: String?
) : Parcelable {


    /**
     * Android finds this static CREATOR field by name when unparcelling, so it is exposed with
     * JvmField rather than as a plain companion property.
     */
    companion object {
        @JvmField
        val CREATOR = FoundAlbumCreator()
    }


    class FoundAlbumCreator : Parcelable.Creator<FoundAlbum> {


        override fun createFromParcel(source: Parcel): FoundAlbum {

            // Reads happen in the same order as writeToParcel. For each nullable number the flag
            // int is read first, and the value is read only if the flag is non-zero. For example,
            // sex = 2 was written as 1, 2 and reads back as 2, while sex = null was written as a
            // single 0 and reads back as null without consuming another int.
            return FoundAlbum(
                    fid = source.readString(),
                    type = if (source.readInt() != 0) source.readInt() else null,
                    coverFid = source.readLong(),
                    nickname = source.readString(),
                    relationship = source.readString(),
                    sex = if (source.readInt() != 0) source.readInt() else null,
                    stime = if (source.readInt() != 0) source.readLong() else null,
                    etime = if (source.readInt() != 0) source.readLong() else null,
                    ctime = if (source.readInt() != 0) source.readLong() else null,
                    mtime = if (source.readInt() != 0) source.readLong() else null,
                    path = source.readString(),
                    coverPath = source.readString(),
                    coverMD5 = source.readString()
            )
        }


        /**
         * Only allocates an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<FoundAlbum?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(fid)
            // let returns the Unit from writeInt, which is non-null, so the elvis branch runs only
            // when type itself is null and writes the single 0 flag.
            type?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeLong(coverFid)
            writeString(nickname)
            writeString(relationship)

            sex?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            stime?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            etime?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            ctime?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            mtime?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            writeString(path)
            writeString(coverPath)
            writeString(coverMD5)
        }
    }
}
