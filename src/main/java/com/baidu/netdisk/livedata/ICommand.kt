/*
 * A single action that RefreshHandler calls when a queued refresh fires.
 */
package com.baidu.netdisk.livedata

interface ICommand {
    fun reload()
}
