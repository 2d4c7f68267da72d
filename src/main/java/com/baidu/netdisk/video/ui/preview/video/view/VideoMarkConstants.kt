/*
 * Numeric constants; VALUE_ZERO and VALUE_ONE feed the countdown adapter's item count and height
 * math.
 */
package com.baidu.netdisk.video.ui.preview.video.view

private const val LONG_DELAY_MS = 5000L
private const val MAX_VALUE = 9
const val VALUE_ZERO = 0
const val VALUE_ONE = 1
