/*
 * Stand-in for the module router runtime the generated rubik/ code is written against (outside
 * code, not served): the queries a route carries and the results its module hands back.
 */
package com.lanbevo.route

import com.lanbevo.route.adapter.BeanTypeAdapter

/** One named query value of a route. */
class Query(@JvmField val name: String?, @JvmField val value: Any?) {
    fun getValue(): Any? = value
}

/** The queries of a route in the order the caller put them; modules read them by position. */
class RouteQueries {
    private val queries = ArrayList<Query>()

    fun put(name: String?, value: Any?) {
        queries.add(Query(name, value))
    }

    /** The query called [name], or when [name] is null the one at [index]; an absent one reads as null. */
    fun param(index: Int, name: String?): Query =
        (if (name != null) queries.firstOrNull { it.name == name } else queries.getOrNull(index)) ?: Query(name, null)

    fun query(pos: Int, token: String?) = param(pos, token)
    fun getParam(index: Int, name: String?) = param(index, name)
    fun getQuery(index: Int, name: String?) = param(index, name)
    fun getArg(index: Int, name: String?) = param(index, name)
}

/**
 * One value a module answers with; [adapter] converts it to the caller's own type of the same
 * shape (the caller's copy of a bean class).
 */
class RouteResult(o: Any?, @JvmField val adapter: BeanTypeAdapter? = null) {
    @JvmField val value: Any? = o
    @JvmField val typeAdapter = adapter

    fun getValue(): Any? = value
    fun getAdapter() = adapter
    fun adapter() = adapter
    fun typeAdapter() = adapter
    fun getTypeAdapter() = adapter
    fun converter() = adapter
}

/**
 * The results of one route call: the module completes it, then [receiver] (the caller's result
 * code) reads the values by position.
 */
class RouteCallback(private val receiver: ((RouteCallback) -> Unit)? = null) {
    private val results = ArrayList<RouteResult>()

    fun complete(vararg values: RouteResult) {
        results.clear()
        results.addAll(values)
        receiver?.invoke(this)
    }

    fun deliver(result: RouteResult) = complete(result)
    fun onResult(result: RouteResult) = complete(result)
    fun sendResult(result: RouteResult) = complete(result)

    var result: RouteResult?
        get() = results.firstOrNull()
        set(value) = complete(value ?: RouteResult(null))

    /** The result at [index]; one the module did not give reads as null. */
    operator fun get(index: Int): RouteResult = results.getOrNull(index) ?: RouteResult(null)

    fun resultAt(index: Int) = get(index)
    fun getResult(index: Int) = get(index)
    fun getItem(index: Int) = get(index)
    fun result(index: Int) = get(index)
    fun receive(index: Int) = get(index)
}

typealias RouteResults = RouteCallback
typealias RouteValue = RouteResult
