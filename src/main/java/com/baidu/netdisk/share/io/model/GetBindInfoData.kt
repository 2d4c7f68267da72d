/*
 * Holds one user's binding record, with all five fields nullable. The record comes from a map of
 * parsed JSON values and is written back out through writeJson. It also crosses Android Parcels.
 * In the Parcel format, each field in a fixed order is an int flag (1 if present, 0 if null),
 * followed by the value only when present. createFromParcel must read in exactly the order
 * writeToParcel writes.
 */
package com.baidu.netdisk.share.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.LongAdapter
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.HashMap

/**
 * @description: data 数据结构
 */
@EfficientJson
class GetBindInfoData constructor(
    // 绑定id
    @SerializedName("tkbind_id")
    var tkBindId: Int? = null,
    // 绑定时间
    @SerializedName("ctime")
    var ctime: Long? = null,
    // 剩余免流量次数
    @SerializedName("remain_count")
    var remainCount: Int? = null,
    // 免流活动过期时间
    @SerializedName("activity_expired")
    var activityExpired: Long? = null,
    // 用户包类型
    @SerializedName("package_type")
    var packageType: Int? = null
) : Parcelable {
    companion object {
        /**
         * Android looks up this static field by name to rebuild instances from a Parcel, so it
         * must stay a JvmField.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GetBindInfoData> =
            object : Parcelable.Creator<GetBindInfoData> {
                override fun createFromParcel(parcel: Parcel): GetBindInfoData {
                    // Named arguments are evaluated in the order written here, so the reads match
                    // writeToParcel. For example, a null ctime is only a 0 flag, the readLong is
                    // skipped, and the next readInt is remainCount's flag.
                    return GetBindInfoData(
                        tkBindId = if (parcel.readInt() != 0) parcel.readInt() else null,
                        ctime = if (parcel.readInt() != 0) parcel.readLong() else null,
                        remainCount = if (parcel.readInt() != 0) parcel.readInt() else null,
                        activityExpired = if (parcel.readInt() != 0) parcel.readLong() else null,
                        packageType = if (parcel.readInt() != 0) parcel.readInt() else null
                    )
                }

                override fun newArray(size: Int): Array<GetBindInfoData?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Maps each JSON key to a value adapter, and GetBindInfoResponse wraps this map for its
         * "data" key. The keys must match those read in the map constructor and written in
         * writeJson.
         */
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            return hashMapOf(
                "remain_count" to IntAdapter(true),
                "activity_expired" to LongAdapter(true),
                "tkbind_id" to IntAdapter(true),
                "package_type" to IntAdapter(true),
                "ctime" to LongAdapter(true)
            )
        }
    }

    /**
     * Builds the record from values already parsed and keyed by their JSON names, filling each
     * property from its matching key.
     */
    constructor(gson: Gson, map: HashMap<String, Value<*>>) : this(
        remainCount = ValueExtractor.getObject("remain_count", map, true),
        activityExpired = ValueExtractor.getObject("activity_expired", map, true),
        tkBindId = ValueExtractor.getObject("tkbind_id", map, true),
        packageType = ValueExtractor.getObject("package_type", map, true),
        ctime = ValueExtractor.getObject("ctime", map, true)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Opens and closes no JSON object itself; it only emits the five named values in this order
     * into whatever the caller has open.
     */
    @Throws(IOException::class)
    fun writeJson(gson: Gson, writer: JsonWriter) {
        JsonWriterHelper.writeValue(remainCount, "remain_count", gson, writer)
        JsonWriterHelper.writeValue(activityExpired, "activity_expired", gson, writer)
        JsonWriterHelper.writeValue(tkBindId, "tkbind_id", gson, writer)
        JsonWriterHelper.writeValue(packageType, "package_type", gson, writer)
        JsonWriterHelper.writeValue(ctime, "ctime", gson, writer)
    }

    /**
     * The write order must mirror createFromParcel. For example, tkBindId=7 and ctime=null give
     * the ints 1, 7, 0 before remainCount's flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each property is a var, so Kotlin cannot smart-cast it after the null check; hence the
        // !! below.
        if (tkBindId != null) {
            parcel.writeInt(1)
            parcel.writeInt(tkBindId!!.toInt())
        } else {
            parcel.writeInt(0)
        }
        if (ctime != null) {
            parcel.writeInt(1)
            parcel.writeLong(ctime!!.toLong())
        } else {
            parcel.writeInt(0)
        }
        if (remainCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(remainCount!!.toInt())
        } else {
            parcel.writeInt(0)
        }
        if (activityExpired != null) {
            parcel.writeInt(1)
            parcel.writeLong(activityExpired!!.toLong())
        } else {
            parcel.writeInt(0)
        }
        if (packageType != null) {
            parcel.writeInt(1)
            parcel.writeInt(packageType!!.toInt())
        } else {
            parcel.writeInt(0)
        }
    }
}
