/*
 * Holds a shared string constant used as a finish action name.
 */
package com.baidu.netdisk.business.pay

object PayExtras {
    const val FINISH_ACTION = "com.torsavio.extra.business_FINISHI"
}
