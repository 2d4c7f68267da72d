/*
 * Represents the reply to a clear operation as a BaseResponse subclass that adds no fields. Its
 * adapter map, JSON writing and map constructor therefore all defer to BaseResponse.
 */
package com.baidu.netdisk.recent.service.response

import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * 清除相关操作返回统一结构体
 * */
@EfficientJson
class CommonRecentClearOperationResponse : BaseResponse {

    @Throws(IOException::class)
    override fun writeJson(gson: Gson?, writer: JsonWriter?) {
        super.writeJson(gson, writer)
    }

    companion object {
        /**
         * Copies BaseResponse's adapters into a fresh HashMap on each call, so adding entries to
         * the result does not change the map that BaseResponse returned.
         */
        @JvmStatic
        fun getEfficiencyJsonFields(): MutableMap<String, BaseAdapter2<*>> {
            val fields = HashMap<String, BaseAdapter2<*>>()
            fields.putAll(BaseResponse.getEfficiencyJsonFields())
            return fields
        }
    }

    constructor()

    /**
     * Forwards gson and the parsed value map unchanged to BaseResponse's constructor.
     */
    @Throws(IOException::class)
    constructor(gson: Gson?, map: HashMap<String, Value<*>>?) : super(gson, map)
}
