/*
 * Holds the splash-ad settings, keyed by the JSON names in @SerializedName, with a default for
 * every field. getLocal builds an instance from the string stored under
 * "key_splash_advertise_config" and falls back to an all-defaults instance if that fails. Several
 * private Int flags are exposed only as Boolean properties. Instances cross component boundaries
 * as a Parcelable: writeToParcel writes all 29 constructor fields in declaration order, and
 * ConfigParcelCreator reads them back positionally in the same order, so adding, removing or
 * reordering a field means editing the constructor, the writer and the reader together.
 */
package com.baidu.netdisk.advertise

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.annotations.SerializedName

/**
 * 广告配置数据类
 */

data class AdvertiseConfig(@SerializedName("node_key")
                           val nodeKey:String = "",
                           @SerializedName("node_name")
                           val nodeName: String = "",
                           @SerializedName("native_splash_wait_time") // 自渲染广告最长展示时间
                           val dspDuration:Long = 1500L,
                           @SerializedName("bqt_splash_wait_time") // 百度开屏广告最长展示时间
                           val bqtDuration:Long = 2000L,
                           @SerializedName("bqt_splash_hot_wait_time") //热启动开屏最长展示时间
                           val bqtHotDuration:Long = 1000L,
                           @SerializedName("baiduMob_splashAd_enableArea_switch")  //百度开屏是否限制点击区域
                           private val bqtLimitRegionClick:Int = 0,
                           @SerializedName("splash_wait_time") //最大广告等待时间
                           val coldDuration: Long = 3500L,
                           @SerializedName("hot_splash_switch_time") //热启动开关时间
                           val switchTime: Int = 120,
                           @SerializedName("baiduMob_splashAd_fetch_switch") //拉取线上百度开屏配置项
                           private val bqtColdSwitch:Int = 0,
                           @SerializedName("actual_splashAd_fetch_switch") //拉取线上DSP开屏配置项
                           private val dspColdSwitch:Int = 1,
                           @SerializedName("baiduMob_splashAd_hot_fetch_switch") //拉取线上百度开屏热启动配置项
                           private val bqtHotSwitch: Int = 0,
                           @SerializedName("bear_cold_switch") //拉取线上熊托开屏首拉配置项
                           private val bearColdSwitch:Int = 0,
                           @SerializedName("bear_hot_switch") //拉取线上熊拖开屏热启动配置项
                           private val bearHotSwitch:Int = 0,
                           @SerializedName("cold_bear_wait_time") //熊拖配置表下发买卖最长广告等待时间
                           val coldBearDuration:Long = 2000L,
                           @SerializedName("hot_bear_wait_time") //熊拖配置表下发热启动买卖最长等待时间
                           val hotBearDuration:Long = 1000L,
                           @SerializedName("xz_cold_switch") //拉取线上CPM开屏冷启动开关
                           val xzColdSwitch:Int = 0,
                           @SerializedName("xz_hot_switch") //拉取线上CPM开屏热启动开关
                           val xzHotSwitch:Int = 0,
                           @SerializedName("xz_cold_wait_time") // cpm开屏冷启动最长等待时间
                           val xzColdWaitTime: Long = 2000L,
                           @SerializedName("xz_hot_wait_time") // cpm开屏热启动最长等待时间
                           val xzHotWaitTime: Long = 2000,
                           @SerializedName("xz_cpc_switch") //cpm广告cpc下发按钮样式开关
                           val xzCpcSwitch: Int = 1,
                           @SerializedName("xz_op_switch") //cpm广告落地页选择开关
                           val xzOpSwitch:Int = 1,
                           @SerializedName("bear_cloud_config_switch") //熊托开屏配置从云控拉取
                           val bearCloudConfigSwitch:Int = 0,
                           @SerializedName("api_sycn_main_resumn") //熊掌开屏在回到文件列表首拉开屏开关
                           val sycnOnResumn:Int = 0,
                           @SerializedName("xz_force_load_cpc") //强制拉取cpc按钮样式
                           val xzForceLoadCpc:Int = 0,
                           @SerializedName("image_show_time") //图片显示时长
                           val imgShowTime:Int = 3,
                           @SerializedName("splash_default_img") //默认开屏图片
                           val img: String = "",
                           @SerializedName("splash_default_protocol") //默认开屏跳转协议
                           val jumpUrl: String = "",
                           @SerializedName("splash_svip_default_img") //svip默认开屏图片
                           val svipImg: String = "",
                           @SerializedName("splash_svip_default_protocol") //svip默认开屏跳转协议
                           val svipJumpUrl: String = ""
):Parcelable {
    // True only when the raw value is exactly 1, so 0, 2 or -1 all read as off; because
    // dspColdSwitch defaults to 1, this is on when the key is absent from the defaults.
    val dspColdSwitchOn: Boolean
        get() = dspColdSwitch == 1

    // Defaults to 0, so off unless the stored config sends 1.
    val xzColdSwitchOn:Boolean
        get() = xzColdSwitch == 1

    // Same rule as the cold flag: only the value 1 turns it on, and the default is off.
    val xzHotSwitchOn:Boolean
        get() = xzHotSwitch == 1

    // Off by default; only a stored value of 1 enables it.
    val bearCloudConfigSwitchOn:Boolean
        get() = bearCloudConfigSwitch == 1

    // Reads xzForceLoadCpc, which defaults to 0, so forcing is off unless the config sends 1.
    val forceLoadXzCpc: Boolean
        get() = xzForceLoadCpc == 1



    // Holds the local loader and the static CREATOR that Parcelable support needs.
    companion object {

        /**
         * 获取本地广告配置表
         */
        @JvmStatic
        fun getLocal() : AdvertiseConfig{
            // Nullable so that a null parse result and an exception both end at the same fallback
            // below.
            var config:AdvertiseConfig? = null
            try {
                // Any Throwable raised while fetching or parsing the stored string is swallowed,
                // leaving config null.
                config = JsonUtils.fromJson(AppConfig4.getInstance().getString("key_splash_advertise_config"), AdvertiseConfig::class.java)

            }catch (t:Throwable){}
            // Never returns null: a failed or empty parse yields an instance built entirely from
            // the constructor defaults, e.g. coldDuration 3500 and switchTime 120.
            return config?:AdvertiseConfig()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AdvertiseConfig> = AdvertiseConfig.ConfigParcelCreator()

    }

    // Rebuilds an instance purely by position, so each read must match the type and order of the
    // corresponding write in writeToParcel.
    class ConfigParcelCreator : Parcelable.Creator<AdvertiseConfig>{
        /**
         * Twenty-nine reads fill the constructor arguments in declaration order; the four String
         * fields use !!, so a parcel holding null at one of those positions throws
         * NullPointerException instead of producing an instance.
         */
        override fun createFromParcel(source: Parcel): AdvertiseConfig {
            return AdvertiseConfig(
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readInt(),
                    source.readLong(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readLong(),
                    source.readLong(),
                    source.readInt(),
                    source.readInt(),
                    source.readLong(),
                    source.readLong(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )
        }


        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<AdvertiseConfig?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0 //default no file

    // Writes the private flags as raw Ints rather than their Boolean views, so a value such as 2
    // survives the round trip unchanged.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(nodeKey)
            writeString(nodeName)
            writeLong(dspDuration)
            writeLong(bqtDuration)
            writeLong(bqtHotDuration)
            // This Int sits between Long fields; the reader takes readInt at this same sixth
            // position, so the types must stay aligned.
            writeInt(bqtLimitRegionClick)
            writeLong(coldDuration)
            writeInt(switchTime)
            writeInt(bqtColdSwitch)
            writeInt(dspColdSwitch)
            writeInt(bqtHotSwitch)
            writeInt(bearColdSwitch)
            writeInt(bearHotSwitch)
            writeLong(coldBearDuration)
            writeLong(hotBearDuration)
            writeInt(xzColdSwitch)
            writeInt(xzHotSwitch)
            // Both xz wait times go out as Longs, matching the two readLong calls in the creator.
            writeLong(xzColdWaitTime)
            writeLong(xzHotWaitTime)
            writeInt(xzCpcSwitch)
            writeInt(xzOpSwitch)
            writeInt(bearCloudConfigSwitch)
            writeInt(sycnOnResumn)
            writeInt(xzForceLoadCpc)
            writeInt(imgShowTime)
            // The four image and jump-URL strings come last and pair with the four trailing
            // readString calls.
            writeString(img)
            writeString(jumpUrl)
            writeString(svipImg)
            writeString(svipJumpUrl)
        }
    }
}
