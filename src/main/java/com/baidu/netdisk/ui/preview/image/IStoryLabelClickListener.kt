/*
 * Callback contract for taps on story header labels: a story entry, or person, thing and location
 * labels, each tied to a TimelineDay.
 */
package com.baidu.netdisk.ui.preview.image

import com.baidu.netdisk.cloudimage.TimelineDay
import com.baidu.netdisk.cloudimage.io.model.ImagePerson
import com.baidu.netdisk.cloudimage.io.model.ImageTag
import com.baidu.netdisk.cloudimage.io.model.StoryInfo

interface IStoryLabelClickListener {
    /**
     * 头部文案点击
     */
    fun onStoryLabelClick(storyInfo: StoryInfo)

    /**
     * 人物/事物头部文案点击
     */
    fun goToPerson(timelineDay: TimelineDay, personInfo: ImagePerson)
    fun goToThing(timelineDay: TimelineDay, tagInfo: ImageTag)
    /**
     * Location labels carry only the day.
     */
    fun goToLocation(timelineDay: TimelineDay)
}
