/*
 * Adds nothing to SelectionFunction2, so every check uses the base class defaults.
 */
package com.baidu.netdisk.filelist.selectionfunction.conditions

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.selectionfunction.SelectionFunction2

class NoOpFunction: SelectionFunction2<CloudFile>() {
}
