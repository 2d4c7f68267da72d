/*
 * Describes one audio file in a playlist: its server id, name, size, server time, path, source
 * type and an extra JSON string, each a mutable field with a default. Parcelable is implemented by
 * hand. Writing stores only the int 1, and the nested creator reads that int back, returning a new
 * default instance if it is nonzero and null if it is zero.
 */
package com.baidu.netdisk.media.io.model

import android.os.Parcel
import android.os.Parcelable

class AudioPlaylistFile : Parcelable {

    /**
     * 服务器文件ID
     */
    var fsid: Long = 0

    /**
     * 文件名称
     */
    var filename: String? = null

    /**
     * 文件服务器大小
     */
    var size: Long = 0

    var serverMTime: Long = 0;

    /**
     * 文件服务器路径
     */
    var serverPath: String? = null

    /**
     * 文件来源类型
     */
    var sourceType: Int = 0;

    /**
     * 播放列表相关的附加配置信息
     */
    var extraJson: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioPlaylistFile> = AudioPlaylistFileCreator()
    }

    /**
     * Exposed through CREATOR; newArray returns an array of nulls.
     */
    class AudioPlaylistFileCreator : Parcelable.Creator<AudioPlaylistFile> {
        override fun createFromParcel(parcel: Parcel): AudioPlaylistFile? {
            return if (parcel.readInt() != 0) {
                AudioPlaylistFile()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<AudioPlaylistFile?> = arrayOfNulls(size)
    }
}
