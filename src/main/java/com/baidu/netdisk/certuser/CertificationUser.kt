/*
 * Holds one user's certification state and moves it between JSON, Android parcels and UI status
 * resources. The map-based constructor and getEfficiencyJsonFields form the read side, where the
 * adapter flags match the optional flags used when pulling values. writeJson is the write side.
 * certStatus and cancelStatus alone decide which label and color getStatusEnterResource picks. The
 * three nullable fields go into a parcel as a presence flag plus value, and
 * CertificationUserCreator must read them back in exactly that order.
 */
package com.baidu.netdisk.certuser

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.Gson
import com.google.gson.stream.JsonWriter
import java.io.IOException

@EfficientJson
class CertificationUser(val name: String,
                        val certInfo: String,
                        val cancelStatus: Int,
                        val certStatus: Int,
                        var popupSuccess: Int? = DEFAULT,
                        var popupFailed: Int? = DEFAULT,
                        var renewal: Int? = DEFAULT)
    : Parcelable {

    // 认证成功
    fun hasCertified() = 2 == certStatus && cancelStatus == 0

    /**
     * Returns a (string resource, color resource) pair, and the branches are tried in order. For
     * example, certStatus 4 with cancelStatus 1 skips the failure branch and falls to "approving",
     * while certStatus 3 yields "reject" whatever cancelStatus is.
     */
    fun getStatusEnterResource() = when {
        hasCertified() -> {
            R.string.certification_user_item_status_approve to R.color.ui_color_gc2
        }
        certStatus == 4 && cancelStatus == 0 -> {
            R.string.certification_user_item_status_approve_fail to R.color.ui_color_gc38
        }
        certStatus == 3 -> {
            R.string.certification_user_item_status_reject to R.color.ui_color_gc38
        }
        else -> R.string.certification_user_item_status_approving to R.color.ui_color_gc32
    }

    /**
     * The boolean marks a key as optional, and only the three nullable fields pass true. Because
     * all seven arguments are given, the DEFAULT values never apply on this path. A null name or
     * certInfo fails the cast to non-null String.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    constructor(gson: Gson, values: HashMap<String, Value<*>>):this(
            ValueExtractor.getObject("name", values, false) as String,
            ValueExtractor.getObject("certInfo", values, false) as String,
            ValueExtractor.getInt2("cancelStatus", values, false),
            ValueExtractor.getInt2("certStatus", values, false),
            ValueExtractor.getObject("popupSuccess", values, true) as Int?,
            ValueExtractor.getObject("popupFailed", values, true) as Int?,
            ValueExtractor.getObject("renewal", values, true) as Int?
            )


    /**
     * Emits name/value pairs without calling beginObject or endObject, so the writer must already
     * be inside an object. Key order follows the adapter map below rather than the constructor.
     */
    @Throws(IOException::class)
    fun writeJson(gson: Gson, writer: JsonWriter) {
        name.let { JsonWriterHelper.writeValue(it, "name", gson, writer) }
        popupFailed.let { JsonWriterHelper.writeValue(it, "popupFailed", gson, writer) }
        certInfo.let { JsonWriterHelper.writeValue(it, "certInfo", gson, writer) }
        writer.name("certStatus")
        writer.value(certStatus)
        popupSuccess.let { JsonWriterHelper.writeValue(it, "popupSuccess", gson, writer) }
        renewal.let { JsonWriterHelper.writeValue(it, "renewal", gson, writer) }
        writer.name("cancelStatus")
        writer.value(cancelStatus)
    }

    override fun describeContents() = 0

    /**
     * Write order must match createFromParcel field for field. For example, popupSuccess 5 becomes
     * the ints 1, 5, and a null becomes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
        writeString(certInfo)
        writeInt(cancelStatus)
        writeInt(certStatus)
        popupSuccess?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        popupFailed?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        renewal?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        // Gives the run block the value Unit so the expression body fits the override's return
        // type.
        Unit
    }

    companion object {
        /**
         * Default for the optional constructor parameters; the parcel path, by contrast, rebuilds
         * an absent value as null, not -1.
         */
        private const val DEFAULT = -1

        /**
         * Builds a new map on each call. The true flags mark the same nullable fields that the map
         * constructor reads as optional.
         */
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> = hashMapOf<String, BaseAdapter2<*>>().apply {
            put("name", StringAdapter(false))
            put("popupFailed", IntAdapter(true))
            put("certInfo", StringAdapter(false))
            put("certStatus", IntAdapter(false))
            put("popupSuccess", IntAdapter(true))
            put("renewal", IntAdapter(true))
            put("cancelStatus", IntAdapter(false))
        }

        /**
         * Exposed as a static field so Android's parcel machinery can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CertificationUser> = CertificationUserCreator()
    }

    class CertificationUserCreator : Parcelable.Creator<CertificationUser> {
        override fun createFromParcel(parcel: Parcel): CertificationUser {
            // A null string read from the parcel becomes "", which keeps the non-null properties
            // valid.
            val name = parcel.readString().orEmpty()
            val certInfo = parcel.readString().orEmpty()
            val cancelStatus = parcel.readInt()
            val certStatus = parcel.readInt()
            // Any nonzero flag means an int follows; writeToParcel writes 1 in that case.
            val readInt1 = parcel.readInt()
            val popupSuccess: Int? = if (readInt1 != 0) {
                parcel.readInt()
            } else {
                null
            }

            val readInt2 = parcel.readInt()
            val popupFailed :Int? = if (readInt2 != 0) {
                parcel.readInt()
            } else {
                null
            }

            val readInt3 = parcel.readInt()
            val renewal :Int? = if (readInt3 != 0) {
                parcel.readInt()
            } else {
                null
            }

            return CertificationUser(name, certInfo, cancelStatus,
                    certStatus, popupSuccess,popupFailed, renewal)
        }

        override fun newArray(size: Int): Array<CertificationUser?> {
            return arrayOfNulls(size)
        }
    }
}
