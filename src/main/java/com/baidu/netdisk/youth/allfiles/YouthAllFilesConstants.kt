/*
 * Holds one shared key string for the task query bottom margin in the all-files screen.
 */
package com.baidu.netdisk.youth.allfiles

object YouthAllFilesConstants {
    const val taskQueryMarginBottomKey = "task_query_margin_bottom"
}
