/*
 * Holds one page of cards from the list endpoint, mapped from JSON by the SerializedName keys, and
 * makes it Parcelable. writeToParcel and the companion's private reader must keep the same order:
 * cursor, then a presence flag with has_more, then a presence flag, a count and each card. The
 * cards are written by ImprintCard's own writeToParcel and read back by its CREATOR.
 */
package com.baidu.netdisk.imprint.model

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ImprintCardResponse(
    @SerializedName("cursor")
    val cursor: String?,
    // 是否还有更多
    @SerializedName("has_more")
    private val hasMore: Int?,
    // card列表
    @SerializedName("card_list")
    val imprintCardList: ArrayList<ImprintCard>?
) : BaseResponse(), Parcelable {
    /**
     * True only when has_more is exactly 1, so a null, 0 or 2 all give false.
     */
    fun hasMore() = hasMore == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cursor)
        // A flag of 1 before the value, or a lone 0 for null, tells the reader whether a value
        // follows.
        if (hasMore != null) {
            parcel.writeInt(1)
            parcel.writeInt(hasMore)
        } else {
            parcel.writeInt(0)
        }
        if (imprintCardList != null) {
            parcel.writeInt(1)
            parcel.writeInt(imprintCardList.size)
            for (i in imprintCardList.indices) {
                // Each card is written with flags 0, whatever flags this call received.
                imprintCardList[i].writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        /**
         * Mirrors writeToParcel step for step, and any change to one must be made to the other.
         */
        private fun ImprintCardResponse(`in`: Parcel): ImprintCardResponse {
            val cursor = `in`.readString()
            var hasMore: Int? = null
            if (`in`.readInt() != 0) {
                hasMore = `in`.readInt()
            }
            var cardTabArrayList: ArrayList<ImprintCard>? = null
            // A 0 flag gives a null list, while a flag of 1 with size 0 gives an empty list, so
            // the two cases survive a round trip.
            if (`in`.readInt() != 0) {
                val cardTabListSize = `in`.readInt()
                cardTabArrayList = ArrayList<ImprintCard>(cardTabListSize)
                for (i in 0 until cardTabListSize) {
                    cardTabArrayList.add(ImprintCard.CREATOR.createFromParcel(`in`))
                }
            }
            return ImprintCardResponse(cursor, hasMore, cardTabArrayList)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ImprintCardResponse> =
            object : Parcelable.Creator<ImprintCardResponse> {
                override fun createFromParcel(`in`: Parcel): ImprintCardResponse
                        = ImprintCardResponse(`in`)

                override fun newArray(size: Int): Array<ImprintCardResponse?>
                        = arrayOfNulls(size)
            }
    }
}
