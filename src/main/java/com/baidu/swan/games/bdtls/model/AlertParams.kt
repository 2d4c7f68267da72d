/*
 * Holds an alert's level byte and its description bytes, both mutable.
 */
package com.baidu.swan.games.bdtls.model

data class AlertParams(
    var level: Byte,
    var description: ByteArray
)
