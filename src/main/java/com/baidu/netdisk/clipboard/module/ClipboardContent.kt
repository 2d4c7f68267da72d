/*
 * Models a clipboard entry whose three fields each map to a column through the Column annotation;
 * the class is open so ClipboardItem can add an id.
 */
package com.baidu.netdisk.clipboard.module

import com.torsavio.autodata.Column

open class ClipboardContent(@Column("content") val content: String,
                            @Column("label") val label: String,
                            @Column("insert_time") val insertTime: Long) {

    override fun toString(): String {
        return "content = $content, label = $label, insertTime = $insertTime"
    }
}
