/*
 * Shows an audio file's generated transcript, synced to playback, next to a small player with a
 * play/pause button, a seek bar and a spinning indicator. AudioToDocViewModel's state and progress
 * LiveData decide which one of three panels is visible: loading, failed/empty or transcript.
 * Player callbacks from the presenter are turned into message codes on safeHandler, and
 * handleMessage then applies them to the views. onDataInit and onPlayDataChange supply the
 * service, presenter and CloudFile, but initData and onPlayDataChange stop early until the views
 * exist. Export joins the transcript lines and passes them to the presenter; result receivers then
 * call back into the internal dialog methods.
 */
package com.baidu.netdisk.audio.ui.fragment

import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.audio.AudioUbcLog
import com.baidu.netdisk.audio.R
import com.baidu.netdisk.audio.service.AudioPlayService
import com.baidu.netdisk.audio.service.ExportWordResultReceiver
import com.baidu.netdisk.audio.service.FileInfoResultReceiver
import com.baidu.netdisk.audio.ubc.PlaybackUbcParams
import com.baidu.netdisk.audio.ui.player.AudioPlayerPresenter
import com.baidu.netdisk.audio.ui.view.IAudioPlayerView
import com.baidu.netdisk.audio.ui.view.lyrics.LrcView
import com.baidu.netdisk.audio.ui.view.lyrics.OnEditListener
import com.baidu.netdisk.audio.ui.viewmodel.AudioToDocViewModel
import com.baidu.netdisk.cloudfile.CloudFileService
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.media.common.VideoTaskCallbackAdapter
import com.baidu.netdisk.media.video.source.NormalVideoSource
import com.baidu.netdisk.media.video.source.XpanCustomizeVideoSource
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper
import com.baidu.netdisk.sns.utils.SafeHandler
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.preview.video.source.VideoSource
import com.baidu.netdisk.ui.view.layout.UILinearLayout
import com.baidu.netdisk.ui.widget.text.TextFlipper
import com.baidu.netdisk.util.LoadingDialogHelper
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.TimeUtils2
import com.baidu.vast.ISettingConstant
import com.torsavio.kotlin.extension.d
import org.json.JSONObject

/**
 * Implements SafeHandler.IHandlerHost so that safeHandler can deliver its messages back to
 * handleMessage, and IAudioPlayerView so that the presenter can report playback events to it.
 */
class AudioPlayDocFragment : BaseFragment(), OnSeekBarChangeListener,
        IAudioPlayerView, SafeHandler.IHandlerHost {

    /**
     * Every IAudioPlayerView callback that touches views posts a message code here instead of
     * changing views directly; the codes are the private constants at the end of the file.
     */
    private val safeHandler: SafeHandler = SafeHandler(this)
    private var audioPlayerPresenter: AudioPlayerPresenter? = null
    private var audioPlayService: AudioPlayService? = null
    private var audioUbcLogger: AudioUbcLog? = null

    private var cloudFile: CloudFile? = null
    private var audioDocModel: AudioToDocViewModel? = null
    private var ubcBundle: Bundle? = null
    /**
     * Zero means no visible reading session is open. ubcTimeStatistics(true) sets it, and the
     * reporting branch resets it to zero.
     */
    private var startTime: Long = 0L
    private var dialog: Dialog? = null

    private var audioFileName: TextView? = null
    private var play: ImageView? = null
    private var seekBar: SeekBar? = null
    private var exportWordLayout: View? = null
    private var exportWord: UILinearLayout? = null
    private var playAnimation: ImageView? = null
    private var emptyView: View? = null
    private var emptyTitle: TextView? = null
    private var emptyDesc: TextView? = null
    private var emptyRetry: TextView? = null
    private var loadingFileName: TextView? = null
    private var loadingProgress: ProgressBar? = null
    private var loadingFlipTip: TextFlipper? = null
    private var loadingView: View? = null
    private var lrcLayout: View? = null
    private var lrcView: LrcView? = null

    /**
     * True while the user drags the seek bar. refreshUIProgress then leaves the bar alone so the
     * thumb is not pulled back. CMD_PREPARED and CMD_SEEKCOMPLETE clear it.
     */
    private var isSeekBarChanging = false
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Written by updateProgress and read later by refreshUIProgress when the REFRESH_PROGRESS
     * message is handled.
     */
    private var duration = 0
    private var currentProgress = 0
    /**
     * Makes sure only one buffer message is sent per buffering episode; onPlayingBufferCache
     * resets it once the percent reaches 100.
     */
    private var isShowBufferView = false

    /**
     * Empty until a title is known. ubcStatisticsClick substitutes the default title string while
     * it is empty.
     */
    private var playTitle = ""

    /**
     * Public and set from outside this class. getFileMeta looks the file up by this id.
     */
    var wordFsid: Long = 0L

    /**
     * Filled once in initParams from a string array. updateLoadingProgress rebuilds the flipper
     * list from it on every progress change.
     */
    private var loadingTips: MutableList<String> = mutableListOf()

    /**
     * Stays null if there was no activity when initParams ran; the show and dismiss calls then do
     * nothing.
     */
    private var exportLoadingHelper: LoadingDialogHelper? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The root is kept in mLayoutView as well as returned; initViews later looks the child
        // views up through findViewById.
        mLayoutView = inflater.inflate(getLayoutId(), container, false)
        return mLayoutView
    }

    private fun getLayoutId(): Int {
        return R.layout.fragment_audio_play_doc
    }

    /**
     * Asks the ViewModel for a non-forced refresh on every resume, then opens a new reading-time
     * session.
     */
    override fun onResume() {
        super.onResume()
        setEnjoyTheme()
        audioDocModel?.refresh(false)
        ubcTimeStatistics(true)
    }

    /**
     * Returns while the views are not created yet. Otherwise it forces a refresh with true, like
     * the retry button does.
     */
    fun refreshLocalLrc() {
        audioFileName ?: return
        audioDocModel?.refresh(true)
    }

    /**
     * Called when the transcript page is selected or deselected, and sets the ViewModel's enabled
     * flag to match. When selected, it may show the tip dialog and logs events for the current
     * state. When deselected while loading, it shows the background tip toast.
     */
    fun onSelect(select: Boolean) {
        audioDocModel?.enabled = select
        if (select) {
            showDialog()
            ubcClickStatistics("TopClk")
            ubcDocSelect()
        }

        if (!select) {
            audioDocModel?.state?.value?.let {
                if (it == STATUS_LOADING) {
                    ToastUtils2.showToast(BaseApplication.mContext, R.string.audio_to_doc_background_tip)
                    ubcDisplayStatistics("ManuLoadToast")
                }
            }
        }
    }

    /**
     * Shows the tip only if the user has not checked the "don't show again" box and conversion is
     * still loading. An existing dialog is dismissed first, so at most one is on screen.
     */
    private fun showDialog() {
        if (AppConfig4.getPrefs().getBoolean(AUDIO_DOC_TIP_DIALOG_CHECKED, false)) {
            return
        }
        if (audioDocModel?.state?.value != STATUS_LOADING) {
            return
        }

        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        val activity = activity ?: return

        val inflate = activity.layoutInflater.inflate(R.layout.dialog_audio_to_doc_tip_layout, null, false)
        inflate.findViewById<View>(R.id.dialog_button_ok)?.setOnClickListener {
            ubcClickStatistics("TipsKnowClk")
            dialog?.dismiss()
        }
        // The preference is written on every toggle, so unchecking before closing brings the tip
        // back next time.
        inflate.findViewById<CheckBox>(R.id.check_box)
                .setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                    AppConfig4.getPrefs().putBoolean(AUDIO_DOC_TIP_DIALOG_CHECKED, isChecked)
                    if (isChecked) {
                        ubcClickStatistics("TipsNoClk")
                    }
                }

        val show = Dialog(activity, R.style.BaiduNetDiskDialogTheme)
        show.setContentView(inflate)
        show.show()
        dialog = show
        ubcDisplayStatistics("TipsDis")
    }

    /**
     * Every display event shares the same event id, type and page. json carries an optional extra
     * field such as a failure reason or reading time.
     */
    private fun ubcDisplayStatistics(value: String, json: JSONObject? = null) {
        UBCStatistics.onEventStatistics(
                "4697",
                "audio",
                "display",
                "audio_manu_page",
                value,
                "",
                json
        )

    }


    /**
     * Logs the display event that matches the current state. For the failed state it calls
     * updateFailed, which also re-renders the empty view and logs the reason.
     */
    private fun ubcDocSelect() {
        val status = audioDocModel?.state?.value

        when (status) {
            STATUS_LOADING -> ubcDisplayStatistics("ManuLoadDis")
            STATUS_SUCCESS -> ubcDisplayStatistics("SucManu_dis")
            STATUS_FAILED -> {
                updateFailed(audioDocModel?.errno ?: -1, audioDocModel?.networkError
                        ?: false)
            }
        }
    }

    private fun ubcClickStatistics(value: String) {
        UBCStatistics.onEventStatistics(
                "4697",
                "audio",
                "clk",
                "audio_manu_page",
                value,
                "",
        )
    }

    /**
     * With true it records the start time and opens a flow bundle. With false it reports the
     * elapsed time divided by 1000: a start of 10000 and a now of 25500 gives 15. The startTime >
     * 0 check means a second hide, such as onPause after setUserVisibleHint(false), reports
     * nothing.
     */
    private fun ubcTimeStatistics(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            if (startTime <= 0) {
                return
            }
            val json = JSONObject()
            json.put("MaunReadTime", (TimeUtils2.getTime() - startTime) / 1000)
            ubcDisplayStatistics("CutManuCount", json)
            startTime = 0L
            ubcBundle?.let {
                UBCStatistics.putBundleParam(it, "audio", "audio_manu_page")
            }
        } else {
            // A second call with true overwrites startTime and ubcBundle without reporting the
            // earlier session.
            startTime = TimeUtils2.getTime()
            ubcBundle = UBCStatistics.onFlowEventBeginStatistics(
                    "4721",
                    JSONObject()
            )

        }

    }


    /**
     * The order matters. initParams creates the ViewModel that initEvents observes, and initViews
     * must run before initData, because initData returns while audioFileName is null.
     */
    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initViews()
        initEvents()
        initData()
    }

    private fun initParams() {
        // ViewModelProvider(this) scopes the ViewModel to this fragment, not to the activity.
        audioDocModel = ViewModelProvider(this).get(AudioToDocViewModel::class.java)
        context?.resources?.getStringArray(R.array.audio_doc_loading_tip)?.let { loadingTips.addAll(it) }
        activity?.let {
            exportLoadingHelper = LoadingDialogHelper(it)
        }
    }

    private fun initViews() {
        audioFileName = findViewById(R.id.audio_file_name) as? TextView
        playAnimation = findViewById(R.id.v_play_animation) as? ImageView
        play = findViewById(R.id.v_play) as? ImageView
        seekBar = findViewById(R.id.sb_audio) as? SeekBar
        exportWordLayout = findViewById(R.id.layout_export_word)
        exportWord = findViewById(R.id.export_word) as? UILinearLayout

        emptyView = findViewById(R.id.empty_view)
        emptyTitle = findViewById(R.id.empty_title) as? TextView
        emptyDesc = findViewById(R.id.empty_desc) as? TextView
        emptyRetry = findViewById(R.id.empty_retry_button) as? TextView

        loadingView = findViewById(R.id.loading)
        loadingFileName = findViewById(R.id.loading_file_name) as? TextView
        loadingProgress = findViewById(R.id.loading_progress) as? ProgressBar
        loadingFlipTip = findViewById(R.id.loading_flip_tip) as? TextFlipper

        lrcLayout = findViewById(R.id.layout_lyric)
        lrcView = findViewById(R.id.lrc_view) as? LrcView
    }

    private fun initEvents() {
        // Icon update, play/stop handling and click logging all happen inside pauseOrPlay; this
        // listener adds a counter and a log line.
        play?.setOnClickListener {
            pauseOrPlay()
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .updateCount("audio_play_pause_button_click")
            printUbcLog("audio type click", "vPlay")
        }
        seekBar?.setOnSeekBarChangeListener(this)
        exportWord?.setOnClickListener {
            exportToWord()
        }

        // Retry forces a refresh, which moves the state back through the observer below.
        emptyRetry?.setOnClickListener {
            audioDocModel?.refresh(true)
            ubcClickStatistics("ManuRetry")
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Each
        // known state shows exactly one of the three panels, and any other value hides all of
        // them.
        audioDocModel?.state?.observe(viewLifecycleOwner, Observer {
            when (it) {
                STATUS_LOADING -> {
                    lrcLayout?.visibility = GONE
                    emptyView?.visibility = GONE
                    loadingView?.visibility = VISIBLE
                    ubcDisplayStatistics("ManuLoadDis")
                    // Seeds the bar from the current progress value so it does not stay stale
                    // until the next progress emission.
                    updateLoadingProgress(audioDocModel?.progress?.value ?: 0f)
                }
                STATUS_FAILED -> {
                    lrcLayout?.visibility = GONE
                    emptyView?.visibility = VISIBLE
                    loadingView?.visibility = GONE

                    updateFailed(audioDocModel?.errno ?: -1, audioDocModel?.networkError ?: false)
                }
                STATUS_SUCCESS -> {
                    lrcLayout?.visibility = VISIBLE
                    emptyView?.visibility = GONE
                    loadingView?.visibility = GONE
                    updateLrc()
                }
                else -> {
                    lrcLayout?.visibility = GONE
                    emptyView?.visibility = GONE
                    loadingView?.visibility = GONE
                }
            }
        })


        audioDocModel?.progress?.observe(viewLifecycleOwner, Observer {
            updateLoadingProgress(it)
        })

        // Tapping a transcript line opens the edit activity through the router with the doc name,
        // the line number and whether an edited version exists. Nothing happens when docName() is
        // null.
        lrcView?.editListener = object : OnEditListener {
            override fun onLineSelected(lineNum: Int) {
                val path = audioDocModel?.docName() ?: return
                val isUserEdit = audioDocModel?.editedLrcInfo != null
                activity?.let { activity ->
                    Router.navigate(
                            "bdnetdisk://router/audioModule/native/AudioDocEditActivity?file_name=$path&line=$lineNum&is_user_edit=$isUserEdit&is_user_editRType=4",
                            ActivityRouterCallback(activity, 1, null)
                    )
                    ubcClickStatistics("EditClk")
                }
            }

            override fun scrollBack() {
                ubcClickStatistics("BackToPlay")
            }
        }
    }

    /**
     * Takes a fraction from 0 to 1. For example, 0.437 times 100 truncates to 43, so every tip
     * gets "(43%)" appended and the bar max is 100.
     */
    private fun updateLoadingProgress(it: Float) {
        val progress = (it * 100).toInt()
        loadingProgress?.max = 100
        loadingProgress?.progress = progress
        loadingFlipTip?.setTextList(loadingTips.map { "$it($progress%)" })
    }

    /**
     * Maps errno to the message shown and logs that same text as the failure reason. Only the
     * fallback branch shows the retry button. The 27105 branch adds a description line, and the
     * fallback chooses the network text when netError is true.
     */
    private fun updateFailed(errno: Int, netError: Boolean) {

        when (errno) {
            -200 -> {
                val content = getString(R.string.audio_to_doc_empty)
                showEmpty(content, false)

                val json = JSONObject()
                json.put("ManuFailReason", getString(R.string.audio_to_doc_empty))
                ubcDisplayStatistics("ManuFailCount", json)
            }
            -100 -> {
                showEmpty(getString(R.string.audio_to_doc_not_support), false)

                val json = JSONObject()
                json.put("ManuFailReason", getString(R.string.audio_to_doc_not_support))
                ubcDisplayStatistics("ManuFailCount", json)
            }
            27105 -> {
                showEmpty(getString(R.string.audio_to_doc_failed_need_retry),
                        false,
                        getString(R.string.audio_to_doc_failed_time_long))

                val json = JSONObject()
                json.put("ManuFailReason", getString(R.string.audio_to_doc_failed_time_long))
                ubcDisplayStatistics("ManuFailCount", json)
            }
            else -> {
                showEmpty(getString(if (netError) R.string.subtitle_network_error_retry else R.string.audio_to_doc_failed), true)

                val json = JSONObject()
                json.put("ManuFailReason", getString(if (netError) R.string.subtitle_network_error_retry else R.string.audio_to_doc_failed))
                ubcDisplayStatistics("ManuFailCount", json)
            }
        }
    }

    /**
     * Page visibility changes open or close a reading-time session.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        ubcTimeStatistics(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        ubcTimeStatistics(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A null or empty desc hides the description line; otherwise it is shown with that text.
     */
    private fun showEmpty(title: String, showRetry: Boolean = false, desc: String? = null) {
        emptyView?.visibility = VISIBLE
        emptyTitle?.text = title
        emptyRetry?.visibility = if (showRetry) VISIBLE else GONE

        emptyDesc?.visibility = if (TextUtils.isEmpty(desc)) GONE else VISIBLE
        emptyDesc?.text = desc
    }

    /**
     * A user-edited transcript takes precedence over the generated one. If both are null, nothing
     * is set and nothing is logged.
     */
    private fun updateLrc() {
        (audioDocModel?.editedLrcInfo ?: audioDocModel?.lrcInfo)?.let {
            lrcView?.setLrc(it)
            ubcDisplayStatistics("SucManuCount")
            ubcDisplayStatistics("SucManu_dis")
        }
    }

    /**
     * The host passes its dependencies here. If the views are not created yet, initData returns
     * early, and onViewCreated calls initData again, so either order works.
     */
    fun onDataInit(
        audioPlayService: AudioPlayService?,
        audioPlayerPresenter: AudioPlayerPresenter?,
        cloudFile: CloudFile?,
        enjoyPackage: Boolean?) {
        this.audioPlayService = audioPlayService
        this.audioPlayerPresenter = audioPlayerPresenter
        this.cloudFile = cloudFile
        initData()
    }

    /**
     * Needs the service, the presenter, created views and a current source. The button shows the
     * play icon when the presenter is not playing.
     */
    private fun initData() {
        audioPlayService?.let { service ->
            audioPlayerPresenter?.let { player ->
                audioFileName ?: return
                onPlayButtonStateChange(!player.isPlaying)
                service.currentSource?.let { source ->
                    setPlayTitle(source)
                    audioDocModel?.updateSource(source, cloudFile)
                }
            }
        }
    }

    /**
     * With an empty title, the default text is shown first and the real title is fetched
     * asynchronously. The callback then writes both the player name and the loading name.
     */
    private fun setPlayTitle(source: NormalVideoSource) {
        val title = source.title ?: ""

        playTitle = title
        if (title.isEmpty()) {
            audioFileName?.setText(R.string.audio_play_empty_title_default_title)
            source.getVideoTitle(context, object : VideoTaskCallbackAdapter() {
                override fun onVideoTitleFinish(title: String?) {
                    super.onVideoTitleFinish(title)
                    playTitle = title ?: ""
                    audioFileName?.text = playTitle
                    loadingFileName?.text = playTitle
                }
            })
        } else {
            audioFileName?.text = playTitle
            loadingFileName?.text = playTitle
        }
    }

    /**
     * Applies the message codes posted by the IAudioPlayerView callbacks to the views.
     */
    override fun handleMessage(message: Message?) {
        when (message!!.what) {
            REFRESH_PROGRESS -> refreshUIProgress()
            CMD_PREPARED -> {
                printUbcLog("audio handleMessage", "CMD_PREPARED")
                isSeekBarChanging = false
                safeHandler.removeMessages(4)
                stopTrans()
            }
            CMD_TRANING -> startTrans()
            CMD_TRAN_SUCCESS -> {
                printUbcLog("audio handleMessage", "CMD_TRAN_SUCCESS")

                stopTrans()
            }
            // Once the delayed seek-complete message arrives, the transcript jumps to the player's
            // real position and leaves manual scroll mode.
            CMD_SEEKCOMPLETE -> {
                printUbcLog("audio handleMessage", "CMD_SEEKCOMPLETE")
                isSeekBarChanging = false
                audioPlayService?.setSeekBarChanging(false)
                val player = audioPlayService?.player
                player?.vastView?.let { vastView ->
                    val currentPosition = vastView.currentPosition
                    lrcView?.run {
                        updateTime(currentPosition)
                        if (isScrollMode()) {
                            exitScrollMode()
                        }
                    }
                }
            }
            CMD_PLAYSTATE_CHANGE -> {
                printUbcLog("audio handleMessage", "CMD_PLAYSTATE_CHANGE")
                audioPlayerPresenter?.let { presenter ->
                    onPlayButtonStateChange(!presenter.isPlaying)
                }
            }
            // Used for both stream start and buffering: starts the spinner and resyncs the button
            // with the real play state.
            HANDLER_MESSAGE_FLAG_BUFFER -> {
                startTrans()
                audioPlayerPresenter?.let { presenter ->
                    onPlayButtonStateChange(!presenter.isPlaying)
                }
            }
            CMD_FINISH -> stopTrans()
            else -> {
            }
        }
    }

    /**
     * Reads isPlaying before toggling and updates the icon straight away. A playing presenter is
     * stopped; otherwise onNextAudio is called. Click events are logged on both paths.
     */
    private fun pauseOrPlay() {
        audioPlayerPresenter?.let { presenter ->
            val isPlaying = presenter.isPlaying
            printUbcLog("audio type vPlay",
                    if (isPlaying) "PauseClk" else "BeginClk")
            ubcStatisticsClick(if (isPlaying) "PauseClk" else "BeginClk")
            onPlayButtonStateChange(!isPlaying)
            if (isPlaying) {
                presenter.onPlayStopped()
            } else {
                presenter.onNextAudio()
            }
            ubcClickStatistics(if (isPlaying) "StopPlayer" else "BeginPlayer")
        }
    }

    /**
     * Does nothing while audioUbcLogger is null.
     */
    private fun printUbcLog(statement: String, extraInfo: String) {
        audioUbcLogger?.apply {
            writeUbcLog(1, "$statement $extraInfo")
        }
    }

    /**
     * Uses a different event id and page from the other click events, and attaches the file name
     * built from playTitle.
     */
    private fun ubcStatisticsClick(value: String) {
        val title = if (playTitle.isEmpty()) {
            getString(R.string.audio_play_empty_title_default_title)
        } else {
            playTitle
        }
        UBCStatistics.onEventStatistics(
                "5020",
                "home",
                "clk",
                "audio_playback_page",
                value,
                "",
                PlaybackUbcParams().buildFileNameJson(title))

    }

    /**
     * Stores the values and posts REFRESH_PROGRESS; the seek bar picks them up when the message is
     * handled.
     */
    override fun updateProgress(current: Int, total: Int) {
        KernelLog.d("BasePlayerPresenter", "updateProgress: current: $current")
        duration = total
        currentProgress = current
        safeHandler.sendEmptyMessage(REFRESH_PROGRESS)
    }

    override fun onPrepared() {
        safeHandler.sendEmptyMessage(CMD_PREPARED)
    }

    override fun onAudioTraning() {
        safeHandler.sendEmptyMessage(CMD_TRANING)
    }

    override fun onAudioTranSuccess() {
        safeHandler.sendEmptyMessage(CMD_TRAN_SUCCESS)
    }

    override fun showAudioSource(source: VideoSource?) {
    }

    /**
     * Posts to the main looper directly instead of through safeHandler, only to stop the spinner.
     */
    override fun playError() {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                stopTrans()
            }
        })
    }

    override fun notifyPlay(position: Int) {
    }

    override fun onRecordToast() {
    }

    override fun showFlowAlertDialog(continuePlay: Boolean) {
    }

    /**
     * CMD_SEEKCOMPLETE is sent 300 ms later, not straight away.
     */
    override fun onSeekComplete() {
        safeHandler.sendEmptyMessageDelayed(CMD_SEEKCOMPLETE, 300)
    }

    override fun onStartUrl() {
        safeHandler.sendEmptyMessage(HANDLER_MESSAGE_FLAG_BUFFER)
    }

    /**
     * For 40, 60 and then 100, it sends one buffer message (40), skips 60 because the flag is set,
     * and at 100 clears the flag and sends CMD_FINISH, which stops the spinner.
     */
    override fun onPlayingBufferCache(percent: Int) {
        if (percent < 100 && !isShowBufferView) {
            isShowBufferView = true
            safeHandler.sendEmptyMessage(HANDLER_MESSAGE_FLAG_BUFFER)
        } else if (percent >= 100) {
            isShowBufferView = false
            safeHandler.sendEmptyMessage(CMD_FINISH)
        }
    }

    override fun onPlayButtonStateChange(isPause: Boolean) {
        setPlayBtn(isPause)
    }

    /**
     * isPause true shows the play icon, meaning playback can be started; false shows the stop
     * icon.
     */
    private fun setPlayBtn(isPause: Boolean) {
        if (isPause)
            play?.setImageResource(R.drawable.audio_play_selector)
        else
            play?.setImageResource(R.drawable.audio_stop_selector)
    }

    /**
     * Flags both the fragment and the service, so neither pushes progress into the bar during the
     * drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isSeekBarChanging = true
        audioPlayService?.setSeekBarChanging(true)
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_play_seek_bar_drag")
        ubcClickStatistics("DragBar")
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    /**
     * The bar's max is set to duration in refreshUIProgress, so its progress uses the same units
     * the presenter reported in updateProgress. A null bar seeks to 0.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        audioPlayerPresenter?.let { presenter ->
            presenter.seekTo(seekBar?.progress?.toLong() ?: 0)
            ubcStatisticsClick("ScheduleClk")
        }
    }

    /**
     * The transcript is updated from the player position even during a drag; only the seek bar is
     * skipped. secondaryProgress is kept 3 units ahead of progress.
     */
    private fun refreshUIProgress() {
        val player = audioPlayService?.player
        player?.vastView?.let { vastView ->
            val currentPosition = vastView.currentPosition
            lrcView?.updateTime(currentPosition)
        }
        if (isSeekBarChanging) {
            return
        }
        seekBar?.run {
            max = duration
            progress = currentProgress
            secondaryProgress = currentProgress + 3
        }
    }

    override fun onPlayStateChanged() {
        safeHandler.sendEmptyMessage(CMD_PLAYSTATE_CHANGE)
    }

    /**
     * Clears the stored values and the bar when a new source starts, so the old track's position
     * is not shown.
     */
    private fun reductionProgressData() {
        duration = 0
        currentProgress = 0
        seekBar?.run {
            max = 0
            progress = 0
            secondaryProgress = 0
        }
    }

    /**
     * The animator is created once and reused. Each start spins a full turn every 500 ms and
     * repeats until stopTrans cancels it.
     */
    private fun startTrans() {
        playAnimation?.run {
            visibility = View.VISIBLE
            if (rotationAnimator == null) {
                rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360f)
            }
            rotationAnimator?.run {
                duration = 500
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's layout space.
     */
    private fun stopTrans() {
        playAnimation?.run {
            visibility = View.INVISIBLE
            rotationAnimator?.cancel()
        }
    }

    /**
     * The lookup result is delivered to FileInfoResultReceiver, which holds this fragment.
     */
    fun getFileMeta() {
        (getService(CLOUD_FILE_SERVICE) as CloudFileService?)?.let {
            it.findFileByFsid(wordFsid.toString(), FileInfoResultReceiver(this, Handler()))
        }
    }

    /**
     * generateCloudFile runs before the view check, so cloudFile follows the new source even
     * before views exist. The rest resets progress, starts the spinner and gives the ViewModel the
     * new source.
     */
    override fun onPlayDataChange(source: NormalVideoSource?) {
        source?.run {
            generateCloudFile(source)
            audioFileName ?: return
            setPlayTitle(source)
            reductionProgressData()
            startTrans()
            audioDocModel?.updateSource(source, cloudFile)
        }
    }

    /**
     * Needs a transcript, a current source with a media origin, and cloudFile. Lines are joined
     * with newlines and no trailing newline, so three lines give two separators. Text longer than
     * 70,000 characters is refused with a toast.
     */
    fun exportToWord() {
        val lrc = lrcView?.getLrc() ?: return
        val source = audioPlayService?.currentSource ?: return
        val mediaFrom = source.getmMediaFrom() ?: return

        val isNormalFile = mediaFrom == ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL
        val file = cloudFile ?: return

        val output = StringBuilder()
        lrc.getLines().forEachIndexed { index, line ->
            output.append(line.text)
            if (index < lrc.getLines().size - 1) {
                output.append("\n")
            }
        }

        // 字数超限
        if (output.length > 70 * 1000) {
            ToastUtils2.showToast(BaseApplication.mContext, R.string.audio_doc_export_word_count_limit)
            return
        }

        // A normal file exports next to itself, into its parent folder, if it has one. Every other
        // source, or a file without a parent, goes to the fixed default folder.
        val parentPath = if (isNormalFile) file.parent?.path ?: "/音频文稿" else "/音频文稿"

        showLoadingDialog()

        audioPlayerPresenter?.startOcrExport(
                parentPath,
                file.fileId,
                output.toString(),
                ExportWordResultReceiver(this, Handler(), null, isNormalFile)
        )
        ubcClickStatistics("ExportWordClk")
    }

    /**
     * Only stops the spinner through CMD_FINISH. The export loading dialog is closed separately by
     * dismissLoadingDialog.
     */
    fun hideLoadingView() {
        safeHandler.sendEmptyMessage(CMD_FINISH)
    }

    /**
     * Confirming the dialog runs exportToWord again with the current transcript.
     */
    internal fun showExportFailDialog() {
        if (checkDestroyed()) {
            return
        }
        val builder = ConfirmDialogBuilder()
        val dialog = builder.buildDialog(
                activity,
                R.string.ocr_to_word_export_fail_tips_top,
                R.string.ocr_to_word_export_fail_tips_middle,
                R.string.ocr_to_word_export_fail_tips_valid,
                R.string.ocr_to_word_export_fail_tips_invalid
        )
        builder.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                dialog.dismiss()
                exportToWord()
            }

            override fun onCancelBtnClick() {
                dialog.dismiss()
            }
        })
        dialog.setCanceledOnTouchOutside(false)
        val json = JSONObject()
        json.put("ExportFaiReason", getString(R.string.get_filemates_error))
        ubcDisplayStatistics("ExportFailCount", json)
    }

    /**
     * Confirming shows the loading dialog again and repeats the metadata lookup for wordFsid.
     */
    internal fun showOpenErrorDialog() {
        if (checkDestroyed()) {
            return
        }
        val builder = ConfirmDialogBuilder()
        val dialog = builder.buildDialog(
                activity,
                R.string.ocr_to_word_export_success_tips_top,
                R.string.ocr_to_word_export_success_tips_middle,
                R.string.ocr_to_word_export_success_tips_valid,
                R.string.ocr_to_word_export_success_tips_invalid
        )
        builder.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                dialog.dismiss()
                showLoadingDialog()
                getFileMeta()
            }

            override fun onCancelBtnClick() {
                dialog.dismiss()
            }
        })
        dialog.setCanceledOnTouchOutside(false)

        val json = JSONObject()
        json.put("ExportFaiReason", getString(R.string.get_filemates_error))
        ubcDisplayStatistics("ExportFailCount", json)
    }

    private fun loadDoc() {
    }

    private fun showLoadingDialog() {
        exportLoadingHelper?.showLoading(R.string.audio_doc_export_word_loading)
    }

    internal fun dismissLoadingDialog() {
        exportLoadingHelper?.dismissLoading()
    }

    /**
     * Returns true when there is no activity, or when it is finishing or destroyed; the dialog
     * methods then do nothing.
     */
    private fun checkDestroyed(): Boolean {
        if (activity == null) {
            return true
        }
        val activity = activity
        return activity != null && (activity.isFinishing || activity.isDestroyed)
    }

    private fun setEnjoyTheme() {}


    /**
     * Without a login token it returns and leaves cloudFile unchanged. Sources in the safe box are
     * queried by fsid, XpanCustomizeVideoSource supplies its own file, and any other source is
     * queried by server path.
     */
    private fun generateCloudFile(source: NormalVideoSource) {
        val bduss = AccountUtils.getInstance().bduss
        bduss ?: return
        printUbcLog("generateCloudFile", "bduss")
        val isSafeBox = SecondPwdInfoCatchHelper().isSafeBoxPath(source.serverPath)
        d("当前音频自来隐藏空间 : $isSafeBox")
        if (isSafeBox) {
            val helper = CloudFileProviderHelper(bduss)
            cloudFile = helper.querySafeBoxFile(BaseApplication.mContext, source.getFsId())
            d("隐藏空间的cloudFile : $cloudFile")
            printUbcLog("generateCloudFile", "safeBox")
        } else {
            if (source is XpanCustomizeVideoSource) {
                cloudFile = source.cloudFile
                printUbcLog("generateCloudFile", "XpanCustomizeVideoSource")
            } else {
                val helper = CloudFileProviderHelper(bduss)
                cloudFile = helper.queryCloudFileByPath(BaseApplication.mContext, source.serverPath)
                printUbcLog("generateCloudFile", "CloudFileProviderHelper")
            }
        }
    }


}

/**
 * Compared against the values of audioDocModel.state in the observer, onSelect, ubcDocSelect and
 * showDialog.
 */
private const val STATUS_LOADING = 1
private const val STATUS_SUCCESS = 3
private const val STATUS_FAILED = 2

private const val AUDIO_DOC_TIP_DIALOG_CHECKED = "audio_doc_tip_dialog_checked"

private const val CLOUD_FILE_SERVICE = "cloud_file_service"

/**
 * Message codes for safeHandler; each value is distinct, so handleMessage can tell the messages
 * apart.
 */
private const val CMD_PREPARED = 1
private const val REFRESH_PROGRESS = 2
private const val CMD_TRANING = 3
private const val CMD_TRAN_SUCCESS = 5
private const val CMD_PLAYSTATE_CHANGE = 6
private const val HANDLER_MESSAGE_FLAG_BUFFER = 7
private const val CMD_FINISH = 8
private const val CMD_SEEKCOMPLETE = 9
