/*
 * Pairs a nullable request data string with a nullable BdtlsRequest.
 */
package com.baidu.swan.games.bdtls.model

import com.baidu.swan.games.bdtls.request.BdtlsRequest

data class BdtlsRequestParams(
    var requestData: String?,
    var bdtlsRequest: BdtlsRequest?
)
