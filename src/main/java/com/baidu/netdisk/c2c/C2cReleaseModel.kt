/*
 * Maps a response with four integer counts (belike_count, is_show, fans_count, panta_count) on top
 * of the BaseResponse fields. JSON is read through the jsonMap constructor and written through
 * writeJson, while getEfficiencyJsonFields lists the field types the JSON reader uses. All three
 * name the same four keys, so a field added in one place must be added in the others. The
 * Parcelable form carries only the four counts, behind a non-null marker.
 */
package com.baidu.netdisk.c2c

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.library.json.efficiency.JsonFieldReader
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.library.json.efficiency.field.type.FieldType
import com.baidu.netdisk.library.json.efficiency.field.type.IntFieldType
import com.baidu.netdisk.library.json.efficiency.node.JsonNode
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException

@EfficientJson
class C2cReleaseModel: BaseResponse, Parcelable {
    @SerializedName("belike_count")
    var belikeCount = 0

    @SerializedName("is_show")
    var isShow = 0

    @SerializedName("fans_count")
    var fansCount = 0

    @SerializedName("panta_count")
    var pantaCount = 0


    constructor() : super()

    @Throws(IOException::class)
    constructor(gson: Gson, jsonMap: HashMap<String, JsonNode>):super(gson, jsonMap) {
        belikeCount = JsonFieldReader.readInt("belike_count", jsonMap, false)
        isShow = JsonFieldReader.readInt("is_show", jsonMap, false)
        fansCount = JsonFieldReader.readInt("fans_count", jsonMap, false)
        pantaCount = JsonFieldReader.readInt("panta_count", jsonMap, false)
    }

    @Throws(IOException::class)
    override fun writeJson(gson: Gson, jsonWriter: JsonWriter) {
        super.writeJson(gson, jsonWriter)

        jsonWriter.name("belike_count")
        jsonWriter.value(belikeCount.toLong())

        jsonWriter.name("is_show")
        jsonWriter.value(isShow.toLong())

        jsonWriter.name("fans_count")
        jsonWriter.value(fansCount.toLong())

        jsonWriter.name("panta_count")
        jsonWriter.value(pantaCount.toLong())

    }
    
    override fun describeContents(): Int = 0

    /**
     * Fields inherited from BaseResponse are not written here. An instance read back from a parcel
     * therefore has those fields as the no-argument constructor leaves them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        
        // A non-null marker is written first, followed by the four counts.
        parcel.writeInt(1)
        parcel.writeInt(belikeCount)
        parcel.writeInt(isShow)
        parcel.writeInt(fansCount)
        parcel.writeInt(pantaCount)

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<C2cReleaseModel> {
            override fun createFromParcel(parcel: Parcel): C2cReleaseModel? {
                // A zero marker yields null; any other value yields an instance with the four
                // counts read back in order.
                if (parcel.readInt() == 0) return null
                return C2cReleaseModel().apply {
                    belikeCount = parcel.readInt()
                    isShow = parcel.readInt()
                    fansCount = parcel.readInt()
                    pantaCount = parcel.readInt()
                }
            }
            override fun newArray(size: Int): Array<C2cReleaseModel?> = arrayOfNulls(size)
        }
        
        
        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, FieldType> {
            val map = HashMap<String, FieldType>(BaseResponse.getEfficiencyJsonFields())
            map["belike_count"] = IntFieldType(false)
            map["is_show"] = IntFieldType(false)
            map["fans_count"] = IntFieldType(false)
            map["panta_count"] = IntFieldType(false)
            return map
        }
    }
}
