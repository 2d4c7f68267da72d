/*
 * Lets callers observe two Long values through a callback and read an interval.
 */
package com.baidu.netdisk.ui.transfer.diskspace

interface ISpaceReader {

    fun observeSpace(callback: (Long, Long) -> Unit)

    fun getInterval(): Long
}
