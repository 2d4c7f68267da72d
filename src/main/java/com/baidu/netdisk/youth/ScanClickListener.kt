/*
 * Click handler for the scan entry: it routes to the OCR photo screen on its qrcode tab, then
 * reports a home click event.
 */
package com.baidu.netdisk.youth

import android.view.View
import com.baidu.netdisk.doubleclick.ClickUtils2 as ClickUtils
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.youth.statistics.YouthStatistics

internal object ScanClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // Rapid repeat taps return early here, so neither the navigation nor the report happens
        // twice.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        Router.navigate("bdnetdisk://router/ocr/native/OCRTakePhotoActivity?initTab=qrcode")
        YouthStatistics.reportHomeEvent("clk", "clk_scanning_tab")
    }
}
