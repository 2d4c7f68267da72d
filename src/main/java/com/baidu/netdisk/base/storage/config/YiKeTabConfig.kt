/*
 * Gson-mapped settings for a tab and its tips. Every field has a default, so a partial payload
 * still yields usable values. The sleep checks compare the current time with timestamps stored in
 * AppConfig4 under fixed keys, treating the configured sleep values as hours. The operation and
 * tip-bar checks each combine a config switch with one of those sleep checks. getDisplayTipDesc
 * picks a description from a stored user flag and reports a display event on every call.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ubc.UBCStatistics
import com.google.gson.annotations.SerializedName

/**
 * 伊可Tab配置
 */
data class YiKeTabConfig(
    @SerializedName("all_new_user_url")
    val allNewUserUrl: String = "https://pan.example/component/view/1282?from=fu1a",
    @SerializedName("yike_user_url")
    val yiKeUserUrl: String = "https://pan.example/component/view/1284?from=fu3a",
    @SerializedName("not_yike_user_url")
    val notYiKeUserUrl: String = "https://pan.example/component/view/1283?from=fu2a",
    @SerializedName("all_user_url")
    val allUserUrl: String = "https://pan.example/component/view/1281?from=fu0a",
    @SerializedName("all_user_tip_sleep_time")
    val allUserTipSleepTime: Int = 72,
    @SerializedName("tab_tip_sleep_time")
    val tabTipSleepTime: Int = 72,
    @SerializedName("is_all_user_operation")
    val isAllUserOperation: Boolean = false,
    @SerializedName("yike_tab_display_time")
    val yiKeTabDisplayTime: Int = 5,
    @SerializedName("show_yike_tab")
    val isShowYKTab: Boolean = true,
    @SerializedName("default_url")
    val defaultUrl: String = "",
    @SerializedName("yk_new_album_old_tip_desc")
    val ykNewUserTipDesc: String = "试试导入无限空间",
    @SerializedName("yk_old_tip_desc")
    private val ykOldAlbumNewTipDesc: String = "试试导入无限空间",
    @SerializedName("operation_tip_desc")
    private val operationTipDesc: String = "试试导入无限空间",
    /** Tip 条相关配置 */
    @SerializedName("operation_switch")
    private val isTipBarOperationOpen: Boolean = false,
    @SerializedName("tip_bar_display_time")
    val tipBarDisplayTime: Long = 5000L,
    @SerializedName("tip_bar_sleep_time")
    private val tipBarSleepTime: Int = 12
) {
    private fun isAllUserTipSleeping(): Boolean {
        // 获取上次点击时间
        val lastClickTime = AppConfig4.getInstance().getLong("key_all_user_last_click_time")
        // The multiplier is a Long, so the product is a Long and large hour values cannot overflow
        // Int. With the default 72, the window is 72 × 3,600,000 = 259,200,000 ms after the last
        // click.
        return System.currentTimeMillis() - lastClickTime < allUserTipSleepTime * (60 * 60 * 1000L)
    }

    /**
     * 判断新用户 Tab 提示是否处于休眠期
     */
    fun isNewUserTipSleeping(): Boolean {
        val newUserLastClickTime = AppConfig4.getInstance().getLong("key_new_user_last_click_time")
        // This uses the same hours-to-milliseconds rule as the all-user check, keyed on a separate
        // timestamp. The default 72 hours keeps the tip asleep for three days after a click.
        return System.currentTimeMillis() - newUserLastClickTime < tabTipSleepTime * (60 * 60 * 1000L)
    }

    /**
     * 全量用户运营是否生效：开关打开且不在休眠期
     */
    fun isAllUserOperationActive(): Boolean {
        return isAllUserOperation && !isAllUserTipSleeping()
    }

    /**
     * 获取当前展示的tip描述
     */
    fun getDisplayTipDesc(): String {
        val tipDesc: String
        val userType: String
        // A true flag selects the old-album text and the yike tag. Anything else selects the
        // operation text and the non-paid tag. ykNewUserTipDesc is not used here.
        if (AppConfig4.getInstance().getBoolean("key_is_yike_user", true)) {
            tipDesc = ykOldAlbumNewTipDesc
            userType = UserTypes.USER_TYPE_YIKE
        } else {
            tipDesc = operationTipDesc
            userType = UserTypes.USER_TYPE_NOT_YIKE_NON_PAID
        }

        // 埋点：展示
        UBCStatistics.onEventStatistics(
            "2625",
            "netdisk_album",
            "display",
            null,
            userType,
            null
        )
        // The event is sent before returning, so calling this just to read the text also counts as
        // a display.
        return tipDesc
    }

    /** Tip 条相关方法 */

    /**
     * 判断 Tip 条是否处于休眠期
     */
    fun isTipBarSleeping(): Boolean {
        val lastShowTime = AppConfig4.getInstance().getLong("key_album_tip_bar_last_show_time")
        // With the default 12, the bar stays asleep for 43,200,000 ms after its last recorded show
        // time.
        return System.currentTimeMillis() - lastShowTime < tipBarSleepTime * (60 * 60 * 1000L)
    }

    /**
     * 判断是否可以展示 Tip 条
     * 条件：开关打开 + 不在休眠期
     */
    fun shouldShowTipBar(): Boolean {
        // Both conditions must hold: the config switch must be open and the bar must not be
        // sleeping.
        return isTipBarOperationOpen && !isTipBarSleeping()
    }

    /**
     * 配置是否有效
     */
    fun isValid(): Boolean {
        // defaultUrl and isShowYKTab are not checked. Any blank URL or description, or any zero or
        // negative duration, makes the whole config invalid.
        return !allNewUserUrl.isNullOrBlank() && !yiKeUserUrl.isNullOrBlank() && !notYiKeUserUrl.isNullOrBlank() &&
                !allUserUrl.isNullOrBlank() && allUserTipSleepTime > 0 && tabTipSleepTime > 0 &&
                yiKeTabDisplayTime > 0 && !ykNewUserTipDesc.isNullOrBlank() &&
                !ykOldAlbumNewTipDesc.isNullOrBlank() && !operationTipDesc.isNullOrBlank() &&
                tipBarDisplayTime > 0 && tipBarSleepTime > 0
    }

    fun showYKTab(): Boolean = isShowYKTab

}
