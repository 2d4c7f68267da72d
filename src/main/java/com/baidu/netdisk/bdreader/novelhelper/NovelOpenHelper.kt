/*
 * Opens a local TXT or EPUB file in the BDReaderOpenHelper reader and records statistics about the
 * reading session. Callers either pass a ready NovelListItem to openNovelItem or
 * openNovelItemWithListener, or pass a file path to openFile, which builds the item, derives its
 * source form and novelType, and installs a back-click listener. Opening resets the session timers
 * and checks the file type. It then registers an IBDReaderEventListener, applies first-open night
 * mode, the saved read percent and the "more" menu options, and calls openBook. From then on the
 * reader drives this class through listener callbacks: event keys go through handleBdreaderEvent,
 * which updates the shared background and listening timers, and a back click records the session
 * duration before closing the reader.
 */
package com.baidu.netdisk.bdreader.novelhelper

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.baidu.bdreader.BDReaderOpenHelper
import com.baidu.bdreader.bdnetdisk.IBDReaderEventListener
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.bdreader.R
import com.baidu.netdisk.bdreader.file.NovelFormat
import com.baidu.netdisk.bdreader.ui.model.NovelListItem
import com.baidu.netdisk.bdreader.ui.presenter.NovelPresenter
import com.baidu.netdisk.component.filesystem.caller.PreviewRouter
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.stats.StatisticsType
import com.baidu.netdisk.stats.StatsManager
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.utils.path.FileUtils
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger
import com.torsavio.kotlin.extension.e
import com.bralatec.themeskin.ThemeUtil
import org.json.JSONObject

/**
 * Each instance holds the state of one session in lateinit fields, so any callback that reads
 * novelData, helper or uniqueKey must run after an open call has assigned them.
 */
class NovelOpenHelper {

    private lateinit var novelData: NovelListItem
    private lateinit var helper: BDReaderOpenHelper
    /**
     * Defaults to FORM_SHELF, so isFromShelf is true until an open call sets another form.
     */
    private var formSource: String = FORM_SHELF
    /**
     * Assigned from the item's md5 only after the file type check passes; it is the book key
     * passed to openBook and getReadPercent.
     */
    private lateinit var uniqueKey: String

    /**
     * Elapsed-realtime stamp taken just before openBook; both duration records and
     * recordReaderDuration subtract from it.
     */
    private var openStartTime = 0L
    /**
     * Stamp taken at the listen click. Each paused span is added to it, which moves the start
     * later so that paused time drops out of the later subtraction. Example: listen at 1000, pause
     * at 5000, resume at 8000 gives listenTime 4000; recording at 10000 gives 6000 ms, which is
     * 4000 + 2000 ms of real listening.
     */
    private var listenTime = 0L
    /**
     * Zero means no pause is open; the accumulate methods add time only when it is positive.
     */
    private var pauseStartTime = 0L
    /**
     * Total milliseconds spent in the background, subtracted from the reading duration.
     */
    private var backgroundDuration = 0L
    /**
     * Zero means no background interval is open; toggleBackgroundTimer relies on this.
     */
    private var backgroundStartTime = 0L

    /**
     * Together with FORM_PMALL, this makes isFromShelf true.
     */
    private var pmallFlag = false
    private var mLoadingDialog: Dialog? = null
    /**
     * Flow statistic begun in enterReader and recorded in quitReader.
     */
    private var ubcBundle: Bundle? = null

    /**
     * Flow statistic begun on each resumeReader and recorded on pauseReader.
     */
    private var resumeBundle: Bundle? = null


    /**
     * Event keys that handleBdreaderEvent logs by name after its own dispatch. A key can both be
     * dispatched and logged; for example key 14 stores the background color and also logs
     * novel_reader_setting_background_click. Keys absent here are only dispatched.
     */
    private val eventNames = mapOf(
            NOVEL_READER_CONTENTS_SHOW to "novel_reader_contents_show",
            NOVEL_READER_CONTENTS_CLICK to "novel_reader_contents_click",
            NOVEL_READER_BOOKMARK_TAB_CLICK to "novel_reader_bookmark_tab_click",
            NOVEL_READER_BOOKMARKS_CLICK to "novel_reader_bookmarks_click",
            NOVEL_READER_MORE_AUTO_TRANS_CLICK to "novel_reader_more_auto_trans_click",
            NOVEL_READER_MORE_FULL_SEARCH_CLICK to "novel_reader_more_full_search_click",
            NOVEL_READER_DAY_OR_NIGHT_MODE_CLICK to "novel_reader_day_or_night_mode_click",
            NOVEL_READER_EYE_PROTECTION_MODE_CLICK to "novel_reader_eye_peotection_mode_click",
            NOVEL_READER_SETTING_CLICK to "novel_reader_setting_click",
            NOVEL_READER_SETTING_PLUS_TEXT_SIZE_CLICK to "novel_reader_setting_plus_text_size_click",
            NOVEL_READER_SETTING_REDUCE_TEXT_SIZE_CLICK to "novel_reader_setting_reduce_text_size_click",
            NOVEL_READER_SETTING_SPACING_CLICK to "novel_reader_setting_spacing_click",
            NOVEL_READER_SETTING_BRIGHTNESS_BAR_SLIDING to "novel_reader_setting_brightness_bar_sliding",
            NOVEL_READER_SETTING_BACKGROUND_CLICK to "novel_reader_setting_background_click",
            NOVEL_READER_SETTING_READ_PERCENT_CLICK to "novel_reader_setting_read_percent_click",
            NOVEL_READER_LISTEN_CLICK to "novel_reader_listen_click",
            NOVEL_READER_LISTEN_MENU_CLICK to "novel_reader_listen_menu_click",
            NOVEL_READER_CHANGE_VOICE_CLICK to "novel_reader_change_voice_click",
            NOVEL_READER_LISTEN_BACKGROUND to "novel_reader_listen_background",
            NOVEL_READER_COPY to "novel_reader_copy"
    )

    /**
     * Lets a caller take over the back click. It is consulted only when the activity is non-null
     * and the session is not from the shelf.
     */
    interface BDReaderListener {
        fun onBackClick(activity: Activity, novelData: NovelListItem)
    }

    /**
     * Without a listener, every back click takes the default path: call back, then finish the
     * reader.
     */
    fun openNovelItem(novelDataItem: NovelListItem, form: String): Boolean {
        return openNovelItemWithListener(novelDataItem, form, null)
    }

    /**
     * Returns whether openBook reported success. recordOpenResult gets failure reason 0 when the
     * file type is rejected, 1 when any step inside the try throws, and 2 after openBook returns.
     * The reason is only written when the open failed.
     */
    fun openNovelItemWithListener(novelDataItem: NovelListItem, form: String, listener: BDReaderListener?): Boolean {
        initReader(novelDataItem, form)

        // Runs before uniqueKey is assigned, so a rejected file leaves uniqueKey as it was.
        if (!checkFileType()) return false

        uniqueKey = novelData.md5

        // Any exception from setup or openBook shows the failure toast and returns false at once.
        // The open stats are recorded only if openBook returns without throwing.
        val openSuc = try {
            helper.initListener(createEventListener(listener))
            setFirstOpenNightMode(novelDataItem)
            setBookPercent()
            setOptionEvents()

            // Stamped right before openBook, so the open durations measured later start here
            // rather than at the caller's request.
            openStartTime = SystemClock.elapsedRealtime()

            ConfigManager.getInstance().setEnableNovelTTS(false)

            // The file format passed to the reader comes from novelName, while checkFileType looks
            // at localPath.
            val opened = helper.openBook(BaseApplication.mContext, uniqueKey,
                    novelData.novelName, NovelFormat.textFormatter.getFileType(novelData.novelName), novelData.localPath)
            recordOpenStat()
            recordOpenEvent(novelDataItem)
            opened
        } catch (e: Exception) {
            ToastUtils2.showToast(R.string.open_novel_fail)
            recordOpenResult(false, 1)
            return false
        }
        // The failure toast is shown here only for a false result; the exception path already
        // showed it.
        if (!openSuc) ToastUtils2.showToast(R.string.open_novel_fail)
        recordOpenResult(openSuc, 2)
        return openSuc
    }

    /**
     * Gets the reader singleton and initialises its environment on every open. The open and
     * background timers are reset, but listenTime and pauseStartTime are left unchanged.
     */
    private fun initReader(novelData: NovelListItem, from: String) {
        helper = BDReaderOpenHelper.getInstance()
        helper.initEnv(BaseApplication.mContext)
        this.novelData = novelData
        this.formSource = from
        openStartTime = 0L
        backgroundStartTime = 0L
        backgroundDuration = 0L
    }

    /**
     * Accepts a file only if localPath is TXT or EPUB; otherwise it shows a toast and records
     * failure reason 0.
     */
    private fun checkFileType(): Boolean {
        if (!FileType.isTxt(novelData.localPath) && !FileType.isEpub(novelData.localPath)) {
            ToastUtils2.showToast(R.string.novel_no_formless)
            recordOpenResult(false, 0)
            return false
        }
        return true
    }

    /**
     * True for FORM_SHELF, or for FORM_PMALL when pmallFlag is set; a caller's back listener is
     * skipped in either case.
     */
    private fun isFromShelf(): Boolean = formSource == FORM_SHELF || (formSource == FORM_PMALL && pmallFlag)

    /**
     * Each callback closes over the given listener and this instance's fields, so it sees the
     * session that was current when the callback fires.
     */
    private fun createEventListener(listener: BDReaderListener?) = object : IBDReaderEventListener {

        override fun bdreaderBackClick(activity: Activity?) {
            Logger2.d(TAG, "bdreaderBackClick()")
            // The duration is recorded before either back path runs, so it is logged even when the
            // caller's listener handles the click.
            recordReaderDuration()
            if (listener == null || activity == null || isFromShelf()) {
                callBackClick(activity)
                finishBdReader()
                return
            }
            listener.onBackClick(activity, novelData)
        }

        override fun onSaveBookHistory(bookMark: String) {
            // Reads the stored percent for the current book key and only logs it.
            val percent = helper.getReadPercent(uniqueKey)
            if (percent != null) Logger2.d(TAG, "book read percent :$percent")
        }

        override fun bdreaderEvent(jsonObject: JSONObject) {
            Logger2.d(TAG, "bdreaderEvent()")
            // org.json getString and getInt throw JSONException when event_value or event_key is
            // missing, and the event is then not handled.
            val value = jsonObject.getString("event_value")
            handleBdreaderEvent(jsonObject.getInt("event_key"), value)
        }

        override fun onOptionEventClick(v: View, optionId: Int, activity: Activity?) {
            Logger2.d(TAG, "optionId: $optionId")
            // These ids match those given to the option builders in addUploadOption and
            // addMoreReaderOption; other ids are ignored.
            when (optionId) {
                OPTION_TWO -> openMoreReader()
                OPTION_3 -> saveInNetdisk()
                else -> {}
            }
        }

        override fun enterReader() {
            Logger2.d(TAG, "enterReader: ")
            // Sets the companion-level flag, which is shared by every instance.
            isReaderActive = true
            ubcBundle = UBCStatistics.onFlowEventBeginStatistics("3792", JSONObject())
        }

        override fun pauseReader() {
            // Records only if resumeReader has begun a flow statistic.
            val bundle = resumeBundle
            if (bundle != null) {
                val extsParams = JSONObject()
                extsParams.put("from", "netdisk")
                extsParams.put("page", "view_document_page")
                extsParams.put("type", "txt_duration")
                val ext  = JSONObject()
                ext.put("filename",novelData.novelName)
                extsParams.put("ext",ext)
                UBCStatistics.recordBundleEvent(bundle,extsParams.toString())
            }
        }

        override fun resumeReader() {
            resumeBundle = UBCStatistics.onFlowEventBeginStatistics("4150", JSONObject())
        }

        override fun quitReader() {
            Logger2.d(TAG, "quitReader: ")
            isReaderActive = false
            // Records only if enterReader begun a flow statistic; the page value differs from the
            // one pauseReader records.
            ubcBundle?.let {
                val extsParams = JSONObject()
                extsParams.put("from", "netdisk")
                extsParams.put("page", "read_novel_page")
                UBCStatistics.recordBundleEvent(it,extsParams.toString())
            }
        }
    }

    private fun openMoreReader() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("reader_click_more_reader")
        // contentId is sent as a string, which is "-1" when the file was opened without an fsid.
        PreviewRouter.openAppRecommend(BaseApplication.mContext, novelData.contentId.toString(), novelData.localPath, novelData.remotePath, novelData.size)
    }

    private fun saveInNetdisk() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("novel_save_in_netdisk")
        Logger2.d(TAG, "NOVEL_READER_UPLOAD_ID")
        uploadNovel()
    }

    /**
     * On the first open of each format, the reader's night mode is matched to the app theme, and a
     * per-format flag in AppConfig4 is cleared so this happens once. The check uses novelName, not
     * localPath.
     */
    private fun setFirstOpenNightMode(item: NovelListItem) {
        if (FileType.isEpub(item.novelName) && AppConfig4.getInstance().getBoolean(FIRST_OPEN_EPUB_KEY, true)) {
            AppConfig4.getInstance().putBoolean(FIRST_OPEN_EPUB_KEY, false)
            AppConfig4.getInstance().commit()
            helper.setNightMode(!ThemeUtil.isDayMode(BaseApplication.mContext))
        }
        if (FileType.isTxt(item.novelName) && AppConfig4.getInstance().getBoolean(FIRST_OPEN_TXT_KEY, true)) {
            AppConfig4.getInstance().putBoolean(FIRST_OPEN_TXT_KEY, false)
            AppConfig4.getInstance().commit()
            helper.setNightMode(!ThemeUtil.isDayMode(BaseApplication.mContext))
        }
    }

    private fun setBookPercent() {
        // Skips the empty string and "0". A failure while applying the percent is logged through
        // e() and swallowed, so the open continues.
        if (novelData.percent != PERCENT_ZERO && novelData.percent.isNotEmpty()) {
            runCatching {
                helper.setBookPercent(novelData.percent)
            }.onFailure {
                it.e()
            }
        }
    }

    /**
     * The upload option, when added, sits at position 0; the more-reader option is always added at
     * position 3.
     */
    private fun setOptionEvents() {
        val events = ArrayList<BDReaderOptionEvent>()
        addUploadOption(events)
        addMoreReaderOption(events)
        helper.setOptionEvents(events)
    }

    private fun addUploadOption(events: ArrayList<BDReaderOptionEvent>) {
        // The upload option is skipped only when the form is not FORM_LOCAL and the novelType is
        // not local. For example, FORM_NETDISK with novelType 1 gets no upload option, while
        // FORM_LOCAL always gets one.
        if (formSource != FORM_LOCAL && novelData.novelType != NOVEL_TYPE_LOCAL) return
        events.add(BDReaderOptionEvent.Builder()
                .setmEventId(OPTION_3)
                .setmEventType(MORE_EVENT_TYPE)
                .setmEventText(R.string.novel_reader_upload)
                .setmEventIcon(R.drawable.upload_bdreader)
                .setmEventNightIcon(R.drawable.upload_bdreader_night)
                .setmShowRedIcon(false)
                .setmPositiong(0)
                .build())
    }

    private fun addMoreReaderOption(events: ArrayList<BDReaderOptionEvent>) {
        events.add(BDReaderOptionEvent.Builder()
                .setmEventId(OPTION_TWO)
                .setmEventType(MORE_EVENT_TYPE)
                .setmEventText(R.string.novel_reader_more_reader)
                .setmEventIcon(R.drawable.bdreader_open_other_reader_app)
                .setmEventNightIcon(R.drawable.bdreader_open_other_reader_app_night)
                .setmShowRedIcon(false)
                .setmPositiong(3)
                .build())
    }

    /**
     * True for the three sharing forms.
     */
    private fun isFriendsForm(from: String): Boolean = from == FORM_FRIENDS_SHARE || from == FORM_FRIENDS || from == FORM_LINK_SHARE

    /**
     * The same sharing forms as isFriendsForm, plus FORM_LOCAL.
     */
    private fun isLocalOrFriends(from: String): Boolean = from == FORM_LOCAL || from == FORM_FRIENDS_SHARE || from == FORM_FRIENDS || from == FORM_LINK_SHARE

    /**
     * Logs at most one event for the source form, then always logs the combined open event.
     */
    private fun recordOpenStat() {
        if (formSource == FORM_LOCAL) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_local_novel_click")
        } else if (formSource == FORM_NETDISK) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_cloud_novel_click")
        } else if (formSource == FORM_PMALL) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_pmall_novel_click")
        }
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_cloud_and_local_novel_click")
    }

    private fun recordOpenEvent(item: NovelListItem) {
        val data = JSONObject().apply {
            put("reader_type", "offline")
            put("fsid", item.contentId)
            put("file_md5", item.md5)
            put("file_size", item.size)
        }
        // Logs a display event for the read page with the file's fsid, md5 and size.
        com.baidu.netdisk.ubc.UBCStatistics.onEventStatistics("3794", "netdisk", "display", "read_novel_page", "", "",data)
    }

    /**
     * Success logs {"open_book_stutas":"1"}; failure with reason 1 adds
     * "open_book_failed_reason":"1" and a status of "0".
     */
    private fun recordOpenResult(isSuccess: Boolean, failReason: Int) {
        val data = JSONObject().apply {
            if (!isSuccess) put("open_book_failed_reason", failReason.toString())
            put("open_book_stutas", if (isSuccess) "1" else "0")
        }
        StatsManager.getInstance().withType(StatisticsType.JSON).record("open_bdreader_failed_or_sucessed", data.toString())
    }

    /**
     * Time since open, minus background time. Example: open at 10000, 30000 ms in the background,
     * back at 130000 gives 90000 ms. Integer division makes that 1 minute, which falls in the
     * 0-to-1 bucket. Bucket bounds are inclusive, so exactly 5 minutes logs the 1-to-5 bucket.
     */
    private fun recordReaderDuration() {
        val duration = SystemClock.elapsedRealtime() - openStartTime - backgroundDuration
        val minutes = duration / 60000
        val json = JSONObject().apply {
            put("reader_duration_per_time", duration)
        }
        StatsManager.getInstance().withType(StatisticsType.JSON).record("reader_duration_per_time", json.toString())

        when {
            minutes <= 1 -> NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("reader_duration_between_0_and_1_min")
            minutes <= 5 -> NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("reader_duration_between_1_and_5_mins")
            minutes <= 10 -> NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("reader_duration_between_5_and_10_mins")
            minutes <= 30 -> NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("reader_duration_between_10_and_30_mins")
            minutes <= 60 -> NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("reader_duration_between_30_and_60_mins")
            minutes > 60 -> NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("reader_duration_more_than_60_mins")
        }
    }

    /**
     * Measures from listenTime, which has already been shifted past any pauses, and then clears
     * it. Example: 25 minutes gives "2030", exactly 20 gives "1020", and 95 gives "9090".
     */
    private fun recordListenTime() {
        val duration = SystemClock.elapsedRealtime() - listenTime
        listenTime = 0L
        val minutes = duration / 60000
        val value: String = when {
            minutes <= 10 -> "0010"
            minutes <= 20 -> "1020"
            minutes <= 30 -> "2030"
            minutes <= 40 -> "3040"
            minutes <= 50 -> "4050"
            minutes <= 60 -> "5060"
            minutes <= 90 -> "6090"
            minutes > 90 -> "9090"
            else -> "0"
        }
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("novel_reader_listen_time", value)
    }

    /**
     * Same as openNovel with an empty remotePath.
     */
    fun openNetdiskFile(filePath: String, fsId: String?): Boolean = openFile(filePath, "", fsId, FORM_NETDISK)

    fun openNovel(filePath: String, remotePath: String, fsId: String?): Boolean = openFile(filePath, remotePath, fsId, FORM_NETDISK)

    /**
     * Builds an item from the path, with the md5 computed from the file and the name taken from
     * the path. A null or empty fsid becomes -1. A non-numeric fsid makes toLong throw
     * NumberFormatException, and that exception reaches the caller because it is outside
     * openNovelItemWithListener's try.
     */
    fun openFile(filePath: String, remotePath: String, fsIdStr: String?, form: String): Boolean {
        val item = NovelListItem().apply {
            md5 = NovelFormat.textFormatter.computeMd5(filePath)
            contentId = if (fsIdStr.isNullOrEmpty()) -1L else fsIdStr.toLong()
            localPath = filePath
            novelName = FileUtils.getFileName(filePath)
            this.remotePath = remotePath
        }
        // without an fsid the file is treated as a local one
        val source = if (item.contentId == -1L) FORM_LOCAL else form
        // Local and sharing forms map to -1 and FORM_NETDISK maps to 1; every other form, for
        // example FORM_PMALL with an fsid, also maps to -1.
        item.novelType = if (isLocalOrFriends(source)) {
            -1
        } else if (source == FORM_NETDISK) {
            1
        } else {
            -1
        }
        return openItemInternal(item, source)
    }

    /**
     * The listener closes over source and item, so back handling follows the form that openFile
     * chose.
     */
    private fun openItemInternal(item: NovelListItem, source: String): Boolean {
        return openNovelItemWithListener(item, source, object : BDReaderListener {
            override fun onBackClick(activity: Activity, novelData: NovelListItem) {
                val path = novelData.localPath
                // An empty localPath falls back to the default back path whatever the source.
                if (path.isEmpty()) {
                    callBackClick(activity)
                    finishBdReader()
                    return
                }
                when {
                    // Local and sharing sources close the reader without the back callback;
                    // network sources call back first, then close.
                    isLocalOrFriends(source) -> finishFromActivity(activity)
                    source == FORM_NETDISK || source == FORM_PMALL -> exitReader(activity, item.contentId.toString(), item.novelType)
                    else -> finishBdReader()
                }
            }
        })
    }

    /**
     * Closes the reader only; callBackClick is not called.
     */
    fun finishFromActivity(activity: Activity) {
        finishBdReader()
    }

    fun exitReader(activity: Activity, fsId: String?, novelType: Int) {
        // The back callback runs before the reader is closed.
        callBackClick(activity)
        finishBdReader()

    }


    private fun uploadNovel() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("novel_upload_click")
        // Single-element lists in which the uri and the path at the same index refer to the same
        // file.
        val uris = ArrayList<Uri>(1)
        val paths = ArrayList<String>()
        uris.add(FileUtils.getUri(novelData.localPath))
        paths.add(novelData.localPath)
        NovelPresenter.instance.uploadNovels(uris, paths, UploadInterceptor())
    }

    private fun finishBdReader() {
        helper.finishBDReader()
    }

    /**
     * Dispatch runs first and logging by name second; events with a key in neither set are
     * ignored. Key 20 both stamps listenTime and logs novel_reader_listen_click.
     */
    private fun handleBdreaderEvent(eventKey: Int, value: String) {
        when (eventKey) {
            NOVEL_READER_SETTING_BACKGROUND_CLICK -> setBackgroundColor(value)
            GO_TO_BDREADER_ACTIVITY -> recordGoToBdreaderActivity()
            SHOW_NOVEL_CONTEXT_OVER -> recordShowContentOver()
            // A background stamp is closed by the foreground event below, which adds the interval
            // to backgroundDuration.
            SWITCH_APP_GO_BACKGROUND -> backgroundStartTime = SystemClock.elapsedRealtime()
            SWITCH_APP_GO_FOREGROUND -> toggleBackgroundTimer()
            NOVEL_READER_LISTEN_CLICK -> listenTime = SystemClock.elapsedRealtime()
            NOVEL_READER_CHANGE_VOICE_CLICK -> accumulatePauseTime()
            NOVEL_READER_LISTEN_TIME -> accumulatePauseAndRecord()
            NOVEL_READER_SELECT_VOICE_CLICK -> recordSelectVoice(value)
            NOVEL_READER_TIMER_CLOSE_CLICK -> recordTimerClose(value)
            NOVEL_READER_START_LISTEN_CLICK -> accumulateListenPause()
            // Opens a pause interval, which is closed by the start-listen, change-voice or
            // listen-time event.
            NOVEL_READER_PAUSE_LISTEN_CLICK -> pauseStartTime = SystemClock.elapsedRealtime()
            NOVEL_READER_UBC_SHOW -> recordWangpanShow()
        }
        if (eventNames.containsKey(eventKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(eventNames[eventKey])
        }
    }

    /**
     * Stores a color resource id rather than a color value. toInt throws NumberFormatException on
     * non-numeric input; values outside 0 to 4 keep the first background.
     */
    private fun setBackgroundColor(value: String) {
        var color = R.color.bdreader_first_background
        when (value.toInt()) {
            0 -> color = R.color.bdreader_first_background
            1 -> color = R.color.bdreader_second_background
            2 -> color = R.color.bdreader_third_background
            3 -> color = R.color.bdreader_fourth_background
            4 -> color = R.color.bdreader_fivth_background
        }
        AppConfig4.getInstance().putInt(INI_CONTENT_BACKGROUND_KEY, color)
        AppConfig4.getInstance().asyncCommit()
    }

    private fun recordWangpanShow() {
        NovelUbcLogger.sendStatWithMap("933", "show", "", "wangpan", null)
    }

    /**
     * Time from just before openBook until the reader activity is reached; book_type carries the
     * file name.
     */
    private fun recordGoToBdreaderActivity() {
        val duration = SystemClock.elapsedRealtime() - openStartTime
        val json = JSONObject().apply {
            put("open_book_duration", duration)
            put("book_type", novelData.novelName)
            put("book_size", novelData.size)
        }
        StatsManager.getInstance().withType(StatisticsType.JSON).record("go_to_bdreader_activity", json.toString())
    }

    /**
     * Same fields as recordGoToBdreaderActivity, measured when the content finishes showing.
     */
    private fun recordShowContentOver() {
        val duration = SystemClock.elapsedRealtime() - openStartTime
        val json = JSONObject().apply {
            put("open_book_duration", duration)
            put("book_type", novelData.novelName)
            put("book_size", novelData.size)
        }
        StatsManager.getInstance().withType(StatisticsType.JSON).record("show_novel_context_over", json.toString())
    }

    private fun toggleBackgroundTimer() {
        // A foreground event with no background stamp adds nothing, so only a background event
        // opens an interval.
        if (backgroundStartTime == 0L) {
            return
        } else {
            // Example: background at 50000 and foreground at 80000 add 30000, and the stamp is
            // then cleared so a second foreground event adds nothing.
            backgroundDuration += SystemClock.elapsedRealtime() - backgroundStartTime
            backgroundStartTime = 0L
        }
    }

    private fun accumulatePauseTime() {
        // Moves listenTime later by the paused span so the span is not counted; the open pause is
        // then cleared.
        if (pauseStartTime > 0) listenTime += SystemClock.elapsedRealtime() - pauseStartTime
        pauseStartTime = 0L
    }

    /**
     * Closes any open pause first so the recorded time excludes it, then records and clears
     * listenTime.
     */
    private fun accumulatePauseAndRecord() {
        if (pauseStartTime > 0) listenTime += SystemClock.elapsedRealtime() - pauseStartTime
        pauseStartTime = 0L
        recordListenTime()
    }

    private fun recordSelectVoice(value: String) {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("novel_reader_select_voice_click", value)
    }

    private fun recordTimerClose(value: String) {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("novel_reader_timer_close_click", value)
    }

    /**
     * Same accumulation as accumulatePauseTime, run when listening restarts.
     */
    private fun accumulateListenPause() {
        if (pauseStartTime > 0) listenTime += SystemClock.elapsedRealtime() - pauseStartTime
        pauseStartTime = 0L
    }

    /**
     * Passes the activity on as given, which may be null.
     */
    private fun callBackClick(activity: Activity?) {
        BDReaderHelper.getInstance().bdreaderBackClick(activity)
    }

    /**
     * The event keys here share one Int space with the keys of eventNames, so one key can both
     * trigger a handler and be logged by name.
     */
    companion object ReaderFlags {
        const val TAG = "NovelOpenHelper"

        /**
         * Global across instances; it is true between enterReader and quitReader.
         */
        var isReaderActive = false

        const val MORE_EVENT_TYPE = 1
        const val TOP_BAR_EVENT_TYPE = 2

        const val GO_TO_BDREADER_ACTIVITY = 16
        const val SHOW_NOVEL_CONTEXT_OVER = 17
        const val SWITCH_APP_GO_BACKGROUND = 18
        const val SWITCH_APP_GO_FOREGROUND = 19
        const val NOVEL_READER_LISTEN_CLICK = 20
        const val NOVEL_READER_LISTEN_MENU_CLICK = 21
        const val NOVEL_READER_CHANGE_VOICE_CLICK = 22
        const val NOVEL_READER_LISTEN_TIME = 23
        const val NOVEL_READER_SELECT_VOICE_CLICK = 24
        const val NOVEL_READER_TIMER_CLOSE_CLICK = 25
        const val NOVEL_READER_LISTEN_BACKGROUND = 26
        const val NOVEL_READER_START_LISTEN_CLICK = 27
        const val NOVEL_READER_PAUSE_LISTEN_CLICK = 28
        const val NOVEL_READER_COPY = 29

        const val BDJSON_PREFIX = "bdjson://reader.example/"
        const val SHARE_FILE_MESSAGE = "share_file_meaasge"
        const val EXTRA_BEAN = "extra_bean"
        const val KEY_PAGE_INFO = "key_page_info"
        const val FORM_NETDISK = "file_form_netdisk"
        const val FORM_LOCAL = "file_form_local"
        const val FORM_FRIENDS_SHARE = "file_friends_share"
        const val FORM_FRIENDS = "file_friends"
        const val FORM_PMALL = "file_from_pmall"
        const val FORM_PMALL_OFFICE = "file_from_pmall_office"
        const val FORM_SHELF = "file_shelf"
        const val FORM_LINK_SHARE = "file_link_share"
        const val READER_COME = "novel_reader_come"
        const val NOVEL_TYPE_LOCAL = -1
        const val NOVEL_TYPE_NETDISK = 1
        const val NOVEL_TYPE_2 = 2
        const val NOVEL_TYPE_3 = 3
        const val FIRST_OPEN_EPUB_KEY = "first_open_reader_epub"
        const val FIRST_OPEN_TXT_KEY = "first_open_reader_txt"
        const val ADD_SHELF_KEY = "bdreader_add_shelf"
        const val FIRST_ADD_SHELF_KEY = "bdreader_first_add_shelf"
        const val PMALL_NOVEL_DLINK_KEY = "pmall_novel_dlink"
        const val READER_PERCENT_KEY = "novel_reader_percent"
        const val NOVEL_READER_CONTENTS_SHOW = 1
        const val NOVEL_READER_CONTENTS_CLICK = 2
        const val NOVEL_READER_BOOKMARK_TAB_CLICK = 3
        const val NOVEL_READER_BOOKMARKS_CLICK = 4
        const val NOVEL_READER_MORE_AUTO_TRANS_CLICK = 5
        const val NOVEL_READER_MORE_FULL_SEARCH_CLICK = 6
        const val NOVEL_READER_DAY_OR_NIGHT_MODE_CLICK = 7
        const val NOVEL_READER_EYE_PROTECTION_MODE_CLICK = 8
        const val NOVEL_READER_SETTING_CLICK = 9
        const val NOVEL_READER_SETTING_PLUS_TEXT_SIZE_CLICK = 10
        const val NOVEL_READER_SETTING_REDUCE_TEXT_SIZE_CLICK = 11
        const val NOVEL_READER_SETTING_SPACING_CLICK = 12
        const val NOVEL_READER_SETTING_BRIGHTNESS_BAR_SLIDING = 13
        const val NOVEL_READER_SETTING_BACKGROUND_CLICK = 14
        const val NOVEL_READER_SETTING_READ_PERCENT_CLICK = 15
        const val NOVEL_READER_UBC_SHOW = 30
        const val OPTION_1 = 1
        const val OPTION_2 = 2
        const val OPTION_3 = 3
        const val OPTION_4 = 4
        const val OPTION_5 = 5
        /**
         * Has the same value as OPTION_2; this is the id used for the more-reader option.
         */
        const val OPTION_TWO = 2
        /**
         * A saved percent equal to this value is not applied to the reader.
         */
        const val PERCENT_ZERO = "0"
        /**
         * The value stored under this key is a color resource id written by setBackgroundColor.
         */
        const val INI_CONTENT_BACKGROUND_KEY = "ini_content_background"

    }
}
