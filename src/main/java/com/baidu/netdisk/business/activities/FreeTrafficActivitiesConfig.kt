/*
 * Gson-mapped settings for the free-traffic activity: an on/off switch plus one URL per mobile
 * carrier, with isOpen deciding whether the activity may run.
 */
package com.baidu.netdisk.business.activities

import com.google.gson.annotations.SerializedName

data class FreeTrafficActivitiesConfig(
    @SerializedName("switch")
    val switch: Int = 0,
    @SerializedName("cucc_url")
    val cuccUrl: String? = null,   // 联通
    @SerializedName("ctcc_url")
    val ctccUrl: String? = null,   // 电信
    @SerializedName("cmcc_url")
    val cmccUrl: String? = null    // 移动
) {
    /**
     * Open only when switch is exactly 1 and none of the three URLs is null or empty; a switch of
     * 2 or one missing URL means closed.
     */
    fun isOpen(): Boolean = switch == 1
            && !cuccUrl.isNullOrEmpty()
            && !ctccUrl.isNullOrEmpty()
            && !cmccUrl.isNullOrEmpty()

    override fun toString(): String {
        return "FreeTrafficActivitiesConfig(switch=$switch, cuccUrl=$cuccUrl, ctccUrl=$ctccUrl, cmccUrl=$cmccUrl)"
    }
}
