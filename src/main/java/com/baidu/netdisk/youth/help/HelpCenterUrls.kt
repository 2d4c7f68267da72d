/*
 * Declares file-private string constants: help center page addresses, the key help_center_url (the
 * same value UfoHelper writes as a literal intent extra), a tag, and the key names cuid,
 * projectionLogId and dataId, all visible only within this file.
 */
package com.baidu.netdisk.youth.help

// 帮助中心链接

/**帮助中心链接key*/
private const val HELP_CENTER_URL_KEY = "help_center_url"

//总问题链接
private const val HELP_CENTER_URL = "https://ufosdk.baidu.com/ufosdk/helpCenter/93M5eA0J5%2FtZqEg288uoQw%3D%3D"

//第一问题链接
private const val HELP_CENTER_URL_FIRST = "http://ufosdk.baidu.com/ufosdk/helpCenter/RqbCsm1moGa9vpZJBAMJfA%3D%3D"

//第二问题链接
private const val HELP_CENTER_URL_SECOND = "http://ufosdk.baidu.com/ufosdk/helpCenter/AeaFldGm6pdTNmoh%2F3nuEg%3D%3D"

//第三问题链接
private const val HELP_CENTER_URL_THIRD = "http://ufosdk.baidu.com/ufosdk/helpCenter/raYsxAIl4zuzlIfBRL7ASw%3D%3D"


private const val UFO_TAG = "ufo"

private const val CUID_KEY = "cuid"
private const val PROJECTION_LOG_ID_KEY = "projectionLogId"
private const val DATA_ID_KEY = "dataId"
