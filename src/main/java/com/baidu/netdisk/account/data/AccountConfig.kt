/*
 * Holds the list of face verification node configs and carries it across Android parcels.
 * writeToParcel writes the list size and then each FaceConfig in turn. CREATOR reads the size and
 * rebuilds that many entries through FaceConfig.CREATOR, so both sides must keep this order.
 */
package com.baidu.netdisk.account.data

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 线上人脸验证配置
 */

@EfficientJson
class AccountConfig(
    @SerializedName("cfg_list")
    val list: List<FaceConfig>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {

        with(parcel) {
            writeInt(list.size)
            for (config in list) {
                config.writeToParcel(this, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountConfig> = object : Parcelable.Creator<AccountConfig> {
            override fun createFromParcel(parcel: Parcel): AccountConfig {
                // The size written first sets how many FaceConfig records follow, and a size of
                // zero yields an empty list.
                val size = parcel.readInt()
                return AccountConfig(ArrayList<FaceConfig>(size).apply {
                    repeat(size) {
                        add(FaceConfig.CREATOR.createFromParcel(parcel))
                    }
                })
            }

            override fun newArray(size: Int): Array<AccountConfig?> = arrayOfNulls(size)
        }
    }
}
