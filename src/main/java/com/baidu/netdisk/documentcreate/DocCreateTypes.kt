/*
 * Holds string constants for the document-creation types, plus the value "1" under its own name.
 */
package com.baidu.netdisk.documentcreate

object DocCreateTypes {
    const val DOC_CREATE_PPT = "doc_create_ppt"
    const val DOC_CREATE_EDIT = "doc_create_edit"
    const val DOC_CREATE_WORD = "doc_create_word"
    const val DOC_CREATE_EXCEL = "doc_create_excel"
    const val DOC_CREATE_VALUE_1 = "1"
}
