/*
 * Default card id and type shared by CardInfo fields and columns.
 */
package com.baidu.netdisk.main.model.data.card

object CardDefaults {

    const val DEFAULT_CARD_ID = 1

    const val DEFAULT_CARD_TYPE = 500

}
