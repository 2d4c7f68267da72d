/*
 * Wraps the player view so that one owner gets its playback events, each tagged with this view's
 * id. Once init stores an IVastViewCallback and registers listener objects, lifecycle, buffering,
 * seek, error, decode and p2p events are forwarded to that callback. The play and pause calls are
 * reported to the callback before they reach the superclass. Some statistics are only logged, and
 * p2p start errors and summary info go to logging services without reaching the callback. The
 * audio focus listener is attached through its own setter, so it can be removed and attached again
 * apart from the others.
 */
package com.baidu.netdisk.video.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.media.video.stats.StatsLogger
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.utils.JsonUtils
import com.baidu.vast.IPlayer
import com.baidu.vast.ISettingConstant
import com.baidu.vast.VastView
import com.google.gson.JsonObject
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("AudioVastView")
class AudioVastView : VastView {

    companion object {
        const val TAG = "AudioVastView"
    }

    /**
     * Stays null until init runs; every forwarding listener uses a safe call, so events that
     * arrive before init, or after init with a null callback, are silently dropped.
     */
    private var vastViewCallback: IVastViewCallback? = null

    private val preparedListener = object : IPlayer.IPreparedListener {
        override fun onPrepared(player: IPlayer) {
            KernelLog.d(TAG,"video_view onPrepared")
            // The id here is the View id given in init through setId, which lets one callback tell
            // apart several views that share it.
            vastViewCallback?.onVastViewPrepared(id)
        }
    }

    private val completionListener = object : IPlayer.ICompletionListener {
        override fun onCompletion(player: IPlayer) {
            vastViewCallback?.onVastViewCompletion(id)
        }
    }

    private val seekCompleteListener = object : IPlayer.ISeekCompleteListener {
        override fun onSeekComplete(player: IPlayer) {
            vastViewCallback?.onVastSeekComplete(id)
        }
    }

    private val bufferingStatusListener = object : IPlayer.IBufferingStatusListener {
        override fun onBufferingStatus(player: IPlayer, isBuffering: Int, timeout: Int) {
            vastViewCallback?.onVastBufferingStatus(id, isBuffering, timeout)
        }
    }

    private val bufferingUpdateListener = object : IPlayer.IBufferingUpdateListener {
        override fun onBufferingUpdate(player: IPlayer, percent: Int, timeout: Int) {
            vastViewCallback?.onVastLoadingProgress(id, percent, timeout)
        }
    }

    private val playSpeedStatsListener = object : IPlayer.IPlaySpeedStatsListener {
        override fun onPlaySpeedStats(player: IPlayer,
                                      bufferingCount: Int,
                                      totalDuration: Int,
                                      super425LogString: String) {
            // The stats log string is passed on unchanged; this view does not parse it.
            vastViewCallback?.onPlaySpeedStats(id, bufferingCount, totalDuration, super425LogString)
        }
    }

    private val errorListener = object : IPlayer.IErrorListener {
        override fun onError(player: IPlayer, what: Int, extra: Int): Boolean {
            // Only what is forwarded and extra is discarded; false is always returned after the
            // callback is notified.
            vastViewCallback?.onVastViewError(this@AudioVastView.id, what)
            return false
        }
    }

    private val audioFocusChangeListener = object : IPlayer.IAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            vastViewCallback?.onAudioFocusChange(id, focusChange)
        }
    }

    private val usedP2pListener = object : IPlayer.IUsedP2pListener {
        override fun onUsedP2p(player: IPlayer, usedP2p: Int) {
            vastViewCallback?.onVastP2pUsed(id, usedP2p)
        }
    }

    private val p2pStartErrorListener = object : IPlayer.IP2pStartErrorListener {
        override fun onStartError(player: IPlayer,
                                  fallback: Boolean,
                                  errno: Int) {

            // Recorded under a fixed event name with errno as its only value, for example errno 5
            // becomes the string "5"; the fallback flag is not recorded and the callback is not
            // told.
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_play_p2p_start_error", errno.toString())
        }

    }

    private val outSyncStatsListener = object : IPlayer.IOutSyncStatsListener {
        override fun onOutSyncStats(player: IPlayer, fields: String) {

        }
    }

    private val bdcacheStatusStatsListener = object :IPlayer.IBdcacheStatusStatsListener{
        override fun onBdcacheStatusStats(player: IPlayer, fields: String) {
            "   bd cache Error =: $fields".d()
        }
    }

    private val decodeModeStateListener = object : IPlayer.IDecodeModeStateListener {
        override fun onDecodeModeState(player: IPlayer,
                                       type: ISettingConstant.MediaMsgType,
                                       state: Int,
                                       message: String) {
            // The message type is turned into a value with valueOf() before forwarding, and the
            // message string is not passed on.
            vastViewCallback?.onVastDecodeModeState(id, type.valueOf(), state)
        }
    }

    private val frameShowStatsListener = object : IPlayer.IFrameShowStatsListener {
        override fun onFrameShowStats(player: IPlayer, fields: String) {
            KernelLog.d(TAG,"   frameShow =: $fields")
        }

    }

    private val videoStutterStatsListener = object : IPlayer.IVideoStutterStatsListener {
        override fun onVideoStutterStats(player: IPlayer, fields: String) {
            KernelLog.d(TAG,"   videoStutter =: $fields")
        }
    }
    private val playErrorStatsListener = object : IPlayer.IPlayErrorStatsListener {
        override fun onPlayErrorStats(player: IPlayer, fields: String) {
            KernelLog.d(TAG,"   playError =: $fields")
        }
    }
    private val userNumberStatsListener = object : IPlayer.IUserNumberStatsListener {
        override fun onUserNumberStats(player: IPlayer, fields: String) {
            KernelLog.d(TAG,"   userNumber =: $fields")
        }
    }

    private val hardDecodeErrorListener = object : IPlayer.IHardDecodeErrorListener {
        override fun onHardDecodeError(player: IPlayer, errorType: ISettingConstant.HardDecodeErrorType) {
            // The error type enum is forwarded as received, so the callback decides how to react
            // to a hardware decode failure.
            vastViewCallback?.onHardDecodeError(id, errorType)
        }
    }

    private var summaryInfoStatsListener = object :IPlayer.ISummaryInfoStatsListener{
        override fun onSummaryInfoStats(player: IPlayer, fields: String) {
            // The raw fields string is parsed and nested under one key before upload; if fields
            // parses to {"a":1}, the uploaded body is {"netdisk_audio_summary_info":{"a":1}}, and
            // both the raw and wrapped forms are logged first.
            val js = JsonUtils.parseJsonObject(fields)
            val jsonObject = JsonObject().apply {
                add("netdisk_audio_summary_info", js)
            }
            KernelLog.d(TAG,fields.toString())
            KernelLog.d(TAG,jsonObject.toString())
            StatsLogger().upload("vast_player_summary_info", jsonObject.toString())
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, atts: AttributeSet) : super(context, atts)

    constructor(context: Context,atts: AttributeSet,defStyleAttr: Int) : super(context, atts, defStyleAttr)

    constructor(context: Context,
                atts: AttributeSet,
                defStyleAttr: Int,
                defStyleRes: Int) : super(
        context,
        atts,
        defStyleAttr,
        defStyleRes)

    fun init(viewId: Int, vastViewCallback: IVastViewCallback?) {
        // The id is set before any listener is registered, so every forwarded event carries the id
        // chosen here.
        setId(viewId)
        this.vastViewCallback = vastViewCallback

        // The player is set up before any addListener call, and all listeners are attached
        // afterwards.
        initPlayer()
        addListener(preparedListener)
        addListener(completionListener)
        addListener(seekCompleteListener)
        addListener(bufferingStatusListener)
        addListener(bufferingUpdateListener)
        addListener(playSpeedStatsListener)
        addListener(usedP2pListener)
        addListener(p2pStartErrorListener)
        addListener(bdcacheStatusStatsListener)
        addListener(errorListener)
        addListener(decodeModeStateListener)
        addListener(hardDecodeErrorListener)
        addListener(outSyncStatsListener)
        addListener(playErrorStatsListener)
        addListener(videoStutterStatsListener)
        addListener(frameShowStatsListener)
        addListener(userNumberStatsListener)
        addListener(summaryInfoStatsListener)
        // A new anonymous object is created on every init call, and it only logs; because player
        // is nullable, the logged duration reads null when no player is given.
        addListener(object : IPlayer.ITranscodingListener {
            override fun onTranscoding(player: IPlayer?, transcoding: Boolean) {
                KernelLog.d(TAG,"onTranscoding ${player?.getDuration()} $transcoding")
            }
        })

        // Audio focus uses a separate setter instead of addListener, so cleanAudioFocusListener
        // can detach it and putAudioFocusListener can attach it again without touching the other
        // listeners.
        putAudioFocusListener()

    }

    /**
     * init does not call this, so these four stats reports are switched on only when a caller
     * invokes it; their listeners are registered in init either way.
     */
    fun setVideoVastViewSetting() {
        setPlayErrorEnable(true)
        setFrameShowStatsEnable(true)
        setVideoStutterStatsEnable(true)
        setOutSyncEnable(true)
    }

    override fun play(): Int {
        // The callback is told before super.play() runs, so it is notified even when the
        // superclass returns a failure code, and that code is returned unchanged.
        vastViewCallback?.onVastPlay(id)
        return super.play()
    }

    override fun pause(): Int {
        // Same order as play: the callback hears of the pause first, then the superclass result is
        // passed back as it is.
        vastViewCallback?.onVastPause(id)
        return super.pause()
    }

    fun putAudioFocusListener() {
        setAudioFocusChangeListener(audioFocusChangeListener)
    }

    fun cleanAudioFocusListener() {
        removeAudioFocusChangeListener()
    }
}
