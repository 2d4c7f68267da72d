/*
 * Defines the report response as a BaseResponse with no fields of its own. The efficient JSON
 * reader can build it, and it can be passed between components as a Parcelable. Its JSON field
 * table and JSON writing come from BaseResponse.
 */
package com.baidu.netdisk.discern.api.reponse

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.value.Value
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.stream.JsonWriter

@EfficientJson
class DiscernReportResponse: BaseResponse, Parcelable {
    constructor() : super()

    constructor(gson: Gson, fields: HashMap<String, Value<*>>?) : super(gson, fields)

    override fun describeContents() = 0

    override fun writeJson(gson: Gson, writer: JsonWriter?) {
        super.writeJson(gson, writer)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a marker int is parcelled, with no field values; createFromParcel turns a nonzero
        // marker into a new default instance and a zero into null.
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscernReportResponse> {
            override fun createFromParcel(parcel: Parcel): DiscernReportResponse? {
                return if (parcel.readInt() != 0) {
                    DiscernReportResponse()
                } else null
            }

            override fun newArray(size: Int): Array<DiscernReportResponse?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun getEfficiencyJsonFields(): Map<String, BaseAdapter2<*>> {
            return HashMap(BaseResponse.getEfficiencyJsonFields())
        }
    }
}
