/*
 * Declares the config key for free-traffic settings and the switch values.
 */
package com.baidu.netdisk.business.activities

const val FREE_TRAFFIC_CONFIG_KEY = "free_traffic_activities_config"

private const val SWITCH_ON = 1
private const val SWITCH_OFF = 0
