/*
 * Filter predicate: true when the PreviewBean has a file, false when file is null.
 */
package com.baidu.netdisk.story.viewmodel

import com.baidu.netdisk.preview.image.PreviewBean

internal object FileNonNullFilter4 : Function1<PreviewBean, Boolean> {

    override fun invoke(preview: PreviewBean): Boolean = preview.file != null

}
