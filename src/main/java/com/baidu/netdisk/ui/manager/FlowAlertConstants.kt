/*
 * Holds the dialog's download and upload type values, plus page names and click-choice codes that
 * stay private here.
 */
package com.baidu.netdisk.ui.manager

object FlowAlertConstants {
    const val DOWNLOAD_TYPE = 0
    const val UPLOAD_TYPE = 1

    private const val TRANSLIST_PAGE_NAME = "translist_fee_wifi_5G_page"
    private const val UPLOAD_PAGE_NAME = "upload_fee_wifi_5G_page"

    private const val CHOICE_USE_TRAFFIC = "0"
    private const val CHOICE_FREE_TRAFFIC = "1"
    private const val CHOICE_USE_WIFI = "2"
}
