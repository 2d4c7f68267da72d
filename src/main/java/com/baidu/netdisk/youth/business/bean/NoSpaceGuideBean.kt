/*
 * Holds a guide's title, subtitle, icon resource, from and action values as a Parcelable so it can
 * be written to and rebuilt from a Parcel; writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.baidu.netdisk.youth.business.bean

import android.os.Parcel
import android.os.Parcelable

data class NoSpaceGuideBean(val title: String?, val subTitle: String?,val iconRes: Int, val from: String, val action: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(iconRes)
        dest.writeString(from)
        dest.writeString(action)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoSpaceGuideBean> = object : Parcelable.Creator<NoSpaceGuideBean> {
            override fun createFromParcel(source: Parcel): NoSpaceGuideBean {
                // Reads the fields in the exact order writeToParcel wrote them; from and action
                // are asserted non-null, so a parcel holding null there throws.
                return NoSpaceGuideBean(source.readString(), source.readString(), source.readInt(), source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<NoSpaceGuideBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
