/*
 * Lets other screens announce that a download has started or finished through local broadcasts,
 * and lets one registered Activity show the matching toasts. The notifiers send
 * ACTION_DOWNLOAD_START, with a download type extra, or ACTION_DOWNLOAD_DONE. The receiver added
 * by registerDownloadEvent routes both to handleBroadcast, which picks and shows a clickable
 * toast. The toast click listeners call invokeGotoDownloadList, which runs the stored callback
 * against the stored Activity. Registration must come before any toast can appear, and
 * unregistering with the same Activity clears both references and removes the receiver.
 */
package com.baidu.netdisk.transfer

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.file.download.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.transfer.TransferConstants.DOWNLOAD_TYPE_BANNER
import com.baidu.netdisk.transfer.TransferConstants.DOWNLOAD_TYPE_DEFAULT
import com.baidu.netdisk.transfer.TransferConstants.DOWNLOAD_TYPE_MOBILE_FLOW
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.toast.ToastHelper

/**
 * 下载事件管理器，
 * 由主页面调用注册方法，
 * 其他页面用于发送各种下载事件通知的入口。
 *
 * @see [DownloadStartNotifier.notifyDownloadStart] 下载开始
 * @see [DownloadDoneNotifier.notifyDownloadDone] 下载完成
 */
object DownloadEventManager {

    /**
     * Only one Activity is held at a time; a later registration replaces it along with the
     * callback.
     */
    private var activity: Activity? = null

    private var gotoDownloadListCallback: ((activity: Activity) -> Unit)? = null


    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handleBroadcast(intent)
        }
    }

    /**
     * 在响应下载事件的 Activity 注册相关事件类
     * ⚠️ 注意，一定要在 Activity#onDestroy 中反注册
     */
    fun registerDownloadEvent(
        activity: Activity,
        gotoDownloadList: (activity: Activity) -> Unit,
    ) {
        this.activity = activity
        this.gotoDownloadListCallback = gotoDownloadList

        val intentFilter = IntentFilter().apply {
            addAction(TransferConstants.ACTION_DOWNLOAD_START)
            addAction(TransferConstants.ACTION_DOWNLOAD_DONE)
        }
        LocalBroadcastManager.getInstance(BaseApplication.mContext)
            .registerReceiver(downloadReceiver, intentFilter)
    }

    /**
     * 注册的 Activity 需要在 [Activity#onDestroy] 中反注册
     */
    fun unregisterDownloadEvent(activity: Activity) {
        // 做一个基本的校验
        if (activity != this.activity) {
            // A mismatched Activity returns here, for example an older screen destroyed after a
            // newer one registered, so the newer registration stays intact.
            return
        }
        this.activity = null
        this.gotoDownloadListCallback = null

        LocalBroadcastManager.getInstance(BaseApplication.mContext)
            .unregisterReceiver(downloadReceiver)
    }


    /**
     * 前台接收到广播应该在前台弹 Toast
     */
    private fun handleBroadcast(intent: Intent?) {
        intent?.let {
            when (it.action) {
                TransferConstants.ACTION_DOWNLOAD_START -> {
                    // A missing extras bundle falls back to DOWNLOAD_TYPE_DEFAULT; a bundle
                    // without the key gives getInt's 0, which is the same value.
                    val downloadType = it.extras?.getInt(
                        TransferConstants.EXTRA_DOWNLOAD_TYPE
                    ) ?: DOWNLOAD_TYPE_DEFAULT
                    showStartToast(downloadType)
                }
                TransferConstants.ACTION_DOWNLOAD_DONE -> {
                    showFinishToast()
                }
                else -> {}
            }
        }
    }

    /**
     * 显示下载开始 Toast
     */
    private fun showStartToast(downloadType: @DownloadType Int) {
        // Type 1 shows the mobile-data text, type 2 shows the banner hint, and every other value,
        // including 0, shows the added-to-list text. All three share the go-to-list action.
        val content = when (downloadType) {
            DOWNLOAD_TYPE_MOBILE_FLOW -> R.string.toast_use_mobile_flow_download
            DOWNLOAD_TYPE_BANNER -> R.string.banner_download_hint
            else -> R.string.toast_added_to_transfer_list
        }
        ToastHelper.showClickResToast(
            content,
            R.string.toast_go_to_transfer_list,
            TransferListClickListener,
            null,
            0
        )
    }

    /**
     * 显示下载完成 Toast
     */
    private fun showFinishToast() {
        ToastHelper.showClickResToast(
            R.string.toast_download_transfer_finish,
            R.string.toast_go_to_transfer_list,
            DownloadDoneClickListener,
            null,
            1
        )
        // A display statistics event is recorded each time the finish toast is shown.
        UBCStatistics.onEventStatistics("4070", "netdisk", "display", "download", "finish_p", null)
    }


    internal fun invokeGotoDownloadList() {
        this.activity?.also {
            // A finishing or destroyed Activity is skipped, so the callback never navigates from a
            // dead screen; with nothing registered, the call does nothing.
            if (it.isFinishing || it.isDestroyed) {
                return
            }

            this.gotoDownloadListCallback?.invoke(it)
        }
    }

    /**
     * 发送下载开始通知
     */
    class DownloadStartNotifier {

        /**
         * Sends the start broadcast with the type as an extra; a toast appears only while an
         * Activity is registered, because the receiver exists only then.
         */
        fun notifyDownloadStart(downloadType: @DownloadType Int = DOWNLOAD_TYPE_DEFAULT) {
            val intent = Intent(TransferConstants.ACTION_DOWNLOAD_START)
            intent.putExtra(TransferConstants.EXTRA_DOWNLOAD_TYPE, downloadType)
            LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent)
        }

    }

    /**
     * 发送下载完成通知
     */
    class DownloadDoneNotifier {

        fun notifyDownloadDone() {
            val intent = Intent(TransferConstants.ACTION_DOWNLOAD_DONE)
            LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent)
        }

    }

}
