/*
 * Holds one point of interest read from JSON by Gson and can expand it into database rows.
 * toPoiTags splits the semicolon-joined poiTag into one ContentValues per tag, each carrying the
 * same fsId and other POI fields. When a StringBuilder is passed, each row is also appended to it
 * through CloudImageProvider.buildPoiValue. Parcel writing and reading both handle the five
 * strings in constructor order.
 */
package com.baidu.netdisk.cloudimage.io.model

import android.content.ContentValues
import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.cloudimage.storage.db.CloudImageProvider
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.ContentValues

/**
 * poi 数据数据结构返回体
 *
 */

data class PoiResponse(@SerializedName("poi_name")
                       val poiName: String,
                       @SerializedName("poi_addr")
                       val poiAddress: String,
                       @SerializedName("poi_tag")
                       val poiTag: String,
                       @SerializedName("poi_distance")
                       val poiDistance: String,
                       @SerializedName("poi_direction")
                       val poiDirection: String) : Parcelable {

    /**
     * 对 [poiTag]字段按分号进行拆分,值填入List<ContentValues>。sql 不为空时同时拼接到 sql 中
     */

    fun toPoiTags (fsId: Long, sql: StringBuilder?) : List<ContentValues> {
        val poiTags = arrayListOf<ContentValues>()

        // Each piece becomes its own row; "park;cafe" gives two rows, and an empty poiTag still
        // gives one row whose poi_tag is empty, since split returns one empty element.
        for (e in poiTag.split(";")) {
            ContentValues {
                "fs_id" - fsId
                "poi_tag" - e
                "poi_name" - poiName
                "poi_addr" - poiAddress
                "poi_distance" - poiDistance
                "poi_direction" - poiDirection
            }.also {
                // A null builder skips SQL building; otherwise every row is appended to the same
                // builder in split order before it joins the list.
                sql?.run {
                    CloudImageProvider.buildPoiValue(this, it)
                }
                poiTags.add(it)
            }
        }
        return poiTags
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoiResponse> = PoiResponseCreator()
    }

    internal class PoiResponseCreator : Parcelable.Creator<PoiResponse> {

        /**
         * The five reads follow the order in writeToParcel; a null string read here throws at the
         * non-null assertion.
         */
        override fun createFromParcel(source: Parcel) = PoiResponse(source.readString()!!, source.readString()!!,
                source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<PoiResponse?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Reordering or adding writes here requires the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(poiName)
            writeString(poiAddress)
            writeString(poiTag)
            writeString(poiDistance)
            writeString(poiDirection)
        }
    }
}
