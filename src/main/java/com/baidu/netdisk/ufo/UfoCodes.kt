/*
 * Distinct integer codes from -1 to 7 naming states such as start, pause, done and timeout.
 */
package com.baidu.netdisk.ufo

const val CODE_NONE = -1
const val CODE_IDLE = 0
const val CODE_START = 1
const val CODE_RUNNING = 2
const val CODE_PAUSED = 3
const val CODE_DONE = 4
const val CODE_FAILED = 5
const val CODE_CANCELLED = 6
const val CODE_TIMEOUT = 7
