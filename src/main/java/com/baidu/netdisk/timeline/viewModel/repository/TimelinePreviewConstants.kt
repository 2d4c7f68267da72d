/*
 * Caps how many cursor rows DefaultCursorMapper reads into a preview list.
 */
package com.baidu.netdisk.timeline.viewModel.repository

const val PREVIEW_COUNT = 4
