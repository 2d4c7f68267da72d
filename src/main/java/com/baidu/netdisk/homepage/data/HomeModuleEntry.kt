/*
 * Adds a row id column to HomeModuleBase and forwards type, label, name and isManager unchanged.
 */
package com.baidu.netdisk.homepage.data

import com.baidu.netdisk.homepage.module.HomeModuleBase
import com.torsavio.autodata.Column

class HomeModuleEntry(
        @Column("_id") val id: Long,
        type: Int,
        label: Int,
        name: String,
        isManager: Int) : HomeModuleBase(type, label, name, isManager)
