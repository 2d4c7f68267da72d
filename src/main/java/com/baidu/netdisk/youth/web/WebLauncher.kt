/*
 * Wraps the top-level launch functions in an object. openUrl and createUrlIntent target
 * WebPreviewActivity, while openWebPage and createIntent target AdvancedWebActivity.
 */
package com.baidu.netdisk.youth.web

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver

/**
 * 打开h5页面
 */
class WebLauncher {

    fun openUrl(context: Context?, url: String?) {
        openWebPreview(context, url)
    }

    fun createUrlIntent(context: Context?, url: String?): Intent? {
        return createWebPreviewIntent(context, url)
    }

    fun openWebPage(context: Context?, url: String?, resultReceiver: ResultReceiver? = null) {
        // The Boolean that says whether the page was started is discarded.
        openAdvancedWebPage(context, url, resultReceiver)
    }

    fun createIntent(
        context: Context?,
        url: String?,
        resultReceiver: ResultReceiver? = null
    ): Intent? {
        return createAdvancedWebIntent(context, url, resultReceiver)
    }

    fun getDefaultViewHeight(): Int {
        return DEFAULT_VIEW_HEIGHT
    }

}
