/*
 * Reports whether the app may post notifications. It picks a reflective check by SDK level: from O
 * upward it asks the notification service about this package and uid, and from KITKAT up to O it
 * asks AppOpsManager about the post-notification op. Below KITKAT it answers false. Both checks
 * log any reflection or invocation failure and return false, so false can also mean the check
 * failed.
 */
package com.baidu.netdisk.utils.album

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.baidu.netdisk.kernel.log.Logger2
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * 判断通知权限是否已开启
 *
 * @param context Context
 * @return Boolean
 */
fun isNotificationEnabled(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        isEnabledByNotificationService(context)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        isEnabledByAppOps(context)
    } else {
        false
    }
}


/**
 * Reads the hidden OP_POST_NOTIFICATION code and passes it to checkOpNoThrow with the app uid and
 * package name; only MODE_ALLOWED counts as enabled.
 */
private fun isEnabledByAppOps(context: Context): Boolean {
    var isOpened = false;
    try {
        val appOpsClz: Class<*> = Class.forName(AppOpsManager::class.java.name)
        val methodCheckOpNoThrow: Method = appOpsClz.getMethod(
            "checkOpNoThrow",
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java
        )
        val fieldOpPostNotification: Field = appOpsClz.getDeclaredField("OP_POST_NOTIFICATION")
        val integerVal = Int::class.javaPrimitiveType
        val value = fieldOpPostNotification.get(integerVal) as Int
        val ret = methodCheckOpNoThrow.invoke(
            context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager,
            value,
            context.applicationInfo.uid,
            context.applicationContext.packageName
        ) as Int
        isOpened = ret == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        // Any failure, such as a missing method or field on this platform build, leaves isOpened
        // false.
        Logger2.e("", "", e)
    }
    return isOpened
}

private fun isEnabledByNotificationService(context: Context): Boolean {
    var isOpened = false;
    try {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;

        // Reaches the backing service through NotificationManager's non-public getService, which
        // is made accessible before it is invoked.
        val method = notificationManager.javaClass.getDeclaredMethod("getService");
        method.isAccessible = true
        val service = method.invoke(notificationManager)
        val method2 = service!!.javaClass.getDeclaredMethod(
            "areNotificationsEnabledForPackage",
            String::class.java,
            Int::class.javaPrimitiveType
        );
        method2.isAccessible = true;
        isOpened = method2.invoke(
            service,
            context.applicationContext.packageName,
            context.applicationInfo.uid
        ) as Boolean
    } catch (e: Exception) {
        Logger2.e("", "", e)
    }
    return isOpened
}
