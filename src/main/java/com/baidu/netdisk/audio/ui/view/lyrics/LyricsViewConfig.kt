/*
 * Declares file-private settings for a lyrics view: display and interaction modes, a 400 ms scroll
 * duration, an invalid-index marker of -1, size and spacing values, and showing and hidden states.
 * All of them are private, so only code in this file can read them.
 */
package com.baidu.netdisk.audio.ui.view.lyrics

private const val GRAVITY_CENTER = 0
private const val MODE_NORMAL = 0
private const val MODE_EDIT = 1
private const val MODE_DRAG = 2
private const val SCROLL_DURATION_MS = 400L
private const val INVALID_INDEX = -1

private const val HIGHLIGHT_OFFSET = 78.0f
private const val CURRENT_LINE_SIZE = 28.0f
private const val LINE_HEIGHT_LARGE = 36.0f
private const val TEXT_SIZE_LARGE = 16.0f
private const val TEXT_SIZE_SMALL = 14.0f
/**
 * A ratio rather than a size, unlike the float values around it.
 */
private const val LINE_SPACING_RATIO = 1.3f
private const val TEXT_SIZE_SECONDARY = 14.0f
private const val PADDING_SMALL = 12.0f
private const val PADDING_MEDIUM = 18.0f
private const val ITEM_HEIGHT = 36.0f
private const val SEEK_BAR_HEIGHT = 60.0f
private const val ICON_SIZE = 32.0f
private const val EDIT_BUTTON_SIZE = 30.0f
private const val MARGIN_SMALL = 10.0f
private const val MARGIN_MEDIUM = 16.0f
private const val MARGIN_TINY = 12.0f
private const val CORNER_RADIUS = 8.0f
private const val DIVIDER_WIDTH = 15.0f
private const val TIME_TEXT_SIZE = 12.0f

private const val STROKE_WIDTH = 4.0f
private const val CHAR_SPACING = 14.0f
private const val SHADOW_RADIUS = 4.0f

private const val STATE_SHOWING = 1
private const val STATE_HIDDEN = 2
