/*
 * Accumulates record cards across paged loads, keeps the latest cursor and has-more state, and
 * parcels them. updateValue merges each new page into the list and removeCard drops one card; both
 * set isSuccess. isSuccess is not written to the parcel, so a restored instance has it true.
 */
package com.baidu.netdisk.medialibrary.model

import android.os.Parcel
import android.os.Parcelable
import com.torsavio.kotlin.extension.toArrayList

data class RecordListResult(
    var cardList: ArrayList<RecordCard> = ArrayList(),
    var cursor: String? = "null",
    var hasMore: Boolean = false) : Parcelable {

    var isSuccess: Boolean = true

    /**
     * Dedupes by data-class equality over all RecordCard properties, so a card is a duplicate only
     * if every field matches. Example: held timestamps 300 and 100, plus a page with 200 and the
     * same 300 card, give 300, 200, 100. Returns this, not a copy.
     */
    fun updateValue(result: RecordListResult): RecordListResult {
        val mergeCardList = LinkedHashSet<RecordCard>(cardList)
        mergeCardList.addAll(result.cardList)
        // 合并去重后去掉没有文件夹的卡片，并按时间倒序排列
        cardList = mergeCardList
                .asSequence()
                .filter { !it.folderList.isNullOrEmpty() }
                .sortedByDescending { it.timeStamp }.toArrayList()
        cursor = result.cursor
        hasMore = result.hasMore
        isSuccess = true
        return this
    }

    fun removeCard(card: RecordCard) {
        cardList.remove(card)
        isSuccess = true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cardList.size)
        for (item in cardList) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeString(cursor)
        parcel.writeInt(if (hasMore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordListResult> = object : Parcelable.Creator<RecordListResult> {
            override fun createFromParcel(parcel: Parcel): RecordListResult {
                val size = parcel.readInt()
                val cardList = ArrayList<RecordCard>(size)
                repeat(size) {
                    cardList.add(RecordCard.CREATOR.createFromParcel(parcel))
                }
                val cursor = parcel.readString()
                val hasMore = parcel.readInt() != 0

                return RecordListResult(cardList, cursor, hasMore)
            }

            override fun newArray(size: Int): Array<RecordListResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
