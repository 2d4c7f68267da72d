/*
 * Declares one Boolean document-type check that receives only an Int file size.
 */
package com.baidu.netdisk.cloudfile.base

interface CloudFileBaseDocument {

    fun checkDocumentType(fileSize: Int): Boolean

}
