package com.baidu.netdisk.youth.allfiles.usecases

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import kotlin.jvm.internal.Ref
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext

internal class ViewImageLambda(
    private val thisRun: FileListState<CloudFile>,
    private val projection: Ref.ObjectRef<*>,
    private val selection: Ref.ObjectRef<*>,
    private val sortRule: Ref.ObjectRef<*>,

    private val viewItemUseCase: ViewItemUseCase,
    private val activity: Activity,
    private val posWithoutHeader: Int
): (Int) -> Unit {

    override fun invoke(position: Int) {
        val params = PreviewBeanLoaderParams(
            viewItemUseCase.getListUri(thisRun),
            projection.element as Array<String>?,
            selection.element as String?,
            null,
            sortRule.element as String?,
            posWithoutHeader,
            position)
        // The three Ref elements are read when a tap happens, not when this lambda is built, so
        // changes made to them afterwards still reach the preview. Each must hold the cast type or
        // null, or the cast throws.
        ImagePreviewContext.openImagePreview(activity, params)
    }
}
