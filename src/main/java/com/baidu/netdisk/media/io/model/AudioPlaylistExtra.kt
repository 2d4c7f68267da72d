/*
 * Holds extra settings for one audio playlist entry as mutable fields with defaults, and
 * implements Parcelable by hand. When written to a parcel it records only the int 1, and its
 * nested creator reads one int back, giving a new default instance when that int is nonzero and
 * null when it is zero.
 */
package com.baidu.netdisk.media.io.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @description :播放列表相关的附加配置信息
 */
class AudioPlaylistExtra : Parcelable {

    /**
     * 类型
     */
    var type: Int = 0


    var albumId: String? = null
    var uk: String? = null
    var shareId: String? = null
    var fromUk: Long = 0
    var toUkOrGid: Long = 0
    var transferSourceType: Int = 0

    var duration: Long = 0
    var md5: String? = null
    var dlink: String? = null
    var localPath: String? = null

    ///加密相关字段
    var seKey: String? = null

    var msgId: Long = 0

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioPlaylistExtra> = AudioPlaylistExtraCreator()
    }

    /**
     * Exposed through CREATOR; newArray fills the array with nulls.
     */
    class AudioPlaylistExtraCreator : Parcelable.Creator<AudioPlaylistExtra> {
        override fun createFromParcel(parcel: Parcel): AudioPlaylistExtra? {
            return if (parcel.readInt() != 0) {
                AudioPlaylistExtra()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<AudioPlaylistExtra?> = arrayOfNulls(size)

    }
}
