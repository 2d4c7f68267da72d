/*
 * Holds an enterprise business card of one int and twelve strings and converts it between an
 * Android Parcel, a cache map of pre-read JSON values and a streaming JsonWriter. The Parcel path
 * pairs writeToParcel with Creator.createFromParcel, which must agree on field order.
 * getEfficiencyJsonFields, the cacheMap constructor and writeJson all use the same thirteen keys
 * as the @SerializedName annotations, so renaming a key means changing it in all four places.
 */
package com.baidu.netdisk.share.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

@EfficientJson
data class EnterpriseCardInfo(
    // 名片类型
    @SerializedName(value = "card_type")
    val cardType: Int,

    // 标题
    @SerializedName(value = "title")
    val title: String,

    // 电话号码
    @SerializedName(value = "phone")
    val phone: String,

    // 微信号码
    @SerializedName(value = "vxnum")
    val vxnum: String,

    // 邮箱
    @SerializedName(value = "email")
    val email: String,

    // 公司地址
    @SerializedName(value = "enaddress")
    val enaddress: String,

    // 公司电话
    @SerializedName(value = "enphone")
    val enphone: String,

    // 公司邮箱
    @SerializedName(value = "enemail")
    val enemail: String,

    // 公司名称
    @SerializedName(value = "enname")
    val enname: String,

    // 公司简介
    @SerializedName(value = "enbrief")
    val enbrief: String,

    // 昵称
    @SerializedName(value = "uname")
    val uname: String,

    // 公司logo
    @SerializedName(value = "logo")
    val logo: String,

    // 头像
    @SerializedName(value = "avatar")
    val avatar: String
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes cardType first, then the strings in constructor order; createFromParcel reads them
     * back positionally, so reordering or adding a field on one side only shifts every later value
     * into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cardType)
        parcel.writeString(title)
        parcel.writeString(phone)
        parcel.writeString(vxnum)
        parcel.writeString(email)
        parcel.writeString(enaddress)
        parcel.writeString(enphone)
        parcel.writeString(enemail)
        parcel.writeString(enname)
        parcel.writeString(enbrief)
        parcel.writeString(uname)
        parcel.writeString(logo)
        parcel.writeString(avatar)
    }

    /**
     * Each readString is asserted non-null with !!; this holds for parcels from writeToParcel
     * because every property is a non-null String.
     */
    class Creator : Parcelable.Creator<EnterpriseCardInfo> {
        override fun createFromParcel(parcel: Parcel): EnterpriseCardInfo {
            return EnterpriseCardInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Returns an array of nulls sized for the caller to fill, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<EnterpriseCardInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        /**
         * card_type is the only key mapped to IntAdapter and the rest use StringAdapter. The false
         * flag matches the false passed to ValueExtractor in the cacheMap constructor. Because
         * this is a HashMap, its iteration order does not follow the order listed here.
         */
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            return hashMapOf<String, BaseAdapter2<*>>(
                "enname" to StringAdapter(false),
                "vxnum" to StringAdapter(false),
                "avatar" to StringAdapter(false),
                "card_type" to IntAdapter(false),
                "uname" to StringAdapter(false),
                "title" to StringAdapter(false),
                "enbrief" to StringAdapter(false),
                "email" to StringAdapter(false),
                "enaddress" to StringAdapter(false),
                "enemail" to StringAdapter(false),
                "phone" to StringAdapter(false),
                "enphone" to StringAdapter(false),
                "logo" to StringAdapter(false),
            )
        }
    }

    /**
     * Builds an instance from values already extracted into cacheMap. Each string is cast with as
     * String, so if getObject yields null or a non-String for a key, construction throws instead
     * of leaving the field empty.
     */
    @Throws(IOException::class)
    constructor(gson: Gson?, cacheMap: HashMap<String, Value<*>>?) : this(
        ValueExtractor.getInt2("card_type", cacheMap, false),
        ValueExtractor.getObject("title", cacheMap, false) as String,
        ValueExtractor.getObject("phone", cacheMap, false) as String,
        ValueExtractor.getObject("vxnum", cacheMap, false) as String,
        ValueExtractor.getObject("email", cacheMap, false) as String,
        ValueExtractor.getObject("enaddress", cacheMap, false) as String,
        ValueExtractor.getObject("enphone", cacheMap, false) as String,
        ValueExtractor.getObject("enemail", cacheMap, false) as String,
        ValueExtractor.getObject("enname", cacheMap, false) as String,
        ValueExtractor.getObject("enbrief", cacheMap, false) as String,
        ValueExtractor.getObject("uname", cacheMap, false) as String,
        ValueExtractor.getObject("logo", cacheMap, false) as String,
        ValueExtractor.getObject("avatar", cacheMap, false) as String,
    )

    /**
     * Writes only name/value pairs, without beginObject or endObject, so the caller must open the
     * enclosing JSON object before this call and close it afterwards. The key order follows the
     * adapter list, not the constructor.
     */
    @Throws(IOException::class)
    fun writeJson(gson: Gson?, out: JsonWriter) {
        JsonWriterHelper.writeValue(this.enname, "enname", gson, out)
        JsonWriterHelper.writeValue(this.vxnum, "vxnum", gson, out)
        JsonWriterHelper.writeValue(this.avatar, "avatar", gson, out)
        // cardType goes straight to the writer as a number widened to long, so a card type of 3 is
        // written as "card_type": 3.
        out.name("card_type")
        out.value(this.cardType.toLong())
        JsonWriterHelper.writeValue(this.uname, "uname", gson, out)
        JsonWriterHelper.writeValue(this.title, "title", gson, out)
        JsonWriterHelper.writeValue(this.enbrief, "enbrief", gson, out)
        JsonWriterHelper.writeValue(this.email, "email", gson, out)
        JsonWriterHelper.writeValue(this.enaddress, "enaddress", gson, out)
        JsonWriterHelper.writeValue(this.enemail, "enemail", gson, out)
        JsonWriterHelper.writeValue(this.phone, "phone", gson, out)
        JsonWriterHelper.writeValue(this.enphone, "enphone", gson, out)
        JsonWriterHelper.writeValue(this.logo, "logo", gson, out)
    }
}
