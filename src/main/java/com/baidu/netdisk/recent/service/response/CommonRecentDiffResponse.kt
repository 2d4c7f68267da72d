/*
 * Holds one page of a recent-list diff: a cursor, the records to add, the records to refresh, the
 * ids to remove, two counts and a hasmore flag. The map constructor fills these from values that
 * ValueExtractor reads out of a map. getEfficiencyJsonFields declares the adapter for each key,
 * and writeJson writes the fields back out. All three use the JSON names from the SerializedName
 * annotations, so a renamed or added field needs the same key in every place. The Parcelable
 * methods write and read only a single marker int.
 */
package com.baidu.netdisk.recent.service.response

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.LongAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.reader.ListAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.ObjectAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 *  最近列表下拉返回统一结构体
 * */
@EfficientJson
class CommonRecentDiffResponse : Parcelable {
    /**
     * 索引标识
     * */
    @field:SerializedName(value = "cursor")
    var cursor: String
    /**
     * 需要增量显示的操作数据列表
     * */
    @field:SerializedName(value = "addlist")
    val mAddList: List<CommonRecentOperationResponse>
    /**
     * 需要主动刷新的操作数据列表
     * */
    @field:SerializedName(value = "list")
    val mDetailList: List<CommonRecentOperationResponse>
    /**
     * 需要删除的操作列表
     * */
    @field:SerializedName(value = "dellist")
    val dellList: Array<String>
    /**
     * 操作表总数据
     * */
    @field:SerializedName(value = "dbcount")
    var dbcount: Long = 0
    /**
     * 最终需要展示的操作数据总数
     * */
    @field:SerializedName(value = "displaycount")
    var displaycount: Long = 0
    /**
     * 是否还需要继续diff
     * */
    @field:SerializedName(value = "hasmore")
    var hasmore: Int = 0

    /**
     * Emits name/value pairs without calling beginObject or endObject, so the caller must already
     * have an object open on writer. A null writer fails at the first name call with
     * NullPointerException. The keys are written in a fixed order: dbcount, addlist, list,
     * displaycount, dellist, hasmore, cursor.
     */
    @Throws(IOException::class)
    fun writeJson(gson: Gson?, writer: JsonWriter?) {
        writer!!.name("dbcount")
        writer.value(dbcount)
        // The lists, the dellist array and the cursor string go through JsonWriterHelper with
        // their key, while the three numbers are written directly.
        JsonWriterHelper.writeValue<List<CommonRecentOperationResponse>>(mAddList, "addlist", gson, writer)
        JsonWriterHelper.writeValue<List<CommonRecentOperationResponse>>(mDetailList, "list", gson, writer)
        writer.name("displaycount")
        writer.value(displaycount)
        JsonWriterHelper.writeObjectArray<String>(dellList, "dellist", gson, writer)
        writer.name("hasmore")
        writer.value(hasmore)
        JsonWriterHelper.writeValue(cursor, "cursor", gson, writer)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the marker int 1 that DiffResponseCreator checks; none of the fields are written
     * to the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class DiffResponseCreator : Parcelable.Creator<CommonRecentDiffResponse> {
        /**
         * A marker of 0 yields null. Any other value yields an instance from the no-arg
         * constructor, with an empty cursor, empty lists and zero counts.
         */
        override fun createFromParcel(source: Parcel): CommonRecentDiffResponse? {
            return if (source.readInt() != 0) CommonRecentDiffResponse() else null
        }

        override fun newArray(size: Int): Array<CommonRecentDiffResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Kotlin requires every non-null property without an initializer to be set, so the four object
     * properties get empty values here; dbcount, displaycount and hasmore keep their 0
     * initializers.
     */
    constructor() {
        cursor = ""
        mAddList = emptyList()
        mDetailList = emptyList()
        dellList = emptyArray()
    }

    @Throws(IOException::class)
    constructor(gson: Gson?, map: HashMap<String, Value<*>>?) {
        dbcount = ValueExtractor.getLong2("dbcount", map, false)
        mAddList = ValueExtractor.getObject("addlist", map, true)
        mDetailList = ValueExtractor.getObject("list", map, true)
        displaycount = ValueExtractor.getLong2("displaycount", map, false)
        dellList = ValueExtractor.getObjectArray("dellist", map, String::class.java, true)
        hasmore = ValueExtractor.getInt2("hasmore", map, false)
        cursor = ValueExtractor.getObject("cursor", map, false)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonRecentDiffResponse> = CommonRecentDiffResponse.DiffResponseCreator()
        /**
         * Builds a new map on every call. addlist and list each get their own ObjectAdapter, built
         * from a separate call to CommonRecentOperationResponse.getEfficiencyJsonFields, so the
         * two lists share no element adapter.
         */
        @JvmStatic
        fun getEfficiencyJsonFields(): MutableMap<String, BaseAdapter2<*>> {
            val fields = HashMap<String, BaseAdapter2<*>>()
            fields.put("dbcount", LongAdapter(false))
            fields.put("addlist",
                    ListAdapter2<CommonRecentOperationResponse>(ObjectAdapter(
                            CommonRecentOperationResponse::class.java,
                            CommonRecentOperationResponse.getEfficiencyJsonFields(),
                            false
                    )
                    , true))
            fields.put(
                    "list",
                    ListAdapter2<CommonRecentOperationResponse>(ObjectAdapter(
                            CommonRecentOperationResponse::class.java,
                            CommonRecentOperationResponse.getEfficiencyJsonFields(),
                            false
                    )
                    ,true)
            )
            fields.put("displaycount", LongAdapter(false))
            fields.put(
                    "dellist",
                    ListAdapter2<String>(
                            StringAdapter(false),
                    true)
            )
            fields.put("hasmore", IntAdapter(false))
            // The map ends with seven keys, the same seven that the map constructor reads and
            // writeJson writes.
            fields.put("cursor", StringAdapter(false))
            return fields
        }
    }
}
