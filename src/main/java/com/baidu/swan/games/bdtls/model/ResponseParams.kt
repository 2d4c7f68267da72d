/*
 * Holds a response message, null by default, and a status code that defaults to 0.
 */
package com.baidu.swan.games.bdtls.model

data class ResponseParams(
    var responseMessage: String? = null,
    var responseStatusCode: Int? = 0
)
