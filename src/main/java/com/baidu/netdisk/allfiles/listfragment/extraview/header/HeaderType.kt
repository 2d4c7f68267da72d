/*
 * These string type keys are what headers return from getType and what ListHeaderViewFactory
 * matches to pick a view class.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.header

const val SEARCH_BAR_TYPE = "file_list_search_bar"
const val TOOL_BAR_TYPE = "file_list_tool_bar"

/**
 * 卡包引导
 */
const val CARD_PACKAGE_GUIDE_TYPE = "file_list_cardpackage_guide"

/**
 * 保险箱引导
 */
const val SAFE_BOX_GUIDE_TYPE = "file_list_safebox_guide"

/**
 * 已购头部
 */
const val PURCHASED_GUIDE_TYPE = "file_list_purchased_guide"
