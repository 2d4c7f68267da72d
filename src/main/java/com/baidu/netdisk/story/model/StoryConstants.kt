/*
 * Defines the SOURCE_OPERATION and SOURCE_AI source strings as compile-time constants.
 */
package com.baidu.netdisk.story.model

object StoryConstants {

    const val SOURCE_OPERATION = "yunying"

    const val SOURCE_AI = "ai"

}
