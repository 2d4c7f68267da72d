/*
 * Models an anti-cheat check result as one of three cases: a ban, a device count over the limit,
 * or a legal user. Each case can turn itself into a flat result map keyed by ischeat and
 * cheattype, travel through a Parcel, and update the stored key_device_anti_check flag through
 * saveToLocal. Only the ban case, once lifted, and the legal case clear that flag; no case here
 * sets it.
 */
package com.baidu.netdisk.device

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.config.AppConfig4

/**
 * 刷量/封禁数据
 * 结果map中 ischeat 表示是否刷量，cheattype 表示刷量原因，1：超过登录设备数；2：封禁
 */
sealed class AntiCheckInfo : Parcelable {

    /**
     * 封禁信息
     * @param needPhoneAuth 是否需要手机登陆认证
     * @param hasAuthed 是否已认证
     * @param freezeTime 封禁剩余时间
     */
    data class CheatInfo(val needPhoneAuth: Boolean, val hasAuthed: Boolean, val freezeTime: Int) : AntiCheckInfo() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CheatInfo> = CheatInfoCreator()
        }

        /**
         * cheattype 2 marks a ban, and the three fields are copied under lowercase keys so that
         * callers read one flat map.
         */
        override fun generateMapResult(): Map<String, Any> {
            return hashMapOf<String, Any>().apply {
                put("ischeat", true)
                put("cheattype", 2)
                put("needphoneauth", needPhoneAuth)
                put("hasauthed", hasAuthed)
                put("freezetime", freezeTime)
            }
        }

        override fun saveToLocal() {
            // The flag is cleared only when all three values show the ban lifted; for example,
            // needPhoneAuth=false, hasAuthed=true, freezeTime=30 leaves the stored state
            // unchanged.
            if (!needPhoneAuth && hasAuthed && freezeTime == 0) {
                // 解除封禁后重置反作弊状态
                resetAntiState()
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Booleans are written as 1 or 0 in constructor order, and the creator reads them back in
         * that order, treating any nonzero int as true.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(if (needPhoneAuth) 1 else 0)
                writeInt(if (hasAuthed) 1 else 0)
                writeInt(freezeTime)
            }
        }

        class CheatInfoCreator : Parcelable.Creator<CheatInfo> {
            override fun createFromParcel(parcel: Parcel): CheatInfo {
                return parcel.run {
                    CheatInfo( readInt() != 0, readInt() != 0, readInt())
                }
            }

            override fun newArray(size: Int): Array<CheatInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 刷量信息
     * @param isMainDevice 是否主设备
     * @param hasMainDevice 是否已设置主设备
     * @param deviceNum 设备数
     * @param remindType 提醒类型
     * @param svipDeviceLimit svip设备限制数
     * @param mainDeviceName 主设备昵称
     * @param normalDeviceLimit 普通设备限制数
     */
    data class DeviceOverLimitInfo(val isMainDevice: Boolean,
                                   val hasMainDevice: Boolean,
                                   val deviceNum: Int,
                                   val remindType: Int,
                                   val svipDeviceLimit: Int,
                                   val mainDeviceName: String,
                                   val normalDeviceLimit: Int): AntiCheckInfo() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeviceOverLimitInfo> = DeviceOverLimitInfoCreator()
        }

        /**
         * cheattype 1 marks too many devices; several map keys differ from the property names, for
         * example svipDeviceLimit goes under svip_device_num.
         */
        override fun generateMapResult(): Map<String, Any> {
            return hashMapOf<String, Any>().apply {
                put("ischeat", true)
                put("cheattype", 1)
                put("ismaindevice", isMainDevice)
                put("hasmaindevice", hasMainDevice)
                put("device_num", deviceNum)
                put("remindtype", remindType)
                put("svip_device_num", svipDeviceLimit)
                put("maindevicename", mainDeviceName)
                put("normal_device_num", normalDeviceLimit)
            }
        }

        /**
         * The over-limit case leaves the stored anti-check flag untouched.
         */
        override fun saveToLocal() {}

        override fun describeContents(): Int {
            return 0
        }

        /**
         * mainDeviceName is written in sixth position, between the int fields, so the creator must
         * read the string at the same position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeInt(if (isMainDevice) 1 else 0)
                writeInt(if (hasMainDevice) 1 else 0)
                writeInt(deviceNum)
                writeInt(remindType)
                writeInt(svipDeviceLimit)
                writeString(mainDeviceName)
                writeInt(normalDeviceLimit)
            }
        }

        class DeviceOverLimitInfoCreator : Parcelable.Creator<DeviceOverLimitInfo> {
            override fun createFromParcel(parcel: Parcel): DeviceOverLimitInfo {
                return parcel.run {
                    // The non-null assertion on readString throws if the parcel holds a null
                    // string at that position.
                    DeviceOverLimitInfo(readInt() != 0,
                        readInt() != 0,
                        readInt(),
                        readInt(),
                        readInt(),
                        readString()!!,
                        readInt())
                }
            }

            override fun newArray(size: Int): Array<DeviceOverLimitInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 合法用户信息
     */
    object LegalInfo : AntiCheckInfo(), Parcelable {
        /**
         * The element type is nullable because LegalInfoCreator returns null when the marker int
         * is zero.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LegalInfo?> = LegalInfoCreator()

        override fun generateMapResult(): Map<String, Any> {
            return hashMapOf<String, Any>().apply {
                put("ischeat", false)
            }
        }

        override fun saveToLocal() {
            // 合法用户直接当做清楚反作弊信息处理
            resetAntiState()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // 对象为无状态对象，直接写死
            parcel.apply {
                // LegalInfoCreator reads this marker and treats any nonzero value as meaning the
                // singleton.
                writeInt(1)
            }
        }

        class LegalInfoCreator : Parcelable.Creator<LegalInfo?> {
            override fun createFromParcel(parcel: Parcel): LegalInfo? {
                return parcel.run {
                    // Returns the existing singleton rather than a new instance, so identity
                    // checks against LegalInfo still hold after unparceling.
                    if (readInt() != 0) LegalInfo else null
                }
            }

            override fun newArray(size: Int): Array<LegalInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 生成刷量信息map
    abstract fun generateMapResult(): Map<String, Any>

    // 对外提供保存反作弊信息的接口，由不同子类实现
    abstract fun saveToLocal()

    // 清楚反作弊状态
    protected fun resetAntiState() {
        // Writes false under key_device_anti_check through AppConfig4; CheatInfo and LegalInfo
        // call this from saveToLocal.
        AppConfig4.getInstance().putBoolean("key_device_anti_check", false)
    }

}
