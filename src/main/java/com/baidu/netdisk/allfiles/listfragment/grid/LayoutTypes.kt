/*
 * Holds the view-type code used for card items in the grid list.
 */
@file:JvmName("LayoutTypes")

package com.baidu.netdisk.allfiles.listfragment.grid

const val CARD_VIEW_TYPE = 2
