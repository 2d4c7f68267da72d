/*
 * Stand-in for the module router runtime the generated rubik/ code is written against (outside
 * code, not served): the registry of the aggregate factories that answer module URIs.
 * rubik.generate.root.init (Rubik.init()) registers this app's factory at start-up.
 */
package com.lanbevo

import com.lanbevo.context.AggregateFactory
import com.lanbevo.route.RouteQueries
import java.util.concurrent.CopyOnWriteArrayList

object Rubik

object AggregateFactoryRegistry {
    private val factories = CopyOnWriteArrayList<AggregateFactory>()

    @JvmStatic
    fun register(factory: AggregateFactory) {
        factories.add(factory)
    }

    /** A new aggregate for the module [uri], or null when no module answers it. */
    fun create(uri: String) = factories.firstNotNullOfOrNull { it.create(uri) }

    fun touch(uri: String) = factories.any { it.touch(uri) }

    /** Hands the life event [msg] to every module that listens for it. */
    fun event(msg: String, queries: RouteQueries = RouteQueries()) {
        for (factory in factories) factory.createByLife(msg).forEach { it.onEvent(msg, queries) }
    }
}
