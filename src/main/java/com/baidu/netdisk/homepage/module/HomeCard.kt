/*
 * Card kind constants, plus a converter keeping only a module's label and isManager.
 */
package com.baidu.netdisk.homepage.module

const val DEFAULT_KIND = 0
const val SECOND_KIND = 2
const val FIRST_KIND = 1

fun HomeModuleBase.toHomeListCardDataInfo(): HomeListCardDataInfo = HomeListCardDataInfo(label, isManager)
