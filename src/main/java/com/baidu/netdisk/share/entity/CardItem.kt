/*
 * Holds one card's title, content and handling type and moves it between forms. A constructor
 * reads it from a map of parsed JSON values, writeJson emits the same three keys, and the Parcel
 * methods pass it between Android components. The key names in the constructor, writeJson and
 * getEfficiencyJsonFields must stay in step.
 */
package com.baidu.netdisk.share.entity

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.google.gson.Gson
import com.google.gson.stream.JsonWriter

@EfficientJson
data class CardItem(
        // 标题
        val title: String,
        // 内容
        val content: String,
        // @CardItemHandleType
        val handleType: Int
) : Parcelable {

    // Builds the item from already parsed JSON values
    constructor(gson: Gson, map: HashMap<String, Value<*>>) : this(
            ValueExtractor.getObject("title", map, false) as String,
            ValueExtractor.getObject("content", map, false) as String,
            ValueExtractor.getInt2("handleType", map, false)
    )

    fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        JsonWriterHelper.writeValue(title, "title", gson, jsonWriter)
        JsonWriterHelper.writeValue(content, "content", gson, jsonWriter)
        // handleType is written as a long numeric value directly, not through the helper used for
        // the two strings.
        jsonWriter.name("handleType").value(handleType.toLong())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in title, content, handleType order, and CardItemCreator reads them back in
     * exactly this order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.content)
        dest.writeInt(this.handleType)
    }

    class CardItemCreator : Parcelable.Creator<CardItem> {
        override fun createFromParcel(parcel: Parcel): CardItem {
            // A null string in the parcel makes !! throw NullPointerException, because both text
            // fields are non-null.
            return CardItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<CardItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CardItemCreator()

        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> = hashMapOf(
                "title" to StringAdapter(false),
                "content" to StringAdapter(false),
                "handleType" to IntAdapter(false))
    }
}
