package com.baidu.netdisk.youth.transfer

//<editor-fold desc="推送埋点常量字段">
object NotificationConstants {
    /**
     * 活动常驻通知
     */
    const val ACTIVE_NOTIFICATION_TYPE = "ANDROID_ACTIVE_NOTIFICATION"

}
//</editor-fold>
