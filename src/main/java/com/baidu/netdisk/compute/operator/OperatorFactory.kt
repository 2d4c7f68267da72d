/*
 * Process-wide registry that maps operator ids to Operator instances in a Hashtable;
 * OperatorManager fills and empties it, and get looks an operator up by id.
 */
package com.baidu.netdisk.compute.operator

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import java.util.Hashtable

@Tag("OperatorFactory")
object OperatorFactory {
    private val operators = Hashtable<String, Operator>()

    fun register(id: String, operator: Operator) {
        // The first registration for an id wins; a later one with the same id is only logged and
        // does not replace it.
        if (!operators.containsKey(id)) {
            operators[id] = operator
        } else {
            e("$id & $operator 已经添加")
        }
    }

    fun remove(id: String): Operator? {
        return operators.remove(id)
    }

    fun get(optId: String): Operator? {
        return operators[optId]
    }

    fun clear() {
        if (!operators.isEmpty()) {
            operators.clear()
        }
    }
}
