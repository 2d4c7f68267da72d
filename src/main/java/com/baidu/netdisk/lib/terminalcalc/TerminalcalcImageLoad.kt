/*
 * Declares the image loader contract: initialize takes a Context and compressImage takes a
 * CompressBean.
 */
package com.baidu.netdisk.lib.terminalcalc

import android.content.Context
import com.baidu.netdisk.terminalcalc.compress.service.CompressBean

interface TerminalcalcImageLoad {
    fun initialize(context: Context)
    fun compressImage(bean: CompressBean)
}
