/*
 * Turns a cursor into a preview pair: at most PREVIEW_COUNT rows mapped through
 * CloudFileFromCursor, plus the cursor's full row count, so ten rows yield four files paired with
 * 10.
 */
package com.baidu.netdisk.timeline.viewModel.repository

import android.database.Cursor
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.torsavio.kotlin.extension.asSequence

internal object DefaultCursorMapper : Function1<Cursor, Pair<List<CloudFile>, Int>> {

    override fun invoke(it: Cursor): Pair<List<CloudFile>, Int> {
        return it.asSequence()
            .take(PREVIEW_COUNT)
            .map(CloudFileFromCursor::invoke)
            .toList() to it.count
    }

}
