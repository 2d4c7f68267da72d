/*
 * Stand-in for the module router runtime the generated rubik/ code is written against (outside
 * code, not served; in src/main/java since this package holds a first-commit file): sends a route
 * call to the aggregate of its module and tells callers whether a module is there.
 */
package com.lanbevo.router

import com.lanbevo.AggregateFactoryRegistry
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuilder
import com.lanbevo.logger.Logger
import com.lanbevo.route.exception.BadPathOrVersionException

object Router {
    /** The newest route version this router answers; the generated callers send 700. */
    const val VERSION = 700

    @JvmStatic
    fun navigate(block: DSLRouterBuildable.() -> Unit) {
        val builder = RouterBuilder()
        builder.block()
        navigate(builder)
    }

    /**
     * Splits "scheme://module/path", and calls the module's aggregate with the path, the queries
     * and the result callbacks. A call to a module this app does not have is reported and dropped.
     */
    @JvmStatic
    fun navigate(builder: RouterBuilder) {
        val uri = builder.uri ?: throw BadPathOrVersionException("null")
        if (builder.version > VERSION) throw BadPathOrVersionException("$uri (version ${builder.version})")
        val cut = uri.indexOf('/', uri.indexOf("://") + 3)
        val module = if (cut < 0) uri else uri.substring(0, cut)
        val aggregate = AggregateFactoryRegistry.create(module)
        if (aggregate == null) {
            Logger.errorHandler("no module answers $uri", null)
            return
        }
        aggregate.onRoute(if (cut < 0) "" else uri.substring(cut + 1), builder.queries, builder.results)
    }

    /** Runs [action] now when the module [uri] is there; the holder runs a miss action when it is not. */
    @JvmStatic
    fun touch(uri: String, action: () -> Unit): TouchHolder {
        val touched = AggregateFactoryRegistry.touch(uri)
        if (touched) action()
        return TouchHolder(touched)
    }

    fun route(block: DSLRouterBuildable.() -> Unit) = navigate(block)
    fun post(block: DSLRouterBuildable.() -> Unit) = navigate(block)
    fun listen(uri: String, action: () -> Unit) = touch(uri, action)
}

class TouchHolder(private val touched: Boolean) {
    fun miss(action: () -> Unit) {
        if (!touched) action()
    }

    fun onMiss(action: () -> Unit) = miss(action)
}

fun navigate(block: DSLRouterBuildable.() -> Unit) = Router.navigate(block)

fun occupy(uri: String, action: () -> Unit) = Router.touch(uri, action)

typealias RubikRouter = Router
