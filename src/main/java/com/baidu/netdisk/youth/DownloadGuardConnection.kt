/*
 * ServiceConnection that only logs, under the HomeActivity tag, when the download guard service
 * connects or disconnects; it does not keep or use the binder it receives.
 */
package com.baidu.netdisk.youth

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.baidu.netdisk.kernel.log.Logger2

class DownloadGuardConnection : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        Logger2.d("HomeActivity", "connected   NetdiskDownloadGuardService")
    }

    override fun onServiceDisconnected(className: ComponentName) {
        Logger2.d("HomeActivity", "disconnected   NetdiskDownloadGuardService")
    }
}
