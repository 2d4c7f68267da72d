/*
 * Action strings that DocumentLabelService sets on its intents and DocumentService matches to pick
 * the label job.
 */
package com.baidu.netdisk.document.label

object DocumentActions {
    /**
     * 获取文件标签
     */
    const val ACTION_GET_DOCUMENT_LABEL = "com.baidu.netdisk.document.ACTION_GET_DOCUMENT_LABLE"

    /**
     * 设置文件标签
     */
    const val ACTION_SET_DOCUMENT_LABEL = "com.baidu.netdisk.document.ACTION_SET_DOCUMENT_LABLE"
}
