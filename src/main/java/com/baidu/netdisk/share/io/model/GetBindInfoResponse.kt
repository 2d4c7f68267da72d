/*
 * Wraps an optional GetBindInfoData in a BaseResponse. The JSON field map is the base class's map
 * plus a "data" entry that reads a nested object with GetBindInfoData's own adapters. The map
 * constructor hands the parsed values to the base class first, then takes "data" from them. The
 * Parcel form is one presence flag followed by the nested data's own encoding.
 */
package com.baidu.netdisk.share.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.reader.ObjectAdapter
import com.baidu.netdisk.library.json.efficiency.ValueExtractor
import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.HashMap

/**
 * @description: 抽免流查询绑定信息返回
 */
@EfficientJson
class GetBindInfoResponse : BaseResponse, Parcelable {
    // data 数据结构
    @SerializedName("data")
    val data: GetBindInfoData?

    @JvmOverloads
    constructor(data: GetBindInfoData? = null) : super() {
        this.data = data
    }

    constructor(gson: Gson, map: HashMap<String, Value<*>>) : super(gson, map) {
        // Reads the nested object stored under the same "data" key that getEfficiencyJsonFields
        // registers.
        data = ValueExtractor.getObject("data", map, true)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetBindInfoResponse> =
            object : Parcelable.Creator<GetBindInfoResponse> {
                override fun createFromParcel(parcel: Parcel): GetBindInfoResponse {
                    // A nonzero flag hands the rest of the Parcel to GetBindInfoData.CREATOR,
                    // which consumes its five flag and value pairs.
                    return GetBindInfoResponse(
                        if (parcel.readInt() != 0) GetBindInfoData.CREATOR.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<GetBindInfoResponse?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            // Copies the base map into a new HashMap, so adding "data" leaves the base class's
            // returned map untouched.
            val map: HashMap<String, BaseAdapter2<*>> =
                HashMap(BaseResponse.getEfficiencyJsonFields())
            map.put(
                "data",
                ObjectAdapter(
                    GetBindInfoData::class.java,
                    GetBindInfoData.getEfficiencyJsonFields(),
                    true
                )
            )
            return map
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Throws(IOException::class)
    override fun writeJson(gson: Gson, writer: JsonWriter) {
        // Base fields are emitted before "data" in the same writer.
        super.writeJson(gson, writer)
        JsonWriterHelper.writeValue(data, "data", gson, writer)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            // data is a val, so the null check smart-casts it and needs no !!.
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
