/*
 * Carries one page of record cards from a server response, with a has-more code and a paging
 * cursor, and lets it travel as a Parcelable. Gson fills the fields by their serialized names. The
 * parcel layout is a flagged card list, then hasMore, then cursor, and reader and writer must keep
 * that order.
 */
package com.baidu.netdisk.medialibrary.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class RecordCardListResponse(
    recordList: ArrayList<RecordCard>?,
    hasMore: Int,
    cursor: String
) : BaseResponse(), Parcelable {

    @SerializedName("card_list")
    var recordList: ArrayList<RecordCard>? = recordList

    @SerializedName("has_more")
    private val hasMore: Int = hasMore

    @SerializedName("cursor")
    val cursor: String = cursor

    /**
     * Only the exact value 1 means more pages; 0 or any other number gives false.
     */
    fun hasMore(): Boolean {
        return hasMore == 1
    }

    /**
     * Kotlin evaluates these arguments left to right, which makes the parcel read the list before
     * hasMore and cursor.
     */
    private constructor(parcel: Parcel) : this(
        // 标记位非 0 时才有卡片列表
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<RecordCard>(size).apply {
                repeat(size) {
                    add(RecordCard.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local because recordList is a var, so the null check stays valid for the
        // writes below.
        val list = recordList
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (card in list) {
                card.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(hasMore)
        parcel.writeString(cursor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordCardListResponse> = object : Parcelable.Creator<RecordCardListResponse> {
            override fun createFromParcel(parcel: Parcel): RecordCardListResponse {
                return RecordCardListResponse(parcel)
            }

            override fun newArray(size: Int): Array<RecordCardListResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
