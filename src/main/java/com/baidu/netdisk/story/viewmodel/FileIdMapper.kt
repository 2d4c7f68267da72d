/*
 * Maps a PreviewBean to its file's id as text, throwing NullPointerException when file is null.
 */
package com.baidu.netdisk.story.viewmodel

import com.baidu.netdisk.preview.image.PreviewBean

internal object FileIdMapper : Function1<PreviewBean, String> {

    override fun invoke(preview: PreviewBean): String {
        return preview.file!!.id.toString()
    }
}
