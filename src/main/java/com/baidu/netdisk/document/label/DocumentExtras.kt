/*
 * Intent extra keys that carry the fid and label from DocumentLabelService to the label jobs.
 */
package com.baidu.netdisk.document.label

object DocumentExtras {

    /**
     * 文件标签
     */
    const val EXTRA_DOCUMENT_LABEL = "com.baidu.netdisk.document.EXTRA_DOCUMENT_LABEL"

    /**
     * 文件 fid
     */
    const val EXTRA_DOCUMENT_FID = "com.baidu.netdisk.document.EXTRA_DOCUMENT_FID"


}
