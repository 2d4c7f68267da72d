/*
 * Carries an optional SKR byte array, which stays null until something assigns it.
 */
package com.baidu.swan.games.bdtls.model

data class ApplicationParams(
    var SKR: ByteArray? = null
)
