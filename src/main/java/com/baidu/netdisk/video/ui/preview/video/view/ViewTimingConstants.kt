/*
 * Declares two file-private constants, a millisecond delay and a maximum count.
 */
package com.baidu.netdisk.video.ui.preview.video.view

private const val DELAY_MS = 100L
private const val MAX_COUNT = 20
