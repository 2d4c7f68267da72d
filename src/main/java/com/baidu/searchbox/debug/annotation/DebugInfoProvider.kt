/*
 * Class annotation carrying enable, priority and type, kept in binaries but not visible to
 * reflection.
 */
package com.baidu.searchbox.debug.annotation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DebugInfoProvider (
        val enable: Boolean = true,
        val priority: Int = 1,
        val type: String = "default"
)
