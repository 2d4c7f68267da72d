/*
 * Holds the extra display fields of an activity album card, filled from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable. createFromParcel in
 * AlbumExtraCreator reads the values back in exactly the order that writeToParcel writes them, so
 * the two lists must always change together. isCallYike turns the raw string flag into a boolean,
 * and isAlbumCardInfoValid checks the four download text and link fields before the card data is
 * used.
 */
package com.baidu.netdisk.operation.io

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * createFromParcel passes its arguments by position in this declaration order, so reordering these
 * parameters silently swaps values read from a Parcel.
 */
data class OperationActivityAlbumExtra(
        @SerializedName("download_logo_url")
        var downloadLogoUrl: String? = null,

        @SerializedName("download_left_url")
        val downloadLeftUrl: String? = null,

        @SerializedName("download_right_url")
        val downloadRightUrl: String? = null,

        @SerializedName("download_left_content")
        val downloadLeftContent: String? = null,

        @SerializedName("download_right_content")
        val downloadRightContent: String? = null,

        @SerializedName("index_pop_left")
        val popLeftText: String? = null,

        @SerializedName("index_pop_right")
        val popRightText: String? = null,

        @SerializedName("index_pop_img")
        val popImageUrl: String? = null,

        @SerializedName("index_pop_type")
        val popType: String = "",

        @SerializedName("appear_day")
        val appearDay: Int = 0,

        @SerializedName("call_yike")
        private val isCallYike: String? = null

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = AlbumExtraCreator()
    }

    class AlbumExtraCreator : Parcelable.Creator<OperationActivityAlbumExtra> {
        /**
         * The ninth string falls back to "" because popType is non-null, and the tenth value is
         * read with readInt to match the writeInt in writeToParcel.
         */
        override fun createFromParcel(source: Parcel): OperationActivityAlbumExtra = OperationActivityAlbumExtra(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString() ?: "",
                source.readInt(),
                source.readString()
        )

        override fun newArray(size: Int): Array<OperationActivityAlbumExtra?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * popType is non-null here, but readString can hand back null on the other side, which
     * createFromParcel reads back as "".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // This sequence of writes is the Parcel layout, so adding or moving a field here without
        // the same change in createFromParcel shifts every later value.
        writeString(downloadLogoUrl)
        writeString(downloadLeftUrl)
        writeString(downloadRightUrl)
        writeString(downloadLeftContent)
        writeString(downloadRightContent)
        writeString(popLeftText)
        writeString(popRightText)
        writeString(popImageUrl)
        writeString(popType)
        writeInt(appearDay)
        writeString(isCallYike)
    }

    /**
     * Only the exact string "1" gives true; null, "", "0" or "true" all give false.
     */
    fun isCallYike(): Boolean = isCallYike?.run {
        "1" == this
    } ?: false

    /**
     * 相册卡片数据加载时的字段检查
     *
     * @return 所需字段是否有效
     */
    fun isAlbumCardInfoValid() = !TextUtils.isEmpty(downloadLeftContent)
            && !TextUtils.isEmpty(downloadRightContent)
            && !TextUtils.isEmpty(downloadLeftUrl)
            && !TextUtils.isEmpty(downloadRightUrl)
}
