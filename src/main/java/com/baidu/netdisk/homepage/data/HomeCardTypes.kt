/*
 * String keys naming the activity, story and album home card types.
 */
package com.baidu.netdisk.homepage.data

object HomeCardTypes {
    const val ACTIVITY_CARD_TYPE = "home_activity"
    const val STORY_CARD_TYPE = "home_story"
    const val ALBUM_CARD_TYPE = "home_album"
}
