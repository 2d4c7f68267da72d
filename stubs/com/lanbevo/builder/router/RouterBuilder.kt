/*
 * Stand-in for the module router runtime the generated rubik/ code is written against (outside
 * code, not served): builds one route call (uri, version, queries, result receivers). The
 * generated callers reach its members under several names each.
 */
package com.lanbevo.builder.router

import com.lanbevo.builder.query.QueriesFrameable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.router.Router

/** Where the caller's result code is registered. */
interface RouterBuildable {
    fun onResult(receiver: (RouteCallback) -> Unit)

    fun callback(receiver: (RouteCallback) -> Unit) = onResult(receiver)
    fun receiveResult(receiver: (RouteCallback) -> Unit) = onResult(receiver)
    fun setResultCallback(receiver: (RouteCallback) -> Unit) = onResult(receiver)
    fun addResultReceiver(receiver: (RouteCallback) -> Unit) = onResult(receiver)
}

/** What the caller's route block sets. */
abstract class DSLRouterBuildable : RouterBuildable {
    @JvmField var uri: String? = null
    @JvmField var version: Int = 0
    @JvmField val queries = RouteQueries()
    @JvmField val results = ArrayList<RouteCallback>()

    fun setUri(uri: String?) {
        this.uri = uri
    }

    fun setVersion(version: Int) {
        this.version = version
    }

    fun query(block: QueriesFrameable<Unit>.() -> Unit) = QueriesFrameable<Unit>(queries).block()

    override fun onResult(receiver: (RouteCallback) -> Unit) {
        results.add(RouteCallback(receiver))
    }

    fun setRouteLevel(version: Int) = setVersion(version)
    fun setRouteVersion(version: Int) = setVersion(version)
    var timeout by ::version
    var timeOut by ::version
    @set:JvmName("requestCode") var requestCode by ::version
    fun queries(block: QueriesFrameable<Unit>.() -> Unit) = query(block)
}

class RouterBuilder : DSLRouterBuildable() {

    fun withResults(callback: RouteCallback): RouterBuilder {
        results.add(callback)
        return this
    }

    fun build(): RouterBuilder = this

    /** Sends the call to the module that answers its uri. */
    fun navigate() = Router.navigate(this)

    fun withCallback(callback: RouteCallback) = withResults(callback)
    fun addCallback(callback: RouteCallback) = withResults(callback)
    fun callback(callback: RouteCallback) = withResults(callback)
    fun route() = navigate()
    fun start() = navigate()
    operator fun invoke() = navigate()
}
