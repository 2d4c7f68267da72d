/*
 * Carries a detected quadrilateral crop (source and destination strings, corner points, rotation,
 * width and height) and writes it to an Android Parcel by hand. writeToParcel and
 * CropInfoCreator.createFromParcel must use the same field order: dest, point count, each point,
 * rotate, src, width, height.
 */
package com.baidu.netdisk.ocr.imagepredictor

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson

/**
 * 四边形
 *
 * @param dest 结果存贮
 * @param points 识别出的点
 * @param rotate 识别出的图片需要旋转多少度
 * @param src 原图
 */
@EfficientJson
data class CropInfo(
    val dest: String,
    val points: List<PointInfo>,
    val rotate: Int,
    val src: String,
    var width: Double,
    var height: Double
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dest)
        // The count goes first so the reader knows how many PointInfo records to read.
        parcel.writeInt(points.size)
        points.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(rotate)
        parcel.writeString(src)
        parcel.writeDouble(width)
        parcel.writeDouble(height)
    }

    class CropInfoCreator : Parcelable.Creator<CropInfo> {
        override fun createFromParcel(parcel: Parcel): CropInfo {
            val dest: String = parcel.readString()!!
            val pointsSize: Int = parcel.readInt()
            val points: MutableList<PointInfo> = ArrayList(pointsSize)
            // Reads exactly pointsSize points through PointInfo's creator, mirroring the loop in
            // writeToParcel.
            repeat(pointsSize) {
                points.add(PointInfo.CREATOR.createFromParcel(parcel))
            }
            // Kotlin evaluates these arguments left to right, so rotate is read before src and
            // width before height, as written.
            return CropInfo(dest, points, parcel.readInt(), parcel.readString()!!,
                            parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<CropInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropInfo> = CropInfoCreator()
    }

}
