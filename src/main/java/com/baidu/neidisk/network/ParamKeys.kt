/*
 * Query parameter names that ParamsInterceptor recognises in its list.
 */
package com.baidu.neidisk.network

object ParamKeys {

    const val PARAM_LOGID = "logid"

    const val PARAM_CHANNEL = "channel"
    const val PARAM_CLIENT_TYPE = "clienttype"
    const val PARAM_VERSION = "version"

}
