/*
 * Models one album, filled from JSON by Gson through the SerializedName keys, from a database
 * cursor row, or from a Parcel. writeToParcel and CloudAlbumCreator.createFromParcel must handle
 * the seventeen fields in the same order and with matching types, or every field after a mismatch
 * is misread. fromCursor maps fixed column indexes to fields, so it depends on the table's column
 * layout. buildTemporaryAlbum makes an album carrying the sentinel id from AlbumConstants, and
 * isTemporaryAlbum checks for that id.
 */
package com.baidu.netdisk.album.io.model

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

/*
  *
  * 相册数据model
  *
  */
data class CloudAlbum(
    /**
     * 相册ID
     */
    @SerializedName("album_id")
    var albumId: Long = 0,
    /**
     * 类型
     */
    @SerializedName("type")
    var type: Int = 0,
    /**
     * 封面fid
     */
    @SerializedName("cover_fid")
    var cover: Long = 0,
    /**
     * 相册路径
     */
    @SerializedName("path")
    var path: String? = "",
    /**
     * md5值
     */
    @SerializedName("md5")
    var md5: String? = "",
    /**
     * 相册名
     */
    @SerializedName("name")
    var name: String? = "",
    /**
     * 相册内图片数
     */
    @SerializedName("image_count")
    var imageCnt: Long = 0,
    /**
     * 相册内视频数
     */
    @SerializedName("video_count")
    var videoCnt: Long = 0,
    /**
     * 相册创建时间
     */
    @SerializedName("ctime")
    var ctime: Long = 0,
    /**
     * 相册修改时间
     */
    @SerializedName("mtime")
    var mtime: Long = 0,
    /**
     * 相册状态
     */
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("travel_begin_time")
    var startTime: Long = 0,
    @SerializedName("travel_end_time")
    var endTime: Long = 0,
    /**
     * 昵称
     */
    @SerializedName("nickname")
    var nickname: String = "",
    /**
     * 性别
     */
    @SerializedName("sex")
    var sex: Int = 0,
    /**
     * 关系
     */
    @SerializedName("relationship")
    var relationship: String = "",
    /**
     * 生日
     */
    @SerializedName("birthday")
    var birthday: Long = 0
) : Parcelable {

    /**
     * True only when the id equals the -1 sentinel, as set by buildTemporaryAlbum.
     */
    fun isTemporaryAlbum() = albumId == AlbumConstants.TEMPORARY_ALBUM_ID

    /**
     * This order is the parcel layout: path, md5 and name come between cover and imageCnt, as in
     * createFromParcel, and unlike the cursor columns, where path and md5 come last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.albumId)
        parcel.writeInt(this.type)
        parcel.writeLong(this.cover)
        parcel.writeString(this.path)
        parcel.writeString(this.md5)
        parcel.writeString(this.name)
        parcel.writeLong(this.imageCnt)
        parcel.writeLong(this.videoCnt)
        parcel.writeLong(this.ctime)
        parcel.writeLong(this.mtime)
        parcel.writeInt(this.status)
        parcel.writeLong(this.startTime)
        parcel.writeLong(this.endTime)
        parcel.writeString(this.nickname)
        parcel.writeInt(this.sex)
        parcel.writeString(this.relationship)
        parcel.writeLong(this.birthday)
    }

    override fun describeContents() = 0

    companion object CloudAlbumCompanion {
        @JvmStatic
        fun buildTemporaryAlbum(type: Int, name: String): CloudAlbum {
            return CloudAlbum(
                albumId = AlbumConstants.TEMPORARY_ALBUM_ID,
                type = type,
                name = name
            )
        }

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<CloudAlbum> = CloudAlbumCreator()

        /**
         * Reads the cursor's current row without moving the cursor, so the caller must position it
         * first. A null or empty cursor gives null, and so does any exception during the reads.
         */
        fun fromCursor(cursor: Cursor?): CloudAlbum? {
            if (cursor != null && cursor.count > 0) {
                try {
                    return CloudAlbum().apply {
                        albumId = cursor.getLong(1)
                        type = cursor.getInt(2)
                        cover = cursor.getLong(3)
                        // path and md5 are read from columns 16 and 17, after birthday at 15;
                        // column 0 is never read.
                        path = cursor.getString(16)
                        md5 = cursor.getString(17)
                        name = cursor.getString(4)
                        imageCnt = cursor.getLong(5)
                        videoCnt = cursor.getLong(6)
                        ctime = cursor.getLong(7)
                        mtime = cursor.getLong(8)
                        status = cursor.getInt(9)
                        startTime = cursor.getLong(10)
                        endTime = cursor.getLong(11)
                        // nickname and relationship are non-null properties, so a NULL in column
                        // 12 or 14 makes the assignment throw, and the catch below turns the whole
                        // row into null.
                        nickname = cursor.getString(12)
                        sex = cursor.getInt(13)
                        relationship = cursor.getString(14)
                        birthday = cursor.getLong(15)
                    }
                } catch (e: Throwable) {
                    return null
                }
            }
            return null
        }
    }

    /**
     * Rebuilds an album by reading the fields in exactly the order writeToParcel wrote them.
     */
    class CloudAlbumCreator : Parcelable.Creator<CloudAlbum> {
        /**
         * nickname and relationship use !! because their properties are non-null, so a null string
         * in the parcel throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel) = CloudAlbum(
            albumId = parcel.readLong(),
            type = parcel.readInt(),
            cover = parcel.readLong(),
            path = parcel.readString(),
            md5 = parcel.readString(),
            name = parcel.readString(),
            imageCnt = parcel.readLong(),
            videoCnt = parcel.readLong(),
            ctime = parcel.readLong(),
            mtime = parcel.readLong(),
            status = parcel.readInt(),
            startTime = parcel.readLong(),
            endTime = parcel.readLong(),
            nickname = parcel.readString()!!,
            sex = parcel.readInt(),
            relationship = parcel.readString()!!,
            birthday = parcel.readLong()
        )

        override fun newArray(size: Int): Array<CloudAlbum?> = arrayOfNulls(size)
    }
}
