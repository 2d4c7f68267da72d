/*
 * Clears notifications through FileNameUtils.clearVideoNotification and
 * SnsShareHelper.clearSnsNotification on every broadcast it receives, ignoring the intent's action
 * and extras.
 */
package com.baidu.netdisk.p2p

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.sns.util.notification.SnsShareHelper
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils

class VideoNotificationBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        FileNameUtils.clearVideoNotification(context)
        SnsShareHelper.clearSnsNotification(context)
    }
}
