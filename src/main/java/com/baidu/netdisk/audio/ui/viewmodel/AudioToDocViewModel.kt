/*
 * Drives the audio-to-document lyrics shown for the current audio source. updateSource, or
 * switching enabled on, calls refresh. refresh resets state, shows loading and reads cached lrc
 * files on a background task. If no cached file exists, it calls requestDoc, which chooses an
 * AudioApiCaller request by media source and passes the results to AudioToDocReceiver. The
 * receiver writes state, errno, networkError and progress directly and reloads lyrics on success.
 * Its progress callbacks re-run requestDoc through the main-thread handler.
 */
package com.baidu.netdisk.audio.ui.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.audio.ui.view.lyrics.LyricsData
import com.baidu.netdisk.audio.ui.view.lyrics.LyricsParser
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.audio.binaryapi.caller.WorkspaceBridge
import com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller.AudioApiCaller
import com.baidu.netdisk.component.ocr.caller.CloudP2pCaller
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.media.io.model.AudioPlaylistExtra
import com.baidu.netdisk.media.video.source.NormalVideoSource
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.vast.ISettingConstant
import com.google.gson.Gson
import com.torsavio.kotlin.extension.e
import java.io.File

class AudioToDocViewModel : ViewModel() {
    /**
     * Setting true runs a non-forced refresh, which does nothing if lyrics are already loaded.
     * Setting false stops nothing in flight; it only makes later refresh and requestDoc calls
     * return early.
     */
    var enabled: Boolean = false
        set(value) {
            field = value
            if (field) {
                refresh(false)
            }
        }
    var source: NormalVideoSource? = null
    var state = MutableLiveData(AudioToDocConstants.STATE_DEFAULT)
    var progress = MutableLiveData(0f)
    var errno = AudioToDocConstants.SUCCESS
    var networkError = false
    var lrcInfo: LyricsData? = null
    var editedLrcInfo: LyricsData? = null
    private var cloudFile: CloudFile? = null
    private var job: BackgroundTask? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by scheduleDelayedRefresh; this re-request may use cached results because noCache is
     * false.
     */
    private val delayedRefresh = Runnable {
        requestDoc(false)
    }

    fun updateSource(videoSource: NormalVideoSource?, file: CloudFile?) {
        source = videoSource
        cloudFile = file
        // Forced, so lyrics loaded for the previous source are discarded.
        refresh(true)
    }

    /**
     * Without force, already loaded lrcInfo is kept; otherwise all results are cleared and
     * reloaded, but only while enabled.
     */
    fun refresh(force: Boolean) {
        if (lrcInfo != null) {
            if (!force) {
                return
            }
        }
        if (!enabled) {
            return
        }
        editedLrcInfo = null
        lrcInfo = null
        errno = AudioToDocConstants.SUCCESS
        networkError = false
        // state is assigned directly, and MutableLiveData.setValue must run on the main thread, so
        // refresh has to be called there.
        if (state.value != AudioToDocConstants.STATE_LOADING) {
            state.value = AudioToDocConstants.STATE_LOADING
        }
        // The previous load task is interrupted before the new one starts.
        job?.interrupt()
        job = null
        val newJob = object : BackgroundTask("refreshDoc") {
            override fun performExecute() {
                val errno = loadLyrics()
                // A missing file (ERROR_UNKNOWN) goes on to a network request with noCache true; a
                // file that exists but cannot be parsed fails without a request.
                if (errno == AudioToDocConstants.ERROR_PARSE_FAILED) {
                    this@AudioToDocViewModel.errno = AudioToDocConstants.ERROR_PARSE_FAILED
                    state.postValue(AudioToDocConstants.STATE_FAILED)
                } else if (errno == AudioToDocConstants.SUCCESS) {
                    state.postValue(AudioToDocConstants.STATE_SUCCESS)
                } else {
                    requestDoc(true)
                }
            }
        }
        newJob.start()
        job = newJob
    }

    /**
     * Called from the background task and from the receiver. For the name "abc" it reads abc.lrc
     * and abcedit.lrc from the audio-to-doc directory. Only the base file decides the result; the
     * edited file is optional.
     */
    fun loadLyrics(): Int {
        val name = docName()
        val path = AudioApiCaller.getAudioToDocPath()
        val file = File(path, "$name.${AudioToDocConstants.LRC_EXTENSION}")
        val editFile = File(path, "$name${AudioToDocConstants.EDIT_SUFFIX}.${AudioToDocConstants.LRC_EXTENSION}")
        lrcInfo = if (file.exists()) LyricsParser().parse(file) else null
        editedLrcInfo = if (editFile.exists()) LyricsParser().parse(editFile) else null
        return when {
            file.exists() && lrcInfo != null -> AudioToDocConstants.SUCCESS
            file.exists() -> AudioToDocConstants.ERROR_PARSE_FAILED
            else -> AudioToDocConstants.ERROR_UNKNOWN
        }
    }

    /** 普通来源优先用 md5 命名，否则用 fsId */
    fun docName(): String {
        val extra = source?.getmMediaFrom()
        var md5: String? = null
        if (extra == ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL) {
            md5 = cloudFile?.md5
        }
        // Non-normal sources always use fsId, and so does a null or empty md5; with no fsId the
        // name is "default".
        return if (md5 == null || md5.length <= 0) source?.fsId ?: "default" else md5
    }

    private fun requestDoc(noCache: Boolean) {
        if (!enabled) return
        val context = BaseApplication.mContext ?: return
        val videoSource = source
        if (videoSource == null) return
        val fsid = videoSource.fsId
        if (fsid == null) return
        if (fsid == "") return
        val extra = videoSource.getmMediaFrom()
        var playlistExtra: AudioPlaylistExtra? = null
        try {
            playlistExtra = Gson().fromJson(videoSource.extraJson, AudioPlaylistExtra::class.java)
        } catch (th: Throwable) {
            th.e()
        }
        // Unparsable extraJson fails the request for sources other than normal ones, which do
        // not need it.
        if (playlistExtra == null && extra != ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL) {
            errno = AudioToDocConstants.ERROR_UNKNOWN
            state.postValue(AudioToDocConstants.STATE_FAILED)
            return
        }
        // The cloud file's path is preferred over the source's server path; a workspace path is
        // rejected as unsupported.
        val path = cloudFile?.path ?: videoSource.serverPath
        if (WorkspaceBridge.isWorkspaceFile(if (path == null) "" else path)) {
            errno = AudioToDocConstants.ERROR_UNSUPPORTED
            state.postValue(AudioToDocConstants.STATE_FAILED)
            return
        }
        val name = docName()
        if (extra == ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL) {
            // Only this branch posts loading; the other branches leave state as refresh set it.
            if (state.value != AudioToDocConstants.STATE_LOADING) {
                state.postValue(AudioToDocConstants.STATE_LOADING)
            }
            // Each request gets a new receiver bound to this fsid, so responses that arrive after
            // a source change are ignored.
            AudioApiCaller.requestAudioToDoc(context, AudioToDocReceiver(this, fsid), name, noCache, fsid)
        } else if (extra == ISettingConstant.MediaFromEnum.MEDIA_FROM_WAP && playlistExtra != null) {
            AudioApiCaller.requestShareAudioToDoc(
                context,
                AudioToDocReceiver(this, fsid),
                name,
                noCache,
                fsid,
                playlistExtra.shareId,
                playlistExtra.uk,
                playlistExtra.seKey
            )
        } else if (extra == ISettingConstant.MediaFromEnum.MEDIA_FROM_CLOUDP2P && playlistExtra != null && playlistExtra.type == CloudP2pCaller.getMsgTypePeople()) {
            // Cloud P2P sources split by message type into person and group requests, both passing
            // fromUk and toUkOrGid as strings plus msgId.
            AudioApiCaller.requestMboxPeopleAudioToDoc(
                context,
                AudioToDocReceiver(this, fsid),
                name,
                noCache,
                fsid,
                playlistExtra.fromUk.toString(),
                playlistExtra.toUkOrGid.toString(),
                playlistExtra.msgId
            )
        } else if (extra == ISettingConstant.MediaFromEnum.MEDIA_FROM_CLOUDP2P && playlistExtra != null && playlistExtra.type == CloudP2pCaller.getMsgTypeGroup()) {
            AudioApiCaller.requestMboxGroupAudioToDoc(
                context,
                AudioToDocReceiver(this, fsid),
                name,
                noCache,
                fsid,
                playlistExtra.fromUk.toString(),
                playlistExtra.toUkOrGid.toString(),
                playlistExtra.msgId
            )
        } else {
            // Reached for any other media source, or for CLOUDP2P when the message type matches
            // neither person nor group.
            errno = AudioToDocConstants.ERROR_UNSUPPORTED
            state.postValue(AudioToDocConstants.STATE_FAILED)
        }
    }

    fun scheduleDelayedRefresh() {
        // Removing first keeps at most one re-request pending, so a burst of progress callbacks
        // does not stack up.
        handler.removeCallbacks(delayedRefresh)
        handler.postDelayed(delayedRefresh, 2000L)
    }

    override fun onCleared() {
        // Drops any pending re-request and interrupts the current load task when the view model is
        // cleared.
        handler.removeCallbacksAndMessages(null)
        job?.interrupt()
        super.onCleared()
    }
}
