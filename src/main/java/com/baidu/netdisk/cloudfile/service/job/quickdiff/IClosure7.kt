/*
 * Function object that returns a new, empty StringBuilder on every call.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

internal object IClosure7 : () -> StringBuilder {
    override fun invoke() = StringBuilder()
}
