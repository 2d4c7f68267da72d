/*
 * Constants for the buy-space action, including the bundle key that carries the purchase source
 * and the action type string.
 */
package com.baidu.netdisk.youth.business.actions

object BuyActionConstants {

    // 购买来源参数
    const val SPACE_FROM_EXTRA_KEY = "space_from_extra"

    // 提交购买行为
    const val BUY_SPACE_TYPE = "buy_space"

    // 购买链接
    private const val BUY_SPACE_URL = "https://cloud.example/wap/youth/checkoutcounter"
    private const val SCENE_PARAM = "scene"
    private const val UPLOAD_VALUE = "upload"
}
