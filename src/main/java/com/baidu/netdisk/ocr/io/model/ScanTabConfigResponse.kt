/*
 * Wraps the list of tab entries found under the JSON key "data" and extends BaseResponse. It
 * parcels itself as an item count followed by each ItemConfig's own record.
 */
package com.baidu.netdisk.ocr.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

@EfficientJson
data class ScanTabConfigResponse(
    @SerializedName("data") val data: List<ItemConfig>
) : BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanTabConfigResponse> = ScanTabConfigResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        // The count goes first so the creator knows how many records follow; two items write 2,
        // then two ItemConfig records.
        dest.writeInt(data.size)
        data.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    class ScanTabConfigResponseCreator : Parcelable.Creator<ScanTabConfigResponse> {
        override fun createFromParcel(source: Parcel) =
            ScanTabConfigResponse(mutableListOf<ItemConfig>().run {
                // Reads the count, then decodes that many items in order; a count of 0 yields an
                // empty list.
                repeat(source.readInt()) { _ ->
                    add(ItemConfig.CREATOR.createFromParcel(source))
                }
                this
            })

        override fun newArray(size: Int): Array<ScanTabConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
