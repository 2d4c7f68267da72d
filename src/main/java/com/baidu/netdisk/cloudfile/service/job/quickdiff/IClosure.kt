/*
 * Function object that returns the JVM default Locale on each call.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import java.util.Locale

internal object IClosure : () -> Locale {
    override fun invoke(): Locale {
        return Locale.getDefault()
    }
}
