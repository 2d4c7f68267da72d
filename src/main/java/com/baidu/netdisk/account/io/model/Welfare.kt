/*
 * Holds a titled list of OverdueResItem entries, filled from the JSON fields "list" and "title",
 * and moves it through a Parcel. The writer emits the item count, then each item, then the title,
 * and createFromParcel reads them back in that exact order.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Welfare(@SerializedName("list") val list:List<OverdueResItem>,
                   @SerializedName("title") val title:String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells the reader how many item records to parse: 3 means three item records
        // follow.
        dest.writeInt(list.size)
        list.forEach { oriItem -> oriItem.writeToParcel(dest, 0) }
        dest.writeString(title)
    }

    companion object CREATOR: Parcelable.Creator<Welfare> {
        override fun createFromParcel(source: Parcel): Welfare {
            val size = source.readInt()
            // Presized to the count read; with 0 no items are read and the title comes next.
            val welfareList = ArrayList<OverdueResItem>(size)
            (0 until size).forEach { i ->
                welfareList.add(i, OverdueResItem.CREATOR.createFromParcel(source))
            }
            // The title is read only after every item record has been consumed.
            val title = source.readString()
            return Welfare(welfareList, title)
        }

        override fun newArray(size: Int): Array<Welfare?> {
            return arrayOfNulls<Welfare>(size)
        }
    }
}
