/*
 * Scheduled operator that compresses thumbnails for one input row per run. A run passes the online
 * and Spectrum checks, loads the row by id, applies the Wi-Fi rule, and then fills a CompressBean
 * from the row. It also pushes the row's stoken and last query status into shared terminal-calc
 * state before it starts a CompressTask. When a task reports error 32000, the shared online flag
 * is cleared, so later runs return early and isForeground reports false.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator

import android.content.Context
import com.baidu.netdisk.compute.operator.Operator
import com.baidu.netdisk.compute.operator.OperatorScheduler
import com.baidu.netdisk.kernel.util.network.NetworkState
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcAuth
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcStatus
import com.baidu.netdisk.terminalcalc.compress.service.CompressBean
import com.baidu.netdisk.terminalcalc.compress.service.CompressTask
import com.baidu.netdisk.terminalcalc.compress.service.operator.IntListParser.parseIntArray
import com.baidu.netdisk.terminalcalc.compress.service.operator.ThumbnailInputMapper.toThumbnailInput
import com.facebook.spectrum.Configuration
import com.facebook.spectrum.Spectrum
import com.facebook.spectrum.logging.SpectrumLogcatLogger
import com.facebook.spectrum.plugins.SpectrumPluginJpeg
import com.torsavio.kotlin.database.extension.select
import com.torsavio.kotlin.database.extension.toOne
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.extension.w

@Tag("ThumbnailOperator")
class ThumbnailOperator(private val uid: String, private val bduss: String) : Operator {

    /**
     * This flag starts true and is only ever set to false, by the task callback. Once false,
     * nothing in this class sets it back.
     */
    private var online = true
    /**
     * The codec is built at most once. If building it throws, the error is logged and the lazy
     * value is cached as null, so every later run stops at the Spectrum check.
     */
    private val spectrumLazy = lazy {
        val either = try {
            success(
                Spectrum.make(
                    SpectrumLogcatLogger(),
                    Configuration.eED().G(true).eEE(),
                    SpectrumPluginJpeg.get()
                )
            )
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        either.successOrNull()
    }

    override fun id(): String {
        return "2"
    }

    override fun isForeground(): Boolean {
        return online
    }

    override fun getPower(id: Long): OperatorScheduler {
        return OperatorScheduler(2)
    }

    /**
     * The error is always logged. When logging is enabled, the exception is also rethrown to the
     * caller.
     */
    override fun reportError(id: Long, context: Context, exception: Exception) {
        exception.w(id)
        if (Logger.run { enable }) {
            throw exception
        }
    }

    override fun run(integer: Int?, id: Long, context: Context, canSuspend: (Int?) -> Unit) {
        // An offline operator or a missing Spectrum instance ends the run before any database
        // access.
        if (!online.d("isOnline") || getSpectrum() == null) {
            return
        }
        // If no row matches the id, nothing is compressed and the run ends silently.
        val input = findInputById(id, context) ?: run {
            return
        }
        // A Wi-Fi-only row is skipped on any other network. A row that is not Wi-Fi only runs on
        // any connection.
        if (input.isWifiOnly.d("networkIsUseful") && !NetworkState.isWifi(context)) {
            return
        }
        val compressBean = CompressBean()
        compressBean.originMd5 = input.originMD5.d()
        compressBean.fsId = input.fsid.d()
        compressBean.localPath = input.localPath.d()
        // Sizes and scales are parsed separately, so one malformed list becomes empty without
        // touching the other.
        compressBean.sizes = input.thumbSizes.d().parseIntArray()
        compressBean.scales = input.thumbSizeTypes.d().parseIntArray()
        // These shared values must be set before the task starts, because later rows overwrite
        // them.
        TerminalCalcAuth.getAccount().setStoken(input.stoken)
        TerminalCalcStatus.getSingkil().updateLastQueryStatus(input.lastQueryStatus)
        CompressTask(compressBean, object : CompressTask.OnTaskProcessListener {
            override fun onStart() {
            }

            override fun onResult(errorCode: Int, errorMsg: String) {
                "compress >> service >> receive finish callback >> error code ${errorCode},errorMsg $errorMsg".w()
                // Only code 32000 stops the operator; every other code is logged and ignored.
                if (errorCode == 32000) {
                    "compress >> service >> onFinish >> 停止任务".d()
                    online = false
                }
            }
        }).startCompress(uid, bduss, input.isWifiOnly, canSuspend, integer)
    }

    /**
     * Queries the uid-scoped input URI for the row whose id column equals id. The cursor is mapped
     * with toThumbnailInput, and the result is null when no row is found.
     */
    private fun findInputById(id: Long, context: Context): ThumbnailInput? {
        return InputContract.inputParametersUri
            .invoke(uid)
            .select()
            .where(InputContract.idColumn)
            .and(id)
            .toOne(context) { toThumbnailInput() }
    }

    /**
     * 2 × 60 × 1000 = 120000 ms, which is two minutes.
     */
    override fun getDelay(): Long {
        return 2 * 60 * 1000L
    }

    override fun isBackground(): Boolean {
        return false
    }

    override fun getPriority(): Int {
        return 1
    }

    override fun getWeight(): Int {
        return 0
    }

    private fun getSpectrum(): Spectrum? {
        return spectrumLazy.value
    }
}
