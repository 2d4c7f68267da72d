package com.baidu.netdisk.timeline.view

//默认1s
const val DEFAULT_DELAY_MS: Long = 1000
