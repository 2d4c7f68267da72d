package com.baidu.netdisk.youth.web

import android.os.ResultReceiver

/**
 * The web page screen that AdvancedWebLauncher opens: a WebPreviewActivity that, when it closes,
 * tells the ResultReceiver its opener gave (RESULT_RECEIVER_KEY) with the finish code,
 * DEFAULT_VIEW_HEIGHT, which the web-preview module hands its callers as "web/advanced/finish_code".
 */
class AdvancedWebActivity : WebPreviewActivity() {

    override fun onDestroy() {
        if (isFinishing) {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<ResultReceiver>(RESULT_RECEIVER_KEY)?.send(DEFAULT_VIEW_HEIGHT, null)
        }
        super.onDestroy()
    }
}
