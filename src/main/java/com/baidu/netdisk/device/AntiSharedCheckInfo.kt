/*
 * Models the outcome of a device check as either LegalInfo, a single shared object with no fields,
 * or CheatInfo, which carries four fields. Callers turn a result into a key-value map with
 * generateMapResult and apply its effect with saveToLocal. Both variants use resetAntiState, which
 * writes false under one AppConfig key. Each variant is Parcelable through its own CREATOR, and
 * each reader expects ints in exactly the order its writer put them.
 */
package com.baidu.netdisk.device

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.config.AppConfig

/**
 * 安全检查结果
 */
sealed class AntiSharedCheckInfo : Parcelable {

    object LegalInfo : AntiSharedCheckInfo() {

        /**
         * The success map holds only errno, set to ApiResultKeys.SUCCESS (0).
         */
        override fun generateMapResult(): Map<String, Any> =
            HashMap<String, Any>().apply { put(ApiResultKeys.ERRNO, ApiResultKeys.SUCCESS) }

        override fun saveToLocal() {
            resetAntiState()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a single marker int of 1; LegalInfoCreator treats a 0 marker as no result.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = LegalInfoCreator()

        class LegalInfoCreator : Parcelable.Creator<LegalInfo> {
            override fun createFromParcel(source: Parcel): LegalInfo? {
                val anti = source.readInt()
                // Returns the shared object rather than a new instance, so any non-zero marker
                // yields the one LegalInfo.
                return if (anti == 0) null else LegalInfo
            }

            override fun newArray(size: Int): Array<LegalInfo?> = arrayOfNulls(size)

        }
    }

    data class CheatInfo(val needPhoneAuth: Boolean,
                         val hasAuthed: Boolean,
                         val useNewStrategy: Boolean,
                         val freezeTime: Int) : AntiSharedCheckInfo() {

        override fun describeContents(): Int {
            return 0
        }

        override fun generateMapResult(): Map<String, Any> {
            return HashMap<String, Any>()
                    .apply {
                        // This map has no errno key; ischeat is always true and cheattype is
                        // always 2.
                        put(CheatKeys.IS_CHEAT, true)
                        put(CheatKeys.CHEAT_TYPE, CheatKeys.CHEAT_TYPE_TWO)
                        put(CheatKeys.NEED_PHONE_AUTH, needPhoneAuth)
                        put(CheatKeys.HAS_AUTHED, hasAuthed)
                        put(CheatKeys.USE_NEW_STRATEGY, useNewStrategy)
                        put(CheatKeys.FREEZE_TIME, freezeTime)
                    }
        }

        override fun saveToLocal() {
            // Clears the stored flag only when all three conditions hold. For example,
            // needPhoneAuth=false, hasAuthed=true and freezeTime=0 clears it, while freezeTime=30
            // writes nothing and leaves the earlier value in place.
            if (!needPhoneAuth && hasAuthed && freezeTime == 0) {
                resetAntiState()
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The booleans go out as 1 or 0 in field order, followed by freezeTime;
            // CheatInfoCreator reads them back in the same order.
            dest.writeInt(if (needPhoneAuth) 1 else 0)
            dest.writeInt(if (hasAuthed) 1 else 0)
            dest.writeInt(if (useNewStrategy) 1 else 0)
            dest.writeInt(freezeTime)
        }

        companion object {
            @JvmField
            val CREATOR = CheatInfoCreator()
        }

        class CheatInfoCreator : Parcelable.Creator<CheatInfo> {
            override fun createFromParcel(source: Parcel): CheatInfo {
                var need = false
                var has = false
                var new = false
                // Any non-zero int reads as true.
                if (source.readInt() != 0) {
                    need = true
                }
                if (source.readInt() != 0) {
                    has = true
                }
                if (source.readInt() != 0) {
                    new = true
                }
                val freezeTime = source.readInt()
                return CheatInfo(need, has, new, freezeTime)
            }

            override fun newArray(size: Int): Array<CheatInfo?> = arrayOfNulls(size)

        }
    }

    abstract fun generateMapResult(): Map<String, Any>

    abstract fun saveToLocal()

    /**
     * Writes false under this one key and nothing else.
     */
    protected fun resetAntiState() {
        AppConfig.getInstance().putBoolean("key_device_anti_check", false)
    }

}
