/*
 * Stand-in for the module router runtime (outside code, not served): builds the aggregate of a
 * module URI; the generated rubik.generate.root.RubikAggregateFactory implements it.
 */
package com.lanbevo.context

interface AggregateFactory {
    fun create(uri: String): Aggregatable?
    fun createByLife(msg: String): List<Aggregatable>
    fun touch(uri: String): Boolean
}
