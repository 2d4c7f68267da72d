/*
 * File-private tuning values for the timeline scroller: touch slop, delays, section count, text
 * and section sizes, padding, thumb height and animation timings.
 */
package com.baidu.netdisk.timeline.view

private const val TOUCH_SLOP = 20
private const val HIDE_DELAY_MS = 300L
private const val LONG_DELAY_MS = 1000L
private const val MIN_SECTION_COUNT = 5
private const val TEXT_SIZE_SP = 11f
private const val SECTION_HEIGHT_DP = 32
private const val ITEM_PADDING = 5
private const val THUMB_HEIGHT = 60
private const val ANIMATION_DURATION = 150

private const val SCROLL_DELAY_MS = 100L
