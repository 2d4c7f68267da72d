/*
 * Extends ClipboardContent with the row's _id column and passes the other three values to the
 * parent unchanged.
 */
package com.baidu.netdisk.clipboard.module

import com.torsavio.autodata.Column

class ClipboardItem(@Column("_id") val id: Long,
                    content: String,
                    label: String,
                    insertTime: Long)
    : ClipboardContent(content, label, insertTime)
