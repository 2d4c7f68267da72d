package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import android.os.Build

/**
 * Whether a screen can no longer show a dialog or open another screen: it is finishing or gone.
 */
object ActivityChecker {
    fun isInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed)
}
