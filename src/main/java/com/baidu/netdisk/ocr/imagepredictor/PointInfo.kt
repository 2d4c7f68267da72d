/*
 * A 2D point with double coordinates, parcelled by hand as dx then dy. CropInfo reads and writes
 * its points through this class.
 */
package com.baidu.netdisk.ocr.imagepredictor

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson

/**
 * 点
 */
@EfficientJson
data class PointInfo(
    var dx: Double,
    var dy: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match createFromParcel, which reads dx first.
        parcel.writeDouble(dx)
        parcel.writeDouble(dy)
    }

    class PointInfoCreator : Parcelable.Creator<PointInfo> {
        override fun createFromParcel(parcel: Parcel): PointInfo {
            // Arguments are evaluated left to right, so the first double read becomes dx.
            return PointInfo(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<PointInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointInfo> = PointInfoCreator()
    }
}
