/*
 * Routes the component layer's statistics events to StatisticsReporter and gives it a fixed
 * broadcast permission, Permissions.APP_PACKAGE_BROADCAST.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.component.core.ComponentContext
import com.baidu.netdisk.permission.Permissions
import com.baidu.netdisk.statistics.StatisticsReporter

class LibRegister {

    companion object Initializer {
        fun init() {
            // Each operation string is forwarded unchanged as the event name.
            ComponentContext.setStatisticsReporter { op ->
                StatisticsReporter.reportEvent(op)
            }
            ComponentContext.setBroadcastPermissionProvider { Permissions.APP_PACKAGE_BROADCAST }
        }
    }
}
