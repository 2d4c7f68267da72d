package com.baidu.netdisk.ocr.service.data

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.google.gson.Gson

/**
 * The box of one recognised word ("rect" of OCRWordData). Nothing reads the box's sides, so no
 * field is kept: the reader skips them.
 */
@EfficientJson
class RectData {

    constructor()

    @Suppress("UNUSED_PARAMETER")
    constructor(gson: Gson?, data: HashMap<String, Value<*>>?)

    companion object {
        @JvmStatic
        fun getEfficiencyJsonFields(): MutableMap<String, BaseAdapter2<*>> = HashMap()
    }
}
