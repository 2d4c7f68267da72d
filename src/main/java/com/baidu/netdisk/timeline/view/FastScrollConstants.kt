/*
 * Declares a file-private cap on fast-scroll fling velocity.
 */
package com.baidu.netdisk.timeline.view

private const val MAX_FLING_VELOCITY = 500f
