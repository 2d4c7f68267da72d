/*
 * Describes one novel in a list and converts it to and from JSON and Android parcels. It carries
 * ids, name, local and remote paths, reading percent, type, size, md5 and thumbnail. The companion
 * parses with JsonUtils and writes with Gson, and logs each result through KernelLog.
 * writeToParcel and NovelListItemCreator handle the same thirteen fields in one fixed order, and
 * the two must be kept in step.
 */
package com.baidu.netdisk.bdreader.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * Every property has a default, so the class can be built with no arguments. Only skuId and
 * novelThumb may hold null, and percent is stored as a string rather than a number.
 */
@EfficientJson
class NovelListItem(
    // id值
    @SerializedName("_id")
    var id: String = "",
    // 内容id
    @SerializedName("content_id")
    var contentId: Long = 0L,
    // 作品名称
    @SerializedName("novel_name")
    var novelName: String = "",
    // 存储地址
    @SerializedName("local_path")
    var localPath: String = "",
    // 远端地址
    @SerializedName("remotePath")
    var remotePath: String = "",
    // 阅读进度
    @SerializedName("percent")
    var percent: String = "0",
    // 修改时间
    @SerializedName("modify_time")
    var modifyTime: Long = 0L,
    // 书籍类型
    @SerializedName("novel_type")
    var novelType: Int = 0,
    // 文件大小
    @SerializedName("size")
    var size: Long = 0L,
    @SerializedName("novel_id")
    var novelId: String = "",
    @SerializedName("md5")
    var md5: String = "",
    @SerializedName("skuid")
    var skuId: String?="",
    @SerializedName("novel_thumb")
    var novelThumb: String?=""
) : Parcelable {
    /**
     * Debug text logged by parseList and parseItem; it leaves out id.
     */
    override fun toString(): String {
        return "contentId : $contentId " +
                "novelName : $novelName " +
                "localPath : $localPath " +
                "romatePath : $remotePath " +
                "prosess : $percent " +
                "modifyTime : $modifyTime " +
                "novelType : $novelType " +
                "size : $size " +
                "novelId : $novelId " +
                "md5 : $md5" +
                "$skuId" +
                " novel_thumb : $novelThumb"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the exact order NovelListItemCreator reads them. Adding, removing or
     * reordering a field here needs the same change there, or later fields are read from the wrong
     * positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(contentId)
        dest.writeString(novelName)
        dest.writeString(localPath)
        dest.writeString(remotePath)
        dest.writeString(percent)
        dest.writeLong(modifyTime)
        dest.writeInt(novelType)
        dest.writeLong(size)
        dest.writeString(novelId)
        dest.writeString(md5)
        dest.writeString(skuId)
        dest.writeString(novelThumb)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NovelListItem> = NovelListItemCreator()

        /**
         * @param json NovelListItem对象列表的json
         * @return NovelListItem列表
         */
        fun parseList(json: String): List<NovelListItem> {
            // An anonymous TypeToken subclass keeps the List element type at runtime, which a
            // plain class literal would lose.
            val type = object : TypeToken<List<NovelListItem>>() {}.type
            // 解析 json字符串 转换成对象
            val data = JsonUtils.fromJson(json, type) as List<NovelListItem>
            // Logs the whole list through each item's toString, so a long list gives one large log
            // line.
            KernelLog.d("NovelListItem", data.toString())
            return data
        }

        /**
         * @param json NovelListItem对象的json
         * @return NovelListItem对象
         */
        fun parseItem(json: String): NovelListItem {
            val data = JsonUtils.fromJson(json, NovelListItem::class.java) as NovelListItem
            KernelLog.d("NovelListItem", data.toString())
            return data
        }

        /**
         * 对象列表序列化json
         * @param novelList NovelListItem列表
         */
        fun toJsonList(novelList: MutableCollection<NovelListItem>): String {
            // Builds a new Gson on each call. Keys follow @SerializedName, so contentId is written
            // as content_id and remotePath as remotePath.
            val data = Gson().toJson(novelList)
            KernelLog.d("NovelListItem", data)
            return data
        }

        /**
         * 对象序列化json
         * @param novelList NovelListItem对象
         */
        fun toJson(novelList: NovelListItem): String {
            val data = Gson().toJson(novelList)
            KernelLog.d("NovelListItem", data)
            return data
        }
    }

    class NovelListItemCreator : Parcelable.Creator<NovelListItem> {
        /**
         * The non-null string fields use !!, which holds because writeToParcel writes them from
         * non-null properties. skuId and novelThumb are read as nullable.
         */
        override fun createFromParcel(source: Parcel): NovelListItem {
            return NovelListItem(
                id = source.readString()!!,
                contentId = source.readLong(),
                novelName = source.readString()!!,
                localPath = source.readString()!!,
                remotePath = source.readString()!!,
                percent = source.readString()!!,
                modifyTime = source.readLong(),
                novelType = source.readInt(),
                size = source.readLong(),
                novelId = source.readString()!!,
                md5 = source.readString()!!,
                skuId = source.readString(),
                novelThumb = source.readString()
            )
        }

        /**
         * Returns an array of the requested length filled with null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<NovelListItem?> {
            return arrayOfNulls(size)
        }
    }
}
