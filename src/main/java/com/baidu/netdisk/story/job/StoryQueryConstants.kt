/*
 * Holds one private constant, QUERY_LIMIT, set to 50.
 */
package com.baidu.netdisk.story.job

object StoryQueryConstants {
    private const val QUERY_LIMIT = 50
}
