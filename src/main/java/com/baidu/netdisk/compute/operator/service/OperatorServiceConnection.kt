/*
 * Keeps the shared process map in step with binding state: a connected component's OperatorProcess
 * proxy is stored under its ComponentName, replacing any earlier entry, and removed when the
 * service disconnects; a null proxy adds nothing.
 */
package com.baidu.netdisk.compute.operator.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.baidu.netdisk.compute.OperatorProcess
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("OperatorServiceConnection")
class OperatorServiceConnection(private val processes: MutableMap<ComponentName, OperatorProcess>) : ServiceConnection {

    override fun onServiceDisconnected(name: ComponentName) {
        processes.remove(name d "remove processes")
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
        val key = name d "add processes"
        OperatorProcess.Stub.asInterface(binder)?.let {
            processes[key] = it
        }
    }
}
