/*
 * File-private constants: two type codes and the milliseconds-per-second factor.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model

private const val TYPE_NONE = 0
private const val TYPE_DEFAULT = 1

//毫秒与秒的换算
private const val MILLIS_PER_SECOND = 1000
