/*
 * Callback pair for switching a view between selection (edit) and normal state.
 */
package com.baidu.netdisk.ui

interface EditCallBack {
    /**
     * 选择状态
     */
    fun editState()
    /**
     * 正常状态
     */
    fun normalState()
}
