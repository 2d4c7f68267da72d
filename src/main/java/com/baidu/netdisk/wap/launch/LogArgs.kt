/*
 * Pairs the launch and download channel codes carried in the logargs parameter of external links.
 * Like LaunchChannelInfo, it has a main constructor, a map-based constructor, writeJson with key
 * order launch_ch then down_ch, and Parcel support. As a data class it also gets equals, hashCode
 * and copy over both channels.
 */
package com.baidu.netdisk.wap.launch

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

@EfficientJson
data class LogArgs(
        @SerializedName("launch_ch")
        val launchChannel: String,
        @SerializedName("down_ch")
        val downChannel: String): Parcelable {


    /**
     * Passes the values to the primary constructor; a null or non-String map value makes the cast
     * throw.
     */
    @Throws(IOException::class)
    constructor(gson: Gson?, items: HashMap<String?, Value?>) : this(
            ValueExtractor.getObject("launch_ch", items, false) as String,
            ValueExtractor.getObject("down_ch", items, false) as String
    )

    override fun describeContents(): Int {
        return 0
    }

    @Throws(IOException::class)
    fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        JsonWriterHelper.writeValue(launchChannel, "launch_ch", gson, jsonWriter)
        JsonWriterHelper.writeValue(downChannel, "down_ch", gson, jsonWriter)
    }

    /**
     * The order launchChannel then downChannel must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(launchChannel)
        dest.writeString(downChannel)
    }

    class LogArgsCreator : Parcelable.Creator<LogArgs> {
        override fun createFromParcel(source: Parcel): LogArgs {
            // Reads in the same order as writeToParcel; the !! throws on a null entry.
            return LogArgs(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<LogArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogArgs> = LogArgsCreator()

        @JvmStatic
        fun getEfficiencyJsonFields(): MutableMap<String, BaseAdapter2> {
            val adapterMap: MutableMap<String, BaseAdapter2> =
                    HashMap()
            adapterMap["launch_ch"] = StringAdapter(false)
            adapterMap["down_ch"] = StringAdapter(false)
            return adapterMap
        }
    }
}
