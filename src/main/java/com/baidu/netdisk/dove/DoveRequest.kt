/*
 * Pairs a task with a name; toString shows only the name.
 */
package com.baidu.netdisk.dove

/**
 * 存放name和task的类
 */
class DoveRequest(val name: String, val task: DoveTask<*>) {

    override fun toString(): String {
        return "[name = $name]"
    }
}
