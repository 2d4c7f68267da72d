/*
 * Holds public certification type codes 0 to 2, two private state codes 3 and 4, and the
 * certification submit address string.
 */
package com.baidu.netdisk.ui.share

/**
 * Certification related constants.
 */
object ShareCertConstants {

    const val CERT_TYPE_0 = 0

    const val CERT_TYPE_1 = 1

    const val CERT_TYPE_2 = 2

    private const val CERT_STATE_3 = 3

    private const val CERT_STATE_4 = 4

    /** 认证提交地址 */
    const val CERT_SUBMIT_URL = "https://cloud-drive.example/disk/cert/#/web/submit?clickfrom=certHome&from=webdl"
}
