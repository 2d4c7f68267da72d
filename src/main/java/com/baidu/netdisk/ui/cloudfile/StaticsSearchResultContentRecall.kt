/*
 * Holds the content-recall part of the search statistics: recall terms, content entries and a
 * recall count. writeToParcel writes both lists with a length prefix and then the count.
 * ContentRecallCreator reads the same layout back, delegating each element to the term and content
 * creators, so the write order and the read order must stay matched.
 */
package com.baidu.netdisk.ui.cloudfile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 内容召回
 * @param terms 召回词
 * @param content 内容召回
 * @param recallNum 召回数量
 */
data class StaticsSearchResultContentRecall(
        @SerializedName("terms") val terms: ArrayList<StaticsSearchResultTerm>,
        @SerializedName("content") val content: ArrayList<StaticsSearchResultContent>,
        @SerializedName("recall_num") val recallNum: Int
): Parcelable {
    override fun describeContents() = 0

    /**
     * For example, 2 terms and 1 content entry write int 2, the two terms, int 1, the one entry,
     * then recallNum.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(terms.size)
        terms.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(content.size)
        content.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(recallNum)
    }

    class ContentRecallCreator : Parcelable.Creator<StaticsSearchResultContentRecall> {
        override fun createFromParcel(source: Parcel): StaticsSearchResultContentRecall {
            val terms = ArrayList<StaticsSearchResultTerm>()
            // The range evaluates source.readInt() once, so exactly that many terms are read; a
            // count of zero or less gives an empty list.
            for (i in 0 until source.readInt()) {
                terms.add(StaticsSearchResultTerm.CREATOR.createFromParcel(source))
            }

            val contents = ArrayList<StaticsSearchResultContent>()
            for (i in 0 until source.readInt()) {
                contents.add(StaticsSearchResultContent.CREATOR.createFromParcel(source))
            }

            // recallNum is read last, after both lists, which matches its position in
            // writeToParcel.
            return StaticsSearchResultContentRecall(terms, contents, source.readInt())
        }

        override fun newArray(size: Int): Array<StaticsSearchResultContentRecall?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = ContentRecallCreator()
    }
}
