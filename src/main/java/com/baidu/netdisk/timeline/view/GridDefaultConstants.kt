/*
 * Declares file-private defaults for the grid's span count and scale.
 */
package com.baidu.netdisk.timeline.view

private const val DEFAULT_SPAN_COUNT = 4

private const val DEFAULT_SCALE = 1f
