package com.baidu.netdisk.ocr.service.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.ObjectAdapter
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * 导出结果数据
 */
@EfficientJson
class ExportData : Parcelable {

    @SerializedName("meta")
    var meta: FileMeta? = null

    override fun describeContents(): Int {
        return 0
    }

    @Throws(IOException::class)
    fun writeJson(gson: Gson?, writer: JsonWriter?) {
        // The key written here must stay "meta" so it matches the @SerializedName and the key used
        // in getEfficiencyJsonFields.
        JsonWriterHelper.writeValue(meta, "meta", gson, writer)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence marker of 1 is written, followed by meta as JSON. createFromParcel reads the
        // marker back as a flag and then the field data.
        dest.writeInt(1)
        dest.writeString(Gson().toJson(meta))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExportData> = ExportDataCreator()

        @JvmStatic
        fun getEfficiencyJsonFields(): MutableMap<String, BaseAdapter2<*>> {
            val map = HashMap<String, BaseAdapter2<*>>()
            // The nested FileMeta is read with its own field map. All three keys here must match
            // the names used in writeJson and the extracting constructor.
            map["meta"] = ObjectAdapter(
                FileMeta::class.java,
                FileMeta.getEfficiencyJsonFields(),
                true
            )
            return map
        }
    }

    @Throws(IOException::class)
    constructor(gson: Gson?, data: HashMap<String, Value<*>>?) {
        // The key "meta" is read with the same flag passed to ObjectAdapter above, and the result
        // is cast to FileMeta?.
        this.meta = ValueExtractor.getObject("meta", data, true) as FileMeta?
    }

    constructor() {}

    class ExportDataCreator : Parcelable.Creator<ExportData> {
        override fun createFromParcel(`in`: Parcel): ExportData? {
            // Any nonzero marker yields a new ExportData built by the no-arg constructor, with meta
            // read from the JSON that follows. A zero marker yields null.
            return if (`in`.readInt() != 0) ExportData().apply {
                meta = Gson().fromJson(`in`.readString(), FileMeta::class.java)
            } else null
        }

        override fun newArray(size: Int): Array<ExportData?> {
            return arrayOfNulls(size)
        }
    }
}
