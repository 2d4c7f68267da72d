/*
 * Holds one priority dialog's type, content, priority and show space, each mapped to a column, and
 * makes the record Parcelable. writeToParcel and Creator.createFromParcel must keep the same field
 * order.
 */
package com.baidu.netdisk.prioritydialog.model

import android.os.Parcel
import android.os.Parcelable

import com.torsavio.autodata.Column

open class PriorityDialogInfo(@Column("type") val type: Int,
                              @Column("content") val content: String,
                              @Column("priority") val priority: Int,
                              @Column("show_space") val showSpace: Int) : Parcelable {
    override fun toString(): String {
        return "type = $type, content = $content, showSpace = $showSpace"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes an int, a string, an int and an int, and the Creator reads them back in exactly this
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(type)
            writeString(content)
            writeInt(priority)
            writeInt(showSpace)
        }
    }

    class Creator : Parcelable.Creator<PriorityDialogInfo> {

        override fun newArray(size: Int): Array<PriorityDialogInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): PriorityDialogInfo {
            // A null content string in the parcel throws here instead of giving an empty record.
            return PriorityDialogInfo(source.readInt(), source.readString()!!,
                    source.readInt(), source.readInt())
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

    }
}
