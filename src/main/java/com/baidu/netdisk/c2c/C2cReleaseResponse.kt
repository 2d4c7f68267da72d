/*
 * Wraps a request id and an optional nested C2cReleaseModel under "info" on top of the
 * BaseResponse fields. JSON is read by the jsonMap constructor and written by writeJson.
 * getEfficiencyJsonFields describes the same two keys, nesting the model's own field map for
 * "info". For parcels, the nested model is not parcelled itself; it is turned into a Gson JSON
 * string, so the parcel and JSON forms of "info" follow different rules.
 */
package com.baidu.netdisk.c2c

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.JsonFieldReader
import com.baidu.netdisk.library.json.efficiency.JsonFieldWriter
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.field.ObjectFieldType
import com.baidu.netdisk.library.json.efficiency.field.type.FieldType
import com.baidu.netdisk.library.json.efficiency.field.type.LongFieldType
import com.baidu.netdisk.library.json.efficiency.node.JsonNode
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * C2C 发布信息 Response
 */
@EfficientJson
class C2cReleaseResponse : BaseResponse, Parcelable {
    @SerializedName("request_id")
    var requestId: Long = 0

    @SerializedName("info")
    var c2cReleaseModel: C2cReleaseModel? = null

    constructor() : super()

    @Throws(IOException::class)
    constructor(gson: Gson, jsonMap: HashMap<String, JsonNode>):super(gson, jsonMap) {
        requestId = JsonFieldReader.readLong("request_id", jsonMap, false)
        // Reads "info" with the flag true, matching the true given to its ObjectFieldType, and
        // casts the result to a nullable model.
        c2cReleaseModel = JsonFieldReader.readObject("info", jsonMap, true) as C2cReleaseModel?
    }

    @Throws(IOException::class)
    override fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        super.writeJson(gson, jsonWriter)

        jsonWriter.name("request_id")
        jsonWriter.value(requestId)

        // The nested object is written through JsonFieldWriter under the same "info" key the
        // constructor reads.
        JsonFieldWriter.writeObject(c2cReleaseModel, "info", gson, jsonWriter)

    }
    
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        
        // Writes a non-null marker, then requestId and info (as JSON, possibly "null").
        parcel.writeInt(1)
        parcel.writeLong(requestId)
        // Gson.toJson(null) produces the string "null", so a missing model still writes a string.
        parcel.writeString(Gson().toJson(c2cReleaseModel))

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<C2cReleaseResponse> {
            override fun createFromParcel(parcel: Parcel): C2cReleaseResponse? {
                // Mirrors writeToParcel: a zero marker gives null, otherwise an instance with requestId and info.
                return if (parcel.readInt() == 0) null else C2cReleaseResponse().apply {
                    requestId = parcel.readLong()
                    // Gson.fromJson on "null" returns null, so a missing model comes back as null.
                    // The model is rebuilt by plain Gson reflection, not by its jsonMap
                    // constructor.
                    c2cReleaseModel = Gson().fromJson(parcel.readString(), C2cReleaseModel::class.java)
                }
            }
            override fun newArray(size: Int): Array<C2cReleaseResponse?> = arrayOfNulls(size)
        }
        
        
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, FieldType> {
            // Copies the base field map, then adds request_id as a long and info as an object that
            // carries C2cReleaseModel's own field map.
            val map = HashMap<String, FieldType>(BaseResponse.getEfficiencyJsonFields())
            map["request_id"] = LongFieldType(false)
            map["info"] = ObjectFieldType(C2cReleaseModel::class.java, C2cReleaseModel.Companion.getEfficiencyJsonFields(), true)
            return map
        }
    }
}
