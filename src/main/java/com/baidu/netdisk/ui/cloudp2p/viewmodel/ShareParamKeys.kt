/*
 * Key under which GetShareInfoUseCase reads the file id.
 */
package com.baidu.netdisk.ui.cloudp2p.viewmodel

object ShareParamKeys {
    const val FSID_KEY = "fsid"
}
