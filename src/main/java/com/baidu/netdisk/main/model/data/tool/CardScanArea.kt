package com.baidu.netdisk.main.model.data.tool

import com.google.gson.annotations.SerializedName

/**
 * The scan entries of the config answer's scan list area, kept as JSON under key_card_scan_area_config.
 */
class CardScanArea(@SerializedName("cfg_list") val list: List<OcrScanAreaNode>)
