/*
 * Holds the single key string for the selected file.
 */
package com.baidu.netdisk.ui.localfile.selectfile

object SelectFileKeys {

    const val SELECT_FILE_KEY = "select_file"
}
