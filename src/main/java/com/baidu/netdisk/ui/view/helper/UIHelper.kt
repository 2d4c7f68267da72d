/*
 * Exposes a view's helper so a parent group can draw its shadow.
 */
package com.baidu.netdisk.ui.view.helper

interface UIHelper<T : UIViewHelper<*>> {
    fun getHelper(): T
}
