/*
 * Deletes the imprint card rows linked to a story from the current account's imprint card table.
 * When no uid is available, the let block is skipped and nothing is deleted.
 */
package com.baidu.netdisk.story.extension

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.imprint.model.ImprintCardContract
import com.baidu.netdisk.story.DeleteAlbumJob
import com.torsavio.kotlin.database.extension.delete

fun DeleteAlbumJob.deleteImprintStoryCard(storyId: String, context: Context) {
    AccountUtils.getInstance().uid?.let { uid ->
        delete(
            ImprintCardContract.URI(uid),
            context
        )
            .where("${ImprintCardContract.STORY_ID} = ?")
            .values(storyId)
    }
}
