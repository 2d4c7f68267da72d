/*
 * Opens the youth checkout page in an in-app web preview and tags the URL with a scene derived
 * from the attached purchase source.
 */
package com.baidu.netdisk.youth.business.actions

import android.content.Context
import android.net.Uri
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_webpreview.WebpreviewContext

@Tag("BuySpaceAction")
class BuySpaceAction(val context: Context) : BaseAction(context) {
    override fun performClick() {
        super.performClick()
        val buyUrl = buildBuyUrl().d("BuyUrl")
        WebpreviewContext.webAdvancedPreview(context,buyUrl,null)
    }

    private fun buildBuyUrl(): String {
        // Missing params give null and a missing key gives the empty default; both leave out the
        // scene parameter.
        val from = params?.getString(BuyActionConstants.SPACE_FROM_EXTRA_KEY, "")
        val sceneValue = when (from){
            "na_space_full_47" -> "upload"
            else -> from ?: ""
        }
        return Uri.parse("https://cloud.example/wap/youth/checkoutcounter")
            .buildUpon()
            .apply {
                if (sceneValue.isNotEmpty()) {
                    appendQueryParameter("scene", sceneValue)
                }
            }
            .toString()
    }

    override fun type(): String {
        return BuyActionConstants.BUY_SPACE_TYPE
    }
}
