/*
 * Gson type token that keeps the generic List<HomeModuleConfig> type available at runtime for
 * deserialization.
 */
package com.baidu.netdisk.main.job

import com.baidu.netdisk.homepage.module.HomeModuleConfig
import com.google.gson.reflect.TypeToken

class ConfigListToken internal constructor() : TypeToken<List<HomeModuleConfig>>()
