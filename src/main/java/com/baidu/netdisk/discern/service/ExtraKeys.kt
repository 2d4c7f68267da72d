/*
 * Holds the intent extra key under which the report list passes from DiscernServiceImpl to
 * DiscernSchedulerService.
 */
package com.baidu.netdisk.discern.service

internal class ExtraKeys {
    companion object {
        const val LIST="list"
    }
}
