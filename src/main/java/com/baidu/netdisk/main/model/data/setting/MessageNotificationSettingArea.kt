/*
 * Carries a nullable list of notification setting nodes and moves it through a Parcel. Only the
 * list is written here: writeToParcel puts a presence flag (0 for null, 1 otherwise), then the
 * count, then each node in order. AreaCreator reads that same layout back, so the writer and the
 * reader must change together.
 */
package com.baidu.netdisk.main.model.data.setting

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 消息提醒设置,总配置
 */
class MessageNotificationSettingArea(
    @SerializedName("cfg_list") val cfgList: List<MessageNotificationNode>?
) : VersionedConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the flag 0, so the reader rebuilds null rather than an empty
        // list.
        if (cfgList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cfgList.size)
            // Each node writes its own fields, and this layout must match what
            // MessageNotificationNode.CREATOR reads.
            cfgList.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class AreaCreator : Parcelable.Creator<MessageNotificationSettingArea> {
        override fun createFromParcel(parcel: Parcel): MessageNotificationSettingArea {
            val nodeList = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val cfgL = ArrayList<MessageNotificationNode>(size)
                // The loop runs size times, and counting down only sets that count; for example,
                // size 3 reads three nodes in their written order.
                for (i in size downTo 1) {
                    cfgL.add(MessageNotificationNode.CREATOR.createFromParcel(parcel))
                }
                cfgL
            } else {
                null
            }
            return MessageNotificationSettingArea(nodeList)
        }

        override fun newArray(size: Int): Array<MessageNotificationSettingArea?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR = AreaCreator()

    }

}
