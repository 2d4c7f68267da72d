/*
 * Models one novel entry and converts it between Android Parcels, JSON, database cursor rows and
 * CloudFile objects. The companion's Gson-based helpers parse and write single items or lists
 * through the @SerializedName keys and log each result at debug level. A second JSON path uses
 * three pieces: the key-to-adapter map, the constructor taking already-read values, and writeJson.
 * All three use the same thirteen keys in the same order. Parcel writing must match the creator's
 * read order, and the cursor reader depends on a fixed column layout.
 */
package com.baidu.netdisk.novelservice.ui.model

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.LongAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

@EfficientJson
class NovelListItem(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("content_id")
    var contentId: Long = 0,
    @SerializedName("novel_name")
    var novelName: String = "",
    @SerializedName("local_path")
    var localPath: String = "",
    @SerializedName("remotePath")
    var remotePath: String = "",
    @SerializedName("percent")
    var percent: String = "0",
    @SerializedName("modify_time")
    var modifyTime: Long = 0,
    @SerializedName("novel_type")
    var novelType: Int = 0,
    @SerializedName("size")
    var size: Long = 0L,
    @SerializedName("novel_id")
    var novelId: String = "",
    @SerializedName("md5")
    var md5: String = "",
    @SerializedName("skuid")
    var skuId: String? = "",
    @SerializedName("novel_thumb")
    var novelThumb: String? = ""

) : Parcelable {
    /**
     * Covers every field except id. parseItem and parseList use this text in their debug logs.
     */
    override fun toString(): String {
        return "contentId : $contentId novelName : $novelName localPath : " +
                "$localPath romatePath : $remotePath prosess : $percent modifyTime : $modifyTime novelType : " +
                "$novelType size : $size novelId : $novelId md5 : $md5 skuid : $skuId novel_thumb : $novelThumb"
    }

    /**
     * Reads values in the exact order writeToParcel writes them. It passes them by position to the
     * primary constructor, whose parameters are in that same order. A new field needs a write
     * there, a read here and a constructor parameter, all at the same position.
     */
    class NovelListItemCreator : Parcelable.Creator<NovelListItem> {
        override fun createFromParcel(source: Parcel): NovelListItem {
            return NovelListItem(
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readInt(),
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * Returns size null slots, or an empty array for size 0.
         */
        override fun newArray(size: Int): Array<NovelListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovelListItem> = NovelListItemCreator()

        /**
         * The subclass captures the full List<NovelListItem> type for parseList, which a plain
         * class literal would lose to erasure.
         */
        private class NovelListTypeToken : TypeToken<List<NovelListItem>>()

        // Field name to value adapter, used by the efficient JSON reader
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            // The boolean is true only for novel_thumb and skuid, the two nullable properties. The
            // map constructor passes the same flag for each key.
            val map = HashMap<String, BaseAdapter2<*>>()
            map["novel_name"] = StringAdapter(false)
            map["size"] = LongAdapter(false)
            map["novel_thumb"] = StringAdapter(true)
            map["content_id"] = LongAdapter(false)
            map["novel_type"] = IntAdapter(false)
            map["remotePath"] = StringAdapter(false)
            map["md5"] = StringAdapter(false)
            map["skuid"] = StringAdapter(true)
            map["_id"] = StringAdapter(false)
            map["percent"] = StringAdapter(false)
            map["local_path"] = StringAdapter(false)
            map["modify_time"] = LongAdapter(false)
            map["novel_id"] = StringAdapter(false)
            return map
        }

        fun parseList(json: String): List<NovelListItem> {
            // Parsing through the captured list type lets each element be built from its
            // @SerializedName keys.
            val novelList = JsonUtils.fromJson<List<NovelListItem>>(json, NovelListTypeToken().type)
            KernelLog.d("NovelListItem", novelList.toString())
            return novelList
        }

        fun toJsonList(novelList: Collection<NovelListItem>): String {
            // A fresh Gson serializes each item under the @SerializedName keys, such as _id and
            // content_id, and the whole string is logged.
            val json = Gson().toJson(novelList)
            KernelLog.d("NovelListItem", json)
            return json
        }

        fun parseItem(json: String): NovelListItem {
            // A plain class literal is enough here because no generic type is involved.
            val item = JsonUtils.fromJson<NovelListItem>(json, NovelListItem::class.java)
            KernelLog.d("NovelListItem", item.toString())
            return item
        }

        fun toJson(novelList: NovelListItem): String {
            val json = Gson().toJson(novelList)
            KernelLog.d("NovelListItem", json)
            return json
        }
    }

    /**
     * Fills this instance in place from fixed columns 1 to 12 and returns the same object, so
     * NovelListItem().parseFromShelfCursor(c) works. Column 0 is never read, so id keeps its
     * current value. The query's column order must match these indexes.
     */
    fun parseFromShelfCursor(cursor: Cursor): NovelListItem {
        with(cursor) {
            contentId = getLong(1)
            novelName = getString(2)
            localPath = getString(3)
            remotePath = getString(4)
            percent = getString(5)
            modifyTime = getLong(6)
            novelType = getInt(7)
            size = getLong(8)
            novelId = getString(9)
            md5 = getString(10)
            skuId = getString(11)
            novelThumb = getString(12)
        }
        return this
    }

    /**
     * Only four fields carry over: contentId becomes id, novelName becomes filename, remotePath
     * becomes path, and size is copied. The other fields, including localPath and md5, are
     * dropped.
     */
    fun parseFromShelfNovelItem(): CloudFile {
        val cloudFile = CloudFile()
        cloudFile.id = contentId
        cloudFile.filename = novelName
        cloudFile.path = remotePath
        cloudFile.size = size
        return cloudFile
    }

    // Builds the item from values already read by the efficient JSON reader
    @Throws(IOException::class)
    constructor(gson: Gson, ht: HashMap<String, Value<*>>) : this() {
        // this() first gives every property its default. All thirteen are then replaced from the
        // map, in the same key order that getEfficiencyJsonFields registers.
        novelName = ValueExtractor.getObject("novel_name", ht, false)
        size = ValueExtractor.getLong2("size", ht, false)
        novelThumb = ValueExtractor.getObject("novel_thumb", ht, true)
        contentId = ValueExtractor.getLong2("content_id", ht, false)
        novelType = ValueExtractor.getInt2("novel_type", ht, false)
        remotePath = ValueExtractor.getObject("remotePath", ht, false)
        md5 = ValueExtractor.getObject("md5", ht, false)
        skuId = ValueExtractor.getObject("skuid", ht, true)
        id = ValueExtractor.getObject("_id", ht, false)
        percent = ValueExtractor.getObject("percent", ht, false)
        localPath = ValueExtractor.getObject("local_path", ht, false)
        modifyTime = ValueExtractor.getLong2("modify_time", ht, false)
        novelId = ValueExtractor.getObject("novel_id", ht, false)
    }

    /**
     * Returns 0 because only strings, longs and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Throws(IOException::class)
    fun writeJson(gson: Gson, jw: JsonWriter) {
        // Writes name/value pairs only, so the caller must already have opened the surrounding
        // JSON object and must close it afterwards. Strings go through JsonWriterHelper, and
        // numbers are written directly.
        JsonWriterHelper.writeValue(novelName, "novel_name", gson, jw)
        jw.name("size")
        jw.value(size)
        JsonWriterHelper.writeValue(novelThumb, "novel_thumb", gson, jw)
        jw.name("content_id")
        jw.value(contentId)
        jw.name("novel_type")
        // toLong selects the value(long) overload, and the number itself is unchanged, so 3 is
        // written as 3.
        jw.value(novelType.toLong())
        JsonWriterHelper.writeValue(remotePath, "remotePath", gson, jw)
        JsonWriterHelper.writeValue(md5, "md5", gson, jw)
        JsonWriterHelper.writeValue(skuId, "skuid", gson, jw)
        JsonWriterHelper.writeValue(id, "_id", gson, jw)
        JsonWriterHelper.writeValue(percent, "percent", gson, jw)
        JsonWriterHelper.writeValue(localPath, "local_path", gson, jw)
        jw.name("modify_time")
        jw.value(modifyTime)
        JsonWriterHelper.writeValue(novelId, "novel_id", gson, jw)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A Parcel carries no field names, so swapping two writeString calls here would
            // silently swap those values when createFromParcel reads them.
            writeString(id)
            writeLong(contentId)
            writeString(novelName)
            writeString(localPath)
            writeString(remotePath)
            writeString(percent)
            writeLong(modifyTime)
            writeInt(novelType)
            writeLong(size)
            writeString(novelId)
            writeString(md5)
            writeString(skuId)
            writeString(novelThumb)
        }
    }
}
