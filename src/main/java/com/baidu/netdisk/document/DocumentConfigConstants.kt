/*
 * Holds a private switch-on value of 1 for document config.
 */
package com.baidu.netdisk.document

class DocumentConfigConstants{

    private companion object{
        //开关开启值
        private const val OPEN = 1
    }
}
