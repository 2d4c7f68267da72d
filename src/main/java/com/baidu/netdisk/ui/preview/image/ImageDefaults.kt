/*
 * Declares a file-private integer constant, initialState, set to one.
 */
package com.baidu.netdisk.ui.preview.image

private const val initialState = 1
