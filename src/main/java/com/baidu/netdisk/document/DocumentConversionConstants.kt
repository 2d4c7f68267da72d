/*
 * Supplies the log tag that DocumentFeatureSwitch passes to Logger.d.
 */
package com.baidu.netdisk.document

class DocumentConversionConstants{

    companion object{

        //tag
        const val CONVERSION_TAG = "document_conversion_tag"
    }
}
