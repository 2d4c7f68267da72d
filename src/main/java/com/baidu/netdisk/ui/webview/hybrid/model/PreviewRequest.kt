/*
 * Carries the parameters of an online preview request and converts them to and from JSON in two
 * ways. One is Gson, through the @SerializedName keys. The other is the EfficientJson path:
 * getEfficiencyJsonFields supplies an adapter per key, the secondary constructor rebuilds an
 * object from the name-to-Value map, and writeJson streams the fields out. Each key therefore
 * appears in four places that must stay in step. pageType has no @SerializedName, so Gson uses its
 * field name, which is the same key.
 */
package com.baidu.netdisk.ui.webview.hybrid.model

import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * 网盘在线预览的请求参数
 */
@EfficientJson
class PreviewRequest() {

    /**
     * 三方Referrer
     */
    @SerializedName("mallReferrer")
    var mallReferrer: String? = null

    /**
     * 是否自动播放视频
     */
    @SerializedName("autoplay")
    var autoplay: String = "1"

    /**
     * 三方来源
     */
    @SerializedName("porigin")
    var porigin: String? = null

    /**
     * Defaults to "0", like autoplay's "1". Both are non-null and are read with the flag false.
     */
    @SerializedName("orderBy")
    var orderBy: String = "0"

    /**
     * 类型
     */
    @SerializedName("type")
    var type: String? = null

    /**
     * 商品id
     */
    @SerializedName("skuid")
    var skuid: String? = null

    /**
     * 产品类型
     */
    @SerializedName("prodtype")
    var prodtype: String? = null

    /**
     * 当前请求的文件pid
     */
    @SerializedName("pid")
    var pid: String? = null

    /**
     * 页码
     */
    @SerializedName("page")
    var page: String? = null

    /**
     * 文件sid
     */
    @SerializedName("sid")
    var sid: String? = null

    /**
     * 页面类型
     */
    var pageType = -1

    /**
     * Calls the no-arg constructor first, so the defaults are in place before each field is
     * overwritten from fieldValueMap. The boolean passed to ValueExtractor follows each field's
     * nullability.
     */
    @Throws(IOException::class)
    constructor(gson: Gson,
                fieldValueMap: HashMap<String, Value>) : this() {
        mallReferrer = ValueExtractor.getString("mallReferrer", fieldValueMap, true)
        autoplay = ValueExtractor.getString("autoplay", fieldValueMap, false)
        porigin = ValueExtractor.getString("porigin", fieldValueMap, true)
        orderBy = ValueExtractor.getString("orderBy", fieldValueMap, false)
        type = ValueExtractor.getString("type", fieldValueMap, true)
        skuid = ValueExtractor.getString("skuid", fieldValueMap, true)
        prodtype = ValueExtractor.getString("prodtype", fieldValueMap, true)
        pid = ValueExtractor.getString("pid", fieldValueMap, true)
        page = ValueExtractor.getString("page", fieldValueMap, true)
        sid = ValueExtractor.getString("sid", fieldValueMap, true)
        // pageType is the only field read as an Int, and the extracted value replaces its -1
        // default.
        pageType = ValueExtractor.getInt("pageType", fieldValueMap, false)
    }

    /**
     * Writes bare name/value pairs without beginObject or endObject, so the caller must already
     * have opened the enclosing object.
     */
    @Throws(IOException::class)
    fun writeJson(gson: Gson, writer: JsonWriter) {
        JsonWriterHelper.writeValue(mallReferrer, "mallReferrer", gson, writer)
        JsonWriterHelper.writeValue(autoplay, "autoplay", gson, writer)
        JsonWriterHelper.writeValue(porigin, "porigin", gson, writer)
        JsonWriterHelper.writeValue(orderBy, "orderBy", gson, writer)
        JsonWriterHelper.writeValue(type, "type", gson, writer)
        JsonWriterHelper.writeValue(skuid, "skuid", gson, writer)
        JsonWriterHelper.writeValue(prodtype, "prodtype", gson, writer)
        JsonWriterHelper.writeValue(pid, "pid", gson, writer)
        JsonWriterHelper.writeValue(page, "page", gson, writer)
        JsonWriterHelper.writeValue(sid, "sid", gson, writer)
        // Written directly as a JSON number rather than through JsonWriterHelper.
        writer.name("pageType")
        writer.value(pageType)
    }

    companion object {

        /**
         * Builds a new map on each call, with StringAdapter for the ten string keys and IntAdapter
         * for pageType. Each adapter is flagged true exactly where its field is nullable.
         */
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter> {
            val map: HashMap<String, BaseAdapter> = HashMap()
            map["mallReferrer"] = StringAdapter(true)
            map["autoplay"] = StringAdapter(false)
            map["porigin"] = StringAdapter(true)
            map["orderBy"] = StringAdapter(false)
            map["type"] = StringAdapter(true)
            map["skuid"] = StringAdapter(true)
            map["prodtype"] = StringAdapter(true)
            map["pid"] = StringAdapter(true)
            map["page"] = StringAdapter(true)
            map["sid"] = StringAdapter(true)
            map["pageType"] = IntAdapter(false)
            return map
        }
    }

}
