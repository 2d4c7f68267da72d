/*
 * Wraps the server response of an OCR export request: the base response fields plus an optional
 * data object. It can be read from a parsed value map, written back to JSON and passed through a
 * Parcel. getEfficiencyJsonFields supplies the field adapters that produce the value map the
 * second constructor reads, and writeJson emits the same "data" key. The parcel form holds only a
 * presence marker, so a response rebuilt by CREATOR has data null.
 */
package com.baidu.netdisk.ocr.service.response

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.reader.ObjectAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.ocr.service.data.ExportData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter

@EfficientJson
class OCRExportNetdiskFileResponse : BaseResponse, Parcelable {

    @SerializedName("data")
    var data: ExportData? = null

    constructor(): super()

    /**
     * The superclass constructor extracts the base fields first; only the "data" entry is read
     * here.
     */
    constructor(gson: Gson, value: HashMap<String, Value<*>>) : super(gson, value) {
        data = ValueExtractor.getObject<ExportData>("data", value, true)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    override fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        super.writeJson(gson, jsonWriter)
        // Called after super.writeJson, so the base fields come before "data" in the output
        // object.
        JsonWriterHelper.writeValue(data, "data", gson, jsonWriter)
    }

    companion object {
        @JvmField
        val CREATOR = ExportResponseCreator()

        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            // Copies the base map, so adding the key below leaves the map returned by BaseResponse
            // unchanged.
            val EFFICIENCY_JSON_FIELDS = HashMap<String, BaseAdapter2<*>>(BaseResponse.getEfficiencyJsonFields())
            EFFICIENCY_JSON_FIELDS["data"] = ObjectAdapter(ExportData::class.java, ExportData.getEfficiencyJsonFields(), true)
            return EFFICIENCY_JSON_FIELDS
        }
    }

    class ExportResponseCreator : Parcelable.Creator<OCRExportNetdiskFileResponse> {
        override fun createFromParcel(source: Parcel): OCRExportNetdiskFileResponse? =
            when (source.readInt()) {
                0 -> null
                else -> {
                    OCRExportNetdiskFileResponse()
                }
            }

        override fun newArray(size: Int): Array<out OCRExportNetdiskFileResponse?> = arrayOfNulls<OCRExportNetdiskFileResponse?>(size)
    }
}
