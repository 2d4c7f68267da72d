/*
 * Stand-in for the module router runtime the generated rubik/ code is written against (outside
 * code, not served): collects the queries of a route as the caller names them.
 */
package com.lanbevo.builder.query

import com.lanbevo.route.RouteQueries

class QueriesFrameable<T>(private val queries: RouteQueries) {
    fun put(name: String, value: Any?) = queries.put(name, value)
    fun putParam(name: String, value: Any?) = put(name, value)
    fun query(name: String, value: Any?) = put(name, value)
}
