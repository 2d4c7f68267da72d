/*
 * Wraps the optional "data" object of the member privilege read response on top of the
 * BaseResponse fields. The single val is set by each constructor: directly, as null through the
 * no-argument form, or from a parsed jsonMap. writeJson writes it back under the same key. In a
 * parcel, a marker int comes first, and the data follows only when the marker is 1.
 */
package com.baidu.netdisk.certuserright.network

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.JsonFieldReader
import com.baidu.netdisk.library.json.efficiency.JsonFieldWriter
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.field.ObjectFieldType
import com.baidu.netdisk.library.json.efficiency.field.type.FieldType
import com.baidu.netdisk.library.json.efficiency.node.JsonNode
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

/** 会员用户权益读接口响应
 */
@EfficientJson
class CertUserPrivilegeResponse : BaseResponse, Parcelable {

    @SerializedName("data")
    val certUserPrivilegeData: CertUserPrivilegeData?

    constructor(certUserPrivilegeData: CertUserPrivilegeData?) : super() {
        this.certUserPrivilegeData = certUserPrivilegeData
    }

    /**
     * Delegates to the primary-style constructor with null, so a default instance has no data.
     */
    constructor() : this(null)

    @Throws(IOException::class)
    constructor(gson: Gson, jsonMap: HashMap<String, JsonNode>) : super(gson, jsonMap) {
        // Read with the flag true, matching the true in its ObjectFieldType entry.
        certUserPrivilegeData = JsonFieldReader.readObject("data", jsonMap, true) as CertUserPrivilegeData?
    }

    @Throws(IOException::class)
    override fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        super.writeJson(gson, jsonWriter)

        JsonFieldWriter.writeObject(certUserPrivilegeData, "data", gson, jsonWriter)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker 0 means no data follows. Marker 1 is followed by CertUserPrivilegeData's own
        // parcel layout.
        if (certUserPrivilegeData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Flags are always passed as 0, whatever flags this call received.
            certUserPrivilegeData.writeToParcel(parcel, 0)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CertUserPrivilegeResponse> {
            override fun createFromParcel(parcel: Parcel): CertUserPrivilegeResponse {
                // A zero marker yields an instance with null data. Unlike the C2C creators, this
                // one never returns null itself.
                return CertUserPrivilegeResponse(if (parcel.readInt() == 0) null else CertUserPrivilegeData.CREATOR.createFromParcel(parcel) as CertUserPrivilegeData)
            }

            override fun newArray(size: Int): Array<CertUserPrivilegeResponse?> = arrayOfNulls(size)
        }


        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, FieldType> {
            // Adds "data" to a copy of the base field map, nesting CertUserPrivilegeData's own
            // field map.
            val map = HashMap<String, FieldType>(BaseResponse.getEfficiencyJsonFields())
            map["data"] = ObjectFieldType(CertUserPrivilegeData::class.java, CertUserPrivilegeData.Companion.getEfficiencyJsonFields(), true)
            return map
        }
    }
}
