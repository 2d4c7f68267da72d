/*
 * File-private extras keys, event type numbers and the two exact schemes that mirror the literals
 * UfoCallbackReceiver reads and compares against; only event type 103 is acted on there.
 */
package com.baidu.netdisk.ufo

//UfoCallbackReceiver收到的key
private const val EVENT_TYPE_KEY = "event_type"                                 //事件类型的key
private const val SCHEME_KEY = "bd_scheme"                                      //标识scheme

private const val EVENT_TYPE_101 = 101
private const val EVENT_TYPE_102 = 102
private const val EVENT_TYPE_103 = 103 //Scheme事件回调

//标识scheme
private const val ACCOUNT_CENTER_SCHEME = "bdnetdisk://ufo/jump?path=accountCenter"
private const val REFRESH_QUOTA_SCHEME = "bdnetdisk://ufo/service?fun=refreshQuota"
