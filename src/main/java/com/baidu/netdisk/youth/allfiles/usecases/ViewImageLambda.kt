package com.baidu.netdisk.youth.allfiles.usecases

import android.app.Activity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext

internal class ViewImageLambda(
    private val thisRun: FileListState<CloudFile>,
    private val projection: Array<String>?,
    private val selection: String?,
    private val sortRule: String?,

    private val viewItemUseCase: ViewItemUseCase,
    private val activity: Activity,
    private val posWithoutHeader: Int
): (Int) -> Unit {

    override fun invoke(position: Int) {
        val params = PreviewBeanLoaderParams(
            viewItemUseCase.getListUri(thisRun),
            projection,
            selection,
            null,
            sortRule,
            posWithoutHeader,
            position)
        // The projection, selection and sort are the ones the list had when the image was opened.
        ImagePreviewContext.openImagePreview(activity, params)
    }
}

/** The open-file use case's name for this callback. */
internal typealias ViewImageCallback = ViewImageLambda
