/*
 * Values PresidentGuideController uses for its eligibility check and for the guide's JSON key.
 */
package com.baidu.netdisk.ui.transfer

internal object GuideConstants {
    const val PRESIDENT_GUIDE_TYPE = 7
    const val CLUSTER_KEY = "cluster"
}
