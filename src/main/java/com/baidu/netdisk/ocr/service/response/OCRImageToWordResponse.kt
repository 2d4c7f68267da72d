/*
 * Wraps the server response of an OCR image-to-word request, whose data is an array of word
 * entries. JSON parsing fills data from a value map built with the adapters from
 * getEfficiencyJsonFields, and writeJson writes the base fields and then the array. writeToParcel
 * and ImageToWordResponseCreator.createFromParcel must keep the same order: the marker int first,
 * then the typed array.
 */
package com.baidu.netdisk.ocr.service.response

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.reader.ListAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.ObjectAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.ocr.service.data.OCRWordData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter

/**
 * A parcel carries a presence marker and then the word array; the base fields are not written.
 */
@EfficientJson
class OCRImageToWordResponse : BaseResponse, Parcelable {

    @SerializedName("data")
    var data: Array<OCRWordData>? = null

    constructor() : super()

    constructor(gson: Gson, value: HashMap<String, Value<*>>) : super(gson, value) {
        // Reads "data" as an array of OCRWordData; the superclass constructor has already set the
        // base fields.
        data = ValueExtractor.getObjectArray("data", value, OCRWordData::class.java, true)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        // A null array is written as a length of -1, which createTypedArray on the reading side
        // turns back into null.
        parcel.writeTypedArray(data, flags)
    }

    override fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        super.writeJson(gson, jsonWriter)
        JsonWriterHelper.writeObjectArray(data, "data", gson, jsonWriter)
    }

    companion object {
        @JvmField
        val CREATOR = ImageToWordResponseCreator()

        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            val EFFICIENCY_JSON_FIELDS = HashMap<String, BaseAdapter2<*>>(BaseResponse.getEfficiencyJsonFields())
            // Wraps the OCRWordData object adapter in a list adapter, which matches the
            // getObjectArray read of "data" in the second constructor.
            EFFICIENCY_JSON_FIELDS["data"] = ListAdapter2<OCRWordData>(ObjectAdapter(OCRWordData::class.java, OCRWordData.getEfficiencyJsonFields(), false), true)
            return EFFICIENCY_JSON_FIELDS
        }
    }

    class ImageToWordResponseCreator : Parcelable.Creator<OCRImageToWordResponse> {
        override fun createFromParcel(source: Parcel): OCRImageToWordResponse? =
            when (source.readInt()) {
                // 0 gives null; any other marker gives a fresh response with the word array read back.
                0 -> null
                else -> {
                    // Reads the array right after the marker, in the order writeToParcel wrote
                    // them.
                    OCRImageToWordResponse().apply { data = source.createTypedArray(OCRWordData.CREATOR) }
                }
            }

        override fun newArray(size: Int) = arrayOfNulls<OCRImageToWordResponse>(size)

    }
}
