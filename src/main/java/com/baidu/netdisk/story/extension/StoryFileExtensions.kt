/*
 * Deletes story image rows with one delete per map entry, where the key is a story id and the
 * value lists its fsIds.
 */
package com.baidu.netdisk.story.extension

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.story.DeleteAlbumFileJob
import com.baidu.netdisk.story.model.StoryImageContract
import com.torsavio.kotlin.database.extension.delete

fun DeleteAlbumFileJob.deleteStoryFile(context: Context, map: Map<String, List<String>>) {
    for (entry in map) {
        // joinToString emits one comma-separated placeholder per fsId, so a list of three gives IN
        // (?, ?, ?), with the story id bound first and then the three fsIds.
        delete(
            StoryImageContract.URI(
                AccountUtils.getInstance().uid
            ), context
        )
            .where(
                "${StoryImageContract.STORY_ID} = ? AND ${StoryImageContract.FSID} IN (${entry.value.joinToString { "?" }})"
            )
            .values(entry.key, *entry.value.toTypedArray())
    }
}
