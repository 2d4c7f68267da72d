/*
 * Holds keep-alive settings that Gson fills from the serialized names on each field, with
 * constructor defaults for absent ones, and carries them across Android parcels. writeToParcel and
 * KeepAliveConfigCreator form a pair: the writer emits the eight fields in constructor order, and
 * the creator reads them back in that same order and with the same Int or Long widths.
 */
package com.baidu.netdisk.ui.selfstarting

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag

@Tag("KeepAliveConfig")
data class KeepAliveConfig(
    @field:SerializedName("enable_account_sync")
    val enableAccountSync: Int = 1,
    @field:SerializedName("account_sync_interval")
    val accoutSyncInterval: Long = 360L,
    @field:SerializedName("job_scheduler_interval")
    val jobSchedulerInterval: Long = 360L,
    @field:SerializedName("enable_huawei_geo_fence")
    val enableHuaweiGeoFence: Int = 1,
    @field:SerializedName("huawei_geo_fence_interval")
    val huaweiGeoFenceInterval: Long = 21600L,
    @field:SerializedName("permanent_notification_type")
    val permanentNotificationType: Int = 1,
    @field:SerializedName("is_keep_alive_by_backup")
    val isKeepAliveNeedBackup: Int = 1,
    @field:SerializedName("home_self_start_guide_interval")
    val homeSelfStartGuideInterval: Int = 14
) : VersionedConfig(), Parcelable {

    /**
     * Writes use the field's own type: an Int field goes through writeInt and a Long field through
     * writeLong, so that createFromParcel can read each value with the matching call.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(enableAccountSync)
            writeLong(accoutSyncInterval)
            writeLong(jobSchedulerInterval)
            writeInt(enableHuaweiGeoFence)
            writeLong(huaweiGeoFenceInterval)
            writeInt(permanentNotificationType)
            writeInt(isKeepAliveNeedBackup)
            writeInt(homeSelfStartGuideInterval)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<KeepAliveConfig> = KeepAliveConfigCreator()
    }

    class KeepAliveConfigCreator : Parcelable.Creator<KeepAliveConfig> {
        /**
         * Reads the eight values in exactly the order writeToParcel wrote them; the constructor
         * defaults never apply here, because every argument comes from the parcel.
         */
        override fun createFromParcel(source: Parcel): KeepAliveConfig {
            return KeepAliveConfig(
                source.readInt(),
                source.readLong(),
                source.readLong(),
                source.readInt(),
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
        }

        /**
         * Every slot starts as null.
         */
        override fun newArray(size: Int): Array<KeepAliveConfig?> {
            return arrayOfNulls(size)
        }
    }
}
