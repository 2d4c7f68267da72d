/*
 * Represents one recognized word and its bounding rectangle, which can be read through the
 * efficient-JSON adapters or Gson and passed through Android Parcels. The parcel layout is an int
 * marker, then rect as Gson JSON, then word as a plain string. createFromParcel must read these
 * back in exactly that order. The keys rect and word appear in the adapter map, the (gson, data)
 * constructor and writeJson, and must agree across all three.
 */
package com.baidu.netdisk.ocr.service.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.reader.ObjectAdapter
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * OCR分词结果
 */
@EfficientJson
class OCRWordData : Parcelable {

    @SerializedName("rect")
    var rect: RectData? = null

    @SerializedName("word")
    var word: String? = null

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Throws(IOException::class)
    fun writeJson(gson: Gson?, writer: JsonWriter?) {
        JsonWriterHelper.writeValue(rect, "rect", gson, writer)
        JsonWriterHelper.writeValue(word, "word", gson, writer)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the presence marker 1, then rect as JSON and word as a string.
        dest.writeInt(1)
        // rect goes through Gson instead of being written as a Parcelable, so a null rect is
        // written as the JSON text null and comes back as null.
        dest.writeString(Gson().toJson(rect))
        // word must follow rect, because the creator reads the two strings in this order.
        dest.writeString(word)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OCRWordData> = OCRWordDataCreator()

        @JvmStatic
        fun getEfficiencyJsonFields(): MutableMap<String, BaseAdapter2<*>> {
            val map = HashMap<String, BaseAdapter2<*>>()
            // The nested adapter reuses RectData.getEfficiencyJsonFields, so RectData's own key
            // mapping decides how the rect object is parsed.
            map["rect"] = ObjectAdapter(
                RectData::class.java,
                RectData.getEfficiencyJsonFields(),
                true
            )
            map["word"] = StringAdapter(true)
            return map
        }
    }

    @Throws(IOException::class)
    constructor(gson: Gson?, data: HashMap<String, Value<*>>?) {
        // Both values are fetched by the same keys registered in getEfficiencyJsonFields, with the
        // type given directly to getObject.
        this.rect = ValueExtractor.getObject<RectData>("rect", data, true)
        this.word = ValueExtractor.getObject<String>("word", data, true)
    }

    constructor() {}

    class OCRWordDataCreator : Parcelable.Creator<OCRWordData> {
        override fun createFromParcel(`in`: Parcel): OCRWordData? {
            // A nonzero marker produces an OCRWordData with rect and word read back. A zero
            // marker produces null.
            if (`in`.readInt() == 0) return null
            val data = OCRWordData()
            // rect has to be read before word to mirror writeToParcel; swapping the reads would
            // hand the word text to Gson.
            data.rect = Gson().fromJson(`in`.readString(), RectData::class.java)
            data.word = `in`.readString()
            return data
        }

        /**
         * Every slot starts null, and the caller fills the slots from the parcel.
         */
        override fun newArray(size: Int): Array<OCRWordData?> {
            return arrayOfNulls(size)
        }
    }
}
