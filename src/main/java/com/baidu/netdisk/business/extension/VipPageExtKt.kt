/*
 * Opens the VIP page through the router. It adds a from parameter to the VIP URL and encodes it as
 * the url parameter of a RichMediaActivity route.
 */
package com.baidu.netdisk.business.extension

import com.baidu.common.param.UrlParamEncoder
import com.baidu.netdisk.base.network.ServerURL
import com.baidu.netdisk.router.Router

fun Router.openVipPage(from: String) {
    val vipPageUrl = ServerURL.getVipWap().addUrlParam("from", from)
    navigate("bdnetdisk://router/netdisk/native/RichMediaActivity?url=${UrlParamEncoder.encode(vipPageUrl)}")
}
