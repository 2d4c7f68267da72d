/*
 * Opens a media URI with either a video opener or an audio opener, chosen by a type constant. The
 * public entry points pass MEDIA_TYPE_VIDEO or MEDIA_TYPE_AUDIO to startPlayback or
 * dispatchPlayback. Those functions build a new opener and pass the query arguments unchanged to
 * openMediaByUri. Each request's install callback ignores start and success. On failure it sends
 * the same request once more with the shared singleRetryCallback. That callback's handlers are
 * empty, so there is only ever one retry. Retries always use BaseApplication.getContext().
 */
package com.baidu.netdisk

import android.content.Context
import android.net.Uri
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker
import com.baidu.netdisk.ui.preview.OpenAudioFileHelper
import com.baidu.netdisk.ui.preview.OpenVideoFileHelper
import com.baidu.netdisk.ui.preview.video.BaseVideoOpener
import com.torsavio.kotlin.extension.Tag

/**
 * The context may be null; startPlayback then falls back to BaseApplication.getContext().
 */
@Tag("playVideoFile")
fun playVideo(
        context: Context?,
        uri: Uri?,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        serverPath: String?) {
    startPlayback(context, MEDIA_TYPE_VIDEO, uri, projection, selection, selectionArgs, sortOrder, serverPath)
}

// type is not used; this always plays audio
@Tag("playAudioFile")
fun playMedia(
        context: Context?,
        type: Int,
        uri: Uri?,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        serverPath: String?) {
    startPlayback(context, MEDIA_TYPE_AUDIO, uri, projection, selection, selectionArgs, sortOrder, serverPath)
}

/**
 * Only the value MEDIA_TYPE_VIDEO selects the video opener; any other value selects the audio
 * opener. For example, both 1 and 5 give OpenAudioFileHelper.
 */
private fun startPlayback(
        context: Context?,
        type: Int,
        uri: Uri?,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        serverPath: String?) {
    val appContext = context ?: BaseApplication.getContext()
    val opener: BaseVideoOpener = if (type == MEDIA_TYPE_VIDEO) OpenVideoFileHelper() else OpenAudioFileHelper()

    // The anonymous callback captures the opener and every query argument, so a retry can send
    // exactly the same request.
    opener.openMediaByUri(
            appContext,
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder,
            serverPath,
            object : IVideoPluginInstallCallbacker {
                override fun onInstallSuccess() {
                }

                override fun onInstallStart() {
                }

                // On plugin install failure the same request is retried once,
                // with a callback that does not retry again.
                override fun onInstallFailure() {
                    // The retry uses the application context even when the caller passed its own
                    // context.
                    opener.openMediaByUri(BaseApplication.getContext(), uri, projection, selection, selectionArgs, sortOrder, serverPath, singleRetryCallback)
                }
            })
}
/**
 * The code only tests for equality with MEDIA_TYPE_VIDEO, so MEDIA_TYPE_AUDIO matters only because
 * it differs from it.
 */
const val MEDIA_TYPE_VIDEO: Int = 0
const val MEDIA_TYPE_AUDIO: Int = 1

// Callback for the single retry after an install failure; it does not retry again.
private val singleRetryCallback = object : IVideoPluginInstallCallbacker {
    override fun onInstallSuccess() {
    }

    override fun onInstallStart() {
    }

    override fun onInstallFailure() {
    }
}

/**
 * This variant takes no context; dispatchPlayback always uses BaseApplication.getContext().
 */
@Tag("playVideoFile")
fun playVideo(
        uri: Uri?,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        serverPath: String?) {
    dispatchPlayback(MEDIA_TYPE_VIDEO, uri, projection, selection, selectionArgs, sortOrder, serverPath)
}

@Tag("playAudioFile")
fun playAudio(
        uri: Uri?,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        serverPath: String?) {
    dispatchPlayback(MEDIA_TYPE_AUDIO, uri, projection, selection, selectionArgs, sortOrder, serverPath)
}

/**
 * Works like startPlayback without a caller context. Both retry paths share singleRetryCallback,
 * which keeps no state between calls.
 */
private fun dispatchPlayback(
        type: Int,
        uri: Uri?,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        serverPath: String?) {
    val opener: BaseVideoOpener = if (type == MEDIA_TYPE_VIDEO) OpenVideoFileHelper() else OpenAudioFileHelper()

    opener.openMediaByUri(
            BaseApplication.getContext(),
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder,
            serverPath,
            object : IVideoPluginInstallCallbacker {
                override fun onInstallSuccess() {
                }

                override fun onInstallStart() {
                }

                // Retries once on failure, with a callback that does not retry again.
                override fun onInstallFailure() {
                    opener.openMediaByUri(BaseApplication.getContext(), uri, projection, selection, selectionArgs, sortOrder, serverPath, singleRetryCallback)
                }
            })
}
