/*
 * Keeps the transfer-list CommonTitleBar2 in step with TransferTopViewModel. Observers registered
 * at construction re-render the title only when a change concerns the selected tab, and selectTab
 * re-renders at once. Download speed samples also feed a timer that sets guideShown when speed
 * stays at or below a server threshold long enough; this switches tab 0 from hint tips to a
 * slow-download cause and icon. TransferSpeedConfig, read once from server config, supplies the
 * thresholds, the duration and the tip lists.
 */
package com.baidu.netdisk.ui.transfer

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.TransferSpeedConfig
import com.baidu.netdisk.business.extension.formatSize
import com.baidu.netdisk.component.transfer.caller.FlutterRouterCaller
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.transfer.vip.account.SvipChecker
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.SvgDrawableLoader
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar2
import com.baidu.netdisk.utils.SizeUtils
import com.bralatec.themeskin.util.SkinResourcesUtils
import java.text.MessageFormat

class TransferHeaderController(
    private val activity: TransferListTabActivity,
    private val viewModel: TransferTopViewModel,
    private val titleBar: CommonTitleBar2,
) {

    /**
     * 0 renders download state, 1 upload state, 2 a plain title; any other value leaves the bar
     * untouched.
     */
    private var tabIndex = 0
    /**
     * Milliseconds at which the current slow stretch began; 0 means no slow stretch is being
     * timed.
     */
    private var slowSpeedSince = 0L
    private val serverConfig: TransferSpeedConfig =
        TransferSpeedConfig().updateFromJson(
            ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.TRANSFER_LIST_TITLE)
        )

    init {
        // Initial theme, used until themeEnabled first emits and overrides it.
        titleBar.setTheme(SvipChecker.isSvipUser() && !EnterprisePrivilegeHelper.isEnterpriseSpace())

        viewModel.themeEnabled.observe(activity) { enabled ->
            titleBar.setTheme(enabled)
        }

        viewModel.guideVisible.observe(activity) { visible ->
            if (visible == true) titleBar.startLottieAnimation() else titleBar.stopLottieAnimation()
        }

        // Slow-speed tracking runs on every sample whatever the tab, so the timer keeps counting
        // while another tab is shown.
        viewModel.downloadSpeed.observe(activity) { speed ->
            checkSlowDownload(speed)
            // When checkSlowDownload changes guideShown, that change also fires the guideShown
            // observer below, which re-renders as well.
            if (tabIndex == 0) updateTitle()
        }

        viewModel.uploadState.observe(activity) {
            if (tabIndex == 1) updateTitle()
        }

        viewModel.guideShown.observe(activity) {
            if (tabIndex == 0) updateTitle()
        }

        viewModel.speedTestResult.observe(activity) {
            if (tabIndex == 0) updateTitle()
        }

        titleBar.setSlowDownloadListener {
            UBCStatistics.onEventStatistics("2641", "translist", "click", "", "", "")
            // Missing values default to a speed of 0 and to SPEED_TEST_PENDING.
            val speed = viewModel.downloadSpeed.value ?: 0L
            val result = viewModel.speedTestResult.value ?: 0
            FlutterRouterCaller.openSpeedTestActivity(activity, speed, result)
        }

        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            titleBar.setRootBackgroundResource(R.drawable.enterprise_header_bg)
        }
    }

    private fun getString(res: Int): String = activity.getString(res)

    // ------------------------------------------------------------------
    // Tab selection
    // ------------------------------------------------------------------

    fun selectTab(tabIndex: Int) {
        // The tab is stored before updateTitle so that observers firing later render the new tab.
        this.tabIndex = tabIndex
        updateTitle()
    }

    // ------------------------------------------------------------------
    // Slow download guide
    // ------------------------------------------------------------------

    private fun checkSlowDownload(speed: Long) {
        // A threshold of zero or less turns detection off and leaves guideShown as it is.
        if (serverConfig.speedTestDownloadThreshold <= 0) return

        if (speed > serverConfig.speedTestDownloadThreshold) {
            // Any sample above the threshold restarts the timing and hides the guide.
            slowSpeedSince = 0L
            if (viewModel.guideShown.value == true) {
                viewModel.guideShown.setValue(false)
            }
        } else {
            // Example: threshold 100, duration 5. A sample of 50 at t=1000 ms only starts the
            // timer; another of 50 at t=7000 ms is 6000 ms past the start, which exceeds 5000, so
            // the guide shows.
            if (slowSpeedSince > 0L && System.currentTimeMillis() - slowSpeedSince > serverConfig.speedTestTimeDuration * 1000) {
                // This guard logs the display event once per slow stretch rather than on every
                // slow sample.
                if (viewModel.guideShown.value != true) {
                    viewModel.guideShown.setValue(true)
                    UBCStatistics.onEventStatistics("2641", "translist", "display", "", "", "")
                }
            } else if (slowSpeedSince <= 0L) {
                slowSpeedSince = System.currentTimeMillis()
            }
        }
    }

    // ------------------------------------------------------------------
    // Title building helpers
    // ------------------------------------------------------------------

    private fun getDownloadTitle(): CharSequence {
        if (!isDownloadRunning) return getString(R.string.tab_transferlist)
        val (speed, unit) = formatSize(downloadSpeed, 2)
        // A speed equal to or below downloadSpeedThreshold shows the plain downloading text
        // instead of a figure.
        val title = if (downloadSpeed > serverConfig.downloadSpeedThreshold) {
            val text = MessageFormat.format(getString(R.string.formatter_rate), speed + unit)
            SpannableString(text).apply {
                // The 18dp size covers the first speed.length characters, so it enlarges the
                // number only if formatter_rate puts its argument first.
                setSpan(
                    AbsoluteSizeSpan(SizeUtils.dp2px(18f)),
                    0,
                    speed.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        } else {
            getString(R.string.transfer_list_title_downloading)
        }
        return title
    }

    private fun getUploadTitle(): CharSequence {
        if (!isUploadRunning) return getString(R.string.tab_transferlist)
        return getString(R.string.transfer_list_title_uploading)
    }

    /**
     * In every derived check, a null LiveData value counts as false or zero.
     */
    private val isPageActive get() = viewModel.themeEnabled.value ?: false
    private val isDownloadRunning get() = viewModel.downloadState.value ?: false
    private val isUploadRunning get() = viewModel.uploadState.value ?: false
    private val downloadSpeed get() = viewModel.downloadSpeed.value ?: 0L

    private fun getDownloadHints(): List<String>? {
        // Tips appear only when the page theme is active and the matching transfer is running;
        // null tells the bar to show none.
        return if (isPageActive && isDownloadRunning) serverConfig.downloadSuperiorTips else null
    }

    private fun getUploadHints(): List<String>? {
        return if (isPageActive && isUploadRunning) serverConfig.uploadSuperiorTips else null
    }

    private fun getSlowDownloadCause(): String {
        val resultCode = viewModel.speedTestResult.value
        // A null result falls through to else and reads as the other cause.
        when (resultCode) {
            SpeedTestResult.SPEED_TEST_PENDING ->
                return getString(R.string.slow_download_test)
            SpeedTestResult.SPEED_TEST_FORBID ->
                return activity.getString(R.string.slow_download_cause, getString(R.string.cause_of_forbid))
            SpeedTestResult.SPEED_TEST_NETWORK ->
                return activity.getString(R.string.slow_download_cause, getString(R.string.cause_of_network))
            SpeedTestResult.SPEED_TEST_OTHER ->
                return activity.getString(R.string.slow_download_cause, getString(R.string.cause_of_other))
            else ->
                return activity.getString(R.string.slow_download_cause, getString(R.string.cause_of_other))
        }
    }

    private fun getSlowDownloadIcon(): Drawable? {
        if (!isPageActive || !isDownloadRunning || viewModel.guideShown.value != true) return null
        val resultCode = viewModel.speedTestResult.value
        // A finished test shows a 13dp tip icon, while a pending test shows a 5x8dp arrow; both
        // get the same tint.
        if (resultCode != SpeedTestResult.SPEED_TEST_PENDING) {
            val drawable = SvgDrawableLoader.load(activity, R.drawable.svg_s_tip)
            drawable?.setWidth(SizeUtils.dp2px(13f))
            drawable?.setHeight(SizeUtils.dp2px(13f))
            drawable?.setTintList(ColorStateList.valueOf(SkinResourcesUtils.getColor(R.color.yellow_402200)))
            return drawable
        }
        val drawable = SvgDrawableLoader.load(activity, R.drawable.svg_s_enter_5_8)
        drawable?.setWidth(SizeUtils.dp2px(5f))
        drawable?.setHeight(SizeUtils.dp2px(8f))
        drawable?.setTintList(ColorStateList.valueOf(SkinResourcesUtils.getColor(R.color.yellow_402200)))
        return drawable
    }

    /** Push the full title state to CommonTitleBar2 based on current tab and page state. */
    private fun updateTitle() {
        when (tabIndex) {
            0 -> {
                titleBar.setTitle(getDownloadTitle())
                // The tips are cleared first so that the slow-download cause replaces them instead
                // of sharing the bar with them.
                if (isPageActive && isDownloadRunning && viewModel.guideShown.value == true) {
                    titleBar.setTipsList(null)
                    titleBar.setSlowDownloadResult(getSlowDownloadCause(), getSlowDownloadIcon())
                } else {
                    // getSlowDownloadIcon applies the same three checks, so it returns null here
                    // and this call only clears the slow-download area.
                    titleBar.setSlowDownloadResult("", getSlowDownloadIcon())
                    titleBar.setTipsList(getDownloadHints())
                }
            }
            1 -> {
                titleBar.setTitle(getUploadTitle())
                titleBar.setTipsList(getUploadHints())
                titleBar.setSlowDownloadResult("", null)
            }
            2 -> {
                titleBar.setTitle(getString(R.string.tab_transferlist))
                titleBar.setTipsList(null)
                titleBar.setSlowDownloadResult("", null)
            }
        }
    }
}
