/*
 * Extends CardInfo with a row id and new-card flag bound to named columns.
 */
package com.baidu.netdisk.homepage.data

import com.baidu.netdisk.main.model.data.card.CardInfo
import com.torsavio.autodata.Column

class HomeCardRecord(
        @Column("_id") val id: Long,
        @Column("is_new_card") val newCard: Boolean
) : CardInfo()
