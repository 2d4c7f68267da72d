/*
 * Wraps the list of creation cards for JSON parsing and Parcel transport. The parcel layout is a
 * presence flag, then the count, then each card in CreateCard's own layout, which is read back
 * through CreateCard.CREATOR.
 */
package com.baidu.netdisk.ui.imprint.config

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * 印记创建卡片列表
 */
@EfficientJson
data class CreateCardArea(@SerializedName("list") val creates: MutableList<CreateCard>?)
    : Parcelable {
    companion object CREATOR : Parcelable.Creator<CreateCardArea> {
        override fun createFromParcel(parcel: Parcel) =
            CreateCardArea(if (parcel.readInt() != 0) {
                val s = parcel.readInt()
                ArrayList<CreateCard>(s).apply {
                    repeat(s) {
                        add(CreateCard.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null)

        override fun newArray(size: Int) = arrayOfNulls<CreateCardArea>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (creates != null) {
            parcel.writeInt(1)
            parcel.writeInt(creates.size)
            creates.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
