/*
 * Holds one private flag constant set to 1.
 */
package com.baidu.netdisk.ui.localfile.selectfile

object FileSelectDefaults {

    private const val DEFAULT_FLAG = 1
}
