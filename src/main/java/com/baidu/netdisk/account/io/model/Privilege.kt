/*
 * Holds a titled list of OverdueResItem entries, filled from the JSON fields "list" and "title",
 * and flattens it into a Parcel and back. The writer emits the item count, then each item, then
 * the title, and the reader must consume them in that same order.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Privilege(@SerializedName("list") val list:List<OverdueResItem>, @SerializedName("title") val title:String)
    : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many item records follow: a list of 2
        // writes 2, then two item records.
        dest.writeInt(list.size)
        list.forEach { oriItem -> oriItem.writeToParcel(dest, 0) }
        dest.writeString(title)
    }

    companion object CREATOR: Parcelable.Creator<Privilege> {
        override fun createFromParcel(source: Parcel): Privilege {
            val size = source.readInt()
            // Presized to the count read; with 0 the loop does nothing and only the title is read.
            val privilegeList = ArrayList<OverdueResItem>(size)
            (0 until size).forEach { i ->
                privilegeList.add(i, OverdueResItem.CREATOR.createFromParcel(source))
            }
            // The title follows the last item record.
            val title = source.readString()
            return Privilege(privilegeList, title)
        }

        override fun newArray(size: Int): Array<Privilege?> {
            return arrayOfNulls<Privilege>(size)
        }
    }

}
