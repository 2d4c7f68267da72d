/*
 * Describes one scan card type by a category number and three resource ids, and lets it travel in
 * an Android Parcel by writing the four ints in a fixed order and reading them back in that same
 * order.
 */
package com.baidu.netdisk.ocr.certificates

import android.os.Parcel
import android.os.Parcelable

data class ScanCard(
    var category: Int,
    var titleRes: Int,
    var iamgeRes: Int,
    var bigIamgeRes: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category);
        parcel.writeInt(titleRes);
        parcel.writeInt(iamgeRes);
        parcel.writeInt(bigIamgeRes);
    }

    class ScanCardCreator : Parcelable.Creator<ScanCard> {
        override fun createFromParcel(source: Parcel): ScanCard {
            // The reads must follow the exact order writeToParcel used; swapping either side would
            // silently assign values to the wrong fields, because all four are plain ints.
            return ScanCard(source.readInt(), source.readInt(), source.readInt(), source.readInt());
        }

        override fun newArray(size: Int): Array<ScanCard?> {
            return arrayOfNulls(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanCard> = ScanCardCreator()
    }
}
