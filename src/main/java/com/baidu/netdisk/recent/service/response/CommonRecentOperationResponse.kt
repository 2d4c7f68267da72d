/*
 * Describes one record in the recent list. A record holds its operation type and id, the pending
 * and needmore flags, the creation time, extra info, file category, client type, channel, the file
 * modification time and fsid. As in CommonRecentDiffResponse, the map constructor,
 * getEfficiencyJsonFields and writeJson each cover the same eleven JSON keys.
 * CommonRecentDiffResponse nests this class through ObjectAdapter for the entries of its addlist
 * and list. Its Parcelable methods also pass only a marker int.
 */
package com.baidu.netdisk.recent.service.response

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.LongAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * 操作数据
 * */
@EfficientJson
class CommonRecentOperationResponse : Parcelable {
    /**
     * 操作类型
     * */
    @field:SerializedName(value = "type")
    var type: Int = 0
    /**
     * 操作记录唯一标示
     * */
    @field:SerializedName(value = "op_id")
    val recordId: String
    /**
     * 是否有流程正在处理
     * */
    @field:SerializedName(value = "pending")
    var pending: Int = 0
    /**
     * 是否需要更多数据
     * */
    @field:SerializedName(value = "needmore")
    var needMore: Int = 0
    /**
     * 操作发生时间
     * */
    @field:SerializedName(value = "ctime")
    var createTime: Long = 0
    /**
     * 额外信息
     * */
    @field:SerializedName(value = "extra_info")
    var extraInfo: String
    /**
     * 文件类型
     * */
    @field:SerializedName(value = "category")
    var category: Int = 0
    /**
     * 操作客户端类型
     * */
    @field:SerializedName(value = "clienttype")
    var clientType: String
    /**
     * 操作所属渠道
     * */
    @field:SerializedName(value = "channel")
    var channel: String
    /**
     * 所属文件修改时间
     * */
    @field:SerializedName(value = "mtime")
    var modifyTime: Long = 0
    /**
     * 所属文件id，唯一标识
     * */
    @field:SerializedName(value = "fsid")
    var fsid: Long = 0

    /**
     * Writes eleven pairs in declaration order into an object the caller has already opened. Ints
     * and longs go straight to writer, and the four strings go through JsonWriterHelper. A null
     * writer throws NullPointerException at the first name call.
     */
    @Throws(IOException::class)
    fun writeJson(gson: Gson?, writer: JsonWriter?) {
        writer!!.name("type")
        writer.value(type)
        JsonWriterHelper.writeValue(recordId, "op_id", gson, writer)
        writer.name("pending")
        writer.value(pending)
        writer.name("needmore")
        writer.value(needMore)
        writer.name("ctime")
        writer.value(createTime)
        JsonWriterHelper.writeValue(extraInfo, "extra_info", gson, writer)
        writer.name("category")
        writer.value(category)
        JsonWriterHelper.writeValue(clientType, "clienttype", gson, writer)
        JsonWriterHelper.writeValue(channel, "channel", gson, writer)
        writer.name("mtime")
        writer.value(modifyTime)
        writer.name("fsid")
        writer.value(fsid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the marker 1, which OperationResponseCreator reads back; the fields are not
     * written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class OperationResponseCreator : Parcelable.Creator<CommonRecentOperationResponse> {

        /**
         * The test is reversed from DiffResponseCreator's but has the same outcome: 0 gives null,
         * and any other value gives a new instance with empty strings and zero numbers.
         */
        override fun createFromParcel(source: Parcel): CommonRecentOperationResponse? {
            return if (source.readInt() == 0) null else CommonRecentOperationResponse()
        }

        override fun newArray(size: Int): Array<CommonRecentOperationResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The four String properties have no initializer, so they are set to empty strings here, while
     * the Int and Long properties keep their 0 initializers.
     */
    constructor() {
        recordId = ""
        clientType = ""
        channel = ""
        extraInfo  =""
    }

    @Throws(IOException::class)
    constructor(gson: Gson?, map: HashMap<String, Value<*>>?) {
        type = ValueExtractor.getInt2("type", map, false)
        recordId = ValueExtractor.getObject("op_id", map,false)
        pending = ValueExtractor.getInt2("pending", map, false)
        needMore = ValueExtractor.getInt2("needmore", map, false)
        createTime = ValueExtractor.getLong2("ctime", map, false)
        extraInfo = ValueExtractor.getObject("extra_info", map,false)
        category = ValueExtractor.getInt2("category", map,false)
        clientType = ValueExtractor.getObject("clienttype", map,false)
        channel = ValueExtractor.getObject("channel", map, false)
        modifyTime = ValueExtractor.getLong2("mtime", map, false)
        fsid = ValueExtractor.getLong2("fsid", map, false)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonRecentOperationResponse> = OperationResponseCreator()
        @JvmStatic
        fun getEfficiencyJsonFields(): MutableMap<String, BaseAdapter2<*>> {
            val fields = HashMap<String, BaseAdapter2<*>>()
            fields.put("type",
                    IntAdapter(false))
            fields.put("op_id", StringAdapter(false))
            fields.put("pending",
                    IntAdapter(false))
            fields.put("needmore",
                    IntAdapter(false))
            fields.put("ctime",
                    LongAdapter(false))
            fields.put("extra_info",
                    StringAdapter(false))
            fields.put("category",
                    IntAdapter(false))
            fields.put("clienttype",
                    StringAdapter(false))
            fields.put("channel",
                    StringAdapter(false))
            fields.put("mtime",
                    LongAdapter(false))
            // fsid is the eleventh and last key; the keys here, in the map constructor and in
            // writeJson have to stay in step.
            fields.put("fsid", LongAdapter(false))
            return fields
        }
    }
}
