/*
 * Defines an enterprise card carried with share data. It can be built from parsed JSON values,
 * written back out as JSON, and passed between Android components as a Parcelable.
 * getEfficiencyJsonFields lists the seven JSON keys and an adapter for each, and the secondary
 * constructor reads the same keys from the parsed map. Parcel writing and
 * EnterpriseChainCardCreator must keep one field order: type, the five strings, the item count,
 * then each CardItem.
 */
package com.baidu.netdisk.share.entity

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.reader.ListAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.ObjectAdapter
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

/**
 * All seven properties are non-null, so both the JSON constructor and the parcel reader throw
 * rather than build a card that lacks a string.
 */
@EfficientJson
data class EnterpriseChainCard(
        val type: Int,
        val cardUname: String,
        val cardEname: String,
        val cardBrief: String,
        val title: String,
        val iconUrl: String,
        val itemList: List<CardItem>
) : Parcelable {

    // Builds the card from already parsed JSON values
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    constructor(gson: Gson, map: HashMap<String, Value<*>>) : this(
            ValueExtractor.getInt2("type", map, false),
            ValueExtractor.getObject("cardUname", map, false) as String,
            ValueExtractor.getObject("cardEname", map, false) as String,
            ValueExtractor.getObject("cardBrief", map, false) as String,
            ValueExtractor.getObject("title", map, false) as String,
            ValueExtractor.getObject("iconUrl", map, false) as String,
            ValueExtractor.getObject("itemList", map, false) as List<CardItem>
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. The list is stored as its size and then
     * each item, so a card with 2 items writes the int 2 followed by two CardItem bodies.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(cardUname)
        parcel.writeString(cardEname)
        parcel.writeString(cardBrief)
        parcel.writeString(title)
        parcel.writeString(iconUrl)
        parcel.writeInt(itemList.size)
        itemList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    /**
     * Writes only name/value pairs, with no beginObject or endObject, so the caller must open the
     * enclosing JSON object first and close it afterwards.
     */
    @Throws(IOException::class)
    fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        JsonWriterHelper.writeValue(cardEname, "cardEname", gson, jsonWriter)
        JsonWriterHelper.writeValue(cardBrief, "cardBrief", gson, jsonWriter)
        // type bypasses the helper and is written directly as a number, widened to Long for
        // JsonWriter.value.
        jsonWriter.name("type")
        jsonWriter.value(type.toLong())
        JsonWriterHelper.writeValue(cardUname, "cardUname", gson, jsonWriter)
        JsonWriterHelper.writeValue(itemList, "itemList", gson, jsonWriter)
        JsonWriterHelper.writeValue(iconUrl, "iconUrl", gson, jsonWriter)
        JsonWriterHelper.writeValue(title, "title", gson, jsonWriter)
    }


    class EnterpriseChainCardCreator : Parcelable.Creator<EnterpriseChainCard> {
        override fun createFromParcel(parcel: Parcel): EnterpriseChainCard {
            val type = parcel.readInt()
            // Each string read is asserted non-null, so a parcel holding a null string throws
            // NullPointerException here.
            val cardUname = parcel.readString()!!
            val cardEname = parcel.readString()!!
            val cardBrief = parcel.readString()!!
            val title = parcel.readString()!!
            val icon = parcel.readString()!!
            val itemListSize = parcel.readInt()
            val itemList = ArrayList<CardItem>(itemListSize)

            // Counts down from the stored size and reads one CardItem per pass. A size of 0 reads
            // nothing, and a size of 3 reads three items in order.
            var i = itemListSize
            while (i != 0) {
                itemList.add(CardItem.CREATOR.createFromParcel(parcel))
                i--
            }

            return EnterpriseChainCard(type, cardUname, cardEname, cardBrief, title, icon, itemList)
        }

        override fun newArray(size: Int): Array<EnterpriseChainCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Android reads this static CREATOR field to rebuild cards from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EnterpriseChainCard> = EnterpriseChainCardCreator()
        /**
         * Uses the same keys as the secondary constructor and writeJson. For itemList, CardItem's
         * own field map sits inside an object adapter, which is wrapped in a list adapter.
         */
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            val fields = HashMap<String, BaseAdapter2<*>>()
            fields.put("cardEname", StringAdapter(false))
            fields.put("cardBrief", StringAdapter(false))
            fields.put("type", IntAdapter(false))
            fields.put("cardUname", StringAdapter(false))
            fields.put("itemList", ListAdapter2<CardItem>(ObjectAdapter(CardItem::class.java, CardItem.getEfficiencyJsonFields(), false), false))
            fields.put("iconUrl", StringAdapter(false))
            fields.put("title", StringAdapter(false))
            return fields
        }

    }
}
