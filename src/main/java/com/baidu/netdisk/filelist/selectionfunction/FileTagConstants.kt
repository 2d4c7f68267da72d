/*
 * Holds one private key string for the backup file tag, readable only inside this object.
 */
package com.baidu.netdisk.filelist.selectionfunction

object FileTagConstants {

    private const val backupTagKey = "file_tag_my_backup"

}
