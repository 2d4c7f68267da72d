/*
 * Models the status query reply as nullable hitrisk and appeal_status fields on top of
 * BaseResponse. Three pieces must stay in step. getEfficiencyJsonFields registers an IntAdapter
 * per key, the map constructor reads the same keys through ValueExtractor, and writeJson emits
 * them after the base fields. Adding a field means touching all three. toShareAppealStatus then
 * decides whether the reply yields a status.
 */
package com.baidu.netdisk.shareappeal.network

import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.shareappeal.ShareAppealStatus
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter

import java.io.IOException

@EfficientJson
class ShareAppealResponse : BaseResponse {

    @SerializedName("hitrisk") val hitRisk: Int?
    @SerializedName("appeal_status") val appealStatus: Int?

    constructor(appealStatus: Int?, hitRisk: Int?) {
        this.hitRisk = hitRisk
        this.appealStatus = appealStatus
    }

    @Throws(IOException::class)
    constructor(gson: Gson, map: HashMap<String, Value>) : super(gson, map) {
        hitRisk = ValueExtractor.getObject("hitrisk",map, true) as Int?
        appealStatus = ValueExtractor.getObject("appeal_status", map, true) as Int?
    }

    fun toShareAppealStatus(): ShareAppealStatus? {
        // A missing key leaves its field null, which always means no status.
        if (hitRisk == null || appealStatus == null) {
            return null
        }
        // Both conditions must hold: hitrisk 1 with status 3 gives a status. hitrisk 0 with status
        // 2, or hitrisk 1 with status 5, returns null.
        if (hitRisk == 1 && appealStatus in AppealStatusCodes.STATUS_CODE_0..AppealStatusCodes.STATUS_CODE_3) {
            return ShareAppealStatus(appealStatus)
        }
        return null
    }

    @Throws(IOException::class)
    override fun writeJson(gson: Gson, writer: JsonWriter) {
        super.writeJson(gson, writer)
        JsonWriterHelper.writeValue(hitRisk, "hitrisk", gson, writer)
        JsonWriterHelper.writeValue(appealStatus, "appeal_status", gson, writer)
    }

    companion object {
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2> {
            // Copies the base adapters first so inherited fields are still read; the two
            // assignments then add this class's keys.
            val fields = HashMap<String, BaseAdapter2>(BaseResponse.getEfficiencyJsonFields())
            fields["hitrisk"] = IntAdapter(true)
            fields["appeal_status"] = IntAdapter(true)
            return fields
        }
    }
}
