/*
 * Holds the only action string that DiscernSchedulerService handles; any other action makes it
 * throw.
 */
package com.baidu.netdisk.discern.service

internal class ServiceActions {
    companion object{
        const val ACTION_REPORT="action_report"
    }
}
