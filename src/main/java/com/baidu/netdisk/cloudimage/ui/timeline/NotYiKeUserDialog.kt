/*
 * Shows a dialog that opens another app if it is installed or else starts a download screen,
 * logging statistics events. onCreate inflates the layout, allows closing by an outside touch,
 * wires the buttons through initView, then logs a display event. The accept button launches, logs
 * and dismisses. The close icon logs and dismisses. Only the last event argument differs between
 * display, download and close.
 */
package com.baidu.netdisk.cloudimage.ui.timeline

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.baidu.netdisk.cloudimage.ui.album.utils.isYouAVideoInstalled
import com.baidu.netdisk.cloudimage.ui.album.utils.openYouAVideo
import com.baidu.netdisk.cloudimage.ui.album.utils.YikeDownloadActivity
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.ubc.UBCStatistics

class NotYiKeUserDialog(private val activity: Activity) :
    Dialog(activity, R.style.BaiduNetDiskDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.dialog_install_yike, null, false))
        // An outside touch closes the dialog without running either listener, so no close event is
        // logged.
        setCanceledOnTouchOutside(true)
        // This must follow setContentView, since the lookups by id need the inflated content.
        initView()
        UBCStatistics.onEventStatistics(
            "3235",
            "netdisk_album",
            "display",
            "photoview",
            "",
            "noyoua_show"
        )
    }

    fun initView() {
        // The app is launched before the event is logged and the dialog dismissed.
        findViewById<Button>(R.id.dialog_button_ok).setOnClickListener {
            launchYiKeApp()
            UBCStatistics.onEventStatistics(
                "3235",
                "netdisk_album",
                "clk",
                "photoview",
                "",
                "noyoua_download"
            )
            dismiss()
        }
        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            UBCStatistics.onEventStatistics(
                "3235",
                "netdisk_album",
                "clk",
                "photoview",
                "",
                "noyoua_clk_off"
            )
            dismiss()
        }
    }

    private fun launchYiKeApp() {
        // An installed app is opened through a deep link. Otherwise the download activity is
        // started with a package address.
        if (isYouAVideoInstalled(activity)) {
            openYouAVideo(activity, "youa://app.example/import_netdisk")
        } else {
            YikeDownloadActivity.startActivity(
                activity,
                "https://cdn.example/issue/netdisk/yikexiangce/common/YIKEPHOTOSSetup_1023383_n.apk"
            )
        }
    }

}
