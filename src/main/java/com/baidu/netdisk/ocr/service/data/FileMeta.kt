/*
 * Holds the metadata of an exported file and supports two JSON paths. On the read side,
 * getEfficiencyJsonFields supplies one adapter per JSON key, and the (gson, data) constructor
 * pulls the matching values out of the extracted map. writeJson emits the same five keys back out.
 * Gson can also map the @SerializedName keys directly, as ExportData does when parceling. The key
 * strings must match across the adapter map, the constructor and writeJson for a field to
 * round-trip.
 */
package com.baidu.netdisk.ocr.service.data

import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.LongAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * 导出文件的元信息
 */
@EfficientJson
class FileMeta {

    @SerializedName("md5")
    var md5: String? = null

    @SerializedName("category")
    var category: Int? = null

    @SerializedName("path")
    var path: String? = null

    /**
     * size is declared Int and read through IntAdapter, so it holds 32-bit values; fsId is the
     * only field typed Long.
     */
    @SerializedName("size")
    var size: Int? = null

    /**
     * The JSON key is fs_id while the property is fsId; every mapping in this class uses the
     * snake_case key.
     */
    @SerializedName("fs_id")
    var fsId: Long? = null

    @Throws(IOException::class)
    fun writeJson(gson: Gson?, writer: JsonWriter?) {
        // Each field is written under its JSON key in declaration order, and JsonWriterHelper
        // decides how a null value is emitted.
        JsonWriterHelper.writeValue(md5, "md5", gson, writer)
        JsonWriterHelper.writeValue(category, "category", gson, writer)
        JsonWriterHelper.writeValue(path, "path", gson, writer)
        JsonWriterHelper.writeValue(size, "size", gson, writer)
        JsonWriterHelper.writeValue(fsId, "fs_id", gson, writer)
    }

    companion object {
        @JvmStatic
        fun getEfficiencyJsonFields(): MutableMap<String, BaseAdapter2<*>> {
            val map = HashMap<String, BaseAdapter2<*>>()
            // Every adapter is built with true, the same flag the constructor passes to
            // ValueExtractor.getObject for each key.
            map["md5"] = StringAdapter(true)
            map["category"] = IntAdapter(true)
            map["path"] = StringAdapter(true)
            map["size"] = IntAdapter(true)
            map["fs_id"] = LongAdapter(true)
            return map
        }
    }

    @Throws(IOException::class)
    constructor(gson: Gson?, data: HashMap<String, Value<*>>?) {
        // Each value is looked up by its JSON key and cast to the nullable property type. The cast
        // must match the adapter registered for that key: fs_id comes through LongAdapter, so the
        // cast to Long? lines up.
        this.md5 = ValueExtractor.getObject("md5", data, true) as String?
        this.category = ValueExtractor.getObject("category", data, true) as Int?
        this.path = ValueExtractor.getObject("path", data, true) as String?
        this.size = ValueExtractor.getObject("size", data, true) as Int?
        this.fsId = ValueExtractor.getObject("fs_id", data, true) as Long?
    }

    /**
     * The no-arg constructor leaves every field null, for Gson and for callers that fill the
     * fields by hand.
     */
    constructor() {}
}
