/*
 * Builds a centered dialog that cannot be closed by touching outside it and offers three choices:
 * transfer over mobile data, use the carrier's free-traffic page, or use Wi-Fi. Callers chain
 * setType and the three click setters, each of which returns the dialog, and then call show. The
 * stored type picks the button texts and the event id, source and page name that every display and
 * click log uses. Each button runs the caller's listener, dismisses the dialog and logs its choice
 * with the carrier key from a lazily created FreeTrafficManager. Only the free-traffic button also
 * opens the carrier page.
 */
package com.baidu.netdisk.ui.manager

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.transfer.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.kernel.architecture.display.getString

class FlowAlertTransferFileDialog(val activity: Activity) : Dialog(activity, R.style.BaiduNetDiskDialogTheme) {

    /**
     * Defaults to UPLOAD_TYPE, so a dialog shown without setType logs as an upload and keeps the
     * layout's own button texts.
     */
    private var type = FlowAlertConstants.UPLOAD_TYPE

    /**
     * Created at the first show or click and shared by every log and by the page launch, so the
     * carrier key is looked up once per dialog.
     */
    private val freeTraffic: FreeTrafficManager by lazy { FreeTrafficManager() }
    
    init {
        // The layout must be set before any setter runs, because every setter below looks up its
        // views by id in it.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_flow_altert_transfer_file, null, false))

        // Has effect only when the dialog has a window, and the width then wraps the content.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        setCanceledOnTouchOutside(false)
    }

    /**
     * Replaces any earlier handler on the close icon, and the listener runs before the dialog is
     * dismissed.
     */
    fun setOnCancelClickListener(listener: () -> Unit): FlowAlertTransferFileDialog {
        findViewById<ImageView>(R.id.dialog_cancel).setOnClickListener {
            listener.invoke()
            dismiss()
        }
        return this
    }

    /**
     * On click the order is the caller's listener, then dismiss, then the page launch, then the
     * click log with choice "1". The launch does nothing when the activity is finishing or there
     * is no carrier URL.
     */
    fun setOnClickFreeTraffic(listener: () -> Unit): FlowAlertTransferFileDialog {
        findViewById<UIButton>(R.id.bt_free_traffic).setOnClickListener {
            listener.invoke()
            dismiss()
            freeTraffic.openFreeTrafficPage(activity)
            // A type other than the two known values logs nothing.
            when (type) {
                FlowAlertConstants.DOWNLOAD_TYPE -> {
                    UBCStatistics.onEventStatistics(
                            "4398",
                            "translist", "clk",
                            "translist_fee_wifi_5G_page",
                            "1", freeTraffic.getOperatorKeyForStats())
                }
                FlowAlertConstants.UPLOAD_TYPE -> {
                    UBCStatistics.onEventStatistics(
                        "4399",
                        "upload", "clk",
                        "upload_fee_wifi_5G_page",
                        "1", freeTraffic.getOperatorKeyForStats())
                }
            }
        }
        return this
    }

    /**
     * Unlike the other two buttons, this one logs its choice "2" before the listener runs.
     */
    fun setOnClickUseWifi(listener: () -> Unit): FlowAlertTransferFileDialog {
        findViewById<TextView>(R.id.bt_use_wifi).setOnClickListener {
            when (type) {
                FlowAlertConstants.DOWNLOAD_TYPE -> {
                    UBCStatistics.onEventStatistics(
                            "4398",
                            "translist", "clk",
                            "translist_fee_wifi_5G_page",
                            "2",freeTraffic.getOperatorKeyForStats())
                }
                FlowAlertConstants.UPLOAD_TYPE -> {
                    UBCStatistics.onEventStatistics(
                            "4399",
                            "upload", "clk",
                            "upload_fee_wifi_5G_page",
                            "2",freeTraffic.getOperatorKeyForStats())
                }
            }
            listener.invoke()
            dismiss()
        }
        return this
    }

    /**
     * Logs choice "0" after the listener has run and before the dialog is dismissed.
     */
    fun setOnClickUseTraffic(listener: () -> Unit): FlowAlertTransferFileDialog {
        findViewById<UIButton>(R.id.bt_use_traffic).setOnClickListener {
            listener.invoke()
            when (type) {
                FlowAlertConstants.DOWNLOAD_TYPE -> {
                    UBCStatistics.onEventStatistics(
                            "4398",
                            "translist", "clk",
                            "translist_fee_wifi_5G_page",
                            "0",freeTraffic.getOperatorKeyForStats())
                }
                FlowAlertConstants.UPLOAD_TYPE -> {
                    UBCStatistics.onEventStatistics(
                            "4399",
                            "upload", "clk",
                            "upload_fee_wifi_5G_page",
                            "0",freeTraffic.getOperatorKeyForStats())
                }
            }
            dismiss()
        }
        return this
    }

    /**
     * Also rewrites the button texts, which works because the views already exist after init. A
     * type outside the two known values is stored, but the layout texts stay and every log is
     * skipped.
     */
    fun setType(type: Int): FlowAlertTransferFileDialog {
        this.type = type
        when (type) {
            FlowAlertConstants.DOWNLOAD_TYPE -> {
                findViewById<UIButton>(R.id.bt_use_traffic).text =
                    getString(R.string.traffic_alert_dialog_mobile_download)
                findViewById<TextView>(R.id.bt_use_wifi).text =
                    getString(R.string.traffic_alert_dialog_wifi_download)
            }
            FlowAlertConstants.UPLOAD_TYPE -> {
                findViewById<UIButton>(R.id.bt_use_traffic).text =
                    getString(R.string.traffic_alert_dialog_mobile_upload)
                findViewById<TextView>(R.id.bt_use_wifi).text =
                    getString(R.string.traffic_alert_dialog_wifi_upload)
            }
        }
        return this
    }

    /**
     * Logs the display event only after super.show returns, and uses whatever type is set at that
     * moment.
     */
    override fun show() {
        super.show()
        when (type) {
            FlowAlertConstants.DOWNLOAD_TYPE -> {
                UBCStatistics.onEventStatistics(
                        "4398",
                        "translist", "display",
                        "translist_fee_wifi_5G_page", "",freeTraffic.getOperatorKeyForStats())
            }
            FlowAlertConstants.UPLOAD_TYPE -> {
                UBCStatistics.onEventStatistics(
                    "4399",
                    "upload", "display",
                    "upload_fee_wifi_5G_page", "",freeTraffic.getOperatorKeyForStats())
            }
        }
    }
}
