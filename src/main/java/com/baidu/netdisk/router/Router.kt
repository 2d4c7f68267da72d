/*
 * Turns router URLs into ARouter navigations. navigate parses the URL, stops unless the authority
 * is ROUTER, builds a postcard from the path, adds the query parameters as typed extras, applies
 * any flags and then navigates. Every other entry point forwards to navigate or to isRouterUrl.
 */
package com.baidu.netdisk.router

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.torsavio.kotlin.extension.e

object Router {

    // the callers of the other modules reach this router and its calls under these names too
    @JvmField val instance = this
    @JvmField val navigator = this

    @JvmOverloads
    fun open(url: String, routeCallback: ActivityRouterCallback? = null) {
        navigate(url, routeCallback)
    }

    /**
     * These aliases differ only in name; routeUrl and navigateForResult also pass flags through.
     */
    fun route(url: String, routeCallback: ActivityRouterCallback? = null) = navigate(url, routeCallback)
    fun routeUrl(url: String, routeCallback: ActivityRouterCallback?, flags: Int?) = navigate(url, routeCallback, flags)
    fun openUrl(url: String, routeCallback: ActivityRouterCallback?) = navigate(url, routeCallback)
    fun openUri(url: String) = navigate(url)
    fun navigateForResult(url: String, routeCallback: ActivityRouterCallback?, flags: Int?) = navigate(url, routeCallback, flags)
    fun canHandle(url: String) = isRouterUrl(url)

    @JvmOverloads
    fun navigate(url: String, routeCallback: ActivityRouterCallback? = null, flags: Int? = null) {
        Uri.parse(url)?.let {
            if (!it.authority.equals(Authority.ROUTER.name, true)) return
            val postcard = it.path.let { routePath -> ARouter.getInstance().build(routePath) }
            val paramNames = it.queryParameterNames ?: return
            paramNames
                .filter { param -> !param.endsWith("RType") }
                .forEach { param ->
                    it.getQueryParameter(param)?.let { value ->
                        // the companion "<name>RType" parameter declares how the value is passed
                        when (it.getQueryParameter("${param}RType")) {
                            // A typed parse that fails drops the parameter silently, e.g.
                            // count=abc with countRType=0 adds nothing.
                            ParamTypes.TYPE_INT -> value.toIntOrNull()?.let { value -> postcard.withInt(param, value) }
                            ParamTypes.TYPE_FLOAT -> value.toFloatOrNull()?.let { value -> postcard.withFloat(param, value) }
                            ParamTypes.TYPE_LONG -> value.toLongOrNull()?.let { value -> postcard.withLong(param, value) }
                            ParamTypes.TYPE_STRING -> postcard.withString(param, value)
                            // Only "true", in any letter case, gives true; any other text gives
                            // false.
                            ParamTypes.TYPE_BOOLEAN -> postcard.withBoolean(param, value.toBoolean())
                            ParamTypes.TYPE_SKIP -> {}
                            // no or unknown type: int if it parses, otherwise string
                            else -> postcard.runCatching { withInt(param, value.toInt()) }.onFailure {
                                it?.e()
                                postcard.withString(param, value)
                            }
                        }
                    }
                }
            flags?.let { postcard.withFlags(it) }
            // With a callback, its activity, request code and navigation callback go to ARouter's
            // navigation overload so a result can come back.
            if (null == routeCallback) postcard.navigation() else
                postcard.navigation(routeCallback.activity, routeCallback.requestCode, routeCallback.navigationCallback)
        }
    }

    fun isRouterUrl(url: String) = url.startsWith("bdnetdisk://router")

}
