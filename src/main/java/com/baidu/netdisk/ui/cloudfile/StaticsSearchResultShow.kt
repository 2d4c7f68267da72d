/*
 * Top-level record for a displayed search result: the total count, the query, the search type, and
 * the nested file-recall and content-recall parts. writeToParcel writes the scalar fields first
 * and then calls each nested object's writeToParcel. ShowCreator reads in the identical order
 * through the nested creators, so the whole tree flattens into one Parcel stream. Any change to a
 * nested class's layout also shifts this one.
 */
package com.baidu.netdisk.ui.cloudfile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 搜索结果展现
 *
 * @param totalResult 总结果数
 * @param query 查询内容
 * @param searchType 搜索类型
 * @param fileRecall 文件召回
 * @param contentRecall 内容召回
 *
 */
data class StaticsSearchResultShow(
        @SerializedName("ret_count") val totalResult: Int,
        @SerializedName("query") val query: String,
        @SerializedName("search_type") val searchType: String,
        @SerializedName("file_recall") val fileRecall: StaticsSearchResultFileRecall,
        @SerializedName("content_recall") val contentRecall: StaticsSearchResultContentRecall
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalResult)
        parcel.writeString(query)
        parcel.writeString(searchType)
        // The nested objects are written inline rather than with writeParcelable, so no class name
        // is stored and the reader must know both the types and their order.
        fileRecall.writeToParcel(parcel, 0)
        contentRecall.writeToParcel(parcel, 0)
    }

    class ShowCreator : Parcelable.Creator<StaticsSearchResultShow> {
        override fun createFromParcel(source: Parcel): StaticsSearchResultShow {
            val totalResult = source.readInt()
            // A null string read here falls back to empty for the non-null query and searchType properties.
            val query = source.readString() ?: ""
            val searchType = source.readString() ?: ""
            // Each nested creator consumes exactly its own fields, leaving the parcel positioned
            // at the start of contentRecall.
            val fileRecall = StaticsSearchResultFileRecall.CREATOR.createFromParcel(source)
            val contentRecall = StaticsSearchResultContentRecall.CREATOR.createFromParcel(source)
            return StaticsSearchResultShow(totalResult, query, searchType, fileRecall, contentRecall)
        }

        override fun newArray(size: Int): Array<StaticsSearchResultShow?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR = ShowCreator()
    }
}
