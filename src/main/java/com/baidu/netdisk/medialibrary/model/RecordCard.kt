/*
 * Holds one album record card, read from JSON through its Gson field names and passed between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must handle the
 * fields in the same order. The nested folders use RecordFolder's own parcel code, so their layout
 * must match that code. getTypeText turns the numeric type into a display string from app
 * resources.
 */
package com.baidu.netdisk.medialibrary.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.modules.R
import com.google.gson.annotations.SerializedName

/**
 * 相册记录卡片
 */
data class RecordCard(
    @SerializedName("type")
    val type: Int,
    @SerializedName("minute")
    val date: Long,
    @SerializedName("timestamp")
    val timeStamp: Long,
    @SerializedName("card_id")
    val cardId: String,
    @SerializedName("folder_list")
    val folderList: ArrayList<RecordFolder>?
) : Parcelable {

    /**
     * Types 1, 2 and 4 each pick their own string; any other value, including 3 and unknown codes,
     * falls to the else branch.
     */
    fun getTypeText(context: Context): String {

        return when (type) {
            1 -> {
                context.resources.getString(R.string.upload)
            }
            2 -> {
                context.resources.getString(R.string.album_local_timeline_section_text)
            }
            4 -> {
                context.resources.getString(R.string.timeline_action_save)
            }

            else -> {
                context.resources.getString(R.string.album_yike_guide_button)
            }
        }
    }

    /**
     * Reads in write order: type, date, timeStamp, cardId, then a presence flag; cardId is
     * asserted non-null, so a parcel holding null there throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        // 标记位非 0 时才有文件夹列表
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<RecordFolder>(size).apply {
                repeat(size) {
                    add(RecordFolder.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(date)
        parcel.writeLong(timeStamp)
        parcel.writeString(cardId)
        // A list of two folders writes 1, then 2, then both folders; a null list writes only 0,
        // which the reader turns back into null rather than an empty list.
        if (folderList != null) {
            parcel.writeInt(1)
            parcel.writeInt(folderList.size)
            for (folder in folderList) {
                folder.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordCard> = object : Parcelable.Creator<RecordCard> {
            override fun createFromParcel(parcel: Parcel): RecordCard {
                return RecordCard(parcel)
            }

            override fun newArray(size: Int): Array<RecordCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
