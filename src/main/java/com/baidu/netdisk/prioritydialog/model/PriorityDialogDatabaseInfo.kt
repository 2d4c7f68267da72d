/*
 * Adds a Long insert_time column to the dialog record, and its toString shows type, content and
 * insert time but leaves out priority and show space.
 */
package com.baidu.netdisk.prioritydialog.model

import com.torsavio.autodata.Column

class PriorityDialogDatabaseInfo(type: Int, content: String, priority: Int, showSpace: Int, @Column("insert_time") val insertTime: Long) :
        PriorityDialogInfo(type, content, priority, showSpace) {
    override fun toString(): String {
        return "type = $type, content = $content, insertTime = $insertTime"
    }

}
