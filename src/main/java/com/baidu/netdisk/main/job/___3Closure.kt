/*
 * Function object that parses a ConfigResponse's JSON into a list of HomeModuleConfig, using the
 * Type it was constructed with.
 */
package com.baidu.netdisk.main.job

import com.baidu.netdisk.homepage.module.HomeModuleConfig
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.amis.config.ConfigResponse
import java.lang.reflect.Type

internal class ___3Closure(
    private val configType: Type
) : (ConfigResponse) -> List<HomeModuleConfig> {
    override fun invoke(rsp: ConfigResponse): List<HomeModuleConfig> {
        // A null parse result becomes an empty list, so callers never receive null.
        val list = JsonUtils.fromJson(rsp.configJson(), configType) as List<HomeModuleConfig>? ?: emptyList()
        return list
    }
}
