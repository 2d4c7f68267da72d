/*
 * Holds the channel record for one launch: the entry type, the source page, the upstream and
 * downstream channel codes, and the raw schema string. It is built directly by LaunchArgsHelper,
 * or from a parsed key-value map through the second constructor. It is written out through
 * writeJson or into a Parcel. The keys "type", "source", "launch_ch", "down_ch" and "schema"
 * repeat in the annotations, the map constructor, writeJson and getEfficiencyJsonFields, so
 * renaming one means changing all four.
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
class LaunchChannelInfo: Parcelable {
    @SerializedName("type")
    private val type: String //记录来源入口

    @SerializedName("source")
    private val source: String //记录来源页面

    @SerializedName("launch_ch")
    private val launchChannel: String //记录上游打点信息

    @SerializedName("down_ch")
    private val downChannel: String //记录下游客户端渠道号

    @SerializedName("schema")
    private val schema: String

    /**
     * Every field is a non-null String, so callers pass "" rather than null for a missing channel.
     */
    constructor(type: String, source: String, launchChannel: String, downChannel: String, schema: String) {
        this.type = type
        this.source = source
        this.launchChannel = launchChannel
        this.downChannel = downChannel
        this.schema = schema
    }

    @Throws(IOException::class)
    constructor(gson: Gson?, items: HashMap<String?, Value?>) {
        launchChannel = ValueExtractor.getObject("launch_ch", items, false) as String
        type = ValueExtractor.getObject("type", items, false) as String
        source = ValueExtractor.getObject("source", items, false) as String
        schema = ValueExtractor.getObject("schema", items, false) as String
        downChannel = ValueExtractor.getObject("down_ch", items, false) as String
    }

    @Throws(IOException::class)
    fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        // JSON key order follows these calls, with launch_ch first, not the order the fields are
        // declared in.
        JsonWriterHelper.writeValue(launchChannel, "launch_ch", gson, jsonWriter)
        JsonWriterHelper.writeValue(type, "type", gson, jsonWriter)
        JsonWriterHelper.writeValue(source, "source", gson, jsonWriter)
        JsonWriterHelper.writeValue(schema, "schema", gson, jsonWriter)
        JsonWriterHelper.writeValue(downChannel, "down_ch", gson, jsonWriter)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order type, source, launchChannel, downChannel, schema must match createFromParcel,
     * which passes the values by position to the main constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(source)
        dest.writeString(launchChannel)
        dest.writeString(downChannel)
        dest.writeString(schema)
    }

    class LaunchChannelInfoCreator : Parcelable.Creator<LaunchChannelInfo> {
        override fun createFromParcel(source: Parcel): LaunchChannelInfo {
            // Each readString!! throws if the parcel holds null at that position.
            return LaunchChannelInfo(source.readString()!!, source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<LaunchChannelInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LaunchChannelInfo> = LaunchChannelInfoCreator()

        @JvmStatic
        fun getEfficiencyJsonFields(): MutableMap<String, BaseAdapter2> {
            val adapterMap: MutableMap<String, BaseAdapter2> =
                HashMap()
            adapterMap["launch_ch"] = StringAdapter(false)
            adapterMap["type"] = StringAdapter(false)
            adapterMap["source"] = StringAdapter(false)
            adapterMap["schema"] = StringAdapter(false)
            adapterMap["down_ch"] = StringAdapter(false)
            return adapterMap
        }
    }
}
