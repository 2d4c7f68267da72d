/*
 * Carries a seven-field traffic quota snapshot and converts it three ways: to and from a Parcel,
 * from a map of parsed JSON values, and back to JSON through a JsonWriter. The Parcel path depends
 * on field order, so writeToParcel and FlowInfoDataCreator must list the fields in the same order
 * as the primary constructor. The JSON paths match fields by key, so writeJson can emit them in a
 * different order. getEfficiencyJsonFields, the map constructor and writeJson all use the same
 * seven keys as the SerializedName annotations.
 */
package com.baidu.netdisk.datapack.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.LongAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

@EfficientJson
data class FlowInfoData(
    @SerializedName("local_update_time")
    val localUpdateTime: Long,
    @SerializedName("total")
    val total: Long,
    @SerializedName("used")
    val used: Long,
    @SerializedName("free")
    val free: Long,
    @SerializedName("exceed")
    val exceed: Long,
    @SerializedName("available")
    val available: Long = FlowInfoConstants.DEFAULT_AVAILABLE,
    @SerializedName("maxexceed")
    val maxexceed: Long
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    /**
     * Writes the fields in primary constructor order, because the creator reads them back by
     * position; adding or reordering a field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(localUpdateTime)
            writeLong(total)
            writeLong(used)
            writeLong(free)
            writeLong(exceed)
            writeLong(available)
            writeLong(maxexceed)
        }
    }
    
    /**
     * Every field, including available, is passed in explicitly through getLong2, so the
     * DEFAULT_AVAILABLE default of the primary constructor never applies on this path.
     */
    @Throws(IOException::class)
    constructor(gson: Gson, map: HashMap<String, Value<*>>) : this(
        ValueExtractor.getLong2("local_update_time", map, false),
        ValueExtractor.getLong2("total", map, false),
        ValueExtractor.getLong2("used", map, false),
        ValueExtractor.getLong2("free", map, false),
        ValueExtractor.getLong2("exceed", map, false),
        ValueExtractor.getLong2("available", map, false),
        ValueExtractor.getLong2("maxexceed", map, false)
    )
    
    /**
     * Writes only name and value pairs with no beginObject or endObject, so the caller must open
     * and close the enclosing JSON object around this call.
     */
    @Throws(IOException::class)
    fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        jsonWriter.name("free")
        jsonWriter.value(free)
        jsonWriter.name("exceed")
        jsonWriter.value(exceed)
        jsonWriter.name("used")
        jsonWriter.value(used)
        jsonWriter.name("available")
        jsonWriter.value(available)
        jsonWriter.name("total")
        jsonWriter.value(total)
        jsonWriter.name("maxexceed")
        jsonWriter.value(maxexceed)
        jsonWriter.name("local_update_time")
        jsonWriter.value(localUpdateTime)
    }
    
    /**
     * Reads seven longs in the order writeToParcel wrote them and passes them by position, so the
     * first read becomes localUpdateTime and the last becomes maxexceed.
     */
    class FlowInfoDataCreator : Parcelable.Creator<FlowInfoData> {
        override fun createFromParcel(source: Parcel): FlowInfoData {
            return FlowInfoData(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readLong()
            )
        }
        
        override fun newArray(size: Int): Array<FlowInfoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name Android looks up when it
         * rebuilds a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlowInfoData> = FlowInfoDataCreator()
        
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            // Maps each JSON key to a Long adapter and covers the same seven keys that the map
            // constructor reads and writeJson writes.
            return hashMapOf(
                "free" to LongAdapter(false),
                "exceed" to LongAdapter(false),
                "used" to LongAdapter(false),
                "available" to LongAdapter(false),
                "total" to LongAdapter(false),
                "maxexceed" to LongAdapter(false),
                "local_update_time" to LongAdapter(false)
            )
        }
    }
}
