/*
 * Holds the file-recall part of the search statistics: a list of terms and a recall count. It is
 * written to a Parcel as the term count, each term, then recallNum. FileRecallCreator reads in
 * that same order through StaticsSearchResultTerm.CREATOR.
 */
package com.baidu.netdisk.ui.cloudfile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 文件召回
 *
 */
data class StaticsSearchResultFileRecall(
        @SerializedName("terms") val terms: ArrayList<StaticsSearchResultTerm>,
        @SerializedName("recall_num") val recallNum: Int
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(terms.size)
        terms.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(recallNum)
    }

    class FileRecallCreator : Parcelable.Creator<StaticsSearchResultFileRecall> {
        override fun createFromParcel(source: Parcel): StaticsSearchResultFileRecall {
            val terms = ArrayList<StaticsSearchResultTerm>()
            // The count is read once; each pass consumes one term's two strings and int, leaving
            // the parcel at recallNum.
            for (i in 0 until source.readInt()) {
                terms.add(StaticsSearchResultTerm.CREATOR.createFromParcel(source))
            }
            // This must follow the loop, since the count sits after every term in the stream.
            val recallNum = source.readInt()
            return StaticsSearchResultFileRecall(terms, recallNum)
        }

        override fun newArray(size: Int): Array<StaticsSearchResultFileRecall?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR = FileRecallCreator()
    }
}
