package com.baidu.netdisk.main.model.data

/**
 * Base of the config areas that the main config response carries (tools, services, advertising,
 * VIP tab, quota guide); the areas read none of its members.
 */
open class BaseData
