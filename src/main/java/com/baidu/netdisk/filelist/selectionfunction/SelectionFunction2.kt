/*
 * Generic base whose defaults accept every selection and return no result.
 */
package com.baidu.netdisk.filelist.selectionfunction

abstract class SelectionFunction2<MODEL> {
    open fun validate(selectedFiles: List<MODEL>, currentDir: MODEL): Boolean {
        return true
    }

    open fun getResult(): Any? {
        return null
    }
}
