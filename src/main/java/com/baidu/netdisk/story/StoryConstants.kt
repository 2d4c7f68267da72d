package com.baidu.netdisk.story

/**
 * @Description 回忆相册常量
 */
object StoryConstants {

    /**
     *
     *default flag
     *
     */
    private const val DEFAULT_FLAG = 0

}
